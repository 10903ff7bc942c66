package androidx.room.rxjava3

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dallenia.safepath.family.core.fragment.callandtext.CallAndTextFragment

/** The app's merged callbacks under a library package, by kind. 16: pulling the calls-and-texts page reloads it from the backend. */
class a(private val target: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            16 -> (target as CallAndTextFragment).loadUsageData(forceRefresh = true)
            else -> throw IllegalArgumentException("no callback $kind")
        }
    }
}
