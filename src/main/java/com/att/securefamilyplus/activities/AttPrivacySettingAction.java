/*
 * RxJava Action that forwards to one of five static callbacks on AttPrivacySettingActivity,
 * passing the stored activity. Types 0 to 3 map to onCompleteAction, onSettingsSaved, onCancelled
 * and onFinished in that order; any other value, such as 4 or -1, calls onTerminated.
 */
package com.att.securefamilyplus.activities;

public final class AttPrivacySettingAction implements io.reactivex.rxjava3.functions.Action {
    public final AttPrivacySettingActivity activity;
    public final int type;

    /**
     * The activity is kept as given and reaches the callback unchanged.
     */
    public AttPrivacySettingAction(AttPrivacySettingActivity attPrivacySettingActivity, int i) {
        this.type = i;
        this.activity = attPrivacySettingActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AttPrivacySettingActivity.onCompleteAction(this.activity);
                break;
            case 1:
                AttPrivacySettingActivity.onSettingsSaved(this.activity);
                break;
            case 2:
                AttPrivacySettingActivity.onCancelled(this.activity);
                break;
            case 3:
                AttPrivacySettingActivity.onFinished(this.activity);
                break;
            default:
                AttPrivacySettingActivity.onTerminated(this.activity);
                break;
        }
    }
}
