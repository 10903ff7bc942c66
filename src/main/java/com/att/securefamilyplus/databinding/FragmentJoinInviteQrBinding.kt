package com.att.securefamilyplus.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dallenia.safepath.family.core.component.DrawableAlignedButton

/** Views of layout fragment_override_join_invite_qr; the fragment finds them itself. */
class FragmentJoinInviteQrBinding(
    val root: ConstraintLayout,
    val imageScan: ImageView,
    val imageScanBackground: ImageView,
    val joinInviteQrTextView: TextView,
    val openCamera: DrawableAlignedButton,
    @Suppress("UNUSED_PARAMETER") flags: Int
)
