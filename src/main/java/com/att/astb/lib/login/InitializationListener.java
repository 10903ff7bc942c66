package com.att.astb.lib.login;

/** Told when the SDK's initialisation has finished. */
public interface InitializationListener {
    void onComplete();
}
