/*
 * Declares nothing of its own; the handler answers it by showing a new
 * ScheduledAlertDetailFragment.
 */
package com.dallenia.safepath.family.core.navigation.locationalerts;

import com.dallenia.safepath.family.core.navigation.filters.FilterAction;

public final class ScheduledAlertDetailAction extends FilterAction {
}
