/*
 * Runs one of many small follow-up jobs as an RxJava Action, picking the job by an integer
 * selector fixed at construction and casting the two captured arguments to the types that job
 * expects. A caller builds an instance with a selector and matching arguments and hands it to an
 * Rx operator such as doOnComplete or doFinally, which later calls run on whatever thread the
 * stream is on. The jobs include detaching a Room observer, unregistering a network callback,
 * writing maps to shared preferences as JSON, starting Play Billing queries and purchase flows,
 * adding a contact, and sending locate commands. Case 25 builds a fresh instance with selector 26,
 * so each successful locate comes back through the fallback branch and posts a device event.
 */
package androidx.room.rxjava3

import android.net.ConnectivityManager
import android.widget.EditText
import android.widget.ImageButton

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.att.securefamilyplus.activities.OverrideAboutActivity
import com.att.securefamilyplus.activities.invite.ReplacePrivilegeEditActivity
import com.att.securefamilyplus.data.service.thirdpartyauth.ConnectivityCallback
import com.att.securefamilyplus.workers.SignUpRxWorker
import com.google.i18n.phonenumbers.Phonenumber
import com.dallenia.safepath.family.core.activity.account.DeviceLocateCompleteAction
import com.dallenia.safepath.family.core.activity.base.BaseProfileLocationUpdatesActivity
import com.dallenia.safepath.family.core.activity.detail.TripDetailsActivity
import com.dallenia.safepath.family.core.activity.invite.child.ChildInviteController
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity
import com.dallenia.safepath.family.core.activity.profile.OccupantTypeActivity
import com.dallenia.safepath.family.core.activity.profile.ProfileAssignActivity
import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionSuccessActivity
import com.dallenia.safepath.family.core.activity.settings.PushNotificationSettingsActivity
import com.dallenia.safepath.family.core.billing.DefaultBillingManager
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
import com.dallenia.safepath.family.core.data.service.DefaultProfileService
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
import com.dallenia.safepath.family.shared.data.model.LegalDocumentType
import com.dallenia.safepath.family.shared.data.model.LocationData
import com.dallenia.safepath.family.shared.data.model.OccupantType
import com.dallenia.safepath.family.shared.data.model.core.device.Device
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileWithDevices

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

import java.time.Duration
import java.time.Instant
import java.util.ArrayList
import java.util.Collections
import java.util.Date

import jonathanfinerty.once.Once

import kotlin.jvm.internal.Ref

import timber.log.Timber

/**
 * Action shared by several call sites; [caseSelector] picks the work to run with the two captured arguments.
 */
class SwitchingAction(
    val caseSelector: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Action {
    /**
     * Each branch casts firstArg and secondArg to its own types, so a selector paired with the
     * wrong kinds of arguments fails with ClassCastException only when run is called, not when the
     * action is built.
     */
    override fun run() {
        when (caseSelector) {
            0 -> {
                val database = this.firstArg as RoomDatabase
                val observer = this.secondArg as InvalidationTracker.Observer
                // Detaches the observer from the database's invalidation tracker, so later table
                // invalidations no longer notify it.
                database.invalidationTracker.removeObserver(observer)
            }
            1 -> {
                val documentType = this.firstArg as LegalDocumentType
                val activity = this.secondArg as OverrideAboutActivity
                // Passes the document type first and the activity second to the activity's static
                // completion handler.
                OverrideAboutActivity.onLegalDocumentComplete(documentType, activity)
            }
            2 -> {
                val activity = this.firstArg as ReplacePrivilegeEditActivity
                val profileType = this.secondArg as ProfileType
                // Here the activity comes first and the saved profile type second, the reverse of
                // the argument order in case 1.
                ReplacePrivilegeEditActivity.onProfileTypeSaved(activity, profileType)
            }
            3 -> {
                // The callback is read through the Ref holder when run is called, not at
                // construction, so a callback assigned after this action was built is still the
                // one unregistered.
                val networkCallback = this.firstArg as Ref.ObjectRef<ConnectivityCallback?>
                val connectivityManager = this.secondArg as ConnectivityManager?
                val callback = networkCallback.element
                // If no callback was ever stored in the holder, nothing is unregistered and the
                // connectivity manager is not used.
                if (callback != null) {
                    connectivityManager!!.unregisterNetworkCallback(callback)
                }
            }
            4 -> {
                val session = this.firstArg as AuthenticationResult
                val worker = this.secondArg as SignUpRxWorker
                // The log line is written before saving, so it appears even when saving the
                // session throws.
                Timber.d("Persisting session")
                // The session is stored through the worker's session manager; Action has no return
                // value, so a failure here can only surface as an exception from run.
                worker.sessionManager.saveAuthenticationResult(session)
            }
            5 -> {
                val activity = this.firstArg as BaseProfileLocationUpdatesActivity
                val it = this.secondArg as Instant
                // Hands the captured Instant of this polling iteration to the activity.
                activity.onPollingIterationSuccess(it)
            }
            6 -> {
                val activity = this.firstArg as TripDetailsActivity
                val logTagRef = this.secondArg as Ref.ObjectRef<*>
                // The Ref holder is passed on unchanged, so the handler sees whatever element it
                // holds when run is called.
                TripDetailsActivity.onTripActionComplete(activity, logTagRef)
            }
            7 -> {
                val controller = this.firstArg as ChildInviteController
                // profileService must be the DefaultProfileService, since any other implementation
                // makes the cast below throw.
                val profile = this.secondArg as Profile
                (controller.profileService as DefaultProfileService).selectProfile(profile)
            }
            8 -> {
                val offTimeId = this.firstArg as String
                val activity = this.secondArg as OffTimeDetailsActivity
                // The off-time id and the activity go to the static completion handler in that
                // order.
                OffTimeDetailsActivity.onOffTimeComplete(offTimeId, activity)
            }
            9 -> {
                val activity = this.firstArg as OccupantTypeActivity
                val type = this.secondArg as OccupantType
                // Passes the activity and the chosen occupant type to the static save handler.
                OccupantTypeActivity.onOccupantTypeSaved(activity, type)
            }
            10 -> {
                val activity = this.firstArg as ProfileAssignActivity
                val parentProfile = this.secondArg as Profile
                // Passes the activity and the parent profile to the static assignment handler.
                ProfileAssignActivity.onProfileAssigned(activity, parentProfile)
            }
            11 -> {
                val activity = this.firstArg as SharedSecretProvisionSuccessActivity
                val alias = this.secondArg as String
                // Passes the activity and the alias to the static provisioning handler.
                SharedSecretProvisionSuccessActivity.onProvisionComplete(activity, alias)
            }
            12 -> {
                val activity = this.firstArg as PushNotificationSettingsActivity
                val setting = this.secondArg as PushNotificationSetting
                // Passes the activity and the saved setting to the static settings handler.
                PushNotificationSettingsActivity.onSettingSaved(activity, setting)
            }
            13 -> {
                val productIds = this.firstArg as List<String?>
                val billingManager = this.secondArg as DefaultBillingManager
                // Every product is asked for with the type "subs"; the manager gets the answer.
                val productList = ArrayList<QueryProductDetailsParams.Product>()
                // Example: ids "a" and "b" give two Product entries inside a single query, not two
                // separate requests.
                for (productId in productIds) {
                    productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                            .setProductType(BillingClient.ProductType.SUBS).build())
                }
                val query = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
                // The manager itself is passed as the listener, so the product details arrive in
                // its own callback rather than here.
                billingManager.billingClient.queryProductDetailsAsync(query, billingManager)
            }
            14 -> {
                val billingManager = this.firstArg as DefaultBillingManager
                val productDetails = this.secondArg as ProductDetails
                val offerDetails = productDetails.subscriptionOfferDetails
                // Only the first subscription offer is used: with offers A and B, A's token is
                // taken, and with no offers, or no subscription offer list at all, the token is
                // null.
                val offerToken: String? = offerDetails?.firstOrNull()?.offerToken
                // A ProductDetailsParams is built only when an offer token exists.
                val productDetailsParams: BillingFlowParams.ProductDetailsParams? = if (offerToken != null) {
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                            .setOfferToken(offerToken).build()
                } else {
                    null
                }
                val flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(productDetailsParams)).build()
                // The flow is launched on the manager's stored activity, which the billing library
                // uses to show its purchase screen.
                billingManager.billingClient.launchBillingFlow(billingManager.activity, flowParams)
            }
            15 -> {
                // The map is serialised with the repository's declared type and stored under a
                // fixed key; apply writes asynchronously, so run returns before the value is on
                // disk.
                val repository = this.firstArg as DeviceRepository
                val devices = this.secondArg as Map<*, *>?
                repository.preferences.edit().putString("prefs_devices", repository.gson.toJson(devices, DeviceRepository.DEVICES_TYPE)).apply()
            }
            16 -> {
                val repository = this.firstArg as SafeZoneRepository
                // A null map is replaced by an empty map before serialising, so it is stored as an
                // empty JSON object; cases 15 and 17 pass their map to Gson unchanged.
                val safeZones = this.secondArg as Map<*, *>?
                val editor = repository.preferences.edit()
                editor.putString("prefs_safezones", repository.gson.toJson(safeZones ?: Collections.emptyMap<Any?, Any?>(),
                        SafeZoneRepository.SAFE_ZONES_TYPE)).apply()
            }
            17 -> {
                val repository = this.firstArg as ProfileRepository
                // Follows the same pattern as case 15, using the profiles key and the profiles
                // type.
                val profiles = this.secondArg as Map<*, *>?
                repository.preferences.edit().putString("prefs_profiles", repository.gson.toJson(profiles, ProfileRepository.PROFILES_TYPE)).apply()
            }
            18 -> {
                val contactToMatch = this.firstArg as Contact
                val contactService = this.secondArg as ContactService
                // Each of the contact's numbers is formatted and used as a key for the same
                // contact, so a contact with two numbers gets two entries and a contact with no
                // numbers adds none.
                for (phoneNumber in contactToMatch.phoneNumbers) {
                    contactService.contactsByPhoneNumber.put(DateFormatUtils.formatPhoneNumber(phoneNumber), contactToMatch)
                }
            }
            19 -> {
                val repository = this.firstArg as DefaultProfileService
                val profile = this.secondArg as Profile
                val profileId: Long = profile.id
                // Only the profile's id is posted on the event bus, not the Profile object.
                repository.eventBus.post(ProfileSelectedEvent(profileId))
            }
            20 -> {
                val driveAccountManager = this.firstArg as DriveAccountManager
                val driveAccountId = this.secondArg as String
                driveAccountManager.preferences.edit().putString("PREFS_LOGGED_IN_DRIVE_ACCOUNT_ID", driveAccountId).apply()
            }
            21 -> {
                val fragment = this.firstArg as AddContactFragment
                val number = this.secondArg as Phonenumber.PhoneNumber
                val state = fragment.getContactState()
                // The new contact takes the fragment's current contact state and the captured
                // number.
                val usageControlsContact = UsageControlsContact(state = state)
                usageControlsContact.phoneNumber = number
                val udidResolver = fragment.getUdidResolver()
                // The device selection held by the fragment is turned into a device udid, which
                // becomes both the contact's device id and the target of the API call.
                val deviceUdid = udidResolver.resolveUdid(fragment.deviceSelection)
                val contactService = udidResolver.contactService as ContactService
                val contactRepository = contactService.contactRepository
                usageControlsContact.deviceId = deviceUdid
                // The identifier sent to the API carries only the number and the state; the device
                // udid goes as a separate argument.
                val identifier = UsageControlsContactIdentifier(usageControlsContact.phoneNumber, usageControlsContact.state)
                val request = contactRepository.api.addContact(deviceUdid, identifier)
                val responseMapper = ContactRepositoryAction(contactRepository, 0)
                val mappedRequest = request.map(responseMapper)
                // andThen starts the local insert only after the mapped API result completes, so a
                // failed request never writes the contact to the DAO.
                val insertCompletable: Completable = mappedRequest.flatMapCompletable(ContactInsertMapper.INSTANCE)
                        .andThen(contactRepository.contactDao.insertContact(usageControlsContact))
                // Work is subscribed on the io scheduler and its results are observed on the main
                // thread, so the network and DAO calls stay off the UI thread while the callbacks
                // below run on it.
                val observedCompletable = insertCompletable.observeOn(fragment.getSchedulerProvider().mainThread())
                // doFinally runs AddContactAction 0 once the chain ends, whether by completion or
                // by error.
                val closingCompletable = observedCompletable.subscribeOn(fragment.getSchedulerProvider().io())
                        .doFinally(AddContactAction(fragment, 0))
                val completionAction = AddContactAction(fragment, 1)
                val errorAction = AddContactErrorAction(fragment, 0)
                // AddContactAction 1 handles completion and AddContactErrorAction handles errors.
                val observer = closingCompletable.subscribe(completionAction, errorAction)
                // The disposable joins the fragment's set, so clearing that set cancels a request
                // still in flight.
                fragment.disposables.add(observer)
            }
            23 -> {
                val messagingFragment = this.firstArg as MessagingFragment
                val payloadType = this.secondArg as PayloadType
                // Only Text and Voice are handled; any other payload type makes run throw
                // IllegalArgumentException.
                when (payloadType) {
                    // For text, the send button is enabled again and the input is cleared; voice
                    // skips these view updates but tracks the same analytics event.
                    PayloadType.Text -> {
                        (messagingFragment.binding.sendButton as ImageButton).isEnabled = true
                        (messagingFragment.binding.messageInput as EditText).text.clear()
                        Timber.d("Message sent")
                        messagingFragment.analytics.trackEvent("MessageSentSuccess")
                    }
                    PayloadType.Voice -> {
                        Timber.d("Voice Message sent")
                        messagingFragment.analytics.trackEvent("MessageSentSuccess")
                    }
                    else -> {
                        throw IllegalArgumentException("Unsupported PayloadType: $payloadType")
                    }
                }
            }
            24 -> {
                val tag = this.firstArg as String
                val ringFragment = this.secondArg as RingFragment
                // The tag is marked done in Once before anything else, so later beenDone checks
                // for it return true even if starting the ring fails.
                Once.markDone(tag)
                // State moves to Ringing before the analytics event is tracked and the ring
                // starts.
                ringFragment.state = RingState.Ringing
                val event = AnalyticsEventBuilder()
                val device = ringFragment.device
                // The device type name is null when the fragment has no device or the device has
                // no type, and the parameter is then added with null.
                event.addParameter("DeviceType", device?.type?.name)
                ringFragment.analytics.trackEvent("RingConnecting", event)
                ringFragment.startRing()
            }
            25 -> {
                // Works in two passes: the first picks profiles whose location device can be
                // located, has locate enabled and whose last location is not recent; the second
                // sends each picked profile a one-shot locate command.
                val profilesWithDevices = this.firstArg as List<ProfileWithDevices>
                val familyTabFragment = this.secondArg as FamilyTabFragment
                val profilesToLocate = ArrayList<ProfileWithDevices>()
                val activeUserContext = familyTabFragment.activeUserContext
                for (profileWithDevices in profilesWithDevices) {
                    val locationDevice = profileWithDevices.getLocationDevice(activeUserContext)
                    if (locationDevice != null && familyTabFragment.deviceChecker.canLocate(locationDevice)) {
                        // blockingGet waits on the calling thread for the answer, so this loop
                        // blocks the thread run is called on once for each candidate device.
                        val locateEnabled = (familyTabFragment.locationPermissionService as LocationPermissionService)
                                .isLocateEnabled(locationDevice.type).blockingGet() as Boolean
                        if (locateEnabled) {
                            val location = (locationDevice.data as LocationData).location
                            // Example: a timeout of 300 seconds gives a five-minute maxAge; if
                            // isRecent reports a location from ten minutes ago as not recent, the
                            // profile is queued for a locate.
                            val maxAge = Duration.ofSeconds((familyTabFragment.locationTimeoutService as LocationTimeoutService)
                                    .getLocationTimeoutSeconds(locationDevice.type))
                            if (!LocationTimeUtils.isRecent(location, maxAge)) {
                                profilesToLocate.add(profileWithDevices)
                            }
                        }
                    }
                }
                for (profileWithDevices in profilesToLocate) {
                    val command = LocateCommand()
                    // The command asks for one location update and uses the Always notify setting.
                    command.setNumUpdates(1)
                    command.setNotify(Notify.Always)
                    // The location device is looked up again here; if it is now null, a completed
                    // Completable is used and no command is sent.
                    val locationDevice = profileWithDevices.getLocationDevice(activeUserContext)
                    val completable: Completable = if (locationDevice != null) {
                        Timber.d("Locate command is to default device? " + locationDevice.isDefault)
                        val location = (locationDevice.data as LocationData).location
                        // With no stored location the time stays null, and that null is passed to
                        // DateFormatter as is.
                        val locationTime = if (location != null) {
                            val time = location.time
                            Date(time)
                        } else {
                            null
                        }
                        val udid = locationDevice.udid
                        val deviceName = locationDevice.name
                        val formattedTime = DateFormatter.toIsoString(locationTime)
                        // Builds a pipe-separated log line holding the udid, the device name and
                        // the ISO-formatted location time.
                        val message = StringBuilder()
                        message.append("Sending locate command to|udid:")
                        message.append(udid)
                        message.append("|deviceName:")
                        message.append(deviceName)
                        message.append("|locationTime:")
                        message.append(formattedTime)
                        Timber.d(message.toString())
                        val locateUdid = locationDevice.udid
                        // On success, a new SwitchingAction with selector 26 runs, which falls
                        // into the fallback branch and posts a DeviceEvent for this device.
                        val locateCompletable = (familyTabFragment.deviceLocateService as DeviceLocateService)
                                .sendLocateCommand(locateUdid, command)
                                .doOnComplete(SwitchingAction(26, familyTabFragment, locationDevice))
                        val completeAction = DeviceLocateCompleteAction(locationDevice, 3)
                        // On error, the completable supplied by DeviceLocateCompleteAction
                        // continues in place of the failed one.
                        locateCompletable.onErrorResumeNext(completeAction)
                    } else {
                        Completable.complete()
                    }
                    com.google.internal.firebase.inappmessaging.v1.sdkserving.q.J(completable)
                }
            }
            else -> {
                // Any selector without a branch of its own, including the 26 built in case 25,
                // lands here and is read as a fragment plus a device.
                val familyTabFragment = this.firstArg as FamilyTabFragment
                val device = this.secondArg as Device
                val event: DeviceEvent = DeviceEventImpl()
                event.device = device
                // A new DeviceEvent carrying the device is posted on the fragment's event bus.
                familyTabFragment.eventBus.post(event)
            }
        }
    }
}
