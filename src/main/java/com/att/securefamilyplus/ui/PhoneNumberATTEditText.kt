/*
 * An edit text that reads a phone number format from its XML attributes and derives a digit limit
 * and an on/off flag from it. maxDigits counts the '#' placeholders, and formatting is enabled
 * only for a non-empty format.
 */
package com.att.securefamilyplus.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.att.securefamilyplus.IdResources
import com.att.securefamilyplus.ResourceStyleables
import com.att.securefamilyplus.activities.onboarding.PhoneNumberTextWatcher

class PhoneNumberATTEditText : AppCompatEditText {
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val theAttributes =
            context.obtainStyledAttributes(attributeSet, ResourceStyleables.PhoneNumberATTEditText)
        // A missing attribute becomes the empty string, giving maxDigits 0 and formatEnabled
        // false; e.g. "(###) ###-####" gives 10 digits and enabled.
        setPhoneNumberFormat(
            theAttributes.getString(
                ResourceStyleables.PhoneNumberATTEditText_phoneNumberFormat
            ) ?: ""
        )

        // Recycled right after the only read, since typed arrays are pooled and must not be used
        // afterward.
        theAttributes.recycle()
        findViewById<PhoneNumberATTEditText>(IdResources.view_phone_number_phone_number_edit_text)?.let { phoneNumberEdit ->
            phoneNumberEdit.addTextChangedListener(
                PhoneNumberTextWatcher(
                    1,
                    this, phoneNumberEdit
                )
            )
        }
    }

    private fun setPhoneNumberFormat(value: String) {
        numberFormat = value
        maxDigits = value.count { it == '#' }
        formatEnabled = value.isNotEmpty()
        requestLayout()
        invalidate()
    }

    /**
     * Property initializers run before the secondary constructor body, so the values set by
     * setPhoneNumberFormat are the ones that remain.
     */
    var numberFormat: String = ""
    var maxDigits: Int = 0
    var formatEnabled: Boolean = false
}
