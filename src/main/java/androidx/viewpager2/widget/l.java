package androidx.viewpager2.widget;

import com.att.halox.common.core.FirstNetRevoker;

/**
 * App code under a library package name: selector 10 is the platform's session revoker (its
 * owner the platform).
 */
public final class l implements FirstNetRevoker {
    public final Object b_2;
    public final int a;

    public l(Object owner, int selector) {
        this.b_2 = owner;
        this.a = selector;
    }
}
