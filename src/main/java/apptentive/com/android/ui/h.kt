package apptentive.com.android.ui

import androidx.recyclerview.widget.DiffUtil
import com.dallenia.safepath.family.core.data.model.callandtext.UsageActivityItem

/** The app's merged list diffs under a library package, by kind. 19: calls and texts (rows equal by value). */
class h(private val kind: Int) : DiffUtil.ItemCallback<UsageActivityItem>() {
    override fun areItemsTheSame(oldItem: UsageActivityItem, newItem: UsageActivityItem): Boolean =
        oldItem.date == newItem.date && oldItem.number == newItem.number

    override fun areContentsTheSame(oldItem: UsageActivityItem, newItem: UsageActivityItem): Boolean = oldItem == newItem
}
