package com.dallenia.safepath.family.core.component.familyhubprofile;

/**
 * Declares no methods. The cell only stores the instance it is given.
 */
public interface ProfileInteractionListener {
}
