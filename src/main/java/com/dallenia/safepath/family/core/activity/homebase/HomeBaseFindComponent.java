package com.dallenia.safepath.family.core.activity.homebase;

/** Component type of HomeBaseFindActivity; ActivityComponentImpl is one. */
public interface HomeBaseFindComponent {
}
