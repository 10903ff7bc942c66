/*
 * Keeps the device-details help layout's views as final fields that the constructor sets once;
 * they are read directly or through getRoot. The root and the two sections, all devices and
 * feature phone, are ConstraintLayouts. The lists are LinearLayouts, and one MaterialTextView
 * holds a sub-header.
 */
package com.att.securefamilyplus.databinding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/** View binding of activity_override_device_details_help. */
public final class OverrideDeviceDetailsHelpBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout allDevicesView;
    public final LinearLayout deviceDetailsFeaturePhoneList2;
    public final LinearLayout deviceDetailsFeaturePhoneList3;
    public final LinearLayout deviceDetailsFeaturePhoneList4;
    public final MaterialTextView deviceDetailsFeaturePhoneSubHeader1;
    public final ConstraintLayout featurePhoneView;
    /**
     * firstList to fifthList are a separate set of five lists from the three numbered
     * feature-phone lists above.
     */
    public final LinearLayout fifthList;
    public final LinearLayout firstList;
    public final LinearLayout fourthList;
    public final LinearLayout secondList;
    public final LinearLayout thirdList;

    /**
     * Arguments bind by position. Most are LinearLayouts, so swapping two list arguments still
     * compiles but stores the wrong view under a name. Callers must keep this order.
     */
    public OverrideDeviceDetailsHelpBinding(ConstraintLayout root, ConstraintLayout allDevicesView, LinearLayout deviceDetailsFeaturePhoneList2,
            LinearLayout deviceDetailsFeaturePhoneList3, LinearLayout deviceDetailsFeaturePhoneList4,
            MaterialTextView deviceDetailsFeaturePhoneSubHeader1, ConstraintLayout featurePhoneView, LinearLayout fifthList,
            LinearLayout firstList, LinearLayout fourthList, LinearLayout secondList, LinearLayout thirdList) {
        this.root = root;
        this.allDevicesView = allDevicesView;
        this.deviceDetailsFeaturePhoneList2 = deviceDetailsFeaturePhoneList2;
        this.deviceDetailsFeaturePhoneList3 = deviceDetailsFeaturePhoneList3;
        this.deviceDetailsFeaturePhoneList4 = deviceDetailsFeaturePhoneList4;
        this.deviceDetailsFeaturePhoneSubHeader1 = deviceDetailsFeaturePhoneSubHeader1;
        this.featurePhoneView = featurePhoneView;
        this.fifthList = fifthList;
        this.firstList = firstList;
        this.fourthList = fourthList;
        this.secondList = secondList;
        this.thirdList = thirdList;
    }

    /**
     * Returns the same object as the public root field.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
