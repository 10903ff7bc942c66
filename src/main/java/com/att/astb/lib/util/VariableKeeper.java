/*
 * Keeps the SDK's sign-in state, flow flags, host UI settings and screen metrics as public static
 * fields, so every class in the process reads and writes one shared copy with no instance and no
 * accessors. Values last until something overwrites them; nothing in this class resets them, and
 * the flags below default to false unless given an initial value.
 */
package com.att.astb.lib.util;

import com.att.astb.lib.comm.util.handler.SDKTokenResponser;

/** The SDK's process-wide settings and sign-in state, set by the facade and read by its screens. */
public final class VariableKeeper {
    // the signed-in / signing-in user and client
    public static String userID;
    public static String currentClientID;
    public static String environment;
    /**
     * Starts as "" rather than null, so it reads as empty until an id is set.
     */
    public static String trId = "";
    public static String authProgressToken;
    public static String iam_on;
    public static String originationPoint;
    public static String appName;
    public static SDKTokenResponser sdkTokenResponser;

    // flow flags
    public static boolean qrPushFlow;
    public static boolean pushSMSFlow;
    public static boolean isForceLoginUser;
    public static boolean isSwitchUserAction;
    public static boolean isUserRemoved;
    public static boolean isMigrationInProgress;
    public static boolean savePassword;

    // host settings and built-in UI flags
    public static String cancelURL;
    public static String returnURL;
    public static String forgotPWDDomain;
    public static String forgotPWDReAuthDomain;
    public static String forgotUserDomain;
    public static String registrationDomain;
    public static String prepaidRegistrationDomain;
    public static String loginLabel;
    public static String logoName;
    /**
     * Name of the character set, preset to UTF-8.
     */
    public static String charset = "UTF-8";
    public static boolean showLoginLogo;
    public static boolean showPrepaidRedirect;
    public static boolean showErrorDialog;
    /**
     * Preset to true, like the back-key, forgot-password, forgot-user-id, registration and
     * show-save-password flags below; the other booleans start false.
     */
    public static boolean userID_Editable = true;
    public static boolean userID_Masking;
    public static boolean hasClientSetTwoFactorToEnabled;
    public static boolean isBackKeyEnabledOnLoginPage = true;
    public static boolean isBackKeyEnabledOnSavedPage = true;
    public static boolean isForgotPasswordLinkEnabled = true;
    public static boolean isForgotUserIdLinkEnabled = true;
    public static boolean isRegistrationLinkEnabled = true;
    public static boolean isSavePasswordCheckedAsDefault;
    public static boolean isSavePasswordModalEnabled;
    public static boolean isShowSavePasswordEnabled = true;

    // screen metrics
    public static float density;
    /**
     * Size fields are plain ints that stay 0 until written, as density stays 0.0.
     */
    public static int screenWidthPixel;
    public static int screenHeightPixel;
    public static int screenWidthDip;
    public static int screenHeightDip;
    public static int screenResolution;

    /**
     * Private so the class cannot be instantiated; all of its state is static.
     */
    private VariableKeeper() {
    }
}
