/*
 * Adapts BiometricPrompt's callback to a BiometricAuthListener: errors and successes are passed on
 * after the superclass handler runs, while a single failed attempt is not forwarded, so the
 * listener hears nothing until the prompt ends in error or success.
 */
package com.att.astb.lib.login.biometric;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

public final class BiometricCallbackAdapter extends BiometricPrompt.AuthenticationCallback {

    public final BiometricAuthListener listener;

    public BiometricCallbackAdapter(BiometricAuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        listener.onAuthenticationError(errorCode, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        listener.onAuthenticationSuccessful(result);
    }
}
