/*
 * Turns the page's load stream into screen changes, chosen by the kind given at construction, and
 * shows the graph's info dialog on tap.
 */
package com.dallenia.safepath.family.core.fragment.callandtext

import android.view.View
import com.dallenia.safepath.family.core.data.model.callandtext.CallAndTextModel
import com.dallenia.safepath.family.core.data.model.callandtext.EmptyUsageDataHolder
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** The page's load steps by kind: 1 shows the loading view, 2 shows a result, 3 an error (the empty state). */
class CallAndTextFragmentConsumer(private val fragment: CallAndTextFragment, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // Kind 1 ignores the value and shows the loading view only while the fragment has a
            // view.
            1 -> fragment.view?.findViewById<View>(com.dallenia.safepath.family.core.R.id.loading_content)?.visibility = View.VISIBLE
            // Kind 2 shows a model, or the empty state for an empty holder; any other value is
            // dropped. The contact flag is false when the argument is missing.
            2 -> if (value is CallAndTextModel) fragment.showModel(value) else if (value is EmptyUsageDataHolder) {
                fragment.showEmptyState(fragment.arguments?.getBoolean("EXTRA_IS_CONTACT_FEATURE_AVAILABLE") ?: false)
            }
            else -> {
                // Any other kind casts the value to Throwable, so a non-Throwable throws
                // ClassCastException; the loading view is hidden before the empty state.
                Timber.e(value as Throwable)
                fragment.hideLoading()
                fragment.showEmptyState(fragment.arguments?.getBoolean("EXTRA_IS_CONTACT_FEATURE_AVAILABLE") ?: false)
            }
        }
    }
}

/** The chart's info icon explains what the chart counts. */
class GraphInfoIconClickListener(private val fragment: CallAndTextFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // requireContext throws if the fragment is detached when tapped.
        androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext())
            .setMessage(com.dallenia.safepath.family.core.R.string.call_and_text_graph_info)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
