package com.dallenia.safepath.family.core.activity.homebase;

/** Component type of HomeBaseFindRouterActivity; ActivityComponentImpl is one. */
public interface HomeBaseFindRouterComponent {
}
