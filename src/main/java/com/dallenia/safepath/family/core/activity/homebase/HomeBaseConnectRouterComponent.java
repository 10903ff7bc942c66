package com.dallenia.safepath.family.core.activity.homebase;

/** Component type of HomeBaseConnectRouterActivity; ActivityComponentImpl is one. */
public interface HomeBaseConnectRouterComponent {
}
