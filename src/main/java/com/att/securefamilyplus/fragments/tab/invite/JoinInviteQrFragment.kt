/*
 * Builds the screen for joining by QR code. onCreateView inflates a layout, resolves four child
 * views in turn, and wraps them with the root in a binding that it stores in a field.
 * onViewCreated then attaches a click handler to the camera button through that binding. The
 * binding must therefore be set before onViewCreated runs.
 */
package com.att.securefamilyplus.fragments.tab.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.att.securefamilyplus.IdResources
import com.att.securefamilyplus.LayoutResources
import com.att.securefamilyplus.databinding.FragmentJoinInviteQrBinding
import com.dallenia.safepath.family.core.component.DrawableAlignedButton
import com.dallenia.safepath.family.core.fragment.tab.invite.BaseInviteFragment

class JoinInviteQrFragment : BaseInviteFragment() {

	var binding: FragmentJoinInviteQrBinding? = null

	/**
	 * Returns from inside the innermost let only when every lookup yields a view; the first null
	 * breaks the chain and control falls through to the throw.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		// attachToRoot is false, so the fragment framework attaches the returned root itself.
		val view = inflater.inflate(LayoutResources.fragment_override_join_invite_qr, container, false)
		// id of the view being looked up, so the error names the one that is missing
		var resourceId = IdResources.image_scan

		(com.afollestad.materialdialogs.utils.a.x(view, resourceId) as ImageView?)?.let { imageScan ->

			resourceId = IdResources.image_scan_background
			(com.afollestad.materialdialogs.utils.a.x(view, resourceId) as ImageView?)?.let { imageScanBackground ->

				resourceId = IdResources.join_invite_qr_text_view
				(com.afollestad.materialdialogs.utils.a.x(view, resourceId) as TextView?)?.let { joinInviteQrTextView ->

					resourceId = IdResources.open_camera
					(com.afollestad.materialdialogs.utils.a.x(view, resourceId) as DrawableAlignedButton?)?.let { openCamera ->

						FragmentJoinInviteQrBinding(view as ConstraintLayout, imageScan, imageScanBackground, joinInviteQrTextView, openCamera, 0).also { binding = it }.apply {

							return root
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; e.g. if the camera button is absent,
		// resourceId still holds open_camera and that resource name goes into the message.
		val missingId = view.resources.getResourceName(resourceId)
		throw NullPointerException("Missing required view with ID: $missingId")
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Relies on onCreateView having stored the binding; if it was never set, the !! assertion
		// throws a NullPointerException.
		binding!!.openCamera.setOnClickListener(apptentive.com.android.feedback.messagecenter.view.a(this, 10))
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}
}
