/*
 * Holds, without change, the SDK settings passed to the constructor; each getter returns the
 * stored value.
 */
package com.att.astb.lib.util;

import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCSDKInvokerID;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.halox.common.beans.XEnv;

import java.util.Set;

/** The host app's configuration of the SDK: its client id, environment, language, sign-in methods and kind of host. */
public class ConsumerSdkConfig {
    private final String currentClientId;
    private final XEnv currentEnv;
    private final SDKLIB_LANGUAGE currentLanguage;
    /**
     * Stored by reference as given, so later changes the caller makes to this set show through
     * getAuthenticationMethod.
     */
    private final Set<AuthenticationMethod> authenticationMethod;
    private final HaloCSDKInvokerID currentInvokerID;

    /**
     * No argument is checked; null values are stored and returned as they are.
     */
    public ConsumerSdkConfig(String currentClientId, XEnv currentEnv, SDKLIB_LANGUAGE currentLanguage, Set<AuthenticationMethod> authenticationMethod, HaloCSDKInvokerID currentInvokerID) {
        this.currentClientId = currentClientId;
        this.currentEnv = currentEnv;
        this.currentLanguage = currentLanguage;
        this.authenticationMethod = authenticationMethod;
        this.currentInvokerID = currentInvokerID;
    }

    public String getCurrentClientId() {
        return currentClientId;
    }

    public XEnv getCurrentEnv() {
        return currentEnv;
    }

    public SDKLIB_LANGUAGE getCurrentLanguage() {
        return currentLanguage;
    }

    public Set<AuthenticationMethod> getAuthenticationMethod() {
        return authenticationMethod;
    }

    public HaloCSDKInvokerID getCurrentInvokerID() {
        return currentInvokerID;
    }
}
