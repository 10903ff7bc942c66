/*
 * Keeps the locally stored family profiles in step with a profile-changed push. If the deleted
 * profile is the one currently in use, the session is ended and nothing else runs. Other deletions
 * remove the stored profile through the repository, and Add or Update refreshes that one profile
 * from the service. In every branch except ending the session, two PROFILES_REFRESHED events are
 * posted afterwards, even when the delete or refresh failed, because those errors are only logged.
 */
package com.dallenia.safepath.family.core.notificationhandler.core

import android.content.Context
import com.att.securefamilyplus.activities.ActivityComponent
import com.bumptech.glide.d
import com.google.internal.firebase.inappmessaging.v1.sdkserving.q
import com.dallenia.safepath.family.core.data.model.core.profile.ProfileChangedAction
import com.dallenia.safepath.family.core.data.model.notification.Notification
import com.dallenia.safepath.family.core.data.model.notification.ProfileChanged
import com.dallenia.safepath.family.core.data.repository.RepositoryFunction
import com.dallenia.safepath.family.core.data.service.DefaultProfileService
import com.dallenia.safepath.family.core.managers.session.SessionManager
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler
import com.dallenia.safepath.family.shared.events.DataChangedEvent
import com.dallenia.safepath.family.shared.events.RefreshEvent
import com.dallenia.safepath.family.shared.utils.Defaults
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class ProfileChangedNotificationHandler(
    context: Context,
    notification: Notification<*>
) : BaseNotificationHandler(context, notification) {

    /**
     * Resolved once, from the activity component, when the handler is constructed.
     */
    private val sessionManager: SessionManager =
        (d.j1() as ActivityComponent).sessionManager()

    override fun handle() {
        super.handle()
        val profileChanged = Notification(notification).data as ProfileChanged
        // The ids are compared as strings: the current profile id, or Defaults.DEFAULT_ID when
        // there is no current profile, is turned into a string to match profileChanged.id.
        if (profileChanged.action == ProfileChangedAction.Delete.stringValue &&
            profileChanged.id == ((profileService as DefaultProfileService).currentProfile()?.id ?: Defaults.DEFAULT_ID).toString()
        ) {
            sessionManager.endSession()
        } else {
            if (profileChanged.action == ProfileChangedAction.Delete.stringValue) {
                // profileChanged.id must parse as a Long, otherwise toLong throws
                // NumberFormatException; a profile not found locally is skipped without any error.
                val profileToDelete = (profileService as DefaultProfileService).findProfile(profileChanged.id.toLong())
                profileToDelete?.let {
                    val service = profileService as DefaultProfileService
                    val repository = service.profileRepository
                    // The found profile is fed into RepositoryFunction with the repository. Only
                    // completion matters, and on completion SwitchingAction runs with the service
                    // and the profile.
                    val deletion = Single.just(it).flatMapMaybe(RepositoryFunction(repository, 2)).ignoreElement()
                        .doOnComplete(androidx.room.rxjava3.SwitchingAction(19, service, it))
                    val error = q.J(deletion)
                    if (error != null) {
                        Timber.e(error)
                    }
                }
            } else if (profileChanged.action == ProfileChangedAction.Add.stringValue ||
                profileChanged.action == ProfileChangedAction.Update.stringValue) {
                val error = q.J((profileService as DefaultProfileService).refreshProfile(profileChanged.id.toLong()))
                if (error != null) {
                    Timber.e(error)
                }
            }
            // the family hub and the profile cards reload the family as now stored
            eventBus.post(DataChangedEvent("PROFILES_REFRESHED"))
            eventBus.post(RefreshEvent("PROFILES_REFRESHED"))
        }
    }
}
