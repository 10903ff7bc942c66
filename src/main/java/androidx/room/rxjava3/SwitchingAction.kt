package androidx.room.rxjava3

import android.net.ConnectivityManager
import android.widget.EditText
import android.widget.ImageButton

import androidx.room.RoomDatabase
import androidx.room.l

import com.android.billingclient.api.k
import com.android.billingclient.api.o
import com.android.billingclient.api.p
import com.android.billingclient.api.q
import com.android.billingclient.api.u
import com.android.billingclient.api.y
import com.att.astb.lib.services.RequestLogger
import com.att.securefamilyplus.activities.OverrideAboutActivity
import com.att.securefamilyplus.activities.invite.ReplacePrivilegeEditActivity
import com.att.securefamilyplus.data.service.thirdpartyauth.ConnectivityCallback
import com.att.securefamilyplus.workers.SignUpRxWorker
import com.google.android.gms.internal.measurement.s4
import com.google.android.gms.internal.play_billing.t2
import com.google.i18n.phonenumbers.n
import com.dallenia.safepath.family.core.activity.account.DeviceLocateCompleteAction
import com.dallenia.safepath.family.core.activity.base.BaseProfileLocationUpdatesActivity
import com.dallenia.safepath.family.core.activity.detail.TripDetailsActivity
import com.dallenia.safepath.family.core.activity.invite.child.ChildInviteController
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity
import com.dallenia.safepath.family.core.activity.profile.OccupantTypeActivity
import com.dallenia.safepath.family.core.activity.profile.ProfileAssignActivity
import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionSuccessActivity
import com.dallenia.safepath.family.core.activity.settings.PushNotificationSettingsActivity
import com.dallenia.safepath.family.core.billing.BillingSubscriptionManager
import com.dallenia.safepath.family.core.data.model.PayloadType
import com.dallenia.safepath.family.core.data.model.callandtext.Contact
import com.dallenia.safepath.family.core.data.model.callandtext.UsageControlsContact
import com.dallenia.safepath.family.core.data.model.callandtext.UsageControlsContactIdentifier
import com.dallenia.safepath.family.core.data.model.command.LocateCommand
import com.dallenia.safepath.family.core.data.model.command.Notify
import com.dallenia.safepath.family.core.data.model.notification.PushNotificationSetting
import com.dallenia.safepath.family.core.data.repository.ProfileRepository
import com.dallenia.safepath.family.core.data.repository.ContactInsertMapper
import com.dallenia.safepath.family.core.data.repository.ContactRepositoryAction
import com.dallenia.safepath.family.core.data.repository.DeviceRepository
import com.dallenia.safepath.family.core.data.repository.SafeZoneRepository
import com.dallenia.safepath.family.core.data.service.DeviceLocateService
import com.dallenia.safepath.family.core.data.service.LocationPermissionService
import com.dallenia.safepath.family.core.data.service.GeofenceRepository
import com.dallenia.safepath.family.core.data.service.ContactService
import com.dallenia.safepath.family.core.data.service.LocationTimeoutService
import com.dallenia.safepath.family.core.drive.DriveAccountManager
import com.dallenia.safepath.family.core.event.DeviceEvent
import com.dallenia.safepath.family.core.event.DeviceEventImpl
import com.dallenia.safepath.family.core.event.ProfileSelectedEvent
import com.dallenia.safepath.family.core.fragment.callandtext.contact.add.AddContactAction
import com.dallenia.safepath.family.core.fragment.callandtext.contact.add.AddContactErrorAction
import com.dallenia.safepath.family.core.fragment.callandtext.contact.add.AddContactFragment
import com.dallenia.safepath.family.core.fragment.messaging.MessagingFragment
import com.dallenia.safepath.family.core.fragment.ring.RingState
import com.dallenia.safepath.family.core.fragment.ring.RingFragment
import com.dallenia.safepath.family.core.fragment.tab.family.FamilyTabFragment
import com.dallenia.safepath.family.core.helpers.date.DateFormatter
import com.dallenia.safepath.family.core.location.LocationTimeUtils
import com.dallenia.safepath.family.core.util.DateFormatUtils
import com.dallenia.safepath.family.shared.analytics.AnalyticsEventBuilder
import com.dallenia.safepath.family.shared.data.model.AuthenticationResult
import com.dallenia.safepath.family.shared.data.model.LegalDocumentType
import com.dallenia.safepath.family.shared.data.model.LocationData
import com.dallenia.safepath.family.shared.data.model.OccupantType
import com.dallenia.safepath.family.shared.data.model.core.device.Device
import com.dallenia.safepath.family.shared.data.model.core.profile.Profile
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileType
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileWithDevices

import io.reactivex.rxjava3.functions.Action

import java.time.Duration
import java.time.Instant
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashSet

import jonathanfinerty.once.Once

import kotlin.jvm.internal.Ref
import kotlin.reflect.f0

import timber.log.d

/**
 * Action shared by several call sites; [caseSelector] picks the work to run with the two captured arguments.
 */
class SwitchingAction(
    val caseSelector: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Action {
    override fun run() {
        // Each selector casts firstArg and secondArg to fixed types, so a pair built for another
        // selector throws ClassCastException here. Any selector without its own branch, including
        // 26 used by the locate chain below, falls through to the last branch and needs a
        // FamilyTabFragment and a Device.
        when (caseSelector) {
            0 -> {
                val database = this.firstArg as RoomDatabase
                val observer = this.secondArg as l
                database.invalidationTracker.c(observer)
            }
            1 -> {
                val documentType = this.firstArg as LegalDocumentType
                val activity = this.secondArg as OverrideAboutActivity
                OverrideAboutActivity.onLegalDocumentComplete(documentType, activity)
            }
            2 -> {
                val activity = this.firstArg as ReplacePrivilegeEditActivity
                val profileType = this.secondArg as ProfileType
                ReplacePrivilegeEditActivity.onProfileTypeSaved(activity, profileType)
            }
            3 -> {
                val networkCallback = this.firstArg as Ref.ObjectRef<ConnectivityCallback?>
                val connectivityManager = this.secondArg as ConnectivityManager?
                val callback = networkCallback.element
                // Nothing is unregistered when no callback was ever stored in the ref. Once a
                // callback is set, connectivityManager must be non-null or the !! throws.
                if (callback != null) {
                    connectivityManager!!.unregisterNetworkCallback(callback)
                }
            }
            4 -> {
                val session = this.firstArg as AuthenticationResult
                val worker = this.secondArg as SignUpRxWorker
                // The message is logged before the session is persisted, so it appears even when
                // persisting fails.
                d.a.a("Persisting session")
                worker.sessionManager.persistSession(session)
            }
            5 -> {
                val activity = this.firstArg as BaseProfileLocationUpdatesActivity
                val it = this.secondArg as Instant
                activity.onPollingIterationSuccess(it)
            }
            6 -> {
                val activity = this.firstArg as TripDetailsActivity
                val logTagRef = this.secondArg as Ref.ObjectRef<*>
                TripDetailsActivity.onTripActionComplete(activity, logTagRef)
            }
            7 -> {
                val controller = this.firstArg as ChildInviteController
                // profileService must be a GeofenceRepository, since any other implementation
                // makes the cast below throw.
                val profile = this.secondArg as Profile
                (controller.profileService as GeofenceRepository).selectProfile(profile)
            }
            8 -> {
                val offTimeId = this.firstArg as String
                val activity = this.secondArg as OffTimeDetailsActivity
                OffTimeDetailsActivity.onOffTimeComplete(offTimeId, activity)
            }
            9 -> {
                val activity = this.firstArg as OccupantTypeActivity
                val type = this.secondArg as OccupantType
                OccupantTypeActivity.onOccupantTypeSaved(activity, type)
            }
            10 -> {
                val activity = this.firstArg as ProfileAssignActivity
                val parentProfile = this.secondArg as Profile
                ProfileAssignActivity.onProfileAssigned(activity, parentProfile)
            }
            11 -> {
                val activity = this.firstArg as SharedSecretProvisionSuccessActivity
                val alias = this.secondArg as String
                SharedSecretProvisionSuccessActivity.onProvisionComplete(activity, alias)
            }
            12 -> {
                val activity = this.firstArg as PushNotificationSettingsActivity
                val setting = this.secondArg as PushNotificationSetting
                PushNotificationSettingsActivity.onSettingSaved(activity, setting)
            }
            13 -> {
                val productIds = this.firstArg as List<String?>
                val billingManager = this.secondArg as BillingSubscriptionManager
                val productList = ArrayList<p>()
                val paramsBuilder = androidx.viewpager2.widget.l()
                // A null id throws IllegalArgumentException as soon as it is reached, so no query
                // is made for a list that contains one. Every product is given the type "subs".
                for (productId in productIds) {
                    val productBuilder = o()
                    productBuilder.a = productId
                    productBuilder.b = "subs"
                    if (productId == null) {
                        throw IllegalArgumentException("Product id must be provided.")
                    }
                    productList.add(p(productBuilder))
                }
                // An empty productIds list fails here, before any call on the billing client.
                if (productList.isEmpty()) {
                    throw IllegalArgumentException("Product list cannot be empty.")
                }
                // Types other than "play_pass_subs" are collected, and more than one distinct type
                // rejects the whole list. For ["a", "b"] the set is {"subs"}, so the query goes
                // ahead.
                val productType = HashSet<String>()
                for (product in productList) {
                    if ("play_pass_subs" != product.b) {
                        productType.add(product.b)
                    }
                }
                if (productType.size > 1) {
                    throw IllegalArgumentException("All products should be of the same product type.")
                }
                paramsBuilder.b = t2.s(productList)
                val query = q(paramsBuilder)
                val billingClient = billingManager.billingClient
                // Each early-failure branch records its result through billingClient.f and calls
                // billingManager.a with an empty list. This way the manager gets an answer even
                // when nothing is queried.
                if (!billingClient.a()) {
                    val billingResult = u.h
                    billingClient.f.n(f0.l1(2, 7, billingResult))
                    billingManager.a(billingResult, ArrayList())
                } else if (!billingClient.p) {
                    com.google.android.gms.internal.play_billing.q.e("BillingClient", "Querying product details is not supported.")
                    val billingResult = u.m
                    billingClient.f.n(f0.l1(20, 7, billingResult))
                    billingManager.a(billingResult, ArrayList())
                } else if (billingClient.g(y(billingClient, query, billingManager, 0), 30000L,
                                android.support.v4.media.h(billingClient, billingManager, 13),
                                billingClient.c()) == null) {
                    val billingResult = billingClient.e()
                    billingClient.f.n(f0.l1(25, 7, billingResult))
                    billingManager.a(billingResult, ArrayList())
                }
            }
            14 -> {
                val billingManager = this.firstArg as BillingSubscriptionManager
                val productDetails = this.secondArg as com.android.billingclient.api.l
                val offerDetails = productDetails.j
                // Only the first offer is used. No offers, an empty offer list, or a null token on
                // the first offer all leave productDetailsParams null.
                val productDetailsParams: com.android.billingclient.api.d? = if (offerDetails != null) {
                    val firstOffer = offerDetails.firstOrNull() as k?
                    if (firstOffer != null) {
                        val offerToken: String? = firstOffer.a
                        if (offerToken != null) {
                            val paramsBuilder = s4(null as RequestLogger?)
                            paramsBuilder.b = productDetails
                            if (productDetails.a() != null) {
                                paramsBuilder.c = productDetails.a()!!.a
                            }
                            paramsBuilder.c = offerToken
                            if (paramsBuilder.b == null) {
                                throw NullPointerException(
                                        "ProductDetails is required for constructing ProductDetailsParams.")
                            }
                            com.android.billingclient.api.d(paramsBuilder)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                val flowParamsBuilder = com.android.billingclient.api.c()
                val extraParams = com.android.billingclient.api.e()
                extraParams.d = 0
                extraParams.e = 0
                extraParams.c = true
                flowParamsBuilder.f = extraParams
                flowParamsBuilder.d = ArrayList(com.google.firebase.b.G(productDetailsParams))
                val flowParams = flowParamsBuilder.b()
                billingManager.billingClient.b(billingManager.activity, flowParams)
            }
            15 -> {
                val repository = this.firstArg as DeviceRepository
                // Gson writes a null map as the text "null", and that text is what gets stored
                // under "prefs_devices". apply() updates the in-memory preferences at once and
                // writes to disk in the background.
                val devices = this.secondArg as Map<*, *>?
                repository.preferences.edit().putString("prefs_devices", repository.gson.toJson(devices, DeviceRepository.DEVICES_TYPE)).apply()
            }
            16 -> {
                val repository = this.firstArg as SafeZoneRepository
                // A null map is replaced by an empty one, so "prefs_safezones" always holds a JSON
                // object.
                val safeZones = this.secondArg as Map<*, *>?
                val editor = repository.preferences.edit()
                editor.putString("prefs_safezones", repository.gson.toJson(safeZones ?: Collections.emptyMap<Any?, Any?>(),
                        SafeZoneRepository.SAFE_ZONES_TYPE)).apply()
            }
            17 -> {
                val repository = this.firstArg as ProfileRepository
                // As with devices, a null map is stored as the text "null".
                val profiles = this.secondArg as Map<*, *>?
                repository.preferences.edit().putString("prefs_profiles", repository.gson.toJson(profiles, ProfileRepository.PROFILES_TYPE)).apply()
            }
            18 -> {
                val contactToMatch = this.firstArg as Contact
                val contactService = this.secondArg as ContactService
                // Every number of the contact points to the same Contact, and a number already
                // present is overwritten. Keys pass through DateFormatUtils.formatPhoneNumber, so
                // lookups must format numbers the same way to match.
                for (phoneNumber in contactToMatch.phoneNumbers) {
                    contactService.contactsByPhoneNumber.put(DateFormatUtils.formatPhoneNumber(phoneNumber), contactToMatch)
                }
            }
            19 -> {
                val repository = this.firstArg as GeofenceRepository
                val profile = this.secondArg as Profile
                // Only the profile id is carried by the event, not the Profile itself.
                val profileId: Long = profile.id
                repository.eventBus.post(ProfileSelectedEvent(profileId))
            }
            20 -> {
                val driveAccountManager = this.firstArg as DriveAccountManager
                val driveAccountId = this.secondArg as String
                driveAccountManager.preferences.edit().putString("PREFS_LOGGED_IN_DRIVE_ACCOUNT_ID", driveAccountId).apply()
            }
            21 -> {
                val fragment = this.firstArg as AddContactFragment
                val number = this.secondArg as n
                val state = fragment.getContactState()
                val usageControlsContact = UsageControlsContact(state = state)
                usageControlsContact.phoneNumber = number
                val udidResolver = fragment.getUdidResolver()
                val deviceUdid = udidResolver.resolveUdid(fragment.deviceSelection)
                val contactService = udidResolver.contactService as ContactService
                val contactRepository = contactService.contactRepository
                usageControlsContact.deviceId = deviceUdid
                // The identifier carries only the phone number and state. The device goes to
                // addContact separately as deviceUdid.
                val identifier = UsageControlsContactIdentifier(usageControlsContact.phoneNumber, usageControlsContact.state)
                val request = contactRepository.api.addContact(deviceUdid, identifier)
                val responseMapper = ContactRepositoryAction(contactRepository, 0)
                val mappedRequest = io.reactivex.rxjava3.internal.operators.maybe.l(request, responseMapper, 1)
                val insertCompletable: io.reactivex.rxjava3.core.b =
                        io.reactivex.rxjava3.internal.operators.completable.b(mappedRequest, ContactInsertMapper.INSTANCE, 3)
                                .d(contactRepository.contactDao.insertContact(usageControlsContact))
                fragment.getSchedulerProvider()
                val observedCompletable = insertCompletable.n(io.reactivex.rxjava3.android.schedulers.b.a())
                fragment.getSchedulerProvider()
                val closingCompletable = observedCompletable.r(io.reactivex.rxjava3.schedulers.e.c)
                        .i(AddContactAction(fragment, 0))
                val completionAction = AddContactAction(fragment, 1)
                val errorAction = AddContactErrorAction(fragment, 0)
                val observer = io.reactivex.rxjava3.internal.observers.e(completionAction, errorAction)
                closingCompletable.b(observer)
                // The observer is added to the fragment's disposables, so disposing them stops the
                // completion and error callbacks.
                fragment.disposables.b(observer)
            }
            23 -> {
                val messagingFragment = this.firstArg as MessagingFragment
                val payloadType = this.secondArg as PayloadType
                // Text sends re-enable the send button and clear the input, while voice sends only
                // log. Both log the same "MessageSentSuccess" event. Any other payload type
                // throws.
                when (payloadType) {
                    PayloadType.Text -> {
                        (messagingFragment.binding.sendButton as ImageButton).isEnabled = true
                        (messagingFragment.binding.messageInput as EditText).text.clear()
                        d.a.a("Message sent")
                        messagingFragment.analytics.logEvent("MessageSentSuccess")
                    }
                    PayloadType.Voice -> {
                        d.a.a("Voice Message sent")
                        messagingFragment.analytics.logEvent("MessageSentSuccess")
                    }
                    else -> {
                        throw IllegalArgumentException("Unsupported PayloadType: $payloadType")
                    }
                }
            }
            24 -> {
                val tag = this.firstArg as String
                val ringFragment = this.secondArg as RingFragment
                // The tag is marked done before the ring starts, so it counts as done even if
                // startRing fails afterwards.
                Once.markDone(tag)
                ringFragment.state = RingState.Ringing
                val event = AnalyticsEventBuilder()
                val device = ringFragment.device
                // With no device, the "DeviceType" parameter is null.
                event.addParameter("DeviceType", device?.type?.name)
                ringFragment.analytics.trackEvent("RingConnecting", event)
                ringFragment.startRing()
            }
            25 -> {
                val profilesWithDevices = this.firstArg as List<ProfileWithDevices>
                val familyTabFragment = this.secondArg as FamilyTabFragment
                val profilesToLocate = ArrayList<ProfileWithDevices>()
                val activeUserContext = familyTabFragment.activeUserContext
                // A profile is located again only when all of these hold: it has a location device
                // for the active user context, deviceChecker allows locating it, locate is enabled
                // for that device type, and its last location is not recent.
                for (profileWithDevices in profilesWithDevices) {
                    val locationDevice = profileWithDevices.getLocationDevice(activeUserContext)
                    if (locationDevice != null && familyTabFragment.deviceChecker.canLocate(locationDevice)) {
                        val locateEnabled = (familyTabFragment.locationPermissionService as LocationPermissionService)
                                .isLocateEnabled(locationDevice.type).b() as Boolean
                        if (locateEnabled) {
                            val location = (locationDevice.data as LocationData).location
                            // The timeout is per device type, in seconds. With a 300 second
                            // timeout, a location taken ten minutes ago is not recent, so the
                            // profile is added to profilesToLocate.
                            val maxAge = Duration.ofSeconds((familyTabFragment.locationTimeoutService as LocationTimeoutService)
                                    .getLocationTimeoutSeconds(locationDevice.type))
                            if (!LocationTimeUtils.isRecent(location, maxAge)) {
                                profilesToLocate.add(profileWithDevices)
                            }
                        }
                    }
                }
                // The location device is resolved again here rather than reused from the filtering
                // pass. If it is now null, that profile gets the completable from the else branch
                // instead of a command.
                for (profileWithDevices in profilesToLocate) {
                    val command = LocateCommand()
                    // Each command asks for a single update and always notifies.
                    command.setNumUpdates(1)
                    command.setNotify(Notify.Always)
                    val locationDevice = profileWithDevices.getLocationDevice(activeUserContext)
                    val completable: io.reactivex.rxjava3.core.b = if (locationDevice != null) {
                        val logger = d.a
                        logger.a("Locate command is to default device? " + locationDevice.isDefault)
                        val location = (locationDevice.data as LocationData).location
                        // With no stored location, locationTime stays null and is passed to
                        // DateFormatter.toIsoString as is.
                        val locationTime = if (location != null) {
                            val time = location.time
                            Date(time)
                        } else {
                            null
                        }
                        val udid = locationDevice.udid
                        val deviceName = locationDevice.name
                        val formattedTime = DateFormatter.toIsoString(locationTime)
                        val message = StringBuilder()
                        message.append("Sending locate command to|udid:")
                        message.append(udid)
                        message.append("|deviceName:")
                        message.append(deviceName)
                        message.append("|locationTime:")
                        message.append(formattedTime)
                        logger.a(message.toString())
                        val locateUdid = locationDevice.udid
                        val locateCompletable = (familyTabFragment.deviceLocateService as DeviceLocateService)
                                .sendLocateCommand(locateUdid, command)
                                .j(SwitchingAction(26, familyTabFragment, locationDevice))
                        val completeAction = DeviceLocateCompleteAction(locationDevice, 3)
                        io.reactivex.rxjava3.internal.operators.completable.b(locateCompletable, completeAction, 3)
                    } else {
                        io.reactivex.rxjava3.internal.operators.completable.h.a
                    }
                    com.google.internal.firebase.inappmessaging.v1.sdkserving.q.J(completable)
                }
            }
            else -> {
                val familyTabFragment = this.firstArg as FamilyTabFragment
                val device = this.secondArg as Device
                val event: DeviceEvent = DeviceEventImpl()
                event.device = device
                familyTabFragment.eventBus.post(event)
            }
        }
    }
}
