package com.dallenia.safepath.family.core.activity.homebase;

/** Component type of HomeBaseOnboardingBaseCompleteActivity; ActivityComponentImpl is one. */
public interface HomeBaseOnboardingBaseCompleteComponent {
}
