/*
 * Holds the start screen's root and its create-account, join-family and sign-in views, as handed
 * in by the caller.
 */
package com.dallenia.safepath.family.core.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of activity_create_or_join_account that the screen keeps. */
public final class CreateOrJoinAccountBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout createAccount;
    public final ConstraintLayout joinFamily;
    public final TextView signIn;

    /**
     * Stores the views as given; nothing checks them, and the fields are final.
     */
    public CreateOrJoinAccountBinding(ConstraintLayout root, ConstraintLayout createAccount, ConstraintLayout joinFamily, TextView signIn) {
        this.root = root;
        this.createAccount = createAccount;
        this.joinFamily = joinFamily;
        this.signIn = signIn;
    }
}
