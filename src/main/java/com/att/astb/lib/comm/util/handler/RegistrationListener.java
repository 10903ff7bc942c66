/*
 * No-argument callback whose only method is onRegister.
 */
package com.att.astb.lib.comm.util.handler;

public interface RegistrationListener {
    void onRegister();
}
