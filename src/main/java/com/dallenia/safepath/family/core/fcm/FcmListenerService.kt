/*
 * Receives Firebase Cloud Messaging traffic for the app. handleIntent first rewrites intents that
 * carry a "data" extra, then hands them to the Firebase base class, which dispatches to
 * onMessageReceived. There, only for a logged-in session, a message goes to Apptentive, is shown
 * as a system notification, or is split into data keys that post events or run notification
 * handlers. onNewToken stores each new token in FcmTokenProvider and NotificationTokens, and
 * handleToken in the companion requests a token when it is given none.
 */
package com.dallenia.safepath.family.core.fcm

import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import apptentive.com.android.feedback.Apptentive
import com.att.securefamilyplus.activities.ActivityComponent
import com.bumptech.glide.d
import com.google.firebase.concurrent.f
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dallenia.safepath.family.core.AppHolder
import com.dallenia.safepath.family.core.DrawableIds
import com.dallenia.safepath.family.core.data.model.notification.Notification
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService
import com.dallenia.safepath.family.core.debug.DebugLog
import com.dallenia.safepath.family.core.notificationbar.NotificationBuilder
import com.dallenia.safepath.family.core.notificationbar.NotificationTokens
import com.dallenia.safepath.family.core.notificationbar.PendingIntentFactory
import com.dallenia.safepath.family.core.notificationhandler.NotificationHandlerFactory
import com.dallenia.safepath.family.shared.events.DeviceEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

open class FcmListenerService : FirebaseMessagingService() {
    /**
     * Gson instance used for every parse and serialisation in handleIntent; assigned once in init
     * from the component's provider.
     */
    val gson: Gson

    val tag = FcmListenerService::class.java.simpleName

    /**
     * Built on each read, so every log line carries the simple class name held in tag.
     */
    val logger: Timber.Tree
        get() = Timber.tag(tag)

    init {
        gson = ((d.j1() as ActivityComponent).gsonProvider.get() as Gson)
    }

    // Sets the notification flag to "false" and copies the notification title and body into the data payload.
    override fun handleIntent(intent: Intent) {
        val extras = intent.extras
        if (extras?.containsKey("data") == true) {
            // The flag may sit under a short or a long key; when "gcm.n.e" is absent, the long
            // form "gcm.notification.e" is tried instead.
            var gcmMessageTypeKey = "gcm.n.e"
            if (!intent.hasExtra("gcm.n.e")) {
                gcmMessageTypeKey = "gcm.n.e".replace("gcm.n.", "gcm.notification.")
            }
            // The flag is only overwritten when one of the keys is present; no key is added
            // otherwise.
            if (intent.hasExtra(gcmMessageTypeKey)) {
                intent.putExtra(gcmMessageTypeKey, "false")
            }

            // Extras are read again after putExtra, so the bundle used below includes the
            // rewritten flag.
            intent.extras?.let { bundle ->
                val jsonPayload = bundle.getString("data")
                if (jsonPayload != null) {
                    // A plain substring test gates the parse: a "data" string without the text
                    // "type" anywhere is left as it is.
                    if (jsonPayload.contains("type")) {
                        try {
                            val payload = gson.fromJson(jsonPayload, Notification::class.java)
                            val parser = NotificationParams(bundle)

                            // Title and body come from the notification keys of the same bundle
                            // and overwrite whatever the parsed payload held.
                            payload.body = parser.getString("gcm.n.body")
                            payload.title = parser.getString("gcm.n.title")

                            intent.putExtra("data", gson.toJson(payload))
                        } catch (jsonSyntaxException: JsonSyntaxException) {
                            logger.e(jsonSyntaxException)
                        }
                    }
                }
            }
        }
        // Always reached, rewritten or not; the base class then dispatches to onMessageReceived or
        // its other callbacks.
        super.handleIntent(intent)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        logger.i("onMessageReceived")

        logger.d("message received: ${message.toIntent().extras}")

        val context = AppHolder.application.applicationContext
        DebugLog.i(context, tag)

        val payload = message.data
        logger.d("message data: $payload")

        // Every branch below runs only for a logged-in session; otherwise the message is only
        // logged and dropped.
        if ((d.j1() as ActivityComponent).sessionManager().isLoggedIn()) {
            val notification = message.notification

            // Apptentive messages are checked first, and only once its SDK is registered, so they
            // never reach the display or data branches.
            if (Apptentive.registered && Apptentive.isApptentivePushNotification(payload)) {
                logger.d("Apptentive notification: $payload")

                // The notification is built inside the callback from the message's notification
                // title and body, either of which may be null; nothing is built if no pending
                // intent comes back.
                Apptentive.buildPendingIntentFromPushNotification(context, { pendingIntent ->
                    // The SDK's message opens its own screen when tapped.
                    if (pendingIntent != null) {
                        val notificationBuilder = NotificationBuilder(this)
                        notificationBuilder.notificationCompatBuilder.setContentTitle(notification?.title)
                        notificationBuilder.notificationCompatBuilder.setContentText(notification?.body)
                        notificationBuilder.notificationCompatBuilder.setContentIntent(pendingIntent)
                        f.T(notificationBuilder).P()
                    }
                }, payload)
            } else {
                // A notification part with no "data" key is shown directly; a message with a
                // "data" key, or with no notification part, falls through to the key-by-key
                // handling below.
                if (notification != null && !message.data.containsKey("data")) {
                    logger.d("message notification: ${notification.title} - ${notification.body} (tag - ${notification.tag})")
                    // Only the presence of the "supporturl" key matters; its value is not read,
                    // since the link comes from the client configuration.
                    val hasSupportUrl = payload.containsKey("supporturl")

                    val notificationBuilder = NotificationBuilder(this)
                    val compatBuilder = notificationBuilder.notificationCompatBuilder
                    compatBuilder.setContentTitle(notification.title)
                    compatBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))
                    compatBuilder.setContentText(notification.body)
                    compatBuilder.setSmallIcon(DrawableIds.ic_notification_service_on)
                    notificationBuilder.tag = notification.tag

                    if (hasSupportUrl) {
                        val pageUrlString =
                            ((d.j1() as ActivityComponent).clientConfigurationServiceProvider.get() as ClientConfigurationService)
                                .getConfiguration().general.pageMacRandomizationUrl

                        // With no configured URL the notification is still posted, just without a
                        // tap action.
                        if (pageUrlString.isNullOrEmpty()) {
                            Timber.w("pageMacRandomizationUrl is null or empty")
                        } else {
                            val pageUrlIntent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(pageUrlString)
                            )

                            compatBuilder.setContentIntent(PendingIntentFactory.create(this, pageUrlIntent))
                        }
                    }
                    f.T(notificationBuilder).P()

                } else {
                    // Each data entry is handled on its own, in the map's iteration order.
                    val iterator: Iterator<Map.Entry<String?, String?>> = payload.entries.iterator()

                    while (iterator.hasNext()) {
                        val (key, value) = iterator.next()

                        logger.d("message data key: $key payload: $value")

                        if (key.isNullOrEmpty()) {
                            continue
                        }

                        // Routing by key: "devices" posts a device event whatever its value;
                        // "checkin" acts only on "true"; "action" with "settings" makes the same
                        // call as a check-in. Any other action value, like any unlisted key, goes
                        // to a handler looked up by the value alone, so "action" to "x" and
                        // "alert" to "x" reach the same handler.
                        when (key) {
                            "devices" -> ((d.j1() as ActivityComponent).eventBusProvider.get() as EventBus)
                                .post(DeviceEvent("CIRCLE_NEW_LOCAL_NETWORK_DEVICE"))
                            "checkin" -> if ("true" == value) {
                                com.afollestad.materialdialogs.utils.a.t(this)
                            }
                            "action" -> if ("settings" == value) {
                                com.afollestad.materialdialogs.utils.a.t(this)
                            } else {
                                NotificationHandlerFactory.getNotificationHandler(this, value!!).handle()
                            }
                            else -> {
                                NotificationHandlerFactory.getNotificationHandler(this, value!!).handle()
                            }
                        }
                    }
                }
            }
        } else {
            logger.w("message ignored: not logged in")
        }
    }

    /**
     * A new token is stored in FcmTokenProvider first, then passed with this service as context to
     * NotificationTokens.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        logger.i("onNewToken")
        logger.d("onNewToken|token received")

        FcmTokenProvider.setToken(token)
        NotificationTokens.updateToken(this, token)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** Registration needs a token: without one, Firebase is asked again and onNewToken gets it. */
        fun handleToken(token: String?) {
            // A non-empty token leaves everything as it is.
            if (token.isNullOrEmpty()) {
                Timber.w("no push token yet")
                try {
                    // The fetch completes later; only a successful result is stored, and the
                    // caller gets no value back.
                    FirebaseMessaging.getInstance().token.addOnSuccessListener { FcmTokenProvider.setToken(it) }
                } catch (e: IllegalStateException) {
                    // Firebase is not set up in this process
                    Timber.e(e)
                }
            }
        }
    }
}
