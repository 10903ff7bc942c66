/*
 * Holds a family-hub cell's views, all passed in by the caller: an avatar with its layout and
 * border, a name, a status line and four corner badges. Nothing here inflates or looks up views;
 * the fields are fixed once built.
 */
package com.dallenia.safepath.family.core.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

/** Views of layout cell_profile (a family-hub cell). */
public final class CellProfileBinding {
    public final ConstraintLayout root;
    public final CircularImageView avatarImageView;
    public final ConstraintLayout avatarLayout;
    public final ImageView borderImageView;
    public final ImageView bottomLeftBadge;
    public final ImageView bottomRightBadge;
    public final TextView nameTextView;
    /**
     * profile is a separate ConstraintLayout from root, given by the caller; root and profile can
     * be different views.
     */
    public final ConstraintLayout profile;
    public final TextView statusTextView;
    public final ImageView topLeftBadge;
    public final ImageView topRightBadge;

    /**
     * Arguments are stored in order with no checks, so swapping two views of one type goes
     * unnoticed.
     */
    public CellProfileBinding(ConstraintLayout root, CircularImageView avatarImageView, ConstraintLayout avatarLayout,
            ImageView borderImageView, ImageView bottomLeftBadge, ImageView bottomRightBadge, TextView nameTextView,
            ConstraintLayout profile, TextView statusTextView, ImageView topLeftBadge, ImageView topRightBadge) {
        this.root = root;
        this.avatarImageView = avatarImageView;
        this.avatarLayout = avatarLayout;
        this.borderImageView = borderImageView;
        this.bottomLeftBadge = bottomLeftBadge;
        this.bottomRightBadge = bottomRightBadge;
        this.nameTextView = nameTextView;
        this.profile = profile;
        this.statusTextView = statusTextView;
        this.topLeftBadge = topLeftBadge;
        this.topRightBadge = topRightBadge;
    }
}
