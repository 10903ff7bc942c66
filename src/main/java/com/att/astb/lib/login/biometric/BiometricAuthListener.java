/*
 * Callback for biometric prompt outcomes: an error with its code and message, or success.
 */
package com.att.astb.lib.login.biometric;

import androidx.biometric.BiometricPrompt;

public interface BiometricAuthListener {
    void onAuthenticationError(int errorCode, CharSequence errString);

    void onAuthenticationSuccessful(BiometricPrompt.AuthenticationResult result);
}
