package com.att.astb.lib.login;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.util.VariableKeeper;

/**
 * Holds one shared instance. The first successful getCustomizedLogoutInstance call fixes the
 * environment for every later call.
 */
public class CustomizedLogout {
    private static CustomizedLogout customizedLogout = null;

    /**
     * SDK provides an additional API to do the logout once the required details are provided like Context,
     * unique User ID.
     * @param context - This is the mandatory field details are required for the SDK flow
     * @param userID - account id is required for SDK logout
     * @throws Exception - This exception will occur when any mandatory fields are not added.
     */
    public void initiateUserLogout(@NonNull Context context, @NonNull String userID) throws Exception {
        this.initiateUserLogout(context, userID, null);
    }

    /**
     * The context must be non-null and userID must be non-blank, so a whitespace-only ID is
     * rejected. shapeSecurity may be null and is passed on unchanged.
     */
    public void initiateUserLogout(@NonNull Context context, @NonNull String userID, @Nullable ShapeSecurity shapeSecurity) throws Exception {
        if (context == null) {
            throw new Exception("the Context is null ,please give a proper value..");
        }
        // The null test comes before trim(), so a null ID is rejected instead of failing inside
        // trim.
        if (("".equals(userID)) || (userID == null) || ("".equals(userID.trim()))) {
            throw new Exception("user id is null ,please give a proper value..");
        }
        com.google.android.gms.dynamite.e.G(userID, shapeSecurity);
    }

    public void initiateUserLogout(@NonNull Context context) throws Exception {
        this.initiateUserLogout(context, (ShapeSecurity) null);
    }

    /**
     * Only the context is checked here because no user ID is involved.
     */
    public void initiateUserLogout(@NonNull Context context, @Nullable ShapeSecurity shapeSecurity) throws Exception {
        if (context == null) {
            throw new Exception("the Context is null ,please give a proper value..");
        }
        com.google.android.gms.dynamite.e.D(shapeSecurity);
    }

    /**
     * This will return instance of the Customised Logout class which can be user to manage the
     * user account logout.
     * @param context - class need application context to execute the additional logout
     * @return - Object of the CustomizedLogout class
     */
    public static CustomizedLogout getCustomizedLogoutInstance(@NonNull Context context, @NonNull String env){
        // Returns null instead of throwing on a null context or a null or empty env. After
        // creation, env is ignored.
        if(context == null || "".equals(env) || env == null){
            return null;
        } else{
            if(customizedLogout == null) {
                customizedLogout = new CustomizedLogout(context, env);
            }
            return customizedLogout;
        }
    }

    /**
     * Only "prod" and "CT" are recognized, and the match is case-sensitive. Any other value maps
     * to "prod". The context is not stored.
     */
    private CustomizedLogout(Context context, String env){
        if(("".equals(env)) || (env == null)){
            VariableKeeper.environment = "prod";
        }
        if("prod".equals(env)) {
            VariableKeeper.environment = "prod";
        } else if("CT".equals(env)) {
            VariableKeeper.environment = "CT";
        } else {
            VariableKeeper.environment = "prod";
        }
    }
}
