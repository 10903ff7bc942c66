package com.att.halox.HaloCHotUpdate.utils;

/** A request for one remote configuration: the name it is stored under and where it is fetched from. */
public class RemoteJsonRequest {
    public final String target;
    public final String url;

    public RemoteJsonRequest(String target, String url) {
        this.target = target;
        this.url = url;
    }
}
