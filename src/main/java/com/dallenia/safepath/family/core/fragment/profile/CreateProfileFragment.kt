/*
 * Inflates a fixed profile layout and fills its title, description, button labels and name hint
 * from the arguments that newInstance stores. On create, the name is checked first and the phone
 * field second, so each tap shows at most one error. The host activity hears
 * onProfileCreateClicked only when both checks pass. Skip goes straight to the host. The host
 * activity must implement CreateProfileListener, because onViewCreated casts it without a check.
 */
package com.dallenia.safepath.family.core.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dallenia.safepath.family.core.LayoutIds
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.ViewIds
import com.dallenia.safepath.family.core.data.model.Avatar
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

/**
 * A family member's profile form: texts, the name (required), an optional phone number (read as
 * a US number unless it starts with +), and create or skip, reported to the hosting screen.
 */
class CreateProfileFragment : Fragment() {
    interface CreateProfileListener {
        fun onSkipClicked()
        fun onProfileCreateClicked(name: String, phoneNumber: PhoneNumber?, avatar: Avatar?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_replace_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val listener = activity as CreateProfileListener
        view.findViewById<TextView>(ViewIds.title).text = args.getString(ARG_TITLE)
        view.findViewById<TextView>(ViewIds.description).text = args.getString(ARG_DESCRIPTION)
        // The name hint is also the error text shown when the name is empty.
        val name = view.findViewById<EditText>(ViewIds.name_edit_text).apply { hint = args.getString(ARG_NAME_HINT) }
        val number = view.findViewById<EditText>(ViewIds.view_phone_number_phone_number_edit_text).apply { isEnabled = true }
        view.findViewById<Button>(ViewIds.create_profile_button).apply {
            text = args.getString(ARG_ADD_TEXT)
            setOnClickListener {
                // Trimmed, so a name of only spaces counts as empty and "  Ana " is sent as "Ana".
                val text = name.text.toString().trim()
                val phone = parse(number.text.toString())
                // A blank number is allowed and sent as null. A non-blank one that fails to parse,
                // such as "abc", sets the number error instead. This form always passes a null
                // avatar.
                if (text.isEmpty()) name.error = args.getString(ARG_NAME_HINT)
                else if (phone == null && number.text.isNotBlank()) number.error = getString(R.string.register_user_error_invalid_number)
                else listener.onProfileCreateClicked(text, phone, null)
            }
        }
        view.findViewById<Button>(ViewIds.skip_button).apply {
            text = args.getString(ARG_SKIP_TEXT)
            setOnClickListener { listener.onSkipClicked() }
        }
    }

    /**
     * Blank text gives null without calling the parser.
     */
    private fun parse(text: String): PhoneNumber? =
        if (text.isBlank()) null else try {
            // The "US" region is used only when the text has no leading +. So "(555) 123-4567" is
            // read as a US number, while "+44 …" is read by its own country code.
            PhoneNumberUtil.getInstance().parse(text, "US")
        } catch (e: NumberParseException) {
            // A number the library cannot read becomes null, which the click handler reports as
            // invalid unless the field is blank.
            null
        }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_DESCRIPTION = "ARG_DESCRIPTION"
        private const val ARG_ADD_TEXT = "ARG_ADD_TEXT"
        private const val ARG_SKIP_TEXT = "ARG_SKIP_TEXT"
        private const val ARG_NAME_HINT = "ARG_NAME_HINT"
        private const val ARG_FROM_MAIN = "ARG_FROM_MAIN"

        /**
         * Puts the texts in the arguments bundle, where they survive the framework recreating the
         * fragment.
         */
        @JvmStatic
        fun newInstance(title: String, description: String, addText: String, skipText: String, nameHint: String, fromMainFlow: Boolean) =
            CreateProfileFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_DESCRIPTION, description)
                    putString(ARG_ADD_TEXT, addText)
                    putString(ARG_SKIP_TEXT, skipText)
                    putString(ARG_NAME_HINT, nameHint)
                    putBoolean(ARG_FROM_MAIN, fromMainFlow)
                }
            }
    }
}
