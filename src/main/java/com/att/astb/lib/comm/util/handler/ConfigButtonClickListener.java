package com.att.astb.lib.comm.util.handler;

/** The host's handler of a configurable button on the SDK's screens. */
public interface ConfigButtonClickListener {
    void onClick();
}
