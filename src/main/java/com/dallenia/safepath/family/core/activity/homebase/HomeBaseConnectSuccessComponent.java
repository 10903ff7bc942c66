package com.dallenia.safepath.family.core.activity.homebase;

/** Component type of HomeBaseConnectSuccessActivity; ActivityComponentImpl is one. */
public interface HomeBaseConnectSuccessComponent {
}
