package com.dallenia.safepath.family.core.activity.base;

/**
 * A screen that moves on by navigation actions; navigate(action) is BaseActivity's, so every
 * screen can navigate and the hosts that test for this type find it. It is a session screen
 * (profile details: its cards show session error dialogs and navigate).
 */
public abstract class BaseNavigatorActivity extends BaseSessionActivity {
}
