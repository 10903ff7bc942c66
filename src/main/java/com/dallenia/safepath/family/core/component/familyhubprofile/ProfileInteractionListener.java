package com.dallenia.safepath.family.core.component.familyhubprofile;

/**
 * Hears of a tap on a cell (the cell calls it before it opens the profile).
 */
public interface ProfileInteractionListener {
    void onProfileInteraction();
}
