package com.att.securefamilyplus.activities.onboarding

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.att.securefamilyplus.ui.PhoneNumberATTEditText

/**
 * Keeps a phone number field in its view's format: the typed digits (at most maxDigits) fill the
 * format's '#' places. Type 1 is the number field of PhoneNumberATTEditText.
 */
class PhoneNumberTextWatcher(private val type: Int, private val view: PhoneNumberATTEditText, private val edit: EditText) : TextWatcher {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (type != 1 || formatting || !view.formatEnabled) return
        val digits = s.filter { it.isDigit() }.take(view.maxDigits)
        val formatted = StringBuilder()
        var next = 0
        for (c in view.numberFormat) {
            if (next == digits.length) break
            if (c == '#') formatted.append(digits[next++]) else formatted.append(c)
        }
        if (formatted.toString() != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            edit.setSelection(s.length)
            formatting = false
        }
    }
}
