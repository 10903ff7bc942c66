/*
 * Holds the password-check screen's views, all handed in ready-made, so whoever builds it does the
 * inflating and lookups. Nothing here checks the views or their ids, and the fields never change
 * after construction.
 */
package com.dallenia.safepath.family.core.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallenia.safepath.family.core.component.PasswordView;

/** View binding of activity_base_password_validation. */
public final class ActivityBasePasswordValidationBinding {
    public final ConstraintLayout root;
    public final Button continueButton;
    public final TextView descriptionTextView;
    public final TextView forgotPasswordButton;
    public final PasswordView passwordView;
    public final TextView titleTextView;

    /**
     * Each view is stored exactly as passed, null included; forgotPasswordButton is a TextView,
     * not a Button.
     */
    public ActivityBasePasswordValidationBinding(ConstraintLayout root, Button continueButton, TextView descriptionTextView,
            TextView forgotPasswordButton, PasswordView passwordView, TextView titleTextView) {
        this.root = root;
        this.continueButton = continueButton;
        this.descriptionTextView = descriptionTextView;
        this.forgotPasswordButton = forgotPasswordButton;
        this.passwordView = passwordView;
        this.titleTextView = titleTextView;
    }

    /**
     * Returns the same object as the public root field, for callers that expect a getter.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
