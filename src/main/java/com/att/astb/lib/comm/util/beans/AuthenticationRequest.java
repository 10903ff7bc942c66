package com.att.astb.lib.comm.util.beans;

/** The client a sign-in is for. */
public class AuthenticationRequest {
    public String clientID;
    public String redirectURI;
}
