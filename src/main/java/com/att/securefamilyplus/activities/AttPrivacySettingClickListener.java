/*
 * Click listener that forwards a tap, with its view, to one of three static handlers on
 * AttPrivacySettingActivity chosen by type.
 */
package com.att.securefamilyplus.activities;

import android.view.View;

public final class AttPrivacySettingClickListener implements View.OnClickListener {
    public final AttPrivacySettingActivity activity;
    public final int type;

    public AttPrivacySettingClickListener(AttPrivacySettingActivity attPrivacySettingActivity, int i) {
        this.activity = attPrivacySettingActivity;
        this.type = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AttPrivacySettingActivity attPrivacySettingActivity = this.activity;
        // Type 0 calls onLearnMoreClick and 1 calls onDeleteAccountClick; any other value, such as
        // 2 or -1, calls onPrivacyPolicyClick.
        switch (i) {
            case 0:
                AttPrivacySettingActivity.onLearnMoreClick(attPrivacySettingActivity, view);
                break;
            case 1:
                AttPrivacySettingActivity.onDeleteAccountClick(attPrivacySettingActivity, view);
                break;
            default:
                AttPrivacySettingActivity.onPrivacyPolicyClick(attPrivacySettingActivity, view);
                break;
        }
    }
}
