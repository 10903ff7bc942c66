/*
 * Stores an incoming chat message from a device and shows a notification for it unless its
 * conversation is the one messageNotificationManager holds as active. The conversation id is built
 * from the customer MSISDN and the sender. The conversation is then trimmed to the sending
 * wearable's message limit and the message is saved, both as one Completable passed to q.J. A
 * non-null return from q.J is logged as the failure and suppresses the notification. Both services
 * are taken from the activity component when the handler is built.
 */
package com.dallenia.safepath.family.core.notificationhandler.messaging

import android.content.Context
import android.text.TextUtils
import com.att.securefamilyplus.activities.ActivityComponent
import com.bumptech.glide.d
import com.google.firebase.concurrent.f
import com.google.internal.firebase.inappmessaging.v1.sdkserving.q
import com.dallenia.safepath.family.core.data.model.Message
import com.dallenia.safepath.family.core.data.model.notification.Notification
import com.dallenia.safepath.family.core.data.service.DefaultDeviceService
import com.dallenia.safepath.family.core.data.service.DefaultMessageService
import com.dallenia.safepath.family.core.data.service.MessageService
import com.dallenia.safepath.family.core.data.service.SaveMessageAction
import com.dallenia.safepath.family.core.debug.billing.BillingContent
import com.dallenia.safepath.family.core.managers.MessageNotificationManager
import com.dallenia.safepath.family.core.notificationbar.MessageNotificationBuilder
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler
import com.dallenia.safepath.family.shared.data.model.SubDevice
import com.dallenia.safepath.family.shared.data.model.WearableSubDevice
import com.dallenia.safepath.family.shared.data.model.core.device.Device
import com.dallenia.safepath.family.shared.data.model.core.device.data.SingleDeviceData
import timber.log.Timber

class MessageNotificationHandler(context: Context, notification: Notification<*>) : BaseNotificationHandler(context, notification) {

    private val messageService: MessageService = (d.j1() as ActivityComponent).messageServiceProvider.get() as MessageService

    private val messageNotificationManager: MessageNotificationManager = (d.j1() as ActivityComponent).messageNotificationManagerProvider.get() as MessageNotificationManager

    override fun handle() {
        super.handle()
        val message = Notification(notification).data as Message
        // The id is written onto the message object itself, so the save and the
        // active-conversation check both use this value.
        message.conversationId = Message.buildConversationId(BillingContent.getCustomerMsisdn(context), message.from)
        val deviceService = (d.j1() as ActivityComponent).deviceService()
        // The device is looked up before the save so that it can be handed to the notification
        // builder later.
        val device: Device = (deviceService as DefaultDeviceService).findDevice(message.from)
        val service = messageService as DefaultMessageService
        val logger: Timber.Tree = Timber
        logger.d("saveMessage($message)")
        // If the built id is null or empty, the save becomes an error Completable with
        // IllegalStateException, so nothing is stored and the error branch logs it.
        val saveCompletable = if (TextUtils.isEmpty(message.conversationId)) {
            io.reactivex.rxjava3.core.Completable.error(IllegalStateException("message.conversationId not set"))
        } else {
            val conversationId: String = message.conversationId
            val from: String = message.from
            // The sender is looked up again through the message service's own device service. Its
            // data must hold a WearableSubDevice, or the cast on the next line throws
            // ClassCastException from handle() itself instead of becoming a logged error.
            val subDevice: SubDevice = (service.deviceService as DefaultDeviceService).findDevice(from).getData(SingleDeviceData::class.java).device
            // Trim the conversation to the wearable's limit before storing the new message
            val trim = service.trimConversation((subDevice as WearableSubDevice).maxNumberOfMessages, conversationId)
            // andThen runs the save only after the trim completes, so a trim error means the
            // message is never saved.
            trim.andThen(io.reactivex.rxjava3.core.Completable.fromAction(SaveMessageAction(message, service)))
        }
        val error = q.J(saveCompletable)
        if (error == null) {
            val conversationId: String = message.conversationId
            // Example: if the active conversation id equals this message's id, shouldShow is false
            // and only the save takes effect.
            val shouldShow = messageNotificationManager.activeConversationId != conversationId
            logger.d("shouldShowNotificationForConversation($conversationId) : $shouldShow")
            if (shouldShow) {
                val notificationBuilder = MessageNotificationBuilder(context).also {
                    it.setNotification(notification)
                    it.setDevice(device)
                }
                f.T(notificationBuilder).P()
            }
        } else {
            logger.e(error)
        }
    }
}
