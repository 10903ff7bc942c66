package com.att.astb.lib.ui;

/** Posted on EventBus when a sign-in request has been answered: the form hides its spinner. */
public class LoadingBarEvent {
}
