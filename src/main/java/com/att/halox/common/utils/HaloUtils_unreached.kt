/*
 * Gathers helpers of several kinds: adapters that wrap files, streams and sockets into okio.c and
 * okio.b values, a reader that fills a deque of growing chunks and joins them, a coroutine
 * undelivered-element handler, and two helpers over kotlin-reflect internals. The profile
 * functions check ProfileData against the device's current date and convert between stored
 * ProfileTimeLimit durations and per-weekend minute maps, where 0 means no limit and 1 a
 * zero-minute limit. turnOnCategory changes the category states a TimeLimitDataManager holds, then
 * marks it modified. The composables draw content-filter, dialog, passcode, avatar and screen-time
 * UI, passing each user action to the lambda objects they receive.
 */
@file:JvmName("HaloUtilsUnreached")

package com.att.halox.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.att.astb.lib.comm.util.handler.ShapeSecurity
import com.att.astb.lib.constants.AuthenticationMethod
import com.att.astb.lib.constants.HaloCSDKInvokerID
import com.att.astb.lib.ui.CTNSelectionActivity
import com.att.astb.lib.ui.DeviceAuthActivity
import com.att.astb.lib.ui.LoginActivity
import com.att.astb.lib.ui.LoginSavedSelectionActivity
import com.att.astb.lib.ui.SSOActivity
import com.att.astb.lib.util.ConsumerSdkConfig
import com.att.astb.lib.util.LogUtil
import com.att.astb.lib.util.VariableKeeper
import com.att.halox.common.SdkConfiguration
import com.att.halox.common.beans.EapAkaError
import com.att.halox.common.conf.EapAkaSIM
import com.att.halox.common.conf.ReleaseID
import com.att.halox.common.core.EapAkaTokenListener
import com.dallenia.safepath.family.core.AvatarColors
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.devicepasscode.DevicePasscodeUiState
import com.dallenia.safepath.family.core.activity.devicepasscode.PasscodeBackLambda
import com.dallenia.safepath.family.core.activity.devicepasscode.PasscodeContentLambda
import com.dallenia.safepath.family.core.activity.invite.composable.AvatarClickLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.ActionButtonClickLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.BottomBarLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.CategoryClickLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.CategoryExpandedContentLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.CategoryListLambdas
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.CategoryRowClickLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.CategoryRowContentLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.CategoryRowSwitchLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.CategorySwitchLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.ContentFiltersHeaderLambdas
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.ContentFiltersTopBarLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.ContentFiltersUiState
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.ContentListLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.DescriptionActionLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.HeaderContentLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.InternalUiControl
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.PlatformActionLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.PlatformClickLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.PlatformContentLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.PlatformLeadingLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.SaveClickLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.ScaffoldContentLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.ScrollToItemLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.SearchBarClickLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.SearchBarLambdas
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.SearchPlatformActionLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.SearchPlatformClickLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.SearchPlatformContentLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.SearchPlatformLeadingLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.SearchTitleClickLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.SearchTitleContentLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitDataManager
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom.ui.CustomTimeLimitState
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.DaysSelectionError
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.ui.DaysDialogConfirmLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.ui.WeekendBackLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.ui.WeekendContentLambda
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.weekend.WeekendUiState
import com.dallenia.safepath.family.core.activity.screentime.composables.ScreenTimeDialogType
import com.dallenia.safepath.family.core.activity.screentime.data.ScreenTimeConfiguration
import com.dallenia.safepath.family.core.activity.screentime.data.ScreenTimeState
import com.dallenia.safepath.family.core.activity.screentime.screens.BackPressLambda
import com.dallenia.safepath.family.core.activity.screentime.screens.ErrorSnackbarEffect
import com.dallenia.safepath.family.core.activity.screentime.screens.ScreenBackLambda
import com.dallenia.safepath.family.core.activity.screentime.screens.ScreenTimeContentLambda
import com.dallenia.safepath.family.core.activity.screentime.screens.SnackbarHostLambda
import com.dallenia.safepath.family.core.activity.settings.base.SettingsBackLambda
import com.dallenia.safepath.family.core.activity.settings.base.SettingsContentLambda
import com.dallenia.safepath.family.core.activity.settings.base.SettingsUiState
import com.dallenia.safepath.family.core.activity.settings.base.ShowDialogEffect
import com.dallenia.safepath.family.core.data.model.Avatar
import com.dallenia.safepath.family.core.data.model.parentalcontrol.BaseCategoryTimeLimitsState
import com.dallenia.safepath.family.core.data.model.parentalcontrol.CategoryData
import com.dallenia.safepath.family.core.data.model.parentalcontrol.CategoryTimeLimitsState
import com.dallenia.safepath.family.core.data.model.parentalcontrol.IsWeekend
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import com.dallenia.safepath.family.core.data.model.parentalcontrol.PlatformTimeLimitsState
import com.dallenia.safepath.family.core.debug.billing.NameUtils
import com.dallenia.safepath.family.core.fragment.ring.RingComposables
import com.dallenia.safepath.family.core.util.ContentFiltersUtils
import com.dallenia.safepath.family.designsystem.common.theme.DsTheme
import com.dallenia.safepath.family.designsystem.common.utils.models.BitmapImageSource
import com.dallenia.safepath.family.designsystem.common.utils.models.IconImageSource
import com.dallenia.safepath.family.designsystem.common.utils.models.ImageSource
import com.dallenia.safepath.family.designsystem.common.utils.models.ResourceText
import com.dallenia.safepath.family.designsystem.common.utils.models.StringText
import com.dallenia.safepath.family.designsystem.common.utils.models.UriImageSource
import com.dallenia.safepath.family.designsystem.component.button.DsButton
import com.dallenia.safepath.family.designsystem.component.button.DsButtonColor
import com.dallenia.safepath.family.designsystem.component.button.DsButtonTextStyle
import com.dallenia.safepath.family.designsystem.component.combinedicons.CombinedIconSize
import com.dallenia.safepath.family.designsystem.component.content.DsContent
import com.dallenia.safepath.family.designsystem.component.content.DsContentSize
import com.dallenia.safepath.family.designsystem.component.dialog.DsDialog
import com.dallenia.safepath.family.designsystem.component.inputs.DsInputs
import com.dallenia.safepath.family.designsystem.component.listitem.DsExpandableListItem
import com.dallenia.safepath.family.designsystem.component.listitem.DsListItem
import com.dallenia.safepath.family.designsystem.component.listitem.DsListItemAction
import com.dallenia.safepath.family.designsystem.component.listitem.DsListItemChevronType
import com.dallenia.safepath.family.designsystem.component.listitem.DsListItemTitle
import com.dallenia.safepath.family.designsystem.component.separator.DsSeparator
import com.dallenia.safepath.family.shared.data.model.core.profile.Profile
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileBlockableState
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileData
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileOffTime
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileOffTimeType
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileTimeLimit
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.ArrayDeque
import java.util.Arrays
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.internal.UndeliveredElementException

private const val TAG = "HaloUtils"


// The parts of HaloUtils.kt that nothing in the program calls, moved here unchanged and left out of
// the build: okio and kotlin-reflect copies, the parental-control, content-filter, passcode, invite,
// settings and screen-time helpers and composables, written against minified Compose and library
// names and design-system classes that are not written.

fun sourceFromFile(receiver: File): okio.c = okio.c(FileInputStream(receiver), okio.h0.d)

/**
 * Takes the caller's stream as is and pairs it with a fresh okio.h0, so each call gets its own
 * instance.
 */
fun sourceFromStream(receiver: InputStream): okio.c = okio.c(receiver, okio.h0())

/**
 * Builds one okio.e0 from the socket and passes that same instance twice: first with the socket's
 * input stream to the inner okio.c, then to the outer okio.c around it. getInputStream throws
 * IOException for a closed or unconnected socket before anything is built.
 */
fun sourceFromSocket(receiver: Socket): okio.c {
    val timeout = okio.e0(receiver)
    val source = okio.c(receiver.getInputStream(), timeout)
    return okio.c(timeout, source)
}

fun sinkFromStream(receiver: OutputStream): okio.b = okio.b(receiver, okio.h0())

/**
 * Same construction as sourceFromSocket on the output side: one okio.e0 shared by the inner okio.b
 * over getOutputStream and the outer okio.b around it.
 */
fun sinkFromSocket(receiver: Socket): okio.b {
    val timeout = okio.e0(receiver)
    val sink = okio.b(receiver.getOutputStream(), timeout)
    return okio.b(timeout, sink)
}

/**
 * Inline, so each call site builds the okio.z directly; bufferSink below does the same for okio.y.
 */
inline fun bufferSource(f3: okio.f0): okio.z = okio.z(f3)

inline fun bufferSink(d2: okio.d0): okio.y = okio.y(d2)

/**
 * Top-level mutable properties, one instance each for the whole process, all starting as null.
 */
var attemptedMethods: androidx.compose.ui.graphics.a0? = null

var gradientBrush: androidx.compose.ui.graphics.p? = null

var drawScope: androidx.compose.ui.graphics.drawscope.c? = null

/**
 * Elvis binds tighter than &&, so the test reads: a cause is present and the message contains
 * "getsockname failed", with a null message counting as false. Example: an AssertionError with a
 * cause and message "getsockname failed: EBADF" gives true; the same error without a cause gives
 * false.
 */
fun isSocketNameFailure(assertionError: AssertionError): Boolean =
    assertionError.cause != null && assertionError.message?.contains("getsockname failed") ?: false

/**
 * Returns receiver carrying annotation, in steps: an identity match returns receiver untouched,
 * any earlier annotations attribute is filtered out, an empty annotation stops there, and
 * otherwise a new m built from annotation is appended only when its registry slot is free.
 */
fun withAnnotation(
    receiver: kotlin.reflect.jvm.internal.impl.types.z0,
    annotation: kotlin.reflect.jvm.internal.impl.descriptors.annotations.j
): kotlin.reflect.jvm.internal.impl.types.z0 {
    var attributes = receiver
    // Identity (===), not equality: an equal but distinct annotation does not take this shortcut.
    if (kotlin.reflect.jvm.internal.impl.types.n.a(attributes) === annotation) return attributes

    // Reads the current annotations attribute through the delegate n.b with n.a[0] as the
    // property; null means none is present and the removal step is skipped.
    val annotationsAttribute = kotlin.reflect.jvm.internal.impl.types.n.b.getValue(
        attributes,
        kotlin.reflect.jvm.internal.impl.types.n.a[0]
    ) as kotlin.reflect.jvm.internal.impl.types.m?
    if (annotationsAttribute != null) {
        // drop the previous annotations attribute
        val withoutAnnotations = if (!attributes.isEmpty()) {
            val remaining = attributes.a.filter { it != annotationsAttribute }
            // A rebuilt value is made through y0.b only when filtering removed something, judged
            // against attributes.a.h(); otherwise the same instance is kept.
            if (remaining.size != attributes.a.h()) {
                kotlin.reflect.jvm.internal.impl.types.y0.b(remaining)
            } else {
                attributes
            }
        } else {
            attributes
        }
        if (withoutAnnotations != null) {
            attributes = withoutAnnotations
        }
    }
    // Both checks must show emptiness to return here; the result is then receiver without its old
    // annotations and with nothing added.
    if (!annotation.iterator().hasNext() && annotation.isEmpty()) {
        return attributes
    }
    val newAttribute = kotlin.reflect.jvm.internal.impl.types.m(annotation)
    val kClass = kotlin.jvm.internal.y.a.b(kotlin.reflect.jvm.internal.impl.types.m::class.java)
    val registry = kotlin.reflect.jvm.internal.impl.types.z0.b
    // The !! throws NullPointerException if kClass.a() gives null; the index found is the slot
    // checked next.
    val index = registry.a(kClass.a()!!)
    // An occupied slot leaves attributes as they were after the removal step; a free one gets
    // newAttribute, either as a new single-element z0 or appended to the existing list through
    // y0.b.
    if (attributes.a.get(index) == null) {
        attributes = if (attributes.isEmpty()) {
            kotlin.reflect.jvm.internal.impl.types.z0(listOf(newAttribute))
        } else {
            kotlin.reflect.jvm.internal.impl.types.y0.b(attributes.toList() + newAttribute)
        }
    }
    return attributes
}

/**
 * Applies a default-argument mask: bit 1 replaces kindFilter with g.l_2, bit 2 sets the name
 * filter to m.a, and a clear bit 2 passes null. Example: defaultsMask 3 ignores kindFilter and
 * passes m.a; defaultsMask 0 passes kindFilter and null.
 */
fun contributedDescriptors(
    scope: kotlin.reflect.jvm.internal.impl.resolve.scopes.r,
    kindFilter: kotlin.reflect.jvm.internal.impl.resolve.scopes.g,
    defaultsMask: Int
): Collection<*> {
    var filter = kindFilter
    if (defaultsMask and 1 != 0) {
        filter = kotlin.reflect.jvm.internal.impl.resolve.scopes.g.l_2
    }
    val nameFilter = if (defaultsMask and 2 != 0) {
        kotlin.reflect.jvm.internal.impl.resolve.scopes.m.a
    } else {
        null
    }
    return scope.e(filter, nameFilter)
}

inline fun intsEqual(one: Int, other: Int) : Boolean = one == other

/**
 * Joins the deque's chunks, in order, into exactly totalSize bytes, consuming them with
 * removeFirst. A first chunk whose size equals totalSize is returned itself, not copied; a longer
 * one is cut to totalSize by copyOf and the loop is skipped. The chunks together must hold at
 * least totalSize bytes, since removeFirst on an emptied deque throws NoSuchElementException.
 */
fun ArrayDeque<ByteArray>.joinChunks(totalSize: Int): ByteArray {

    if (this.isEmpty()) {
        return ByteArray(0)
    }

    val head = this.removeFirst()
    if (head.size == totalSize) {
        return head
    }

    var remaining = totalSize - head.size
    // copyOf pads with zeros up to totalSize, and offset then equals head.size. Example: a
    // 128-byte head, a next chunk of 512 with 100 used, totalSize 228: remaining 100, offset 128,
    // one copy of 100 bytes, remaining 0.
    val result = head.copyOf(totalSize)
    var offset  = totalSize - remaining
    while (remaining > 0) {
        val chunk = this.removeFirst()
        // Only the used part of a partly filled last chunk is copied, because remaining caps the
        // length.
        val chunkSize = min(remaining, chunk.size)
        chunk.copyInto(result, offset, 0, chunkSize)
        offset += chunkSize
        remaining -= chunkSize
    }
    return result
}

@Throws(IOException::class)
fun readAllBytes(input: com.google.firebase.messaging.e): ByteArray {
    // Reads input to its end into growing chunks: each chunk is filled by repeated reads, since
    // one read may return fewer bytes than asked, and a -1 stops reading and joins exactly
    // totalLength bytes.
    val chunks = ArrayDeque<ByteArray>(20)
    // Integer.highestOneBit(0) is 0, so this is max(128, 0) = 128, under the 8192 cap: the first
    // chunk is always 128 bytes.
    var bufferSize = min(8192, max(128, Integer.highestOneBit(0) * 2))
    var totalLength = 0
    // Total length is capped at 2147483639; chunkSize is trimmed so the last chunk never takes the
    // total past it.
    while (totalLength < 2147483639) {
        val chunkSize = min(bufferSize, 2147483639 - totalLength)
        val chunk = ByteArray(chunkSize)
        // The chunk is queued before any read, so a stream ending exactly on a chunk boundary
        // leaves an unused chunk at the tail that joinChunks never reaches. Example: exactly 128
        // bytes fill the first chunk, a 512-byte chunk is queued, the next read returns -1 and
        // joinChunks(128) returns the first chunk itself.
        chunks.add(chunk)
        var offset = 0
        while (offset < chunkSize) {
            val read = input.read(chunk, offset, chunkSize - offset)
            if (read == -1) {
                return chunks.joinChunks(totalLength)
            }
            offset += read
            totalLength += read
        }
        // grow the next chunk, saturating at the int range
        val nextSize = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
        // Sizes below 4096 grow fourfold and larger ones double, computed as Long so the product
        // cannot wrap: 128, 512, 2048, 8192, 16384 and on. Example: a 700-byte stream fills 128
        // and 512, reads 60 bytes into a 2048 chunk before -1, and joinChunks(700) copies 128 +
        // 512 + 60.
        bufferSize = when {
            nextSize > 2147483647L -> Int.MAX_VALUE
            nextSize < -2147483648L -> Int.MIN_VALUE
            else -> nextSize.toInt()
        }
    }
    // Reached only once the cap is filled: one more byte means the data cannot fit, so
    // OutOfMemoryError is thrown; otherwise all capped bytes are joined.
    if (input.read() != -1) {
        throw OutOfMemoryError("input is too large to fit in a byte array")
    }
    return chunks.joinChunks(2147483639)
}

/**
 * Gives the zone's short display name in the default locale followed by its ID. The flag passed is
 * whether the zone observes daylight saving at all, not whether it is in effect now, so such a
 * zone shows its daylight name on every date, e.g. "PDT (America/Los_Angeles)".
 */
fun formatTimeZone(zone: TimeZone): String =
    String.format("%s (%s)", zone.getDisplayName(zone.useDaylightTime(), TimeZone.SHORT), zone.toZoneId())

fun callUndeliveredElementHandler(
    onUndeliveredElement: (Any?) -> Unit,
    element: Any?,
    undeliveredElementException: UndeliveredElementException?
): UndeliveredElementException? {
    // Runs the handler for one element and folds a failure into the exception carried across
    // calls, so callers pass the result into the next call. With none yet, or one whose cause is
    // this same throwable, a new UndeliveredElementException wrapping it is returned; otherwise
    // the throwable is added as suppressed to the existing one, which is returned. A handler that
    // succeeds leaves the input, null included, as it was.
    try {
        onUndeliveredElement(element)
    } catch (ex: Throwable) {
        if (undeliveredElementException == null || undeliveredElementException.cause === ex) {
            return UndeliveredElementException(
                "Exception in undelivered element handler for $element",
                ex
            )
        }
        undeliveredElementException.addSuppressed(ex)
    }
    return undeliveredElementException
}

// profile methods

fun getActiveBedTimes(data: ProfileData): ArrayList<ProfileOffTime> {
    // Keeps enabled weekday or weekend bed times scheduled for today's day of week in the default
    // zone; time of day is not compared, so an entry counts all day. Returns a new list and leaves
    // data.offTimes unchanged.
    val currentDate = LocalDate.now()
    return data.offTimes.filterTo(ArrayList()) {
        (it.type == ProfileOffTimeType.BedTimeWeekday ||
                it.type == ProfileOffTimeType.BedTimeWeekend) &&
                it.enabled && it.days.contains(currentDate.dayOfWeek)
    }
}

fun getRunningOffTimes(data: ProfileData): ArrayList<ProfileOffTime> {
    // Keeps enabled OffTime entries scheduled for today whose end, placed on today's date, is
    // still after now. Only the end is compared: with an end of 18:00 an entry is kept at 17:30,
    // even before its start, and dropped from 18:00 on.
    val currentDateTime = LocalDateTime.now()
    val currentDate = LocalDate.now()
    return data.offTimes.filterTo(ArrayList()) {
        it.type == ProfileOffTimeType.OffTime && it.enabled && it.days.contains(currentDate.dayOfWeek) &&
                LocalDateTime.of(currentDateTime.toLocalDate(), it.end).isAfter(currentDateTime)
    }
}

fun isExtendedOnWeekday(profileOffTime: ProfileOffTime): Boolean {
    // Only the first extension is examined, and only its day of week: one dated any Monday counts
    // on every Monday. A null or empty list gives false before the !! is reached.
    return !profileOffTime.extensions.isNullOrEmpty() &&
            profileOffTime.extensions!![0].date.dayOfWeek == LocalDate.now().dayOfWeek
}

fun isExtendedToday(profileOffTime: ProfileOffTime): Boolean {
    // Like isExtendedOnWeekday, but the first extension's full date must equal today.
    return !profileOffTime.extensions.isNullOrEmpty() &&
            profileOffTime.extensions!![0].date == LocalDate.now()
}

fun hasTodayExtension(profileData: ProfileData): Boolean {
    // True when at least one of today's active bed times has its first extension dated today.
    val activeOffTimes = getActiveBedTimes(profileData)
    return activeOffTimes.map { isExtendedToday(it) }.any { it }
}

fun buildTimeLimits(
    profileData: ProfileData,
    dataManager: TimeLimitDataManager
): ArrayList<ProfileTimeLimit> {

    // Works on a copy so a matched stored limit can be removed, keeping it from matching a second
    // entry, without touching profileData.
    val profileLimits = profileData.timeLimits.toMutableList()
    val ret = ArrayList<ProfileTimeLimit>()

    // One day list per IsWeekend entry, from q.i0 with the entry's isWeekend flag; used both for
    // matching and as the days of each new limit.
    val daysPerWeekend = IsWeekend.entries.associateWith {
        com.google.internal.firebase.inappmessaging.v1.sdkserving.q.i0(profileData, it.isWeekend)
    }

    dataManager.categoryTimeLimits.forEach { categoryTimeLimitsState ->

        (categoryTimeLimitsState as BaseCategoryTimeLimitsState).timeLimits.forEach { (weekend, dailyMins) ->

            val days = mutableListOf<DayOfWeek>()
            daysPerWeekend[weekend]?.forEach {
                days.add(it)
            }

            // The first stored limit of the same category whose days contain every day of this
            // weekend group; its id and blockable carry over to the new entry, with a null id when
            // none matches.
            val profileLimit = profileLimits.firstOrNull { profileLimit ->
                profileLimit.blockable == categoryTimeLimitsState.categoryId &&
                        profileLimit.days.containsAll(days)
            }

            // A value of 0 writes no entry, dropping that limit, while 1 is written as
            // Duration.ZERO, the inverse of buildDailyLimits. Example: 90 gives 90 minutes, 1
            // gives zero minutes, 0 gives nothing.
            if (dailyMins != 0) {
                ret.add(
                    ProfileTimeLimit(
                        id = profileLimit?.id,
                        blockable = profileLimit?.blockable ?: categoryTimeLimitsState.categoryId,
                        duration = when (dailyMins) {
                            1 -> Duration.ZERO
                            else -> Duration.ofMinutes(dailyMins.toLong())
                        },
                        days = daysPerWeekend[weekend] as List<DayOfWeek>
                    )
                )
            }

            // Removed whether or not an entry was written, so a limit set to 0 still uses up its
            // stored match.
            profileLimit?.let {
                profileLimits.remove(it)
            }

        }
    }

    // Only when no entry was built are the leftover stored limits returned, those no category
    // entry matched; once any entry is built, unmatched stored limits are dropped. Example: every
    // value 0 with every stored limit matched returns an empty list.
    if (ret.isEmpty()) {
        ret.addAll(profileLimits)
    }

    return ret
}

fun buildDailyLimits(
    profileLimits: LinkedHashMap<String, List<ProfileTimeLimit>>,
    category: ParentalControlCategory,
    profileData: ProfileData
): LinkedHashMap<IsWeekend, Int> {

    // Per IsWeekend value in declared order, takes the minutes of the category's first stored
    // limit covering all days q.i0 gives for that group; toMinutes truncates seconds. Round trip
    // with buildTimeLimits: 45 minutes gives 45, Duration.ZERO gives 1 and back to zero, no match
    // gives 0 and back to no entry.
    return IsWeekend.values().associateWithTo(LinkedHashMap()) { weekend ->
        val dailyLimit: Int? = profileLimits[category.id.toString()]
            ?.firstOrNull { profileLimit ->
                profileLimit.days.containsAll(
                    com.google.internal.firebase.inappmessaging.v1.sdkserving.q.i0(profileData, weekend.isWeekend)
                )
            }
            ?.duration?.toMinutes()?.toInt()
        if (dailyLimit == 0) {
            // a zero-minute limit is kept as 1, a missing limit as 0
            1
        } else {
            dailyLimit ?: 0
        }
    }

}

fun countActiveRules(profile: Profile): Int {

    // Counts rules active today: running off times whose first extension falls on today's weekday,
    // plus at most one for any bed time extended today, plus reward limits dated today. Example:
    // two running off times with one extended on this weekday, two bed times extended today and
    // three rewards with one dated today give 1 + 1 + 1 = 3.
    val profileData = profile.data

    val currentOffTimes = getRunningOffTimes(profileData)
    val extensions = currentOffTimes.filter { profileOffTime ->
        isExtendedOnWeekday(profileOffTime)
    }
    var extensionsCount = extensions.size

    if (hasTodayExtension(profileData)) {
        extensionsCount++
    }

    val rewards = profileData.reward

    // A null reward or an empty list of reward limits counts 0.
    val rewardsCount = if (rewards != null && rewards.timeLimits.isNotEmpty()) {
        val currDate = LocalDate.now()
        rewards.timeLimits.fold(0) { acc, profileRewardTimeLimit ->
            if (profileRewardTimeLimit.date == currDate) {
                acc + 1
            } else {
                acc
            }
        }
    } else {
        0
    }

    return extensionsCount + rewardsCount
}

/**
 * A limit of 0 or less is never exceeded; otherwise the state's value for the same key must be
 * strictly greater. Example: limit 60 with value 90 gives true, with 60 false. getValue throws
 * NoSuchElementException when the state has no entry for the key.
 */
fun exceedsLimit(state: PlatformTimeLimitsState, limit: Map.Entry<IsWeekend, Int>): Boolean =
    limit.value > 0 && state.timeLimits.getValue(limit.key) > limit.value

/**
 * Keeps the choices' key order, since mapValuesTo fills the LinkedHashMap in iteration order.
 */
fun CustomTimeLimitState.toTimeLimitMap() =
    timeLimitChoices.mapValuesTo(LinkedHashMap()) { it.value.timeLimit }

fun turnOnCategory(
    dataManager: TimeLimitDataManager,
    category: ParentalControlCategory?,
    keepPlatformStates: Boolean
) {
    // update may run this block more than once if the state changes concurrently; the list is
    // copied but states are set on the same state objects, so changes land on shared instances. A
    // null list stays null, yet the change callback and the modified flag below still run.
    dataManager.categoriesState.update { categories ->
        if (categories == null) {
            null
        } else {
            val updated = categories.toMutableList()
            val mainCategory = category?.mainCategory
            // A mainCategory that is absent or not an integer marks a top-level category; a
            // numeric one marks a platform under that parent, which is then looked up by comparing
            // the string form.
            val mainCategoryId = mainCategory?.toIntOrNull()
            if (mainCategoryId == null) {
                val state: CategoryTimeLimitsState? = updated.firstOrNull {
                    it.categoryId == category?.id.toString()
                }
                if (state != null) {
                    state.category.state = ProfileBlockableState.On
                    // Without keepPlatformStates every platform is switched On and exceptions
                    // reset to 0; with it, platforms keep their states and exceptions become the
                    // number not On. Example: three platforms with one Off give 1.
                    if (!keepPlatformStates) {
                        for (platform in state.platforms) {
                            platform.category.state = ProfileBlockableState.On
                        }
                        state.exceptions.value = 0
                    } else {
                        state.exceptions.value = state.platforms.count {
                            it.category.state != ProfileBlockableState.On
                        }
                    }
                }
            } else {
                val parent: CategoryTimeLimitsState? = updated.firstOrNull {
                    mainCategory == it.category.id.toString()
                }
                if (parent != null) {
                    // Matched by equality of the category, not by id; a missing parent or platform
                    // changes nothing.
                    val platform = parent.platforms.firstOrNull { it.category == category }
                    if (platform != null) {
                        platform.category.state = ProfileBlockableState.On
                        // Exceptions are recounted as the platforms whose state differs from the
                        // parent's. Example: with the parent Off and its other platforms Off,
                        // turning a platform On moves exceptions from 0 to 1.
                        parent.exceptions.value = parent.platforms.count {
                            it.category.state != parent.category.state
                        }
                    }
                }
            }
            updated
        }
    }
    // Runs after the update block has finished and before isModified is set.
    dataManager.onCategoriesChanged()
    dataManager.isModified = true
}

///////////////////////////////////////
// content filters helpers
////////////////////////////////////////

fun clipModeName(mode: Int): String = when(mode) {
    // 0 and any value outside 0 to 3 both give "Invalid".
    0 -> "Invalid"
    1 -> "Clip"
    2 -> "Ellipsis"
    3 -> "Visible"
    else -> "Invalid"
}

////////////////////////////////////////////////////
// Weekend Dialog
////////////////////////////////////////////////////

@Composable
fun RenderWeekendDialog(
    uiState: WeekendUiState,
    onBackIconClicked: () -> Unit,
    onPositiveClick: (Any) -> Unit,
    onCheckedChange: (Any) -> Unit
) {
    // Passes the back handler third and the content last, other slots null or false; the settings,
    // passcode and screen-time screens call q.f in the same shape, the screen-time one also
    // filling the sixth slot.
    com.google.internal.firebase.inappmessaging.v1.sdkserving.q.f(
        null,
        false,
        WeekendBackLambda(onBackIconClicked),
        null,
        null,
        null,
        null,
        WeekendContentLambda(uiState, onCheckedChange, onPositiveClick)
    )
}

////////////////////////////////////////////////////
// Days Selection Dialog
////////////////////////////////////////////////////

@Composable
fun RenderDaysSelectionDialog(
    error: DaysSelectionError,
    onEvent: (Any) -> Unit
) {
    val title: String
    val description: String
    // The when covers both errors, so title and description are always assigned; each error picks
    // its own pair of string resources.
    when (error) {
        DaysSelectionError.NO_DAYS_SELECTED -> {
            title = com.afollestad.materialdialogs.utils.a.Y(R.string.timelimitis_missing_days_dialog_title)
            description = com.afollestad.materialdialogs.utils.a.Y(R.string.timelimitis_missing_days_dialog_description)
        }
        DaysSelectionError.ALL_DAYS_SELECTED -> {
            title = com.afollestad.materialdialogs.utils.a.Y(R.string.timelimitis_days_dialog_title)
            description = com.afollestad.materialdialogs.utils.a.Y(R.string.timelimitis_days_dialog_description)
        }
    }
    // The confirm handler is remembered keyed on onEvent and error, so a new lambda is made only
    // when either changes and always carries the error shown.
    DsDialog.Alert(
        title,
        StringText(description),
        com.afollestad.materialdialogs.utils.a.Y(R.string.ok),
        onConfirm = remember(onEvent, error) { DaysDialogConfirmLambda(onEvent, error) }
    )
}

////////////////////////////////////////////////////
// Settings Dialog
////////////////////////////////////////////////////

@Composable
fun RenderSettingsDialog(
    uiState: SettingsUiState,
    onUiEvent: (Any) -> Unit
) {
    val dialogState = RingComposables.rememberDialogState()
    // Keyed on dialogMessage, so the effect restarts whenever the message changes, using the
    // dialog state remembered above.
    LaunchedEffect(uiState.dialogMessage, ShowDialogEffect(uiState, dialogState, null))
    com.google.internal.firebase.inappmessaging.v1.sdkserving.q.f(
        null,
        false,
        SettingsBackLambda(onUiEvent),
        null,
        null,
        null,
        null,
        SettingsContentLambda(uiState, onUiEvent, dialogState)
    )
}

//////////////////////////////////////////////////
// Save Button
/////////////////////////////////////////////////

@Composable
fun RenderSaveButton(
    uiState: ContentFiltersUiState,
    onUiStateChanged: (Any) -> Unit
) {
    // Nothing is drawn while isSaveVisible.value is false; the save handler is remembered per
    // onUiStateChanged.
    if (uiState.isSaveVisible.value) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 16.dp)
        ) {
            DsButton.Filled(
                com.afollestad.materialdialogs.utils.a.Y(R.string.content_filters_button_save_text),
                DsButtonColor.ACCENT,
                enabled = true,
                onClick = remember(onUiStateChanged) { SaveClickLambda(onUiStateChanged) }
            )
        }
    }
}

//////////////////////////////////////////////////
// Content Filters Header
/////////////////////////////////////////////////

@Composable
fun RenderContentFiltersHeader(
    uiState: ContentFiltersUiState,
    internalUiControl: InternalUiControl
) {
    Spacer(Modifier.height(16.dp))
    // The header's click goes to the shared onHeaderClick object, while its content is rebuilt
    // from internalUiControl and uiState.
    DsListItem.Render(
        title = ResourceText(R.string.content_filters_app_and_websites_header_text),
        onClick = ContentFiltersHeaderLambdas.onHeaderClick,
        content = HeaderContentLambda(internalUiControl, uiState)
    )
}

//////////////////////////////////////////////////
// Content Filters Content
/////////////////////////////////////////////////

@Composable
fun RenderContentFiltersContent(
    uiState: ContentFiltersUiState,
    onUiStateChanged: (Any) -> Unit,
    internalUiControl: InternalUiControl,
    contentFiltersUtils: ContentFiltersUtils
) {
    // The top bar is a single shared instance; the bottom bar and content are rebuilt from the
    // current state and callbacks on each composition.
    Scaffold(
        topBar = ContentFiltersTopBarLambda.INSTANCE,
        bottomBar = BottomBarLambda(uiState, onUiStateChanged),
        content = ScaffoldContentLambda(uiState, onUiStateChanged, internalUiControl, contentFiltersUtils)
    )
}

/////////////////////////////////////////////////////
// *Placeholders*
/////////////////////////////////////////////////////
/**
 * Placeholder for a category without content
 */
@Composable
fun RenderEmptyCategory(
    category: ParentalControlCategory
) {
    Column {
        // The category's own description comes first, then the fixed empty-category note, 8 dp
        // apart.
        DsContent.Text(text = StringText(category.description), size = DsContentSize.LARGE)
        Spacer(Modifier.height(8.dp))
        DsContent.Text(
            text = ResourceText(R.string.content_filters_empty_category_note),
            size = DsContentSize.LARGE
        )
    }
}

//////////////////////////////////////////////////
// Title Header
/////////////////////////////////////////////////
/**
 * Draws title above the list of categories
 */
@Composable
fun RenderTitleHeader(
    title: String
) {
    Spacer(Modifier.height(16.dp))

    DsListItemTitle.Render(StringText(title))

}

//////////////////////////////////////////////////
// Category
/////////////////////////////////////////////////

@Composable
fun RenderCategoryItem(
    data: CategoryData,
    uiState: ContentFiltersUiState,
    onUiStateChanged: (Any) -> Unit,
    openBottomSheet: (Any) -> Unit,
    contentFiltersUtils: ContentFiltersUtils,
    parentCategory: String? = null
) {
    // A row is enabled when no filter is set or its state equals the filter's state.
    val isEnabled = !uiState.filterState.isFiltered
            || uiState.filterState.state == data.category.state
    // Closed uses the critical color and opened the main color; each start color is r.b applied to
    // the same color with 0.5F.
    val closedColor = androidx.compose.ui.graphics.y.c(DsTheme.colors().critical.value)
    val closedStartColor = androidx.compose.ui.graphics.r.b(
        androidx.compose.ui.graphics.y.c(DsTheme.colors().critical.value),
        0.5F
    )
    val openedColor = androidx.compose.ui.graphics.y.c(DsTheme.colors().main.value)
    val openedStartColor = androidx.compose.ui.graphics.r.b(
        androidx.compose.ui.graphics.y.c(DsTheme.colors().main.value),
        0.5F
    )
    // The subtitle appears only when exceptionsText returns text for the current exceptions count.
    val exceptionsText = RingComposables.exceptionsText(data.exceptions.value)
    DsExpandableListItem.RenderWithSubtitle(
        title = StringText(data.category.name),
        subtitle = if (exceptionsText != null) StringText(exceptionsText) else null,
        isExpanded = data.extended,
        leadingContent = CategorySwitchLambda(
            isEnabled,
            contentFiltersUtils,
            data,
            openBottomSheet,
            closedColor,
            closedStartColor,
            openedColor,
            openedStartColor,
            uiState
        ),
        onClick = CategoryClickLambda(data, onUiStateChanged),
        expandedContent = CategoryExpandedContentLambda(
            data,
            uiState,
            parentCategory,
            onUiStateChanged,
            openBottomSheet,
            contentFiltersUtils
        )
    )
}

//////////////////////////////////////////////////
// Platform List
/////////////////////////////////////////////////

@Composable
fun RenderPlatformList(
    data: CategoryData,
    uiState: ContentFiltersUiState,
    searchQuery: String?,
    onUiStateChanged: (Any) -> Unit,
    openBottomSheet: (Any) -> Unit,
    contentFiltersUtils: ContentFiltersUtils
) {
    Column {
        DsContent.Text(text = StringText(data.category.description), size = DsContentSize.LARGE)
        DsSeparator.Line()
        // Amounts to: not filtered, or having filtered platforms; only then is n.b() called.
        if (!uiState.filterState.isFiltered
            || (uiState.filterState.isFiltered && data.hasFilteredPlatforms.value)
        ) {
            com.google.crypto.tink.subtle.n.b()
        }
        // Without a filter every platform passes; with one, only those whose state equals the
        // filter's.
        val platforms = data.platforms.filter {
            uiState.filterState.isFiltered && uiState.filterState.state == it.state
                    || !uiState.filterState.isFiltered
        }
        for (category in platforms) {
            // With a query, only platforms whose name contains it, ignoring case through
            // lowercase(), get a search-style row, and continue skips the plain row for every
            // platform. Example: query "chat" matches "Group Chat" but not "Video".
            if (!searchQuery.isNullOrEmpty()) {
                if (category.name.lowercase().contains(searchQuery.lowercase())) {
                    DsListItem.Render(
                        leadingContent = SearchPlatformLeadingLambda(uiState, category),
                        title = StringText(category.name),
                        subtitle = ResourceText(R.string.content_filters_category_see_detail),
                        action = DsListItemAction(
                            SearchPlatformActionLambda(onUiStateChanged, category, data)
                        ),
                        trailingIcon = CategoryListLambdas.searchTrailingIcon,
                        onClick = SearchPlatformClickLambda(contentFiltersUtils, category, openBottomSheet),
                        content = SearchPlatformContentLambda(category, contentFiltersUtils, data, uiState)
                    )
                }
                continue
            }
            // Plain rows differ from search rows by the thin chevron and by their own lambda
            // objects.
            DsListItem.Render(
                leadingContent = PlatformLeadingLambda(uiState, category),
                title = StringText(category.name),
                chevronType = DsListItemChevronType.Thin,
                subtitle = ResourceText(R.string.content_filters_category_see_detail),
                action = DsListItemAction(PlatformActionLambda(onUiStateChanged, category, data)),
                trailingIcon = CategoryListLambdas.platformTrailingIcon,
                onClick = PlatformClickLambda(contentFiltersUtils, category, openBottomSheet),
                content = PlatformContentLambda(category, contentFiltersUtils, data, uiState)
            )
        }
    }
}

////////////////////////////////////////////////////
// Search Title
////////////////////////////////////////////////////
@Composable
fun RenderSearchTitle(
    uiState: ContentFiltersUiState,
    onUiStateChanged: (Any) -> Unit,
    title: String
) {
    DsListItem.Render(
        title = StringText(title),
        chevronType = DsListItemChevronType.Thin,
        onClick = remember(onUiStateChanged) { SearchTitleClickLambda(onUiStateChanged) },
        content = SearchTitleContentLambda(uiState)
    )
}

////////////////////////////////////////////////////
// Search Bar
////////////////////////////////////////////////////
@Composable
fun RenderSearchBar(
    onUiStateChanged: (Any) -> Unit
) {
    Box(
        modifier = androidx.compose.foundation.layout.b.l(
            Modifier,
            androidx.compose.foundation.layout.w0.Min
        )
    ) {
        // The field always starts from an empty string, and its query and clear handlers are
        // shared objects not tied to onUiStateChanged.
        DsInputs.Search(
            "",
            com.afollestad.materialdialogs.utils.a.Y(R.string.content_filters_search_title_hint),
            SearchBarLambdas.onQueryChange,
            SearchBarLambdas.onClear
        )
        // transparent overlay that takes the clicks of the search field
        Box(
            Modifier
                .fillMaxSize()
                .clickable(onClick = remember(onUiStateChanged) { SearchBarClickLambda(onUiStateChanged) })
        )
    }
}

/////////////////////////////////////////////////
// Passcode screen
/////////////////////////////////////////////////
@Composable
fun RenderPasscodeScreen(uiState: DevicePasscodeUiState, uiEvent: (Any) -> Unit) {
    // Only uiEvent reaches the back handler; the content gets uiState alone.
    com.google.internal.firebase.inappmessaging.v1.sdkserving.q.f(
        null,
        false,
        PasscodeBackLambda(uiEvent),
        null,
        null,
        null,
        null,
        PasscodeContentLambda(uiState)
    )
}

/////////////////////////////////////////////////////
// No categories
/////////////////////////////////////////////////////
@Composable
fun RenderNoCategories() {
    Spacer(Modifier.height(12.dp))
    DsContent.Text(text = ResourceText(R.string.content_filters_filtering_no_categories))
    DsSeparator.Full()
    Spacer(Modifier.height(12.dp))
}

/////////////////////////////////////////////////////
// Description
/////////////////////////////////////////////////////
@Composable
fun RenderDescription(description: String) {
    Spacer(Modifier.height(12.dp))
    DsContent.Text(text = StringText(description))
    Spacer(Modifier.height(4.dp))
}

///////////////////////////////////////////////////
// App and websites description
///////////////////////////////////////////////////
@Composable
fun RenderAppDescription(
    onUiStateChanged: (Any) -> Unit
) {
    Spacer(Modifier.height(8.dp))
    DsContent.Text(
        alignment = Alignment.Start,
        text = ResourceText(R.string.content_filters_app_and_websites_description_text),
        bottomContent = DescriptionActionLambda(onUiStateChanged)
    )
}

////////////////////////////////////////////////////////////////////////////
// Screen UI
///////////////////////////////////////////////////////////////////////////

@Composable
fun renderSharedContentFilters(
    padding: PaddingValues,
    uiState: ContentFiltersUiState,
    onUiStateChanged: (Any) -> Unit,
    internalUiControl: InternalUiControl,
    contentFiltersUtils: ContentFiltersUtils
) {
    val listState = androidx.work.impl.j0.p0()
    // An index of 0 never starts the effect, so only positive indices scroll; the effect is keyed
    // on the index value and restarts when it changes.
    if (uiState.scrollToIndex.value > 0) {
        LaunchedEffect(uiState.scrollToIndex.value, ScrollToItemLambda(listState, uiState, null))
    }
    // The list gets the padded full-size modifier and the same listState the scroll effect uses.
    com.google.android.gms.common.wrappers.a.j(
        Modifier
            .fillMaxSize()
            .padding(padding),
        listState,
        null,
        false,
        androidx.compose.foundation.layout.l.e,
        androidx.compose.ui.a.l,
        null,
        false,
        ContentListLambda(uiState, onUiStateChanged, internalUiControl, contentFiltersUtils, 37)
    )
}

//////////////////////////////////
// Action Button
/////////////////////////////////

@Composable
fun RenderActionButton(text: String, onEvent: (Any) -> Unit) {
    // The click handler is remembered per onEvent, so it is rebuilt only when onEvent changes.
    DsButton.Text(
        text,
        style = DsButtonTextStyle.BODY_2,
        onClick = remember(onEvent) { ActionButtonClickLambda(onEvent) }
    )
}

//////////////////////////////////////////////////
// Category Row
/////////////////////////////////////////////////

@Composable
fun RenderCategoryRow(
    parentId: Int,
    category: ParentalControlCategory,
    onUiStateChanged: (Any) -> Unit,
    internalUiControl: InternalUiControl,
    contentFiltersUtils: ContentFiltersUtils
) {
    // The switch state starts from whether the category is On; expansion follows whether
    // internalUiControl.expandedIds holds the category id.
    val switchChecked = com.bumptech.glide.d.h1(
        category.state == ProfileBlockableState.On,
        androidx.compose.runtime.d5.a
    )

    DsExpandableListItem.Render(
        title = StringText(category.name),
        isExpanded = internalUiControl.expandedIds.contains(category.id),
        leadingContent = CategoryRowSwitchLambda(
            contentFiltersUtils,
            switchChecked,
            onUiStateChanged,
            parentId,
            category
        ),
        onClick = CategoryRowClickLambda(internalUiControl, category, onUiStateChanged),
        expandedContent = CategoryRowContentLambda(category)
    )
}

//////////////////////////////////////////////////
// Invite Avatar
/////////////////////////////////////////////////

@Composable
fun RenderInviteAvatar(
    avatar: Avatar?,
    profileName: String,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.clickable(onClick = remember(onClick) { AvatarClickLambda(onClick) })
    ) {
        // Picks the image in order: the avatar's photo URI, else a letter image for a non-empty
        // name, else the profile icon. A name of only spaces trims to empty, gives a null bitmap
        // and falls back to the profile icon.
        val image: ImageSource = if (avatar != null) {
            UriImageSource(avatar.photoUri.toString())
        } else if (profileName.isNotEmpty()) {
            val context = LocalContext.current
            val name = profileName.trim().toString()
            val bitmap: Bitmap? = if (name.isNotEmpty()) {
                // Names for which hasSpecialInitial is true use specialInitial, or the whole
                // trimmed name when that is null, and pass false last; others use the first
                // character upper-cased and pass true. Example: "  ana " becomes "ana" with
                // initial "A".
                if (NameUtils.hasSpecialInitial(name)) {
                    val initial = NameUtils.specialInitial(name) ?: name
                    val drawable = com.google.firebase.crashlytics.internal.model.k1.y(
                        context,
                        context.resources.getDimension(R.dimen.avatar_circle_letter_image_size).toInt(),
                        context.resources.getDimension(R.dimen.avatar_circle_letter_image_size).toInt(),
                        context.resources.getDimension(R.dimen.text_headline_large).toInt(),
                        2,
                        AvatarColors.avatarBackground,
                        AvatarColors.avatarForeground,
                        AvatarColors.avatarOutline,
                        initial,
                        false
                    )
                    // E0 receives the drawable's intrinsic height before its width, in the same
                    // order in both branches.
                    androidx.work.impl.model.f.E0(drawable, drawable.intrinsicHeight, drawable.intrinsicWidth)
                } else {
                    val initial = name.first().uppercaseChar()
                    val imageSize = context.resources.getDimension(R.dimen.avatar_circle_letter_image_size).toInt()
                    val textSize = context.resources.getDimension(R.dimen.text_headline_large).toInt()
                    val drawable = com.google.firebase.crashlytics.internal.model.k1.y(
                        context,
                        imageSize,
                        imageSize,
                        textSize,
                        2,
                        AvatarColors.avatarBackground,
                        AvatarColors.avatarForeground,
                        AvatarColors.avatarOutline,
                        initial.toString(),
                        true
                    )
                    androidx.work.impl.model.f.E0(drawable, drawable.intrinsicHeight, drawable.intrinsicWidth)
                }
            } else {
                null
            }
            if (bitmap != null) {
                BitmapImageSource(bitmap)
            } else {
                IconImageSource(R.drawable.ic_profile, DsTheme.colors().onMain)
            }
        } else {
            IconImageSource(R.drawable.ic_profile, DsTheme.colors().onMain)
        }
        // The chosen image is paired with a plus icon; the sizes passed are Large then Normal.
        RingComposables.CombinedIcon(
            image,
            DsTheme.colors().onSurfaceLight,
            null,
            IconImageSource(R.drawable.ic_plus, DsTheme.colors().onMain),
            DsTheme.colors().main,
            DsTheme.colors().background,
            null,
            false,
            CombinedIconSize.Large,
            CombinedIconSize.Normal
        )
    }
}

//////////////////////////////////////////////////
// Screen Time
/////////////////////////////////////////////////

@Composable
fun RenderScreenTimeScreen(
    state: ScreenTimeState,
    configurationSettings: ScreenTimeConfiguration,
    onEvent: (Any) -> Unit
) {
    // showDialog and dialogType are remembered so they persist across recompositions and are
    // shared by the back handler, top bar and content; the dialog type starts as SAVE.
    val showDialog = remember { com.bumptech.glide.d.h1(false, androidx.compose.runtime.d5.a) }
    val snackbarHostState = remember { androidx.compose.material3.h7() }
    val coroutineScope = rememberCoroutineScope()
    val errorMessage = com.afollestad.materialdialogs.utils.a.Y(R.string.screen_time_activity_error_message)
    // Keyed on errorEvent, so each new error event restarts the effect with the message resolved
    // above.
    LaunchedEffect(
        state.errorEvent,
        ErrorSnackbarEffect(state, coroutineScope, snackbarHostState, errorMessage, null)
    )
    val dialogType = remember {
        com.bumptech.glide.d.h1(ScreenTimeDialogType.SAVE, androidx.compose.runtime.d5.a)
    }
    // Back handling is on only while the screen is both modified and editing; onBack is remembered
    // once without keys, which holds because showDialog and dialogType are themselves remembered
    // instances.
    val backHandlingEnabled = state.isModified && state.isEditing
    val onBack = remember { BackPressLambda(showDialog, dialogType) }
    com.bumptech.glide.c.a(backHandlingEnabled, onBack)
    com.google.internal.firebase.inappmessaging.v1.sdkserving.q.f(
        null,
        false,
        ScreenBackLambda(showDialog, dialogType, state, onEvent),
        null,
        null,
        SnackbarHostLambda(snackbarHostState),
        null,
        ScreenTimeContentLambda(configurationSettings, state, showDialog, dialogType, onEvent)
    )
}

