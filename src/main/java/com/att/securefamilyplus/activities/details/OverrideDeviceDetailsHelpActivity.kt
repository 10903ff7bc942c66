/*
 * Shows a device-details help screen with either a general section or a feature-phone section,
 * chosen by a DeviceType serializable extra in the launching intent. The binding is built lazily:
 * the layout is inflated, every required child id is looked up in a fixed order, and the first
 * missing one aborts with an exception naming it. onCreate reads the binding to set the content
 * view, then initView reveals one section and fills its lists through addList from help list
 * resources. setToolbar configures a titled toolbar with back-as-up navigation.
 */
package com.att.securefamilyplus.activities.details

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import com.att.securefamilyplus.HelpListResources
import com.att.securefamilyplus.IdResources
import com.att.securefamilyplus.LayoutResources
import com.att.securefamilyplus.ResourceStrings
import com.att.securefamilyplus.databinding.OverrideDeviceDetailsHelpBinding
import com.google.android.material.textview.MaterialTextView
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.geofence.addList
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder

class OverrideDeviceDetailsHelpActivity : BaseActivity() {
    /**
     * Inflated without a parent on first access, which is the setContentView call in onCreate;
     * only the views passed to the binding constructor are kept, but every looked-up id must
     * exist.
     */
    private val binding: OverrideDeviceDetailsHelpBinding by lazy {
        val view = layoutInflater.inflate(LayoutResources.activity_override_device_details_help, null, false)
        // Every required child view is looked up in turn; the id of the first missing one is reported
        var requiredId = IdResources.all_devices_view
        // Each missing view leaves this labelled block with return@bind and falls through to the
        // throw below; a complete set returns straight out of the lazy initializer.
        run bind@{
            val allDevicesView = ViewBindings.findChildViewById<ConstraintLayout>(view, requiredId) ?: return@bind
            requiredId = IdResources.device_details_feature_phone_list_2
            val featurePhoneList2 = ViewBindings.findChildViewById<LinearLayout>(view, requiredId) ?: return@bind
            requiredId = IdResources.device_details_feature_phone_list_3
            val featurePhoneList3 = ViewBindings.findChildViewById<LinearLayout>(view, requiredId) ?: return@bind
            requiredId = IdResources.device_details_feature_phone_list_4
            val featurePhoneList4 = ViewBindings.findChildViewById<LinearLayout>(view, requiredId) ?: return@bind
            requiredId = IdResources.device_details_feature_phone_sub_header_1
            val featurePhoneSubHeader1 = ViewBindings.findChildViewById<MaterialTextView>(view, requiredId) ?: return@bind
            requiredId = IdResources.device_details_feature_phone_sub_header_2
            // Looked up only to confirm it exists and the result is discarded, so removing this
            // id, or any other unassigned lookup, from the layout still makes binding fail.
            ViewBindings.findChildViewById<MaterialTextView>(view, requiredId) ?: return@bind
            requiredId = IdResources.device_details_feature_phone_sub_header_3
            ViewBindings.findChildViewById<MaterialTextView>(view, requiredId) ?: return@bind
            requiredId = IdResources.device_details_feature_phone_sub_header_4
            ViewBindings.findChildViewById<MaterialTextView>(view, requiredId) ?: return@bind
            requiredId = IdResources.device_details_help_header_1
            ViewBindings.findChildViewById<MaterialTextView>(view, requiredId) ?: return@bind
            requiredId = IdResources.device_details_help_sub_header_1
            ViewBindings.findChildViewById<MaterialTextView>(view, requiredId) ?: return@bind
            requiredId = IdResources.device_details_help_sub_header_2
            ViewBindings.findChildViewById<MaterialTextView>(view, requiredId) ?: return@bind
            requiredId = IdResources.device_details_help_sub_header_3
            ViewBindings.findChildViewById<MaterialTextView>(view, requiredId) ?: return@bind
            requiredId = IdResources.device_details_help_sub_header_4
            ViewBindings.findChildViewById<MaterialTextView>(view, requiredId) ?: return@bind
            requiredId = IdResources.device_details_help_sub_header_5
            ViewBindings.findChildViewById<MaterialTextView>(view, requiredId) ?: return@bind
            requiredId = IdResources.device_details_help_sub_header_6
            ViewBindings.findChildViewById<MaterialTextView>(view, requiredId) ?: return@bind
            requiredId = IdResources.feature_phone_view
            val featurePhoneView = ViewBindings.findChildViewById<ConstraintLayout>(view, requiredId) ?: return@bind
            requiredId = IdResources.fifth_list
            val fifthList = ViewBindings.findChildViewById<LinearLayout>(view, requiredId) ?: return@bind
            requiredId = IdResources.first_list
            val firstList = ViewBindings.findChildViewById<LinearLayout>(view, requiredId) ?: return@bind
            requiredId = IdResources.fourth_list
            val fourthList = ViewBindings.findChildViewById<LinearLayout>(view, requiredId) ?: return@bind
            requiredId = IdResources.second_list
            val secondList = ViewBindings.findChildViewById<LinearLayout>(view, requiredId) ?: return@bind
            requiredId = IdResources.third_list
            val thirdList = ViewBindings.findChildViewById<LinearLayout>(view, requiredId) ?: return@bind
            requiredId = IdResources.toolbar
            ViewBindings.findChildViewById<View>(view, requiredId) ?: return@bind
            // The inflated root is cast to ConstraintLayout, so a layout with a different root
            // type fails here with a ClassCastException rather than the missing-view message.
            return@lazy OverrideDeviceDetailsHelpBinding(
                view as ConstraintLayout,
                allDevicesView,
                featurePhoneList2,
                featurePhoneList3,
                featurePhoneList4,
                featurePhoneSubHeader1,
                featurePhoneView,
                fifthList,
                firstList,
                fourthList,
                secondList,
                thirdList,
            )
        }
        // Reached only after some lookup returned null, so requiredId names that view; if
        // first_list were absent, for example, the message names first_list and the later ids are
        // never checked.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(requiredId))
    }

    /**
     * Configures the builder fully before calling build(), setting the help title and enabling
     * back-as-up.
     */
    override fun setToolbar() {
        val toolbarBuilder = ToolbarBuilder.with(this)
        toolbarBuilder.setTitle(ResourceStrings.device_details_help_toolbar_title)
        toolbarBuilder.mBackAsUp = true
        toolbarBuilder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here runs the lazy inflation, so a missing required view crashes the
        // activity during creation.
        setContentView(binding.root)
        initView(
            if (intent.hasExtra("EXTRA_DEVICE_TYPE")) {
                intent.getSerializableExtra("EXTRA_DEVICE_TYPE") as DeviceType?
            } else {
                null
            },
        )
    }

    /**
     * Only one section is made visible and populated, so the other keeps whatever visibility the
     * layout gives it.
     */
    private fun initView(deviceType: DeviceType?) {

        // Null and every type except FeaturePhone get the general five-list help.
        if (deviceType != DeviceType.FeaturePhone) {
            binding.allDevicesView.visibility = View.VISIBLE
            addList(binding.firstList, HelpListResources.device_details_help_1st_list)
            addList(binding.secondList, HelpListResources.device_details_help_2nd_list)
            addList(binding.thirdList, HelpListResources.device_details_help_3rd_list)
            addList(binding.fourthList, HelpListResources.device_details_help_4th_list)
            addList(binding.fifthList, HelpListResources.device_details_help_5th_list, emptyList())
        } else {
            binding.featurePhoneView.visibility = View.VISIBLE
            // Parsed as HTML in legacy mode so markup in the string resource is rendered as styled
            // text instead of appearing literally.
            binding.deviceDetailsFeaturePhoneSubHeader1.text =
                HtmlCompat.fromHtml(
                    getString(
                        ResourceStrings.device_details_feature_phone_sub_header_1,
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                )

            // The feature-phone lists come from their own help list resources, with the third and
            // fourth given an extra empty list, like the general fifth list.
            addList(
                binding.deviceDetailsFeaturePhoneList2,
                HelpListResources.device_details_feature_phone_2nd_list,
            )
            addList(
                binding.deviceDetailsFeaturePhoneList3,
                HelpListResources.device_details_feature_phone_3rd_list,
                emptyList(),
            )
            addList(
                binding.deviceDetailsFeaturePhoneList4,
                HelpListResources.device_details_feature_phone_4th_list,
                emptyList(),
            )
        }
    }
}
