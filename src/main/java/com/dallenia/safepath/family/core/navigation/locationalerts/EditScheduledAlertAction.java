/*
 * Wraps a scheduled alert id in ScheduledAlertArgs, which the handler forwards as
 * EXTRA_SCHEDULED_ALERT_ID to CreateEditScheduledAlertActivity.
 */
package com.dallenia.safepath.family.core.navigation.locationalerts;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class EditScheduledAlertAction extends NavigationAction {
    public EditScheduledAlertAction(String scheduledAlertId) {
        super(new ScheduledAlertArgs(scheduledAlertId));
    }
}
