package com.dallenia.safepath.family.core.activity.homebase;

/** Component type of HomeBaseIntroductionActivity; ActivityComponentImpl is one. */
public interface HomeBaseIntroductionComponent {
}
