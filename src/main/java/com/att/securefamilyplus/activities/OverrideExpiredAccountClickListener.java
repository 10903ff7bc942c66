/*
 * Click listener for OverrideExpiredAccountActivity that passes the tapped view to one of two
 * static handlers chosen by type.
 */
package com.att.securefamilyplus.activities;

import android.view.View;

public final class OverrideExpiredAccountClickListener implements View.OnClickListener {
    public final OverrideExpiredAccountActivity activity;
    public final int type;

    public OverrideExpiredAccountClickListener(OverrideExpiredAccountActivity overrideExpiredAccountActivity, int i) {
        this.type = i;
        this.activity = overrideExpiredAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 calls onPostPaidClick; any other value, such as 1 or -1, calls
        // onInAppSubscriptionClick.
        switch (this.type) {
            case 0:
                OverrideExpiredAccountActivity.onPostPaidClick(this.activity, view);
                return;
            default:
                OverrideExpiredAccountActivity.onInAppSubscriptionClick(this.activity, view);
                return;
        }
    }
}
