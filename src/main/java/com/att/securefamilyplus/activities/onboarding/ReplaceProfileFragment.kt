/*
 * The form's texts come only from the arguments that newInstance builds, and the hosting activity
 * must implement ReplaceProfileFragmentListener. Create passes the trimmed name with the picked
 * picture, or null if none was picked; skip passes nothing. The picture comes from an activity
 * started on the host, so its result must be forwarded to this fragment's onActivityResult to be
 * kept and shown.
 */
package com.att.securefamilyplus.activities.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.att.securefamilyplus.R
import com.dallenia.safepath.family.core.data.model.Avatar
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

/**
 * The own-profile form: its texts, the name (required to create), a picture chosen in the system's
 * picker, the account's number shown read-only, and create or skip, reported to the hosting screen.
 */
class ReplaceProfileFragment : Fragment() {
    interface ReplaceProfileFragmentListener {
        fun onSkipClicked()
        fun onProfileCreateClicked(name: String, avatar: Avatar?)
    }

    // the chosen picture; the picker's result comes through the screen's onActivityResult
    private var avatar: Avatar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_replace_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // A host that does not implement the listener makes this cast throw ClassCastException
        // when the view is created.
        val listener = activity as ReplaceProfileFragmentListener
        view.findViewById<TextView>(R.id.title).text = args.getString(ARG_TITLE)
        view.findViewById<TextView>(R.id.description).text = args.getString(ARG_DESCRIPTION)
        val name = view.findViewById<EditText>(R.id.name_edit_text).apply { hint = args.getString(ARG_NAME_HINT) }
        // With no number passed, the argument is null, and setText(null) leaves the field empty.
        view.findViewById<EditText>(R.id.view_phone_number_phone_number_edit_text).setText(args.getString(ARG_PHONE_NUMBER))
        view.findViewById<ImageView>(R.id.avatar_image_view).apply {
            visibility = View.VISIBLE
            @Suppress("DEPRECATION")
            setOnClickListener { requireActivity().startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_AVATAR) }
        }
        view.findViewById<Button>(R.id.create_profile_button).apply {
            text = args.getString(ARG_CREATE_TEXT)
            setOnClickListener {
                // Surrounding spaces are dropped, so "  Ann " is sent as "Ann". A blank or
                // spaces-only name shows the hint text as the field's error and notifies nothing.
                val text = name.text.toString().trim()
                if (text.isEmpty()) name.error = args.getString(ARG_NAME_HINT) else listener.onProfileCreateClicked(text, avatar)
            }
        }
        view.findViewById<Button>(R.id.skip_button).apply {
            text = args.getString(ARG_SKIP_TEXT)
            setOnClickListener { listener.onSkipClicked() }
        }
    }

    @Deprecated("the screen hands its results on")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val picture = data?.data
        // A cancelled picker, a different request code, or a missing Uri leaves any earlier
        // picture in place; only the latest successful pick is kept.
        if (requestCode == REQUEST_AVATAR && resultCode == Activity.RESULT_OK && picture != null) {
            avatar = Avatar(picture)
            // If the view is already gone, the picture is still kept for create and is simply not
            // shown.
            view?.findViewById<ImageView>(R.id.avatar_image_view)?.setImageURI(picture)
        }
    }

    companion object {
        /**
         * Must differ from any other request code the host uses, since the host passes results on
         * by code.
         */
        private const val REQUEST_AVATAR = 31
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_DESCRIPTION = "ARG_DESCRIPTION"
        private const val ARG_CREATE_TEXT = "ARG_CREATE_TEXT"
        private const val ARG_SKIP_TEXT = "ARG_SKIP_TEXT"
        private const val ARG_NAME_HINT = "ARG_NAME_HINT"
        private const val ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER"
        private const val ARG_FROM_MAIN = "ARG_FROM_MAIN"

        fun newInstance(title: String, description: String, createText: String, skipText: String, nameHint: String,
                        phoneNumber: PhoneNumber?, fromMainFlow: Boolean): ReplaceProfileFragment =
            ReplaceProfileFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_DESCRIPTION, description)
                    putString(ARG_CREATE_TEXT, createText)
                    putString(ARG_SKIP_TEXT, skipText)
                    putString(ARG_NAME_HINT, nameHint)
                    // the national digits; the number field formats them
                    putString(ARG_PHONE_NUMBER, phoneNumber?.let { PhoneNumberUtil.getInstance().getNationalSignificantNumber(it) })
                    putBoolean(ARG_FROM_MAIN, fromMainFlow)
                }
            }
    }
}
