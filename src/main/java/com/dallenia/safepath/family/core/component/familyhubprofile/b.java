package com.dallenia.safepath.family.core.component.familyhubprofile;

import com.dallenia.safepath.family.core.helpers.BadgesPriorityHelper;

import kotlin.jvm.functions.Function0;

/** The lazy initializer of a cell's badge helper (kept under the name the cell uses). */
final class b implements Function0<BadgesPriorityHelper> {
    static final b a = new b();

    @Override
    public BadgesPriorityHelper invoke() {
        return new BadgesPriorityHelper();
    }
}
