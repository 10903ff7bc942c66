package com.google.firebase.concurrent;

import com.dallenia.safepath.family.core.notificationbar.NotificationBuilder;

/**
 * App helper kept under this name by the build that the tree came from: posts a built
 * notification (T(builder).P()).
 */
public final class f {
    private final NotificationBuilder builder;

    private f(NotificationBuilder builder) {
        this.builder = builder;
    }

    public static f T(NotificationBuilder builder) {
        return new f(builder);
    }

    public void P() {
        builder.post();
    }
}
