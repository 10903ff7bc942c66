package androidx.room.rxjava3

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.fragment.callandtext.CallAndTextFragment
import java.time.LocalDate
import java.time.LocalTime

/**
 * The app's merged callbacks under a library package, by kind. 16: pulling the calls-and-texts page reloads it from the backend.
 * 21 (device admin): a profile's enabled off-times on the given day that are running now.
 */
class a(private val target: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener,
    io.reactivex.rxjava3.functions.Function<Profile, List<Any>> {
    override fun onRefresh() {
        when (kind) {
            16 -> (target as CallAndTextFragment).loadUsageData(forceRefresh = true)
            else -> throw IllegalArgumentException("no callback $kind")
        }
    }

    override fun apply(profile: Profile): List<Any> {
        if (kind != 21) throw IllegalArgumentException("no callback $kind")
        val now = LocalTime.now()
        return profile.data?.offTimes.orEmpty().filter {
            // one running past midnight starts after it ends
            val running = if (it.end.isBefore(it.start)) !now.isBefore(it.start) || now.isBefore(it.end)
            else !now.isBefore(it.start) && now.isBefore(it.end)
            it.isEnabled && it.days.contains((target as LocalDate).dayOfWeek) && running
        }
    }
}
