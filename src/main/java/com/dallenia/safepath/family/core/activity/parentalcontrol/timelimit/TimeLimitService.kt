package com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom.ui.EditCustomTimeLimitsUiState
import com.dallenia.safepath.family.core.activity.parentalcontrol.toDayLimits
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory
import com.dallenia.safepath.family.core.data.remote.TimeLimitApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** One profile's time limits: as the backend last gave them, and saved there. */
class TimeLimitService(private val api: TimeLimitApi, private val profileId: Long) {
    private val limits = MutableStateFlow<List<CategoryTimeLimits>?>(null)
    val categoryTimeLimits: StateFlow<List<CategoryTimeLimits>?>
        get() = limits

    fun load() {
        limits.value = api.getTimeLimits(profileId).blockingGet()
    }

    /** Saves the category's custom limits, then reads the limits again. */
    fun saveCategoryLimits(category: ParentalControlCategory, newLimits: EditCustomTimeLimitsUiState) {
        api.saveCategoryLimits(profileId, category.id, newLimits.toDayLimits()).blockingAwait()
        load()
    }
}
