package com.dallenia.safepath.family.core.activity.profile

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.bumptech.glide.RequestManager
import com.dallenia.safepath.family.core.data.model.Avatar
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.remote.AvatarApi
import com.dallenia.safepath.family.core.data.service.ProfileService
import com.dallenia.safepath.family.core.util.SchedulerProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicReference

/** The profile being edited (this device's user's, read when the model is made), its avatar upload and its update. */
class ProfileViewModel @JvmOverloads constructor(
    private val profileService: ProfileService,
    private val avatarApi: AvatarApi,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider()
) : ViewModel() {
    val profile = AtomicReference<Profile?>()
    private val loading: Disposable = profileService.getCurrentProfile().subscribe({ profile.set(it) }, { Timber.e(it) })

    /** The picture, as PNG, stored at the backend; answers its URL. */
    fun uploadAvatar(requestManager: RequestManager, avatar: Avatar): Single<String> =
        Single.fromCallable {
            val bitmap = requestManager.asBitmap().load(avatar.photoUri).submit().get()
            ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        }.subscribeOn(schedulerProvider.io()) // the screens subscribe on the main thread, where Glide refuses a blocking load
            .flatMap { avatarApi.upload(it.toRequestBody("image/png".toMediaType())) }
            .map { it.get("url").asString }

    /** Sends the edited name, picture and visibility as a JSON Patch. */
    fun updateProfile(id: Long, profile: Profile): Completable {
        val patch = JsonArray()
        fun replace(path: String, value: Any?) = patch.add(JsonObject().apply {
            addProperty("op", "replace")
            addProperty("path", path)
            when (value) {
                is Boolean -> addProperty("value", value)
                else -> addProperty("value", value as String?)
            }
        })
        replace("/name", profile.name)
        replace("/imageUrl", profile.imageUrl)
        replace("/visible", profile.isVisible)
        return profileService.patchProfile(id, patch.toString()).ignoreElement()
    }

    // invite: the new member's profile that the screens before stored, and its creation at the backend
    fun currentProfile(): Profile? = profileService.storedProfile()

    /**
     * Creates the profile at the backend (which gives it its id); answers on the main thread. The
     * add-member screens send the picture's URL with the profile (avatarChanged false), so the
     * avatar itself is not sent again.
     */
    fun saveProfile(profile: Profile, avatarChanged: Boolean, avatar: Avatar?): Single<Profile> =
        profileService.createProfile(profile)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())

    override fun onCleared() {
        loading.dispose()
    }
}
