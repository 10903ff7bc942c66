/*
 * Static helpers for biometric login, all backed by the private preferences file
 * BiometricTagHaloC. authenticate builds a BiometricPrompt whose callbacks reach the listener
 * through BiometricCallbackAdapter on the main executor, and takes its texts from the Context in
 * e.b_2, which must be set. isBiometricEnabled reads the enable flag; canUseBiometric combines
 * device capability, that flag and a stored status.
 */
package com.att.astb.lib.login.biometric;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.att.astb.lib.SdkStrings;
import com.google.crypto.tink.subtle.n;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

abstract public class BiometricHelper {
    public static void authenticate(FragmentActivity activity, BiometricAuthListener listener) {
        BiometricCallbackAdapter callbackAdapter = new BiometricCallbackAdapter(listener);
        Executor executor = ContextCompat.getMainExecutor(activity);
        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, callbackAdapter);
        BiometricPrompt.PromptInfo promptInfo = null;
        Context appContext = com.google.android.material.shape.e.b_2;
        // The password-fallback flag defaults to false when its key has never been written.
        Boolean withPasswordFallback = appContext == null ? null
                : appContext.getSharedPreferences("BiometricTagHaloC", Context.MODE_PRIVATE)
                .getBoolean("BiometricPasswordFallbackEnableTag", false);
        // With fallback, DEVICE_CREDENTIAL is allowed alongside weak biometrics and no negative
        // button is set, because BiometricPrompt's builder rejects a negative button when device
        // credential is allowed; without fallback the cancel button is required instead.
        if (withPasswordFallback) {
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                    .setConfirmationRequired(false)
                    .setTitle(com.google.android.material.shape.e.b_2.getString(SdkStrings.verify_your_identity))
                    .setSubtitle("")
                    .setDescription(com.google.android.material.shape.e.b_2.getString(SdkStrings.use_your_biometric_text))
                    .build();
        } else {
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setNegativeButtonText(com.google.android.material.shape.e.b_2.getString(SdkStrings.cancel))
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                    .setConfirmationRequired(false)
                    .setTitle(com.google.android.material.shape.e.b_2.getString(SdkStrings.verify_your_identity))
                    .setSubtitle("")
                    .setDescription(com.google.android.material.shape.e.b_2.getString(SdkStrings.use_your_biometric_text))
                    .build();
        }

        // Reset the prompt's showing flag through reflection before authenticating
        try {
            // Depends on private members of the androidx BiometricPrompt; if they are renamed or
            // absent, the exception is swallowed and authenticate still runs with the flag
            // unchanged.
            Method getViewModel = BiometricPrompt.class.getDeclaredMethod("getViewModel", FragmentActivity.class);
            getViewModel.setAccessible(true);
            Object viewModel = getViewModel.invoke(biometricPrompt, activity);
            Field mIsPromptShowingField = viewModel.getClass().getDeclaredField("mIsPromptShowing");
            mIsPromptShowingField.setAccessible(true);
            mIsPromptShowingField.set(viewModel, false);
        } catch (Exception e) { }
        biometricPrompt.authenticate(promptInfo);

    }

    /**
     * Returns false for a null context or when BiometricEnableTag has never been stored.
     */
    public static Boolean isBiometricEnabled(Context context) {
        Boolean isBiometricEnabled = false;

        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("BiometricTagHaloC", Context.MODE_PRIVATE);
            isBiometricEnabled = sharedPreferences.getBoolean("BiometricEnableTag", false);
        }

        return isBiometricEnabled;
    }


    public static boolean canUseBiometric(Context context) {
        // status stays NONE when context is null or n.B reports true for the stored tag.
        BiometricStatus status = BiometricStatus.NONE;
        boolean tagStrPresent = false;

        if(context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("BiometricTagHaloC", Context.MODE_PRIVATE);
            String statusTag = sharedPreferences.getString("BiometricItemTag", null);

            if (!n.B(statusTag)) {
                // fromValue returns null for an unknown label, and null then fails the ACCECPTED
                // check below.
                status = BiometricStatus.fromValue(statusTag);
            }
        }

        // True only if weak biometrics can authenticate, the enable flag is set and the stored
        // status is ACCECPTED; for example a stored DECLINED gives false even on capable hardware.
        if (BiometricManager.from(com.google.android.material.shape.e.b_2).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS && isBiometricEnabled(context)){
            if (status == BiometricStatus.ACCECPTED) {
                tagStrPresent = true;
            }
        }

        return tagStrPresent;
    }
}
