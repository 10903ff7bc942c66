/*
 * Declares no members of its own; PermissionNavigationHandler maps it to the activity-recognition
 * permission screen.
 */
package com.dallenia.safepath.family.core.navigation.permissions;

import com.dallenia.safepath.family.core.navigation.filters.FilterAction;

public final class ActivityRecognitionPermissionAction extends FilterAction {
}
