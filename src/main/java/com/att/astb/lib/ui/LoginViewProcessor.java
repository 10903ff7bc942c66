/*
 * Declares what a login form offers its host screen: the form, loading and button views, hookups
 * for sign-in, forgot and registration listeners, saving and restoring state through a Bundle, and
 * clearing or prefilling the fields.
 */
package com.att.astb.lib.ui;

import android.os.Bundle;
import android.view.View;

import com.att.astb.lib.comm.util.handler.AttLoginListener;
import com.att.astb.lib.comm.util.handler.ForgetListener;
import com.att.astb.lib.comm.util.handler.RegistrationListener;

/** The login form as its host screen (LoginActivity) drives it. */
public interface LoginViewProcessor {
    void hideLoginScreenBackKey(Boolean isChildActivityEnabled);

    void setDisplayMessage();

    View getLoginView();

    View getLoadingView();

    View getLoginButton();

    void setAttLoginListner(AttLoginListener attlistner);

    void setForgetListener(ForgetListener forgetListener);

    void setRegistrationListener(RegistrationListener registrationListener);

    void releaseView();

    /**
     * Paired with onRestoreSomeState, which gets back the Bundle that was filled here.
     */
    void onSaveSomeState(Bundle outState);

    void onRestoreSomeState(Bundle savedInstanceState);

    void clearFields(Boolean isReload);

    void userIdPrePopulate(String userId);
}
