package com.dallenia.safepath.family.core.fragment.messaging

import android.view.View
import androidx.fragment.app.Fragment
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker

/** The family chat (minimal here: what SwitchingAction 23 reads). */
class MessagingFragment(val analytics: AnalyticsTracker) : Fragment() {
    lateinit var binding: Binding

    /** The views of the message bar. */
    class Binding(val sendButton: View, val messageInput: View)
}
