package com.dallenia.safepath.family.core.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A button whose icon (its start drawable) sits next to its text. */
class DrawableAlignedButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs)
