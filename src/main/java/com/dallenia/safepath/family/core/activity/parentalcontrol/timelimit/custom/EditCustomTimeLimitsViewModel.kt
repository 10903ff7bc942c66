/*
 * Keeps the editing state for one category's custom time limits and saves them through a time
 * limit service obtained lazily from the injected provider. Before saving without confirmation,
 * saveTimeLimits checks whether the new day limits conflict with limits already set on any
 * platform of the same category. If they do, it raises the overwrite warning in the UI state and
 * throws ChildOverwriteException, so the caller can ask the user and call again with
 * overwriteConfirmed set to true. selectedCategory must be set before saving. Save failures are
 * logged and reported through showErrorFlow instead of being thrown.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom

import androidx.lifecycle.ViewModel
import com.dallenia.safepath.family.core.activity.parentalcontrol.conflictsWith
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitDataManagerProvider
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitService
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom.ui.EditCustomTimeLimitsUiState
import com.dallenia.safepath.family.core.activity.parentalcontrol.toDayLimits
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import com.dallenia.safepath.family.core.data.service.ProfileService
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class EditCustomTimeLimitsViewModel @Inject constructor(
    private val profileService: ProfileService,
    private val schedulerProvider: SchedulerProvider,
    private val dataManagerProvider: TimeLimitDataManagerProvider
) : ViewModel() {
    /**
     * The provider is called only when timeLimitService is first read, and that same instance is
     * then reused.
     */
    private val lazyTimeLimitService = lazy { dataManagerProvider.provide() }
    val timeLimitService: TimeLimitService
        get() = lazyTimeLimitService.value

    /**
     * Must be set before saveTimeLimits, which reads it with !! and would throw
     * NullPointerException if it is null.
     */
    var selectedCategory: ParentalControlCategory? = null

    private val disposables = CompositeDisposable()

    /**
     * Starts as null, and the it?.copy updates below leave a null state unchanged.
     */
    private val uiStateFlow = MutableStateFlow<EditCustomTimeLimitsUiState?>(null)
    val uiState: StateFlow<EditCustomTimeLimitsUiState?>
        get() = uiStateFlow.asStateFlow()

    val isInitialLoadingFlow = MutableStateFlow(true)

    val showErrorFlow = MutableStateFlow(false)

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    @Throws(ChildOverwriteException::class)
    fun saveTimeLimits(newLimits: EditCustomTimeLimitsUiState, overwriteConfirmed: Boolean) {
        // The conflict check runs only on an unconfirmed attempt, so a confirmed retry skips it
        // and overwrites.
        if (!overwriteConfirmed) {
            val categoryId = selectedCategory!!.id
            val dayLimits = newLimits.toDayLimits()
            // Any platform of the category whose limits would be replaced by the new day limits
            val isDeviceLimitsAlreadyExists = timeLimitService.categoryTimeLimits.value
                ?.firstOrNull { it.category.id == categoryId }
                ?.platforms
                ?.any { platform -> dayLimits.any { platform.conflictsWith(it) } } == true

            // The warning flag is set before throwing so the UI can show it while the caller
            // handles the exception.
            if (isDeviceLimitsAlreadyExists) {
                uiStateFlow.update { it?.copy(showChildOverwriteWarning = true) }
                throw ChildOverwriteException()
            }
        }

        // Clears any earlier warning whether the save was confirmed or simply had no conflict.
        hideOverwriteWarning()

        // Failures from the service do not reach the caller; they are logged and the error flag is
        // set.
        try {
            timeLimitService.saveCategoryLimits(selectedCategory!!, newLimits)
        } catch (t: Throwable) {
            Timber.e(t)
            showErrorFlow.value = true
        }
    }

    fun hideOverwriteWarning() {
        uiStateFlow.update { it?.copy(showChildOverwriteWarning = false) }
    }

    /**
     * Thrown only to tell the caller that existing limits would be replaced and the user has to
     * confirm.
     */
    class ChildOverwriteException : Exception()
}
