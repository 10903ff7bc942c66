package com.att.astb.lib.ui;

/** Posted on EventBus when the SDK's flow ends: every open SDK screen closes. */
public class FinishBaseActivityEvent {
}
