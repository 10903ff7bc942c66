package com.dallenia.safepath.family.core.activity.invite

import com.dallenia.safepath.family.core.data.service.DeviceService
import com.dallenia.safepath.family.core.data.service.InvitationService
import com.dallenia.safepath.family.core.data.service.ProfileService
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.core.Completable

/** The invite screen's data: the invitation at the backend, the family's devices and profiles. */
class InviteViewModel(
    val invitationService: InvitationService,
    val deviceService: DeviceService,
    private val profileService: ProfileService,
    val schedulerProvider: SchedulerProvider
) {
    fun deleteInvite(otp: String): Completable =
        invitationService.deleteInvitation(otp)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())

    /** The name of the profile, or of this device's user when profileId is null; NoSuchElementException when unknown. */
    fun getProfileName(profileId: Long?): String? {
        val id = profileId ?: profileService.getCurrentProfile().blockingGet().id
        return profileService.getProfiles().blockingGet().first { it.id == id }.name
    }

    /** The text sent with the code: the screen's message, else who invites whom to which app. */
    fun buildInviteMessage(message: String?, appName: String, defaultSenderName: String, profileName: String?, senderName: String?): String {
        if (!message.isNullOrEmpty()) return message
        return "${senderName ?: defaultSenderName} invites ${profileName.orEmpty()} to $appName"
    }
}
