/*
 * Builds and drives a two-step sign-in screen. It inflates the login layout and wires listeners
 * that check the user ID and password as they are typed. Continue moves from the ID step to the
 * password step, and Login hands the entered values to the attached AttLoginListener. While
 * registered on the default EventBus, the instance applies loading-bar and error events to its
 * views on the UI thread, until releaseView() unregisters it. The re-login flags given at
 * construction can prefill and lock the ID field, and they decide which forget mode is sent.
 * Static helpers start LoginActivity for the re-login routes, and static accessors expose the
 * private views and error flags.
 */
package com.att.astb.lib.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TextKeyListener;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.work.impl.model.f;

import com.att.astb.lib.R;
import com.att.astb.lib.authentication.AuthHandler;
import com.att.astb.lib.comm.util.beans.StepUpBean;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.AttLoginListener;
import com.att.astb.lib.comm.util.handler.ForgetListener;
import com.att.astb.lib.comm.util.handler.RegistrationListener;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.Constants;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.login.biometric.BiometricHelper;
import com.att.astb.lib.services.RequestLogger;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.common.beans.AccountTypes;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dallenia.safepath.family.core.debug.billing.BillingContent;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements LoginViewProcessor so a host can fetch the root view, loading view and login button
 * and plug in the login, forget and registration listeners. Set those listeners before the user
 * can tap the matching buttons, because the click handlers call them directly through the static
 * getters.
 */
public class LoginUI implements LoginViewProcessor {

    static final int BIOMETRIC_UI = 100;

    private TextView signInTxt;
    private TextView headerSubTitle;
    private TextView userIDErrorMessage;
    private TextView passwordErrorMessage;
    private TextView forgotUserIDTxt;
    private TextView forgotPasswordTxt;
    private TextView errorMessage;
    private TextView togglePasswordView;
    private ImageView errorDot;
    private ImageView errorDotPassword;
    private ImageView backBtn;
    private ImageView logoImageView;
    /**
     * Legacy ID field. The Login click replaces it with a new EditText holding the typed ID, so
     * after a login attempt it no longer points at a view in the layout.
     */
    private EditText userName;
    private RelativeLayout usernameContainer;
    /**
     * Legacy password field. Like userName, the Login click swaps it for a detached EditText that
     * holds the typed password.
     */
    private EditText password;
    private RelativeLayout passwordContainer;
    private LinearLayout errorContainer;
    /**
     * Shown in place of the login button while a login is running. The loading-bar event hides it
     * again.
     */
    private LinearLayout loadingView;
    /**
     * below controls used for new login flow UI rendering.
     */
    private Button continueBtn;
    private TextInputLayout uidInputLayout;
    private TextInputEditText uidEditText;
    private TextInputLayout pwdInputLayout;
    private TextInputEditText pwdEditText;
    /**
     * Hidden on the ID step. The Continue click and the re-login setup make it visible, which
     * reveals the password step.
     */
    private LinearLayout pwdSigninLayout;

    /**
     * Starts null and is filled in the constructor. Page tracking passes its toString() value.
     */
    private SDKLIB_LANGUAGE language = null;
    private ForgetListener forgetListener;
    private RegistrationListener registrationListener;
    private View loginRootView;
    private BaseActivity mActivity;
    private CheckBox savePassword;
    private AttLoginListener attlistner;
    private Button loginBtn;
    /**
     * True while the ID field's end icon shows the error drawable. While set, clicking the icon
     * does nothing and refocusing keeps the error background. Typing any character resets it to
     * false.
     */
    private Boolean uidErrorIconVisible = false;
    private Boolean pwdErrorIconVisible = false;
    /**
     * Set by the ID text watcher when the current text fails the character or length check. The
     * error icon appears only when the field loses focus.
     */
    private Boolean isUidInlineError = false;
    /**
     * Password counterpart of isUidInlineError, set by the password text watcher and turned into
     * the error icon on blur.
     */
    private Boolean isPwdInlineError = false;
    /**
     * Set from the constructor argument. It selects the re-login layout, keeps the ID on
     * forgot-ID, and sends forget mode 2 on forgot-password.
     */
    private Boolean isDefaultReLogin = false;
    private Boolean isNetworkReLogin = false;

    /**
     * Static counters shared by every instance. Both password toggles increment them, and nothing
     * in this class resets them.
     */
    public static int showPasswordCount = 0;
    public static int hidePasswordCount = 0;


    @Subscribe
    public void getMessage(LoadingBarEvent event) {

        //Create a Runnable
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                LoginUI.this.loginBtn.setVisibility(View.VISIBLE);
                LoginUI.this.loadingView.setVisibility(View.GONE);
                LoginUI.this.mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        };

        mActivity.runOnUiThread(myRunnable);

    }

    @Subscribe
    public void getMessage(final ErrorEventObject domainEvent) {

        // Acts only while the root view is attached, so error events that arrive after the screen
        // has left the window are dropped.
        if (null != loginRootView && loginRootView.isAttachedToWindow()) {
            //Create a Runnable
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {

                    // First case: the event message equals what f.o returns for "203.3". The
                    // banner, both dots and the error backgrounds are cleared first, so the inline
                    // error state and the dialog never show together.
                    if (f.o("203.3").equals(domainEvent.getEventMessage())) {


                        errorContainer.setVisibility(View.GONE);
                        errorMessage.setVisibility(View.GONE);
                        errorDot.setVisibility(View.GONE);
                        errorDotPassword.setVisibility(View.GONE);
                        usernameContainer.setBackground(mActivity.getDrawable(R.drawable.edittext_background));
                        passwordContainer.setBackground(mActivity.getDrawable(R.drawable.edittext_background));

                        mActivity.showErrorDialog("203.3");

                    } else if (f.o("201").equals(domainEvent.getEventMessage()) && LoginActivity.isNearHardLock) {
                        errorContainer.setVisibility(View.GONE);
                        errorMessage.setVisibility(View.GONE);
                        errorDot.setVisibility(View.GONE);
                        errorDotPassword.setVisibility(View.GONE);
                        usernameContainer.setBackground(mActivity.getDrawable(R.drawable.edittext_background));
                        passwordContainer.setBackground(mActivity.getDrawable(R.drawable.edittext_background));

                        mActivity.showErrorDialog("201.X");

                    } else {
                        // Any other message is shown as-is in the banner, both error dots appear,
                        // and both legacy containers get the error background.
                        errorContainer.setVisibility(View.VISIBLE);
                        errorMessage.setVisibility(View.VISIBLE);
                        errorMessage.setText(domainEvent.getEventMessage());
                        errorDot.setVisibility(View.VISIBLE);
                        errorDotPassword.setVisibility(View.VISIBLE);
                        usernameContainer.setBackground(mActivity.getDrawable(R.drawable.edittext_error_background));
                        passwordContainer.setBackground(mActivity.getDrawable(R.drawable.edittext_error_background));
                        // The same text goes to BillingContent.announceErrorMessage together with
                        // the message view.
                        BillingContent.announceErrorMessage(mActivity, errorMessage,
                                domainEvent.getEventMessage());

                        // Tracks the page only when the metrics provider's MCID getter returns a
                        // non-empty value.
                        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                            SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login", "Common Login Pg",
                                    "", com.google.android.gms.dynamite.e.d0().toString());
                        }
                    }
                }
            };

            mActivity.runOnUiThread(myRunnable);
        }
    }

    /**
     * Order matters: the layout must be inflated before configureUIElements() looks up views, and
     * setUIAttributesFromBuildInXml() then adjusts those views. The instance is registered on the
     * default EventBus here and unregistered in releaseView().
     */
    public LoginUI(final BaseActivity activity, Boolean isDefaultReLoginDialog, Boolean isNetworkError) {

        this.mActivity = activity;
        this.isDefaultReLogin = isDefaultReLoginDialog;
        this.isNetworkReLogin = isNetworkError;
        EventBus.getDefault().register(this);
        // Keeps the soft keyboard hidden when the screen opens.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Inflated without a parent view. The host gets it through getLoginView().
        loginRootView = View.inflate(activity, R.layout.halo_activity_login, null);

        // Resolves the language that page tracking uses.
        if (language == null) {
            language = com.google.android.gms.dynamite.e.u0();
        }
        configureUIElements();
        setUIAttributesFromBuildInXml();

        // On the re-login path, configureUIElementsForReLogin tracks the page itself. Otherwise
        // the page is tracked here unless tracking is suppressed, so each path tracks at most
        // once.
        if (this.isDefaultReLogin ) {
            configureUIElementsForReLogin();
        } else {
            if (!RequestLogger.isTrackingSuppressed(""))
                SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login", "Common Login Pg", "", language.toString());
        }

    }

    /**
     * Looks up every view, applies the length filters and wires all listeners. It must run after
     * inflation and before setUIAttributesFromBuildInXml, which reads the views it assigns. It
     * also publishes the ID, password and save-password controls to static fields on
     * LoginActivity.
     */
    private void configureUIElements() {
        /**
         * configure all old controls.
         */
        continueBtn = loginRootView.findViewById(R.id.continue_btn);
        continueBtn.setEnabled(true);
        loginBtn = loginRootView.findViewById(R.id.login_btn);
        loginBtn.setEnabled(true);
        backBtn = loginRootView.findViewById(R.id.back_btn);
        userName = loginRootView.findViewById(R.id.username_et);
        usernameContainer = loginRootView.findViewById(R.id.username_container);
        password = loginRootView.findViewById(R.id.password_et);
        passwordContainer = loginRootView.findViewById(R.id.password_container);
        /**
         * configure all new controls.
         */
        uidInputLayout = loginRootView.findViewById(R.id.uid_input_layout);
        uidEditText = loginRootView.findViewById(R.id.uid_edit_text);
        pwdInputLayout = loginRootView.findViewById(R.id.pwd_input_layout);
        pwdEditText = loginRootView.findViewById(R.id.pwd_edit_text);
        pwdSigninLayout = loginRootView.findViewById(R.id.pwd_signin_layout);
        uidInputLayout.setEndIconVisible(false);
        pwdInputLayout.setEndIconVisible(false);
        /**
         * Add InputFilter to the UserId and Password fields, allowing 10 more characters than the max characters allowed,
         * so that over-length input can still be flagged.
         */
            InputFilter[] userIdfilter = new InputFilter[1];
            // Example: with UID_MAX_CHARS of 50 the field accepts up to 60 characters, and the
            // text watcher flags anything longer than 50. The password field follows the same rule
            // with PWD_MAX_CHARS.
            userIdfilter[0] = new InputFilter.LengthFilter(Constants.UID_MAX_CHARS + 10);
            uidEditText.setFilters(userIdfilter);
            InputFilter[] pwdfilter = new InputFilter[1];
            pwdfilter[0] = new InputFilter.LengthFilter(Constants.PWD_MAX_CHARS + 10);
            pwdEditText.setFilters(pwdfilter);
        /**
         * assign the userid and pwd fields to LoginActivity variables.
         */
        LoginActivity.userID_EditText = uidEditText;
        LoginActivity.password_EditText = pwdEditText;

        savePassword = loginRootView.findViewById(R.id.save_password);
        /** set the save password control reference to the LoginActivity variable.*/

        LoginActivity.savePassword_CheckBox = savePassword;

        headerSubTitle = loginRootView.findViewById(R.id.header_subtitle);
        signInTxt = loginRootView.findViewById(R.id.text_sign_in);
        loginBtn = loginRootView.findViewById(R.id.login_btn);
        loginBtn.setEnabled(true);
        loadingView = loginRootView.findViewById(R.id.spin_kit);
        togglePasswordView = loginRootView.findViewById(R.id.password_toggle);
        errorContainer = loginRootView.findViewById(R.id.error_container);
        errorMessage = loginRootView.findViewById(R.id.error_message);
        errorDot = loginRootView.findViewById(R.id.error_dot);
        errorDotPassword = loginRootView.findViewById(R.id.error_dot_password);
        userIDErrorMessage = loginRootView.findViewById(R.id.userid_error_message);
        passwordErrorMessage = loginRootView.findViewById(R.id.password_error_message);
        logoImageView = loginRootView.findViewById(R.id.main_logo);
        forgotUserIDTxt = loginRootView.findViewById(R.id.forgot_userid_txt);
        forgotPasswordTxt = loginRootView.findViewById(R.id.forgot_password_txt);
        Button registerTxt = loginRootView.findViewById(R.id.register_txt);

        // Text and content description come from the same getRegisterTextForButton result, so a
        // screen reader hears the whole combined sentence.
        registerTxt.setText(getRegisterTextForButton(), TextView.BufferType.SPANNABLE);
        registerTxt.setContentDescription(getRegisterTextForButton());

        // The logo block is shown only when showLoginLogo is set. The logo name is passed to e.y
        // only when it is non-empty.
        if (VariableKeeper.showLoginLogo) {
            loginRootView.findViewById(R.id.logo_layout).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(VariableKeeper.logoName)) {
                com.google.android.gms.dynamite.e.y(logoImageView, VariableKeeper.logoName, mActivity);
            }
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back goes to the activity first. The click is then logged against the stored
                // previous page URL, which is cleared afterwards.
                mActivity.onBackPressed();
                SSAFMetricsProvider.getInstance().linkTracking(SSAFMetricsProvider.getInstance().getPreviousPageUrl(), "Back", "Body");
                SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
            }
        });

        loginRootView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both close buttons run the same cancel and tracking. hideLoginScreenBackKey
                // decides which of them is visible.
                LoginActivity.cancelLoginFlow();
                SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeunauthenticatedoverviewsignin", "Close_x", "Body");
                SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
            }
        });

        loginRootView.findViewById(R.id.close_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.cancelLoginFlow();
                SSAFMetricsProvider.getInstance().linkTracking("/virtual/nativeunauthenticatedoverviewsignin", "Close_x", "Body");
                SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
            }
        });
        /**
         * set UserId field action button to be of "continue" login to password screen.
         */
        uidEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE triggers Continue. Returning false leaves the event
                // unconsumed, so the default editor-action handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    continueBtn.performClick();
                }
                return false;
            }
        });
        /**
         * When User Id field has focus, manage its layouts accordingly.
         */
        uidEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the error background is kept if the error icon is showing, and a key
                // listener is installed so the field accepts typing.
                if (hasFocus) {
                    if (uidErrorIconVisible)
                        uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_error_background));
                     else
                        uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_editing_background));
                    uidInputLayout.setHintTextAppearance(R.style.text_in_layout_hint_Style_OnFocus);
                    uidEditText.setKeyListener(TextKeyListener.getInstance());


                } else {
                    // On blur, a pending inline error becomes the error end icon. With no error
                    // and no icon showing, the end icon is hidden. The key listener is set to null
                    // until the next focus.
                    if (isUidInlineError){
                        uidInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_error_icon));
                        uidInputLayout.setEndIconVisible(true);
                        uidErrorIconVisible = true;
                    }else if (!uidErrorIconVisible){
                        uidInputLayout.setEndIconVisible(false);
                    }
                    uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
                    uidEditText.setKeyListener(null);
                }
            }
        });
        /**
         * Check userid value as user types in.
         */
        uidEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change. Any text shows the clear icon and drops the error-icon
                // state, so a field in error becomes clearable again as soon as the user types.
                String uidErrorMsgStr = "", uStr = charSequence.toString();
                /**
                 * if there is userid value, show the close icon.
                 */
                if (uStr.length() > 0) {
                    uidInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_close_clear));
                    uidInputLayout.setEndIconVisible(true);
                    uidErrorIconVisible = false;
                 } else
                    uidInputLayout.setEndIconVisible(false);
                /**
                 * check input value for alpha numeric characters and length.
                 */
                if (!uStr.matches("[a-zA-Z0-9-._+@? ]*")) {
                    isUidInlineError = true;
                    uidErrorMsgStr = "130";
                } else if (uStr.length() > Constants.UID_MAX_CHARS) {
                    isUidInlineError = true;
                    uidErrorMsgStr = "100";
                } else {
                    isUidInlineError = false;
                    userIDErrorMessage.setVisibility(View.GONE);
                }
                /**
                 * configure error layout behaviors, if there are errors.
                 */
                if (isUidInlineError) {
                    uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_error_background));
                    userIDErrorMessage.setVisibility(View.VISIBLE);
                    // The code is passed through f.o, and the result is what the message view
                    // shows and announces.
                    uidErrorMsgStr = f.o(uidErrorMsgStr);
                    userIDErrorMessage.setText(uidErrorMsgStr);
                    BillingContent.announceErrorMessage(mActivity, userIDErrorMessage, uidErrorMsgStr);
                } else {
                    uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_editing_background));
                    userIDErrorMessage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        /**
         * On clicking the close icon of userID, clear the userid value.
         */
        uidInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // Ignored while the error icon is showing, so the error icon never acts as a clear
                // button.
                if (!uidErrorIconVisible) {
                    uidEditText.setText("");
                }
            }
        });

        /**
         * set Password field action button to be of "login".
         */
        pwdEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done on the password keyboard submits the same way as tapping Login,
                    // validation included.
                    loginBtn.performClick();
                }
                return false;
            }
        });

        /**
         * When password field has focus, manage its layouts accordingly.
         */
        pwdEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                   if (pwdErrorIconVisible)
                        pwdInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_error_background));
                    else
                        pwdInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_editing_background));
                    pwdInputLayout.setHintTextAppearance(R.style.text_in_layout_hint_Style_OnFocus);
                    // Unlike the ID field, the end icon is shown on every focus and is not hidden
                    // on blur, so the show/hide toggle stays available.
                    pwdInputLayout.setEndIconVisible(true);
                    pwdEditText.setKeyListener(TextKeyListener.getInstance());

                } else {
                    // On blur, a pending inline error replaces the toggle with the error icon and
                    // sets pwdErrorIconVisible, which disables the toggle until the user types
                    // again.
                    if (isPwdInlineError) {
                        pwdInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_error_icon));
                        pwdInputLayout.setEndIconVisible(true);
                        pwdErrorIconVisible = true;
                     }
                    pwdInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
                    pwdEditText.setKeyListener(null);
                }
            }
        });

        /**
         * Check password value as user types in.
         */
        pwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                /**
                 * if there is password value, show the show/hide icon and clear the error icon state (pwdErrorIconVisible = false).
                 */
                String pwdErrorMsgStr = "";
                if (charSequence.length() > 0) {
                    // The drawable is chosen from the icon's current content description. If it
                    // reads the show-password string, the show drawable is used; otherwise the
                    // hide drawable. This keeps icon and description in step while typing.
                    if (pwdInputLayout.getEndIconContentDescription().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.show_password))) {
                        pwdInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_pwd_show));
                     } else
                        pwdInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_pwd_hide));

                    pwdInputLayout.setEndIconVisible(true);
                    pwdErrorIconVisible = false;
                }
                /**
                 * check input value for length and casing.
                 * update pwdError error code accordingly.
                 */
                if (charSequence.length() > 0 && Pattern.matches("[A-Z]", charSequence.charAt(charSequence.length() - 1) + "")) {
                    isPwdInlineError = true;
                    pwdErrorMsgStr = "120";
                } else if (charSequence.length() > Constants.PWD_MAX_CHARS){
                    isPwdInlineError = true;
                    pwdErrorMsgStr = "110";
                } else{
                    isPwdInlineError = false;
                    passwordErrorMessage.setVisibility(View.GONE);
                }
                /**
                 * configure error layout behaviors, if there are errors.
                 */
                if (isPwdInlineError) {
                    // As with the ID, the displayed and announced text is what f.o returns for the
                    // code.
                    pwdErrorMsgStr = f.o(pwdErrorMsgStr);
                    passwordErrorMessage.setVisibility(View.VISIBLE);
                    passwordErrorMessage.setText(pwdErrorMsgStr);
                    BillingContent.announceErrorMessage(mActivity, passwordErrorMessage, pwdErrorMsgStr);
                    pwdInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_error_background));
                } else {
                    pwdInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_editing_background));
                    passwordErrorMessage.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /**
         * toggle password text between clear and masked when the end icon is clicked.
         */
        pwdInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing while the error icon shows. The content description holds the
                // toggle state: "show" means the text is masked, so a click unmasks it, switches
                // to the hide drawable and description, and increments showPasswordCount. The
                // other branch masks the text again. Resetting the selection keeps the cursor at
                // the end after the transformation changes.
                if (!pwdErrorIconVisible) {

                    String strShow = mActivity.getResources().getString(R.string.show_password);
                    String strHide = mActivity.getResources().getString(R.string.hide_password);

                    if (pwdInputLayout.getEndIconContentDescription().toString().equalsIgnoreCase(strShow)) {
                        pwdInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_pwd_hide));
                        pwdInputLayout.setEndIconContentDescription(strHide);
                        pwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        pwdEditText.setSelection(pwdEditText.getText().length());
                        showPasswordCount++;
                    } else {
                        pwdInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_pwd_show));
                        pwdInputLayout.setEndIconContentDescription(strShow);
                        pwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        pwdEditText.setSelection(pwdEditText.getText().length());
                        hidePasswordCount++;
                    }
                }
            }
        });

        // The legacy fields only switch their container between the editing and plain backgrounds
        // as focus moves.
        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    usernameContainer.setBackground(mActivity.getDrawable(R.drawable.edittext_editing_background));
                } else {
                    usernameContainer.setBackground(mActivity.getDrawable(R.drawable.edittext_background));
                }
            }
        });

        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordContainer.setBackground(mActivity.getDrawable(R.drawable.edittext_editing_background));
                } else {
                    passwordContainer.setBackground(mActivity.getDrawable(R.drawable.edittext_background));
                }
            }

        });


        togglePasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strShow = mActivity.getResources().getString(R.string.show_password);
                String strHide = mActivity.getResources().getString(R.string.hide_password);

                // The legacy toggle keys off its own label text. If the label matches neither
                // string, neither branch runs and nothing changes.
                if (togglePasswordView.getText().toString().equalsIgnoreCase(strShow)) {
                    togglePasswordView.setText(strHide);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password.setSelection(password.getText().length());
                    showPasswordCount++;

                } else if (togglePasswordView.getText().toString().equalsIgnoreCase(strHide)) {
                    togglePasswordView.setText(strShow);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password.setSelection(password.getText().length());
                    hidePasswordCount++;
                }
            }
        });

        /**
         * Button to navigate from userid screen to password screen.
         */
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uidStr = uidEditText.getText().toString();

                // The ID is checked with e.M. A false result shows error "100" and stays on the ID
                // step. Otherwise the ID error state is cleared and the layout switches to the
                // password step with focus on the password field.
                if(!com.google.android.gms.dynamite.e.M(uidStr))
                    LoginUI.this.setUserIdErrorState("100");
                else {
                    if (!RequestLogger.isTrackingSuppressed("")) {
                        SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login", "Continue", "Body");
                    }
                    uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
                    uidInputLayout.setEndIconVisible(false);
                    uidErrorIconVisible = false;
                    userIDErrorMessage.setVisibility(View.GONE);
                    /**
                     * update the layouts for password screen.
                     */
                    continueBtn.setVisibility(View.GONE);
                    pwdSigninLayout.setVisibility(View.VISIBLE);
                    loginBtn.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    pwdEditText.requestFocus();
                }
            }
        });

     /**
         * Perform _login workflow.
         */
     loginBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             // Both fields are validated before deciding, so both errors can show at once. The
             // password length must lie within PWD_MIN_CHARS..PWD_MAX_CHARS inclusive, and an
             // empty password always fails. Example: with a minimum of 8, "abc" shows "110" and
             // nothing is sent.
             Boolean isErr = false;
             String uidStr = uidEditText.getText().toString();
             String pwdStr = pwdEditText.getText().toString();
             if(!com.google.android.gms.dynamite.e.M(uidStr)){
                 LoginUI.this.setUserIdErrorState("100");
                 isErr = true;
             } else LoginUI.this.resetUserIdErrorState();

             if (TextUtils.isEmpty(pwdStr) || pwdStr.length()< Constants.PWD_MIN_CHARS || pwdStr.length()> Constants.PWD_MAX_CHARS){
                 LoginUI.this.setPwdErrorState("110");
                 isErr = true;
             } else LoginUI.this.resetPwdErrorState();
             if (!isErr){

                 // Hides the button and shows the spinner. A LoadingBarEvent reverses this.
                 loginBtn.setVisibility(View.GONE);
                 loadingView.setVisibility(View.VISIBLE);
                 /**
                  * copy the user name and password values into new controls,
                  * update the class variables and call login.
                  */
                 userName = new EditText(getActivity(LoginUI.this));
                 userName.setText(uidStr);
                 password = new EditText(getActivity(LoginUI.this));
                 password.setText(pwdStr);
                 getAttlistner(LoginUI.this).attlogin(userName, password, savePassword.isChecked());
             }
         }
     });

        /**
         * Forgot User Id link
         */

        forgotUserIDTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In either re-login mode the ID is kept. The password is always cleared, and then
                // the listener gets mode 0 with no ID.
                if ((null != uidEditText.getText()) && !isDefaultReLogin && !isNetworkReLogin)
                    uidEditText.getText().clear();
                if(null != pwdEditText.getText())
                    pwdEditText.getText().clear();
                getForgetListener(LoginUI.this).onForget(0, null);

            }
        });
        /**
         * Forgot Password link
         */
        forgotPasswordTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != pwdEditText.getText())
                    pwdEditText.getText().clear();
                // Mode 2 is sent with the stored ID, run through removeDummyUserIdDomain, only
                // when an ID is stored and the screen is a re-login. Every other case sends mode 1
                // with null.
                if (!TextUtils.isEmpty(VariableKeeper.userID) && ((isDefaultReLogin==true || isNetworkReLogin == true)
                        )) {
                    LogUtil.LogMe("FPW ReAuth - "+VariableKeeper.userID);
                    getForgetListener(LoginUI.this).onForget(2, AccountTypes.removeDummyUserIdDomain(VariableKeeper.userID));
                } else {
                    getForgetListener(LoginUI.this).onForget(1, null);
                }
            }
        });

        /**
         * Register user link
         */

        registerTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are cleared before the registration listener runs.
                if(null != uidEditText.getText())
                    uidEditText.getText().clear();
                if(null != pwdEditText.getText())
                    pwdEditText.getText().clear();
                getRegistrationListener(LoginUI.this).onRegister();
            }
        });

    }

    /**
     * Applies the VariableKeeper settings to label text and visibility, so it needs the views
     * found by configureUIElements. Each link and the checkbox is set explicitly visible or gone,
     * so the flags alone decide their state.
     */
    private void setUIAttributesFromBuildInXml() {
        // Set the strings and boolean flags
        if (!TextUtils.isEmpty(VariableKeeper.loginLabel)) {
            signInTxt.setText(VariableKeeper.loginLabel);
            signInTxt.setContentDescription(VariableKeeper.loginLabel);
        }

        if (VariableKeeper.isRegistrationLinkEnabled)
            loginRootView.findViewById(R.id.register_txt).setVisibility(View.VISIBLE);
        else loginRootView.findViewById(R.id.register_txt).setVisibility(View.GONE);

        if (VariableKeeper.isForgotPasswordLinkEnabled)
            forgotPasswordTxt.setVisibility(View.VISIBLE);
        else forgotPasswordTxt.setVisibility(View.GONE);

        if (VariableKeeper.isForgotUserIdLinkEnabled)
            forgotUserIDTxt.setVisibility(View.VISIBLE);
        else forgotUserIDTxt.setVisibility(View.GONE);

        if (VariableKeeper.isShowSavePasswordEnabled)
            savePassword.setVisibility(View.VISIBLE);
        else savePassword.setVisibility(View.GONE);

        // The default checked state is applied before displayModal attaches its listener, so a
        // checked default does not open the modal at startup.
        if (VariableKeeper.isSavePasswordCheckedAsDefault)
            savePassword.setChecked(true);
        else
            savePassword.setChecked(false);

        if( VariableKeeper.isSavePasswordModalEnabled){
            displayModal();
        }
    }

    /**
     * Shows the error icon and message for the given code, then clears focus. The background is
     * not set here: the blur listener applies the plain background, and the next focus shows the
     * error background because uidErrorIconVisible is now true.
     */
    private void setUserIdErrorState(String strErrCode) {
        uidInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_error_icon));
        uidInputLayout.setEndIconVisible(true);
        uidErrorIconVisible = true;
        userIDErrorMessage.setVisibility(View.VISIBLE);
        strErrCode = f.o(strErrCode);
        userIDErrorMessage.setText(strErrCode);
        BillingContent.announceErrorMessage(mActivity, userIDErrorMessage, strErrCode);
        uidEditText.clearFocus();
    }

    /**
     * Password counterpart of setUserIdErrorState. The error icon replaces the show/hide toggle
     * until the user types.
     */
    private void setPwdErrorState(String strErrCode) {
        pwdInputLayout.setEndIconDrawable(mActivity.getDrawable(R.drawable.ic_error_icon));
        pwdInputLayout.setEndIconVisible(true);
        pwdErrorIconVisible = true;
        passwordErrorMessage.setVisibility(View.VISIBLE);
        strErrCode = f.o(strErrCode);
        passwordErrorMessage.setText(strErrCode);
        BillingContent.announceErrorMessage(mActivity, passwordErrorMessage, strErrCode);
        pwdEditText.clearFocus();
    }

    /**
     * Hides the end icon, resets the background and clears the error-icon state. isUidInlineError
     * keeps the value the text watcher last set.
     */
    private void resetUserIdErrorState() {
        uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
        uidInputLayout.setEndIconVisible(false);
        uidEditText.clearFocus();
        uidErrorIconVisible = false;
        userIDErrorMessage.setVisibility(View.GONE);

    }

    /**
     * Unlike the ID reset, this leaves the end icon as it is, so the show/hide toggle stays in
     * place.
     */
    private void resetPwdErrorState() {
        pwdInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
        pwdEditText.clearFocus();
        pwdErrorIconVisible = false;
        passwordErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Jumps straight to the password step. With a stored user ID, the ID field is prefilled after
     * removeDummyUserIdDomain and disabled, and the forgot-ID and register links are hidden.
     * Without one, the ID field stays editable. The page is tracked here because the constructor
     * skips tracking on this path.
     */
    private void configureUIElementsForReLogin() {
        /**
         * set Login UI elements for Re-authentication flow.
         */
        continueBtn.setVisibility(View.GONE);
        pwdSigninLayout.setVisibility(View.VISIBLE);
        loginBtn.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(VariableKeeper.userID)) {
            uidEditText.setText(AccountTypes.removeDummyUserIdDomain(VariableKeeper.userID));
            uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
            uidInputLayout.setEndIconVisible(false);
            uidInputLayout.setEnabled(false);
            forgotUserIDTxt.setVisibility(View.GONE);
            loginRootView.findViewById(R.id.register_txt).setVisibility(View.GONE);
        }
        if (!RequestLogger.isTrackingSuppressed(""))
            SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login", "Common Login Pg", "", language.toString());
    }


    /**
     * Only attaches a listener. The modal opens each time the box becomes checked, never on
     * uncheck. "Not now" unchecks the box, which re-enters this listener with false and so shows
     * nothing. All three exits set the root view's alpha to 1.
     */
    private void displayModal() {

        savePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    // A new dialog is built on every check. When a window is present, it is sized
                    // to match the parent and centered vertically.
                    final Dialog dialog = new Dialog(getActivity(LoginUI.this), R.style.DialogTheme);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    Window window = dialog.getWindow();

                    dialog.setContentView(R.layout.halo_save_password_modal);
                    if (window != null) {
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        window.setGravity(Gravity.START | Gravity.END | Gravity.CENTER_VERTICAL);
                    }

                    TextView notNowButton = dialog.findViewById(R.id.not_now_btn);

                    Button gotItButton = dialog.findViewById(R.id.got_it_btn);

                    gotItButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!RequestLogger.isTrackingSuppressed("")) {
                                SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login", "Got it", "Body");
                            }
                            getLoginRootView(LoginUI.this).setAlpha(1f);
                            dialog.dismiss();
                            if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                                SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login", "Common Login Pg",
                                        "", getLanguage(LoginUI.this).toString());
                            }
                        }
                    });

                    notNowButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!RequestLogger.isTrackingSuppressed("")) {
                                SSAFMetricsProvider.getInstance().linkTracking("/halocsdk/virtual/login", "Cancel", "Body");
                            }
                            // Unchecking here is how declining the modal undoes the user's tick.
                            getSavePassword(LoginUI.this).setChecked(false);
                            getLoginRootView(LoginUI.this).setAlpha(1f);
                            dialog.dismiss();
                            if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                                SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login", "Common Login Pg",
                                        "", getLanguage(LoginUI.this).toString());
                            }
                        }
                    });

                    // Back or an outside touch cancels the dialog. Alpha is restored but the box
                    // stays checked, unlike "Not now".
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            getLoginRootView(LoginUI.this).setAlpha(1f);
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.show();
                    // The modal page is tracked after show(), and only when the MCID getter
                    // returns a non-empty value.
                    if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                        SSAFMetricsProvider.getInstance().pageTracking("/halocsdk/virtual/login/kmsi/confirm/modal",
                                "Common Login Keep Me Signed In Confirm Modal Pg",
                                "", getLanguage(LoginUI.this).toString());
                    }
                }
            }
        });
    }

    /**
     * Looks up both strings by name with getIdentifier and the app's package name, then joins them
     * with no separator. Each part is coloured with its own span. Example: parts of length 22 and
     * 14 get spans 0..22 and 22..36. If a name is missing, getIdentifier returns 0 and getString
     * throws.
     */
    private SpannableString getRegisterTextForButton() {

        String pName = mActivity.getPackageName();
        String dontHaveText = mActivity.getResources().
                getString(mActivity.getResources().getIdentifier("dont_have_label", "string", pName));
        String createOneNowText = mActivity.getResources()
                .getString(mActivity.getResources().getIdentifier("create_one_now_label", "string", pName));

        String registerText = dontHaveText.concat(createOneNowText);

        SpannableString spannableString = new SpannableString(registerText);

        spannableString.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.text_blue)), 0,
                dontHaveText.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.text_blue)),
                dontHaveText.length(), dontHaveText.length() + createOneNowText.length(), 0);

        return spannableString;
    }

    /**
     * Case-insensitive comparison. A null first argument throws NullPointerException.
     */
    private boolean isEqual(String string, String string1) {

        return string.equalsIgnoreCase(string1);
    }

    ;


    /**
     * Starts LoginActivity in re-login form with the given flags. An exception from startMe is
     * caught and dropped, so the caller gets no signal.
     */
    public static void showReLoginScreen(Context context, boolean isServiceCall,
                                         boolean isFreshInstall, boolean isSwitchLogin, StepUpBean stepUpBean, boolean isManualActivityLaunch, ShapeSecurity shapeSecurity) {
        try {
            LoginActivity.startMe(context, null, isServiceCall, isFreshInstall, true, false, isManualActivityLaunch, isSwitchLogin, false, stepUpBean, false, null, shapeSecurity);
        } catch (Exception e) {
        }
    }

    public static void showReLoginScreenAfterIdSelection(String uid, Context context,
                                                         boolean isAutoLogin, ShapeSecurity shapeSecurity, AuthHandler authHandler) {
        // The chosen ID is stored first, so the re-login screen can prefill and lock the ID field
        // from VariableKeeper.userID.
        VariableKeeper.userID = uid;
        // The ninth argument is true only when the client enabled two-factor, no auth progress
        // token is held, and e_2 contains EAP_AUTH or SNAP.
        LoginActivity.startMe(context, authHandler, true, false, true, false, false, isAutoLogin,
                (VariableKeeper.hasClientSetTwoFactorToEnabled && TextUtils.isEmpty(VariableKeeper.authProgressToken)) && (com.google.android.material.shape.e.e_2.contains(AuthenticationMethod.EAP_AUTH)
                        || com.google.android.material.shape.e.e_2.contains(AuthenticationMethod.SNAP))
                , null, false, null, shapeSecurity);
    }

    /**
     * Looks up logon info for the stored ID. With a token and keep-me-signed-in on a non-switch
     * call, a biometric-capable context gets the re-login screen with the fresh-install flag.
     * Otherwise RefreshTokenWaitActivity starts in a new task with the info under "userInfo".
     * Every other case opens the plain re-login screen.
     */
    public static void showReAuthOrDoUpdate( boolean isSwitch, ShapeSecurity shapeSecurity) {
        try {
            userLogonInfo logonInfo = com.google.android.gms.dynamite.e.A0(VariableKeeper.userID);
            if (logonInfo != null && logonInfo.getToken() != null) {
                // Replaces the stored ID with the one held in the logon info before launching.
                VariableKeeper.userID = logonInfo.getUserid();
                if (!isSwitch && logonInfo.isKeepMeSignedIn()) {
                    if (BiometricHelper.canUseBiometric(com.google.android.material.shape.e.b_2)) {
                        LoginUI.showReLoginScreen(com.google.android.material.shape.e.b_2, false, true, false, null, true, shapeSecurity);
                    } else {
                        Intent i = new Intent(com.google.android.material.shape.e.b_2, RefreshTokenWaitActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userInfo", logonInfo);
                        i.putExtras(bundle);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        com.google.android.material.shape.e.b_2.startActivity(i);
                    }
                } else {
                    LoginUI.showReLoginScreen(com.google.android.material.shape.e.b_2, false, false, false, null, true, shapeSecurity);
                }
            } else {
                LoginUI.showReLoginScreen(com.google.android.material.shape.e.b_2, false, false, false, null, true, shapeSecurity);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Network variant of the re-login launch. It passes the caller's error, session and ID-list
     * flags straight to startMe, and exceptions are dropped.
     */
    public static void showNetworkReLoginScreen(Context context, AuthHandler authHandler, boolean isErrorDialog, boolean clearSession,
                                                boolean isAutoLogin, StepUpBean stepUpBean, boolean showUserIdList, ShapeSecurity shapeSecurity) {
        try {
            LoginActivity.startMe(context, authHandler, isErrorDialog, clearSession, true, true, showUserIdList, isAutoLogin, false, stepUpBean, false, null, shapeSecurity);
        } catch (Exception e) {
        }
    }

    /**
     * With child activities enabled, only the second close button is hidden. Otherwise the back
     * button and the first close button are hidden and the second close button is shown.
     */
    @Override
    public void hideLoginScreenBackKey(Boolean isChildActivityEnabled) {
        /**
         * this is used to hide the back button on the UI.
         */
        if (isChildActivityEnabled) {
            loginRootView.findViewById(R.id.close_btn1).setVisibility(View.GONE);
        } else {
            loginRootView.findViewById(R.id.back_btn).setVisibility(View.GONE);
            loginRootView.findViewById(R.id.close_btn1).setVisibility(View.VISIBLE);
            loginRootView.findViewById(R.id.close_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public void setDisplayMessage() {
        // Always shows the dialog for code "201.2".
        mActivity.showErrorDialog("201.2");
    }

    @Override
    public View getLoginView() {
        return loginRootView;
    }

    @Override
    public View getLoadingView() {
        return loadingView;
    }

    @Override
    public View getLoginButton() {
        return loginBtn;
    }

    @Override
    public void setAttLoginListner(AttLoginListener attlistner) {
        this.attlistner = attlistner;
    }

    @Override
    public void setForgetListener(ForgetListener forgetListener) {
        this.forgetListener = forgetListener;
    }


    @Override
    public void setRegistrationListener(RegistrationListener registrationListener) {
        this.registrationListener = registrationListener;
    }

    /**
     * Must be called when the view is finished. Otherwise the default EventBus keeps a reference
     * to this instance and keeps delivering events to it.
     */
    @Override
    public void releaseView() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the legacy userName and password fields, which after a login attempt are the detached
     * copies. Empty values are not written, so the matching restore reads null for that key.
     */
    @Override
    public void onSaveSomeState(Bundle outState) {
        String uidMemeryValue = userName.getText().toString();
        String pwdMemeryValue = password.getText().toString();
        if (!"".equals(uidMemeryValue)) {
            outState.putString("uidMemeryValue", uidMemeryValue);
        }
        if (!"".equals(pwdMemeryValue)) {
            outState.putString("pwdMemeryValue", pwdMemeryValue);
        }
    }

    @Override
    public void onRestoreSomeState(Bundle savedInstanceState) {

        // Restores into the legacy fields only. A missing key gives null, which setText shows as
        // empty.
        if (savedInstanceState != null) {
            userName.setText(savedInstanceState.getString("uidMemeryValue"));
            password.setText(savedInstanceState.getString("pwdMemeryValue"));
        }

    }

    @Override
    public void clearFields(Boolean isReload) {
        // A reload keeps the typed ID but always clears the password. Any exception raised while
        // clearing is caught and ignored.
        try {
            if (uidEditText != null) {
                if (!isReload) {
                    uidEditText.getText().clear();
                }
                uidEditText.clearFocus();
                uidInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
             }
            if (pwdEditText != null) {
                pwdEditText.getText().clear();
                pwdEditText.clearFocus();
                pwdInputLayout.setBackground(mActivity.getDrawable(R.drawable.textinput_background));
            }
        } catch( Exception ex ){}
    }

    @Override
    public void userIdPrePopulate(final String userId) {
        //Create a Runnable
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread so callers on any thread can use it. It writes to the
                // legacy userName field, not to the ID field of the two-step layout.
                LoginUI.this.userName.setText(userId);
            }
        };
        mActivity.runOnUiThread(myRunnable);
    }

    /**
     * Static accessors give anonymous listeners and other classes access to private state. They
     * return the field references themselves, so changes made through them affect this screen.
     */
    public static SDKLIB_LANGUAGE getLanguage(LoginUI l) {
        return l.language;
    }

    public static View getLoginRootView(LoginUI l) {
        return l.loginRootView;
    }

    public static CheckBox getSavePassword(LoginUI l) {
        return l.savePassword;
    }

    public static AttLoginListener getAttlistner(LoginUI l) {
        return l.attlistner;
    }

    public static EditText getUserName(LoginUI l) {
        return l.userName;
    }

    public static EditText getPassword(LoginUI l) {
        return l.password;
    }

    public static BaseActivity getActivity(LoginUI l) {
        return l.mActivity;
    }

    public static ForgetListener getForgetListener(LoginUI l) {
        return l.forgetListener;
    }

    public static RegistrationListener getRegistrationListener(LoginUI l) {
        return l.registrationListener;
    }

    public static LinearLayout getErrorContainer(LoginUI l) {
        return l.errorContainer;
    }

    public static LinearLayout getPwdSigninLayout(LoginUI l) {
        return l.pwdSigninLayout;
    }

    public static TextInputLayout getUidInputLayout(LoginUI l) {
        return l.uidInputLayout;
    }

    public static TextInputEditText getUidEditText(LoginUI l) {
        return l.uidEditText;
    }

    public static TextInputLayout getPwdInputLayout(LoginUI l) {
        return l.pwdInputLayout;
    }

    public static TextInputEditText getPwdEditText(LoginUI l) {
        return l.pwdEditText;
    }

    public static Button getContinueBtn(LoginUI l) {
        return l.continueBtn;
    }

    public static Button getLoginBtn(LoginUI l) {
        return l.loginBtn;
    }

    public static LinearLayout getLoadingView2(LoginUI l) {
        return l.loadingView;
    }

    public static Boolean getNetworkReLogin(LoginUI l) {
        return l.isNetworkReLogin;
    }

    public static Boolean getDefaultReLogin(LoginUI l) {
        return l.isDefaultReLogin;
    }

    public static Boolean getUidErrorIconVisible(LoginUI l) {
        return l.uidErrorIconVisible;
    }

    public static Boolean getPwdErrorIconVisible(LoginUI l) {
        return l.pwdErrorIconVisible;
    }

    public static Boolean getUidInlineError(LoginUI l) {
        return l.isUidInlineError;
    }

    public static Boolean getPwdInlineError(LoginUI l) {
        return l.isPwdInlineError;
    }

    /**
     * These setters change only the flags. No view updates until the next focus change, text
     * change or icon click reads them.
     */
    public static void setUidErrorIconVisible(LoginUI l, Boolean errorState) {
        l.uidErrorIconVisible = errorState;
    }

    public static void setPwdErrorIconVisible(LoginUI l, Boolean errorstate) {
        l.pwdErrorIconVisible = errorstate;
    }

    public static void setUidInlineError(LoginUI l, Boolean errorstate) {
        l.isUidInlineError = errorstate;
    }

    public static void setPwdInlineError(LoginUI l, Boolean errorstate) {
        l.isPwdInlineError = errorstate;
    }

    public static ImageView getErrorDot(LoginUI l) {
        return l.errorDot;
    }

    public static ImageView getErrorDotPassword(LoginUI l) {
        return l.errorDotPassword;
    }

    public static TextView getErrorMessage(LoginUI l) {
        return l.errorMessage;
    }

    public static TextView getUserIDErrorMessage(LoginUI l) {
        return l.userIDErrorMessage;
    }

    public static RelativeLayout getUsernameContainer(LoginUI l) {
        return l.usernameContainer;
    }

    public static RelativeLayout getPasswordContainer(LoginUI l) {
        return l.passwordContainer;
    }

    public static TextView getPasswordErrorMessage(LoginUI l) {
        return l.passwordErrorMessage;
    }

    public static TextView getTogglePasswordView(LoginUI l) {
        return l.togglePasswordView;
    }

    /**
     * Replacing these fields changes what onSaveSomeState and userIdPrePopulate read and write.
     */
    public static void setUserName(LoginUI l, EditText userName) {
        l.userName = userName;
    }

    public static void setPassword(LoginUI l, EditText password) {
        l.password = password;
    }

    /**
     * Uses the fixed code "100", the same code the Continue and Login checks pass for a bad ID.
     */
    public static void invokeSetUserIdErrorState(LoginUI l) {
        l.setUserIdErrorState("100");
    }

    /**
     * Uses the fixed code "110", the same code the Login check passes for a bad password length.
     */
    public static void invokeSetPwdErrorState(LoginUI l) {
        l.setPwdErrorState("110");
    }

    public static void invokeResetPwdErrorState(LoginUI l) {
        l.resetPwdErrorState();
    }

    public static void invokeResetUserIdErrorState(LoginUI l) {
        l.resetUserIdErrorState();
    }
}
