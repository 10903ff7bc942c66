package com.att.astb.lib.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.WindowManager;

import androidx.activity.u;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.q;
import androidx.core.view.q1;
import androidx.emoji2.text.n;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.viewpager2.widget.l;

import com.att.astb.lib.comm.util.beans.AuthenticationRequest;
import com.att.astb.lib.comm.util.beans.MigrationResponse;
import com.att.astb.lib.comm.util.beans.TokenMigrationBean;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.AuthenticationResponse;
import com.att.astb.lib.comm.util.handler.ConfigButtonClickListener;
import com.att.astb.lib.comm.util.handler.SDKTokenResponser;
import com.att.astb.lib.comm.util.handler.SeamlessMigrationResponse;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.Constants;
import com.att.astb.lib.constants.HaloCSDKInvokerID;
import com.att.astb.lib.constants.IntentConstants;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.jwt.JwtHolder;
import com.att.astb.lib.login.biometric.BiometricHelper;
import com.att.astb.lib.services.MigrationErrorNotifier;
import com.att.astb.lib.services.MigrationResultFilter;
import com.att.astb.lib.services.TokenMigrationTask;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.ui.LoginActivity;
import com.att.astb.lib.ui.LoginSavedSelectionActivity;
import com.att.astb.lib.ui.LoginUI;
import com.att.astb.lib.util.ConsumerSdkConfig;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.SavedPreferenceConverter;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.common.beans.XEnv;
import com.att.halox.common.utils.HaloUtils;
import com.att.halox.common.utils.HaloXCommonPlatform;
import com.att.halox.common.utils.XEnvManager;
import com.bumptech.glide.manager.s;
import com.google.android.gms.internal.measurement.s4;
import com.google.android.material.shape.e;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * This class manages all consumer facing APIs
 *
 */
public final class AuthnContext {
    /**
     * The instance of Authncontext to make this class  a singleton
     */
    private static volatile AuthnContext authnContext;
    private ConfigButtonClickListener configButtonClickListener;
    private final static String TAG = "AuthnContext";

    /**
     * Private, so instances come only from getAuthnContext, which stores the context before this
     * runs; setupVars therefore sees a non-null context on that path and records the screen
     * metrics once per instance, and again only after DestroySDK clears the singleton and a new
     * one is built.
     */
    private AuthnContext() {
        setupVars();
    }

    /**
     * Reads the screen metrics of the device into VariableKeeper.
     */
    private void setupVars() {
        // Reads the static context instead of taking a parameter; when it is null the metrics in
        // VariableKeeper are left as they were and nothing is logged.
        Context context = e.b_2;
        if (context != null) {
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                VariableKeeper.density = metrics.density;
                int widthPixels = metrics.widthPixels;
                int heightPixels = metrics.heightPixels;
                // Total pixel count, for example a 1080 by 2400 display gives 2,592,000; it does
                // not depend on orientation because both sides are multiplied.
                VariableKeeper.screenResolution = widthPixels * heightPixels;
                // Width is always the shorter side
                if (widthPixels > heightPixels) {
                    // Example: a device held in landscape reports 2400 by 1080, so width becomes
                    // 1080 and height 2400, the same values a portrait reading gives.
                    VariableKeeper.screenWidthPixel = heightPixels;
                    VariableKeeper.screenHeightPixel = widthPixels;
                } else {
                    VariableKeeper.screenWidthPixel = widthPixels;
                    VariableKeeper.screenHeightPixel = heightPixels;
                }
                // The dip sizes are derived from the already normalized pixel sides, so they keep
                // the same shorter-side-first order as the pixel fields.
                VariableKeeper.screenWidthDip = com.google.android.gms.dynamite.e.t(e.b_2, VariableKeeper.screenWidthPixel);
                VariableKeeper.screenHeightDip = com.google.android.gms.dynamite.e.t(e.b_2, VariableKeeper.screenHeightPixel);
                LogUtil.LogMe("screenResolution:" + VariableKeeper.screenResolution + ",density:"
                        + VariableKeeper.density + ",screenWidthPixel:" + VariableKeeper.screenWidthPixel
                        + ",screenHeightPixel:" + VariableKeeper.screenHeightPixel + ",screenWidthDip:"
                        + VariableKeeper.screenWidthDip + ",screenHeightDip:" + VariableKeeper.screenHeightDip
                        + ",xdpi:" + metrics.xdpi + ",ydpi:" + metrics.ydpi);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * returns the instance of AuthnContext class
     *
     * @param context the application context
     */
    public static synchronized AuthnContext getAuthnContext(Context context) {
        // Only an Application context is accepted, because the context is kept in a static field
        // for as long as the process lives; passing an Activity or a null context throws
        // IllegalArgumentException before anything is stored.
        if (context == null) {
            throw new IllegalArgumentException("app context is null");
        } else if (!(context instanceof Application)) {
            throw new IllegalArgumentException("context object must be application context");
        } else {
            // The stored context is replaced on every call, even when the singleton already
            // exists; the method is synchronized on the class, so two threads making the first
            // call still create a single instance.
            e.b_2 = context;
            if (authnContext == null) {
                authnContext = new AuthnContext();
            }
        }
        return authnContext;
    }

    /**
     * Stores the given client ID in VariableKeeper and in the ParameterConfig preferences.
     *
     * @param currentClientID
     */
    public void setUpAppID(String currentClientID) {
        // A null context or an empty client ID leaves both the in-memory and the saved value
        // unchanged. The in-memory copy is what the user lookups below compare each saved record's
        // client ID against, while the copy in the ParameterConfig preferences survives a restart.
        if (e.b_2 != null) {
            if (!TextUtils.isEmpty(currentClientID)) {
                VariableKeeper.currentClientID = currentClientID;
                SharedPreferences sharedPreference = e.b_2.getSharedPreferences("ParameterConfig", Context.MODE_PRIVATE);
                sharedPreference.edit().putString("current_clientID", currentClientID).apply();
            }
        }
    }

    /**
     * This method will set different required values to SDK. This is used to update
     * the environment based on the user input.
     *
     * @param currentEnv
     */
    public void setUpEnv(XEnv currentEnv) {
        // The environment is saved through XEnvManager first, even when it is null. The mapping
        // then sets a null, NONE or PROD value to lowercase prod and ST, CT, IT, DEV and PREPROD
        // to their uppercase names; any other XEnv leaves VariableKeeper.environment at its
        // previous value.
        XEnvManager.SaveUpdateCurrentXEnv(e.b_2, currentEnv);
        if (currentEnv == null || currentEnv.equals(XEnv.NONE) || currentEnv.equals(XEnv.PROD)) {
            VariableKeeper.environment = "prod";
        } else if (currentEnv.equals(XEnv.ST)) {
            VariableKeeper.environment = "ST";
        } else if (currentEnv.equals(XEnv.CT)) {
            VariableKeeper.environment = "CT";
        } else if (currentEnv.equals(XEnv.IT)) {
            VariableKeeper.environment = "IT";
        } else if (currentEnv.equals(XEnv.DEV)) {
            VariableKeeper.environment = "DEV";
        } else if (currentEnv.equals(XEnv.PREPROD)) {
            VariableKeeper.environment = "PREPROD";
        }
    }

    /**
     * This method will set different required values to SDK
     * App will get the language from sdk config and it will be used by SDK flows
     *
     * @param sdklibLanguage
     */
    public void setUpLanguage(SDKLIB_LANGUAGE sdklibLanguage) {
        // sdklibLanguage must be non-null whenever a context is stored, since name() is called on
        // it both for the log line and for the value written under sdkliblanguage in the
        // attsdk_default preferences.
        if (e.b_2 != null) {
            SharedPreferences preferences = e.b_2.getSharedPreferences("attsdk_default", Context.MODE_PRIVATE);
            LogUtil.LogMe("the language is :" + sdklibLanguage.name());
            preferences.edit().putString("sdkliblanguage", sdklibLanguage.name()).apply();
        }
    }

    /**
     * Returns a record only when exactly one ID in the set from b0 has preferences with
     * KeepMeSignedIn set to true. Example: for IDs a, b and c with the flag true only for a, the
     * record for a is returned; with the flag true for a and c the count is 2 and null is
     * returned, as it is for zero matches.
     */
    public userLogonInfo checkIfSingleSavedUser() {
        userLogonInfo userLogonInfo = null;
        if (e.b_2 != null) {
            Set<String> userIdSet = com.google.android.gms.dynamite.e.b0();
            String foundUserID = "";
            int foundUserIDCount = 0;
            if (userIdSet != null && userIdSet.size() > 0) {
                for (String eachID : userIdSet) {
                    SharedPreferences sharedPreference = com.google.android.gms.dynamite.e.r0(eachID);
                    // Missing preferences or a missing flag count as not kept signed in, so such
                    // IDs are skipped instead of failing the scan.
                    if (sharedPreference != null && sharedPreference.getBoolean("KeepMeSignedIn", false)) {
                        foundUserID = eachID;
                        foundUserIDCount++;
                    }
                }
            }
            if (foundUserIDCount == 1) {
                userLogonInfo = com.google.android.gms.dynamite.e.w0(foundUserID);
            }
        }
        // The record, or null, goes through removeSensitiveDataFromUserInfo, which blanks its
        // tokens in place and passes null through unchanged.
        return removeSensitiveDataFromUserInfo(userLogonInfo);
    }

    /**
     * This Method will initialize the app with the values provided in consumerSDKConfig.
     *
     * @param consumerSDKConfig
     */
    public void initialize(ConsumerSdkConfig consumerSDKConfig) {

        // A null config throws IllegalArgumentException. Otherwise the client ID, environment and
        // language are stored before initHaloCoreSDK runs, because that method logs
        // VariableKeeper.environment and reads a language for the bundled header title.
        if (consumerSDKConfig != null) {
            setUpAppID(consumerSDKConfig.getCurrentClientId());
            setUpEnv(consumerSDKConfig.getCurrentEnv());
            setUpLanguage(consumerSDKConfig.getCurrentLanguage());

            initHaloCoreSDK(consumerSDKConfig);
            try {
                SharedPreferences sharedPear = e.b_2.getSharedPreferences("attsdk_default", Context.MODE_PRIVATE);

                if (sharedPear != null) {
                    Set<String> userIDs = sharedPear.getStringSet("attsdk_userIDset", null);
                    String lastLoggedInUserID = sharedPear.getString("thelastloginuserid", null);

                    // The plain-text keys are removed after the encrypted copies are written.
                    // After one run both keys read as null, so this conversion does not repeat.
                    if (userIDs != null || !TextUtils.isEmpty(lastLoggedInUserID)) {
                        // Both values go through the converter in mode 1 and only the converted
                        // results are written. A null converted set or an empty converted ID is
                        // not written, yet both plain keys are still removed afterwards.
                        SavedPreferenceConverter savedPreferenceConverter = new SavedPreferenceConverter(e.b_2, 1);
                        Set<String> migratedUserIDs = savedPreferenceConverter.convertStringSet(userIDs);
                        String migratedLastLoggedinUserID = savedPreferenceConverter.convertString(lastLoggedInUserID);

                        // The encrypted store is opened under the same attsdk_default name; the
                        // keys written to it are the ones getInfoForLastLoginId and addNewUserID
                        // read and write later.
                        EncryptedSharedPreferences encryptedSharedPreferences = com.google.android.gms.dynamite.e.k0("attsdk_default");

                        // Write required values as Encrypted preferences
                        if (migratedUserIDs != null) {
                            SharedPreferences.Editor writeToEncryptedPreferencesInstance = encryptedSharedPreferences.edit();
                            writeToEncryptedPreferencesInstance.putStringSet("attsdk_userIDset", migratedUserIDs);
                            writeToEncryptedPreferencesInstance.apply();
                        }
                        if (!TextUtils.isEmpty(migratedLastLoggedinUserID)) {
                            SharedPreferences.Editor writeToEncryptedPreferencesInstance = encryptedSharedPreferences.edit();
                            writeToEncryptedPreferencesInstance.putString("thelastloginuserid", migratedLastLoggedinUserID);
                            writeToEncryptedPreferencesInstance.apply();
                        }
                        sharedPear.edit().remove("attsdk_userIDset").remove("thelastloginuserid").apply();
                    }
                }

            } catch (Exception e) {
                // Any exception in the move, including one from opening the encrypted store, is
                // logged and swallowed so initialize returns normally. If it happens before the
                // plain keys are removed, they stay in place and the next initialize tries the
                // move again.
                LogUtil.LogMe(e.toString());
            }

        } else {
            throw new IllegalArgumentException("invalid configuration");
        }
    }

    public void initialize(ConsumerSdkConfig consumerSDKConfig, InitializationListener initializationListener) {

        // Both the config and the listener are required, otherwise IllegalArgumentException is
        // thrown. The first queued task is built from this instance and the config, the second
        // posts a runnable built from the listener to the main thread. Because the executor has a
        // single worker, the second task starts only after the first one has returned, so the
        // listener is posted after the setup task has run; the method itself returns at once.
        if (consumerSDKConfig != null && initializationListener != null) {
            // Creates and posts task on secondary and main thread respectively

            Executor executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());

            try {
                // Execute InitConfig task on a new thread
                executor.execute(new u(15, this, consumerSDKConfig));

            } catch (Exception e) {
                LogUtil.LogMe(e.getMessage());
            }

            executor.execute(() -> handler.post(new androidx.activity.n(initializationListener, 21)));
            return;
        }
        throw new IllegalArgumentException("invalid configuration");
    }

    /**
     * Calls onComplete on whatever thread invokes it; the listener must be non-null.
     */
    private static void completeInit(InitializationListener listener) {
        listener.onComplete();
    }

    /**
     * Static entry point that lets code outside this class reach the private completeInit.
     */
    public static void notifyInitComplete(InitializationListener listener) {
        completeInit(listener);
    }

    /**
     * Static entry point that lets code outside this class run applyInitConfig on the given
     * instance; both arguments must be non-null.
     */
    public static void runInitConfig(AuthnContext authnContext, ConsumerSdkConfig consumerSDKConfig) {
        authnContext.applyInitConfig(consumerSDKConfig);
    }

    /**
     * Runs the same setup as initialize(ConsumerSdkConfig) but without its try and catch, so an
     * exception from the preference move reaches the caller. The config must be non-null because
     * it is dereferenced at once.
     */
    private void applyInitConfig(ConsumerSdkConfig consumerSDKConfig) {
        setUpAppID(consumerSDKConfig.getCurrentClientId());
        setUpEnv(consumerSDKConfig.getCurrentEnv());
        setUpLanguage(consumerSDKConfig.getCurrentLanguage());
        initHaloCoreSDK(consumerSDKConfig);

        SharedPreferences sharedPear = e.b_2.getSharedPreferences("attsdk_default", Context.MODE_PRIVATE);
        if (sharedPear != null) {
            Set<String> userIDs = sharedPear.getStringSet("attsdk_userIDset", null);
            String lastLoggedInUserID = sharedPear.getString("thelastloginuserid", null);
            if (userIDs != null || !TextUtils.isEmpty(lastLoggedInUserID)) {
                sharedPear.edit().remove("attsdk_userIDset").remove("thelastloginuserid").apply();
                SavedPreferenceConverter savedPreferenceConverter = new SavedPreferenceConverter(e.b_2, 1);
                Set<String> migratedUserIDs = savedPreferenceConverter.convertStringSet(userIDs);
                String migratedLastLoggedinUserID = savedPreferenceConverter.convertString(lastLoggedInUserID);
                EncryptedSharedPreferences encryptedSharedPreferences = com.google.android.gms.dynamite.e.k0("attsdk_default");
                if (migratedUserIDs != null) {
                    SharedPreferences.Editor writeToEncryptedPreferencesInstance = encryptedSharedPreferences.edit();
                    writeToEncryptedPreferencesInstance.putStringSet("attsdk_userIDset", migratedUserIDs);
                    writeToEncryptedPreferencesInstance.apply();
                }
                if (!TextUtils.isEmpty(migratedLastLoggedinUserID)) {
                    SharedPreferences.Editor writeToEncryptedPreferencesInstance = encryptedSharedPreferences.edit();
                    writeToEncryptedPreferencesInstance.putString("thelastloginuserid", migratedLastLoggedinUserID);
                    writeToEncryptedPreferencesInstance.apply();
                }
            }
        }
    }

    /**
     * Resets the session state, creates the OAuth context, reads the bundled UI settings
     * and makes sure a device identifier is stored.
     *
     * @param consumerSDKConfig
     */
    private void initHaloCoreSDK(ConsumerSdkConfig consumerSDKConfig) {
        // Each call rebuilds the session: a previous OAuth context is destroyed and cleared before
        // a new one is created, so repeated initialize calls do not leave two contexts alive.
        LogUtil.LogMe("Initialize HaloCoreSDK.." + VariableKeeper.environment);
        if (e.d_2 != null) {
            e.d_2.destroyOAuthContext();
            e.d_2 = null;
        }
        String deviceIdentifier = "";
        // Per-flow values are set back to empty strings and false, so a flow left half done before
        // this call does not carry its progress token or push flags into the next login.
        VariableKeeper.authProgressToken = "";
        VariableKeeper.trId = "";
        VariableKeeper.iam_on = "";
        VariableKeeper.qrPushFlow = false;
        VariableKeeper.pushSMSFlow = false;
        com.google.android.material.shape.e oAuthState = new com.google.android.material.shape.e();
        e.d_2 = HaloXCommonPlatform.getOAuthContextInstance(new l(oAuthState, 6));
        e.c_2 = consumerSDKConfig;
        // A config without authentication methods gets an empty set. acquireUserAuthnContext
        // treats an empty set as the password or saved-user path, so this choice decides which
        // screen a login opens. The second set is also reset here, as it is at the start of each
        // login and user switch.
        if (consumerSDKConfig.getAuthenticationMethod() != null) {
            e.e_2 = consumerSDKConfig.getAuthenticationMethod();
        } else {
            e.e_2 = new HashSet<>();
        }
        e.f_2 = new HashSet<>();

        // Apply the system locale to the app resources
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        Resources resources = e.b_2.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);

        // Read the UI settings from the bundled haloCSdkBuildIn.xml
        InputStream stream = null;
        // A missing or unreadable haloCSdkBuildIn.xml asset is logged and leaves the stream null,
        // so parsing is skipped and every UI setting in VariableKeeper keeps its earlier value.
        try {
            if (e.b_2 != null) {
                AssetManager assets = e.b_2.getAssets();
                try {
                    stream = assets.open("haloCSdkBuildIn.xml");
                } catch (IOException ioException) {
                    LogUtil.LogMe(ioException.getMessage());
                    stream = null;
                }
            }
            // Read once before parsing; it is used only to pick the LoginHeaderTitle text.
            SDKLIB_LANGUAGE language = com.google.android.gms.dynamite.e.d0();
            if (stream != null) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(stream, VariableKeeper.charset);
                // Only START_TAG events are handled and tag names are matched without regard to
                // case; unknown tags are ignored. An exception while parsing ends the loop
                // silently, keeping the settings already applied from earlier tags.
                for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    if (eventType != XmlPullParser.START_TAG) {
                        continue;
                    }
                    int attributeCount = parser.getAttributeCount();
                    String name = parser.getName();
                    // An empty or missing text attribute leaves the previous app name instead of
                    // clearing it.
                    if (name.equalsIgnoreCase("appName")) {
                        String attributeValue = parser.getAttributeValue("", "text");
                        if (!TextUtils.isEmpty(attributeValue)) {
                            VariableKeeper.appName = attributeValue;
                        }
                    } else if (name.equalsIgnoreCase("LoginHeaderTitle")) {
                        String title = parser.getAttributeValue("", "title");
                        String spanishTitle = parser.getAttributeValue("", "title_sp");
                        // The Spanish title is used only when the language is SP or SP_US and
                        // title_sp is non-empty; otherwise title is used, or an empty label when
                        // title is also missing. Example: language SP with no title_sp and title
                        // Sign in gives Sign in.
                        if (language != SDKLIB_LANGUAGE.SP && language != SDKLIB_LANGUAGE.SP_US
                                || TextUtils.isEmpty(spanishTitle)) {
                            if (!TextUtils.isEmpty(title)) {
                                VariableKeeper.loginLabel = title;
                            } else {
                                VariableKeeper.loginLabel = "";
                            }
                        } else {
                            VariableKeeper.loginLabel = spanishTitle;
                        }
                    } else if (name.equalsIgnoreCase("LoginScreenBackKey")) {
                        // The loop stops at the first display attribute. A value counts as true
                        // when its uppercase form contains TRUE, so true and True both enable it
                        // while false, yes or 1 disable it.
                        for (int i = 0; i < attributeCount; i++) {
                            String attributeName = parser.getAttributeName(i);
                            String attributeValue = parser.getAttributeValue(i);
                            if (attributeName.equalsIgnoreCase("display")) {
                                VariableKeeper.isBackKeyEnabledOnLoginPage = attributeValue.toUpperCase().contains("TRUE");
                                break;
                            }
                        }
                    } else if (name.equalsIgnoreCase("SavedUserDetails")) {
                        // Looks only for displayBackKey, with the same contains-TRUE test, and
                        // stops at the first match.
                        for (int i = 0; i < attributeCount; i++) {
                            String attributeName = parser.getAttributeName(i);
                            String attributeValue = parser.getAttributeValue(i);
                            if (attributeName.equalsIgnoreCase("displayBackKey")) {
                                VariableKeeper.isBackKeyEnabledOnSavedPage = attributeValue.toUpperCase().contains("TRUE");
                                break;
                            }
                        }
                    } else if (name.equalsIgnoreCase("LoginRegisterKey")) {
                        // Unlike the back-key tags this loop does not break, so if display appears
                        // more than once the last occurrence decides the flag.
                        for (int i = 0; i < attributeCount; i++) {
                            String attributeName = parser.getAttributeName(i);
                            String attributeValue = parser.getAttributeValue(i);
                            if (attributeName.equalsIgnoreCase("display")) {
                                VariableKeeper.isRegistrationLinkEnabled = attributeValue.toUpperCase().contains("TRUE");
                            }
                        }
                    } else if (name.equalsIgnoreCase("LoginForgotPasswordKey")) {
                        for (int i = 0; i < attributeCount; i++) {
                            String attributeName = parser.getAttributeName(i);
                            String attributeValue = parser.getAttributeValue(i);
                            if (attributeName.equalsIgnoreCase("display")) {
                                VariableKeeper.isForgotPasswordLinkEnabled = attributeValue.toUpperCase().contains("TRUE");
                            }
                        }
                    } else if (name.equalsIgnoreCase("LoginForgotUserIDKey")) {
                        for (int i = 0; i < attributeCount; i++) {
                            String attributeName = parser.getAttributeName(i);
                            String attributeValue = parser.getAttributeValue(i);
                            if (attributeName.equalsIgnoreCase("display")) {
                                VariableKeeper.isForgotUserIdLinkEnabled = attributeValue.toUpperCase().contains("TRUE");
                            }
                        }
                    } else if (name.equalsIgnoreCase("kmsi")) {
                        // The three attributes are read independently: display controls whether
                        // the option is shown, checked its default state and modal its modal
                        // setting. An attribute that is absent leaves its flag at the previous
                        // value.
                        for (int i = 0; i < attributeCount; i++) {
                            String attributeName = parser.getAttributeName(i);
                            String attributeValue = parser.getAttributeValue(i);
                            if (attributeName.equalsIgnoreCase("display")) {
                                VariableKeeper.isShowSavePasswordEnabled = attributeValue.toUpperCase().contains("TRUE");
                            }
                            if (attributeName.equalsIgnoreCase("checked")) {
                                VariableKeeper.isSavePasswordCheckedAsDefault = attributeValue.toUpperCase().contains("TRUE");
                            }
                            if (attributeName.equalsIgnoreCase("modal")) {
                                VariableKeeper.isSavePasswordModalEnabled = attributeValue.toUpperCase().contains("TRUE");
                            }
                        }
                    } else if (name.equalsIgnoreCase("LoginScreenErrorDialog")) {
                        // Sets showErrorDialog from display with the same contains-TRUE test;
                        // without that attribute the flag is unchanged.
                        for (int i = 0; i < attributeCount; i++) {
                            String attributeName = parser.getAttributeName(i);
                            String attributeValue = parser.getAttributeValue(i);
                            if (attributeName.equalsIgnoreCase("display")) {
                                VariableKeeper.showErrorDialog = attributeValue.toUpperCase().contains("TRUE");
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            // The asset stream is closed whether parsing finished, failed or was skipped, and a
            // failure to close is ignored.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }

        // Make sure a device identifier is stored, taken from another app's content provider if possible
        LogUtil.LogMe("DI_CHECKcheck if device identifier available in SharedPref");
        // When a.h returns a non-empty value the provider search is skipped entirely; otherwise
        // the value is looked up in other installed apps and, failing that, taken from ANDROID_ID,
        // and in both cases it is saved through a.n.
        String savedDeviceIdentifier = com.afollestad.materialdialogs.utils.a.h();
        if (savedDeviceIdentifier != null && !savedDeviceIdentifier.isEmpty()) {
            LogUtil.LogMe("DI_CHECKDevice identifier is available in SharedPref - ".concat(savedDeviceIdentifier));
        } else {
            LogUtil.LogMe("DI_CHECKDevice identifier is NOT available in SharedPref. Check and retrieve device identifier from Content Provider");
            LogUtil.LogMe("DI_CHECKstarting retrieveDeviceIdentifierFromContentProvider method");
            if (e.b_2 != null) {
                LogUtil.LogMe("DI_CHECKGet content providers");
                List<String> packageNames = new ArrayList<>();
                // Flag 128 is PackageManager.GET_META_DATA. Candidates are installed packages
                // under the name prefix tested below, with this app's own package left out by a
                // case-insensitive name comparison.
                List<ApplicationInfo> installedApplications = e.b_2.getPackageManager().getInstalledApplications(128);
                if (installedApplications != null) {
                    for (int i = 0; i < installedApplications.size(); i++) {
                        ApplicationInfo info = installedApplications.get(i);
                        if (info.packageName.startsWith("com.att.")) {
                            String packageName = info.packageName;
                            // A package is added when either name is empty or the two names
                            // differ, which skips only this app's own package.
                            if (TextUtils.isEmpty(packageName)
                                    || TextUtils.isEmpty(e.b_2.getPackageName())
                                    || !e.b_2.getPackageName().equalsIgnoreCase(packageName)) {
                                packageNames.add(info.packageName);
                            }
                        }
                    }
                }
                List<String> providerAuthorities;
                if (packageNames.size() > 0) {
                    int size = packageNames.size();
                    providerAuthorities = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        // Each authority is the package name followed by the fixed provider
                        // suffix, one authority per candidate package, in the order the package
                        // manager listed them.
                        providerAuthorities.add(String.format("%s%s", packageNames.get(i), ".HaloContentProvider"));
                    }
                } else {
                    // A null list and an empty list lead to the same no-providers branch below.
                    providerAuthorities = null;
                }
                if (providerAuthorities != null && providerAuthorities.size() > 0) {
                    int size = providerAuthorities.size();
                    for (int i = 0; i < size; i++) {
                        String authority = providerAuthorities.get(i);
                        LogUtil.LogMe("DI_CHECKchecking the provider : " + authority);
                        // Reset for every provider so that each one's result is judged on its own;
                        // after a loop that finds nothing the variable is null, which the save
                        // step treats as not found.
                        deviceIdentifier = null;
                        try {
                            // A provider is queried only when its owning package passes
                            // hasMatchingSignature; otherwise it counts as having no value.
                            if (!TextUtils.isEmpty(authority) && hasMatchingSignature(e.b_2, authority)) {
                                LogUtil.LogMe("DI_CHECKReading from provider : " + authority);
                                // The request string goes in as the selection arguments with a
                                // null selection, and the value is read from the
                                // CURSOR_ROW_DEVICEIDENTIFIER column of the first row. Any
                                // exception from the query or the read is caught below, logged,
                                // and that provider counts as having no value.
                                Cursor cursor = e.b_2.getContentResolver().query(Uri.parse("content://" + authority), null, null,
                                        new String[]{"haloCDeviceIdentifier"}, null);
                                LogUtil.LogMe("DI_CHECKcursor from query: " + cursor);
                                try {
                                    if (cursor != null && cursor.moveToFirst()) {
                                        if (!TextUtils.isEmpty("CURSOR_ROW_DEVICEIDENTIFIER")) {
                                            deviceIdentifier = cursor.getString(cursor.getColumnIndex("CURSOR_ROW_DEVICEIDENTIFIER"));
                                        } else {
                                            deviceIdentifier = null;
                                        }
                                    } else {
                                        deviceIdentifier = null;
                                    }
                                } finally {
                                    // Closes the cursor even when reading the column throws,
                                    // before the exception reaches the outer catch.
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            } else {
                                deviceIdentifier = null;
                            }
                        } catch (Exception ex) {
                            LogUtil.LogMe("DI_CHECKTrying to query for string from " + e.b_2.getPackageName()
                                    + " Got excpetion" + ex.getMessage());
                        }
                        LogUtil.LogMe("DI_CHECKDevice Identifier from cursor : " + deviceIdentifier);
                        // The first provider returning a non-empty value ends the search, so when
                        // several apps hold one, package-list order decides which is kept.
                        if (deviceIdentifier != null && !deviceIdentifier.isEmpty()) {
                            LogUtil.LogMe("DI_CHECKdeviceIdentifier - " + deviceIdentifier + " , is found for provider : " + authority);
                            break;
                        }
                        LogUtil.LogMe("DI_CHECKdeviceIdentifier is not found for provider : " + authority);
                    }
                } else {
                    LogUtil.LogMe("DI_CHECKNo other Example Providers");
                }
            }
            LogUtil.LogMe("DI_CHECKdevice identifier from content provider is: " + deviceIdentifier);
            if (deviceIdentifier != null && !deviceIdentifier.isEmpty()) {
                com.afollestad.materialdialogs.utils.a.n(deviceIdentifier);
                LogUtil.LogMe("DI_CHECKdevice identifier from content provider is saved to SharedPref");
            } else {
                // Without a provider value, ANDROID_ID from Settings.Secure is saved instead; it
                // is read a second time only for the log line.
                com.afollestad.materialdialogs.utils.a.n(Settings.Secure.getString(e.b_2.getContentResolver(), Settings.Secure.ANDROID_ID));
                LogUtil.LogMe("DI_CHECKcontent provider is not returning device identifier, Generated new one and saved in SharedPref - "
                        + Settings.Secure.getString(e.b_2.getContentResolver(), Settings.Secure.ANDROID_ID));
            }
        }

        Context appContext = e.b_2;
        String jwtValue = JwtHolder.value;
        Executor executor = Executors.newSingleThreadExecutor();
        new Handler(Looper.getMainLooper());
        // The last step queues a task built from the context on a new single-thread executor and
        // returns without waiting for it.
        executor.execute(new q(appContext, 3));
    }

    /**
     * Returns whether the package that owns the given provider authority is signed with the same certificate as this app.
     */
    private static boolean hasMatchingSignature(Context context, String authority) {
        // resolveContentProvider returns null for an authority that cannot be resolved, which
        // yields false. Otherwise the signing certificates of this app and of the provider's
        // package are compared, and only SIGNATURE_MATCH passes.
        PackageManager packageManager = context.getPackageManager();
        ProviderInfo providerInfo = packageManager.resolveContentProvider(authority, 0);
        return providerInfo != null && providerInfo.packageName != null
                && packageManager.checkSignatures(context.getPackageName(), providerInfo.packageName) == PackageManager.SIGNATURE_MATCH;
    }

    /**
     * Method that will return the "sub" claim of the given id token
     *
     * @param id_token
     * @return
     */
    public String getUserId(String id_token) {
        // Splits the token on dots, Base64-URL-decodes the second segment as UTF-8 JSON and
        // returns its sub claim. Example: a token a.b.c decodes b; a payload without sub gives an
        // empty string. A null token, one with fewer than two segments, or bad Base64 or JSON
        // throws inside the try, is logged, and also yields an empty string.
        String user_id = "";
        try {
            String[] idTokenParts;
            idTokenParts = id_token.split("\\.");
            String decodedIdToken = getJson(idTokenParts[1]);
            JSONObject jobj = new JSONObject(decodedIdToken);
            user_id = jobj.optString("sub", "");
        } catch (Exception e) {
            LogUtil.LogMe(TAG + ": XID_PassWordAuthentication : id_token decode exception - " + e.toString());
        }
        return user_id;
    }

    /**
     * utility method for getUserId(String id_token)
     *
     * @param inputIdTokenData
     * @return
     */

    private String getJson(String inputIdTokenData) {
        // URL_SAFE decoding accepts the minus and underscore characters that token segments use in
        // place of plus and slash.
        byte[] decodedIdTokenArray = Base64.decode(inputIdTokenData, Base64.URL_SAFE);
        return new String(decodedIdTokenArray, StandardCharsets.UTF_8);
    }

    /**
     * Method that will return SDKConfig
     *
     * @param context
     * @return
     */
    public ConsumerSdkConfig getSDKConfig(Context context) {
        // The context argument is not used; this returns the config stored by initHaloCoreSDK,
        // which is null before the first initialize and after DestroySDK.
        return e.c_2;
    }

    public userLogonInfo GetUserInfo(String userID) {
        // Delegates with a null ShapeSecurity.
        return GetUserInfo(userID, null);
    }

    /**
     * Method that will retrieve user info for given user
     *
     * @param userID
     * @return userlogonInfo
     */

    public userLogonInfo GetUserInfo(String userID, ShapeSecurity shapeSecurity) {
        // The user ID is passed to v0 and a non-empty result is passed to w0. A record whose
        // client ID differs from VariableKeeper.currentClientID is treated as not found, while a
        // record without a client ID is accepted. Not found is reported through e.t with code
        // 205.7 and gives null; an empty ID or a missing context gives null without that report.
        userLogonInfo userLogonInfo = null;

        if (!TextUtils.isEmpty(userID) && e.b_2 != null) {
            String userIDString = com.google.android.gms.dynamite.e.v0(userID);
            if (!TextUtils.isEmpty(userIDString)) {
                userLogonInfo userInfo = com.google.android.gms.dynamite.e.w0(userIDString);
                if (userInfo != null && userInfo.getClientID() != null && !userInfo.getClientID().equals(VariableKeeper.currentClientID)) {
                    userInfo = null;
                }
                if (userInfo != null) {
                    userLogonInfo = userInfo;
                } else {
                    e.t("", "", "USER_NOT_FOUND_ERROR", userID, "205.7", androidx.work.impl.model.f.i("205.7"), "SDK_FAILURE", "");
                }
            } else {
                e.t("", "", "USER_NOT_FOUND_ERROR", userID, "205.7", androidx.work.impl.model.f.i("205.7"), "SDK_FAILURE", "");
            }
        }
        return removeSensitiveDataFromUserInfo(userLogonInfo);
    }

    /**
     * The listener must be non-null because every miss calls onSucess(null) on the calling thread.
     * A record goes on only when its client ID equals the current one, so here a record without a
     * client ID counts as not found. A found record is wrapped in a one-element list and passed to
     * c.k with a callback built from this instance and the listener, so the result may arrive
     * later.
     */
    public void GetUserInfo(String userID, FetchUserInfoListener fetchUserInfoListener, ShapeSecurity shapeSecurity) {

        userLogonInfo userLogonInfo = null;
        if (!TextUtils.isEmpty(userID) && e.b_2 != null) {
            String userIDString = com.google.android.gms.dynamite.e.v0(userID);
            if (!TextUtils.isEmpty(userIDString)) {
                userLogonInfo = com.google.android.gms.dynamite.e.w0(userIDString);
                if (userLogonInfo != null && userLogonInfo.getClientID() != null && userLogonInfo.getClientID().equals(VariableKeeper.currentClientID)) {
                    List<userLogonInfo> list = new ArrayList<>();
                    list.add(userLogonInfo);
                    com.afollestad.materialdialogs.utils.c.k(list, true, false, new s4(this, fetchUserInfoListener, 6));
                } else {
                    fetchUserInfoListener.onSucess(null);
                    e.t("", "", "USER_NOT_FOUND_ERROR", userID, "205.7", androidx.work.impl.model.f.i("205.7"), "SDK_FAILURE", "");
                }
            } else {
                fetchUserInfoListener.onSucess(null);
                e.t("", "", "USER_NOT_FOUND_ERROR", userID, "205.7", androidx.work.impl.model.f.i("205.7"), "SDK_FAILURE", "");
            }
        } else {
            fetchUserInfoListener.onSucess(null);
        }
    }

    /**
     * The list is read only when the stored config's invoker ID is MULTIPLE_ID_CLIENT; any other
     * invoker, no config or no context gives null. Returned records have their tokens blanked in
     * place.
     */
    public List<userLogonInfo> acquireAllUsers() {
        List<userLogonInfo> list = null;
        if (e.b_2 != null) {
            if (e.c_2 != null && e.c_2.getCurrentInvokerID() != null && e.c_2.getCurrentInvokerID() == HaloCSDKInvokerID.MULTIPLE_ID_CLIENT) {
                list = com.google.android.gms.dynamite.e.q0();
            }
        }
        return removeSensitiveDataFromUserInfoList(list);
    }

    /**
     * Returns at once; the work is queued on a new single-thread executor with a main-looper
     * Handler and the listener, so the listener must not expect a result on the calling thread.
     */
    public void acquireAllUsers(FetchListOfUsersListener fetchListOfUsersListener) {

        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new n(this, handler, fetchListOfUsersListener, 7));
    }

    private static void acquireAllUsersNoResult(FetchListOfUsersListener fetchListOfUsersListener) {
        // An empty result is reported as onResponse(null), not as an empty list, on whatever
        // thread calls this.
        fetchListOfUsersListener.onResponse(null);
    }

    public static void respondWithNoUsers(FetchListOfUsersListener fetchListOfUsersListener) {
        // Static entry point that lets code outside this class reach the private
        // acquireAllUsersNoResult.
        acquireAllUsersNoResult(fetchListOfUsersListener);
    }

    public static void runAcquireAllUsers(AuthnContext authnContext, Handler handler, FetchListOfUsersListener fetchListOfUsersListener) {
        // Static entry point that lets code outside this class run acquireAllUsersForHandler on
        // the given instance.
        authnContext.acquireAllUsersForHandler(handler, fetchListOfUsersListener);
    }

    /**
     * Runs on the thread that calls it and applies the same MULTIPLE_ID_CLIENT rule as the
     * synchronous acquireAllUsers. A non-empty list is passed to c.k with a callback built from
     * this instance, the handler and the listener; a null or empty list instead posts a runnable
     * built from the listener to the handler.
     */
    private void acquireAllUsersForHandler(Handler handler, FetchListOfUsersListener fetchListOfUsersListener) {
        List<userLogonInfo> usersList = null;
        if (e.b_2 != null) {
            if (e.c_2 != null && e.c_2.getCurrentInvokerID() != null && e.c_2.getCurrentInvokerID() == HaloCSDKInvokerID.MULTIPLE_ID_CLIENT) {
                usersList = com.google.android.gms.dynamite.e.q0();
            }
        }

        if (usersList != null && usersList.size() > 0) {
            com.afollestad.materialdialogs.utils.c.k(usersList, true, false, new com.google.android.gms.gcm.e(this, handler, fetchListOfUsersListener, 27));
        } else {
            handler.post(new androidx.activity.n(fetchListOfUsersListener, 20));
        }
    }

    /**
     * Method that will retrieve login info for the user last authenticated or created profile using SDK
     */
    public void GetMostRecentUserInfo(FetchUserInfoListener fetchUserInfoListener) {
        // Delegates with a null ShapeSecurity.
        GetMostRecentUserInfo(fetchUserInfoListener, null);
    }

    /**
     * The listener gets onSucess(null) on the calling thread when there is no context, no
     * last-login record, or a record whose client ID is missing or differs from the current one. A
     * matching record is wrapped in a list and passed to c.k, so callers must accept both an
     * immediate and a later callback.
     */
    public void GetMostRecentUserInfo(FetchUserInfoListener fetchUserInfoListener, ShapeSecurity shapeSecurity) {
        userLogonInfo recentSavedUserLogonInfo = null;
        if (e.b_2 != null) {
            recentSavedUserLogonInfo = getInfoForLastLoginId();
            if (recentSavedUserLogonInfo != null && recentSavedUserLogonInfo.getClientID() != null && recentSavedUserLogonInfo.getClientID().equals(VariableKeeper.currentClientID)) {
                List<userLogonInfo> list = new ArrayList<>();
                list.add(recentSavedUserLogonInfo);
                com.afollestad.materialdialogs.utils.c.k(list, true, false, new androidx.cardview.widget.a(this, fetchUserInfoListener, 5));
            } else {
                fetchUserInfoListener.onSucess(null);
            }
        } else {
            fetchUserInfoListener.onSucess(null);
        }
    }

    public void acquireUserAuthnContext(SDKTokenResponser resultReceiver, boolean replace) {
        acquireUserAuthnContext(resultReceiver, replace, null);
    }

    /**
     * The receiver is stored in a shared static field, so a second call before the first login
     * ends replaces the receiver of the first. replace is kept as VariableKeeper.isUserRemoved,
     * and the switch-user flags are cleared because this is a plain login.
     */
    public void acquireUserAuthnContext(SDKTokenResponser resultReceiver, boolean replace, ShapeSecurity shapeSecurity) {

        VariableKeeper.sdkTokenResponser = resultReceiver;
        VariableKeeper.isSwitchUserAction = false;            //initializing - set only in case of switch user
        VariableKeeper.isForceLoginUser = false;            //initializing - set only in case of switch user
        VariableKeeper.isUserRemoved = replace;

        e.f_2 = new HashSet<>();
        if (e.b_2 != null) {
            ConsumerSdkConfig savedSDKConfig = e.c_2;
            Set<AuthenticationMethod> authMethods = e.e_2;
            // A non-empty method set goes to HaloUtils.startAuthentication. With an empty set the
            // saved-user screen opens only when the set from b0 is non-empty and the invoker is
            // MULTIPLE_ID_CLIENT; otherwise LoginActivity starts with a fresh state object and
            // every flag false. Example: a single-ID client with three saved users still gets
            // LoginActivity. The config is dereferenced only when that set is non-empty, so
            // initialize must have run by then.
            if (authMethods == null || authMethods.isEmpty()) {

                Set<String> set = com.google.android.gms.dynamite.e.b0();
                if (set == null || set.isEmpty() || savedSDKConfig.getCurrentInvokerID() != HaloCSDKInvokerID.MULTIPLE_ID_CLIENT) {
                    com.google.android.material.shape.e loginState = new com.google.android.material.shape.e();
                    LogUtil.LogMe("com.att.astb.lib.authentication.gUserID password Auth Model");
                    LoginActivity.startMe(e.b_2, loginState, false,false,false,false,false,false,false,null,false,null,shapeSecurity);
                } else {
                    LoginSavedSelectionActivity.startFromAppContext(null,false,shapeSecurity);
                }
            } else {
                HaloUtils.startAuthentication(e.b_2,shapeSecurity);
            }
        } else {
            // Without a context the failure goes through a0 with code 1001 instead of an
            // exception.
            com.google.android.gms.dynamite.e.a0("1001", "Context object is null");
        }
    }

    public void authAuthRelogin(final boolean ismultiuser, final boolean ispartnerapp, final SDKTokenResponser resultReceiver) {
        // Delegates with a null ShapeSecurity.
        authAuthRelogin(ismultiuser, ispartnerapp, resultReceiver, null);
    }

    public void authAuthRelogin(final boolean ismultiuser, final boolean ispartnerapp, final SDKTokenResponser resultReceiver, ShapeSecurity shapeSecurity) {
        VariableKeeper.sdkTokenResponser = resultReceiver;
        if (e.b_2 != null) {

            // Looks up the most recent user and hands the result to a listener built from this
            // instance, shapeSecurity and ismultiuser, so what happens next depends on
            // GetMostRecentUserInfo's outcome.
            GetMostRecentUserInfo(new s(this, shapeSecurity, ismultiuser), shapeSecurity);
        } else {
            com.google.android.gms.dynamite.e.a0("1001", "Context object is null");
        }
    }

    public void authAuthRelogin(final boolean ismultiuser, final boolean ispartnerapp, final String userId, final SDKTokenResponser resultReceiver) {
        // Delegates with a null ShapeSecurity.
        authAuthRelogin(ismultiuser, ispartnerapp, userId, resultReceiver, null);
    }

    public void authAuthRelogin(final boolean ismultiuser, final boolean ispartnerapp, final String userId, final SDKTokenResponser resultReceiver, ShapeSecurity shapeSecurity) {
        VariableKeeper.sdkTokenResponser = resultReceiver;
        if (e.b_2 != null) {
            // The given ID goes through v0. An empty result, or a record whose client ID is
            // present and differs from the current one, reports error 201.9 through a0 and e.t. A
            // record that is null while the ID is non-empty still counts as valid here.
            String userIDFetched = com.google.android.gms.dynamite.e.v0(userId);
            if (!TextUtils.isEmpty(userIDFetched)) {
                boolean validUser = true;
                userLogonInfo userLogonInfo = com.google.android.gms.dynamite.e.w0(userIDFetched);
                if (userLogonInfo != null && userLogonInfo.getClientID() != null && !userLogonInfo.getClientID().equals(VariableKeeper.currentClientID)) {
                    validUser = false;
                }
                if (validUser) {
                    // The resolved ID is stored globally before the re-authentication UI is shown.
                    VariableKeeper.userID = userIDFetched;
                    LoginUI.showReAuthOrDoUpdate(ismultiuser, shapeSecurity);
                } else {
                    com.google.android.gms.dynamite.e.a0("201.9", androidx.work.impl.model.f.o("201.9"));
                    e.t("", "", "USER_NOT_FOUND_ERROR", userId, "201.9", androidx.work.impl.model.f.i("201.9"), "SDK_FAILURE", "");

                }
            } else {
                com.google.android.gms.dynamite.e.a0("201.9", androidx.work.impl.model.f.o("201.9"));
                e.t("", "", "USER_NOT_FOUND_ERROR", userId, "201.9", androidx.work.impl.model.f.i("201.9"), "SDK_FAILURE", "");
            }
        } else {
            com.google.android.gms.dynamite.e.a0("1001", "Context object is null");
        }
    }


    /**
     * Starts device authentication (EAP/SNAP) with the given or the current client ID and redirect URI
     *
     * @param sdkTokenResponser
     */

    public void thirdPartyDeviceAuthentication(AuthenticationRequest authenticationRequest, final AuthenticationResponse sdkTokenResponser) {
        // Delegates with a null ShapeSecurity.
        thirdPartyDeviceAuthentication(authenticationRequest, sdkTokenResponser, null);
    }

    public void thirdPartyDeviceAuthentication(AuthenticationRequest authenticationRequest, final AuthenticationResponse sdkTokenResponser, ShapeSecurity shapeSecurity) {
        // The request's client ID and redirect URI replace the defaults only when non-empty, so a
        // null request, or one with empty fields, uses the current client ID and
        // IntentConstants.redirectUri.
        String currentClientID = VariableKeeper.currentClientID;
        String redirectURI = IntentConstants.redirectUri;
        if (authenticationRequest != null) {
            if (!TextUtils.isEmpty(authenticationRequest.clientID)) {
                currentClientID = authenticationRequest.clientID;
            }
            if (!TextUtils.isEmpty(authenticationRequest.redirectURI)) {
                redirectURI = authenticationRequest.redirectURI;
            }
        }
        if (com.google.android.gms.dynamite.e.I()) {
            Set<AuthenticationMethod> authMethods = new HashSet<>();
            authMethods.add(AuthenticationMethod.EAP_AUTH);
            authMethods.add(AuthenticationMethod.SNAP);
            com.google.android.gms.iid.b haloSDKHelper = new com.google.android.gms.iid.b(
                    new retrofit2.adapter.rxjava3.e(this, sdkTokenResponser, 4),
                    authMethods, currentClientID, redirectURI, shapeSecurity);
            haloSDKHelper.f();
        } else {
            SDKError sdkError = new SDKError("3002", "Unable to perform device authentication", "DEVICE_AUTH_FAILED");
            sdkTokenResponser.onFailure(sdkError);
        }
    }

    /**
     * Reads the last-login ID from the encrypted attsdk_default store, passes it through v0 and
     * loads its record; any empty step gives null, and tokens are not blanked here.
     */
    private userLogonInfo getInfoForLastLoginId() {
        userLogonInfo userLogonInfo = null;
        try {
            EncryptedSharedPreferences sharedPreference = com.google.android.gms.dynamite.e.k0("attsdk_default");
            if (sharedPreference != null) {
                String lastLoginUserID = sharedPreference.getString("thelastloginuserid", null);

                if (!TextUtils.isEmpty(lastLoginUserID)) {
                    lastLoginUserID = com.google.android.gms.dynamite.e.v0(lastLoginUserID);
                    if (!TextUtils.isEmpty(lastLoginUserID)) {
                        userLogonInfo = com.google.android.gms.dynamite.e.w0(lastLoginUserID);
                    }
                }
            }
        } catch (Exception ex) {
            LogUtil.LogMe(ex.getMessage());
            // The encrypted preferences can no longer be read, so remove the file
            if (ex instanceof SecurityException) {
                // deleteSharedPreferences removes the whole attsdk_default preferences file,
                // including the language value setUpLanguage writes there.
                e.b_2.deleteSharedPreferences("attsdk_default");
            }
        }
        return userLogonInfo;
    }

    public static userLogonInfo fetchLastLoginInfo(AuthnContext authnContext) {
        // Static entry point to getInfoForLastLoginId; unlike the public lookups it returns the
        // record without blanking its tokens.
        return authnContext.getInfoForLastLoginId();
    }

public void userIDUpdateHandler(String oldUserID, String newUserID, String currentUserPassword) {
    // Acts only for the MULTIPLE_ID_CLIENT invoker and only logs for others or when no config is
    // stored. Both IDs are trimmed, so neither may be null on that path, and the new ID is added
    // only when L0 returns true for the old one.
    HaloCSDKInvokerID currentInvoker = e.c_2 != null ? e.c_2.getCurrentInvokerID() : null;
    if (currentInvoker != null) {
        if (HaloCSDKInvokerID.MULTIPLE_ID_CLIENT.equals(currentInvoker)) {
            if (com.google.android.gms.dynamite.e.L0(oldUserID.trim())) {
                addNewUserID(newUserID.trim());
            }
        } else {
            LogUtil.LogMe(AuthnContext.class.getCanonicalName() + " This API is only available for ExampleApp.");
        }
    } else {
        LogUtil.LogMe(AuthnContext.class.getCanonicalName() + " Invalid invokerID");
    }

}

    /**
     * Takes the set returned by b0, which must be non-null, adds the new ID when it is not already
     * present, and writes the set back to the encrypted store. The comparison is exact and
     * case-sensitive, so ab and AB count as two IDs.
     */
    private void addNewUserID(String newUserIDBeingAdded) {
        if (e.b_2 != null) {
            Set<String> userIdList = com.google.android.gms.dynamite.e.b0();
            if (!userIdList.contains(newUserIDBeingAdded)) {
                userIdList.add(newUserIDBeingAdded);
                EncryptedSharedPreferences sharedPreference = com.google.android.gms.dynamite.e.k0("attsdk_default");
                if (sharedPreference != null) {
                    SharedPreferences.Editor writeToEncryptedPreferencesInstance = sharedPreference.edit();
                    writeToEncryptedPreferencesInstance.putStringSet("attsdk_userIDset", userIdList);
                    writeToEncryptedPreferencesInstance.apply();
                    LogUtil.LogMe("add new user :" + newUserIDBeingAdded + " into user id set successfully....");
                }
            } else {
                LogUtil.LogMe(" user :" + newUserIDBeingAdded + " is already there int the sharedpreferences file....");
            }
        }
    }


    /**
     * This Method will cancel the sdk login
     *
     * @param resultReceiver SDKTokenResponser callback to return failure result
     */
    public void cancelSDKLogin(SDKTokenResponser resultReceiver) {
        // The receiver is stored in the shared field before B0 runs, so any result later read from
        // that field goes to this receiver.
        VariableKeeper.sdkTokenResponser = resultReceiver;
        LogUtil.LogMe("AuthnContextcancelSDKLogin - Dismiss UI, set isDidGoBack as true and send response.");
        com.google.android.gms.dynamite.e.B0();
    }

    /**
     * Method that start switch from the consumer side.
     *
     * @param isUserRemoved
     * @param isForceLoginUser
     * @param resultReceiver
     */

    public void performSwitchUser(boolean isUserRemoved, boolean isForceLoginUser, SDKTokenResponser resultReceiver) {
        // Delegates with a null ShapeSecurity.
        performSwitchUser(isUserRemoved, isForceLoginUser, resultReceiver, null);
    }

    public void performSwitchUser(boolean isUserRemoved, boolean isForceLoginUser, SDKTokenResponser resultReceiver, ShapeSecurity shapeSecurity) {
        // The false assignment is overwritten two lines later, so the stored value equals
        // isForceLoginUser. isSwitchUserAction is true here and false in acquireUserAuthnContext,
        // which lets later code tell the two flows apart.
        VariableKeeper.isForceLoginUser = false;
        VariableKeeper.isSwitchUserAction = true;
        VariableKeeper.isForceLoginUser = isForceLoginUser;
        VariableKeeper.sdkTokenResponser = resultReceiver;
        VariableKeeper.isUserRemoved = isUserRemoved;

        e.f_2 = new HashSet<>();
        if (e.b_2 != null) {
            // The saved-user screen opens whatever the invoker ID or method set, unlike
            // acquireUserAuthnContext, which may choose another screen.
            LoginSavedSelectionActivity.startFromAppContext(null,false,shapeSecurity);
        } else {
            com.google.android.gms.dynamite.e.a0("1001", "Context object is null");
        }
    }

    /**
     * Logs out all users
     */
    public void initiateUserLogout() {
        // Passes a null ShapeSecurity to D.
        com.google.android.gms.dynamite.e.D(null);
    }

    /**
     * Logs out all users
     */
    public void initiateUserLogout(ShapeSecurity shapeSecurity) {
        com.google.android.gms.dynamite.e.D(shapeSecurity);
    }

    /**
     * Logs out the given user
     */
    public void initiateUserLogout(String userId) {
        // Passes the user ID and a null ShapeSecurity to G.
        com.google.android.gms.dynamite.e.G(userId, null);
    }

    public void initiateUserLogout(String userID, ShapeSecurity shapeSecurity) {
        com.google.android.gms.dynamite.e.G(userID, shapeSecurity);
    }

    /**
     * Sets whether the user ID can be edited
     *
     * @param userID_Editable
     */
    public void useridEditable(boolean userID_Editable) {
        // Stored in VariableKeeper without checks, so it affects login screens shown after this
        // call.
        VariableKeeper.userID_Editable = userID_Editable;
    }

    /**
     * Sets whether the user ID is masked
     *
     * @param userID_Masking
     */
    public void useridMaskRequired(boolean userID_Masking) {
        VariableKeeper.userID_Masking = userID_Masking;
    }

    /**
     * Method that will set custom properties so that app can give valid cancel,forgot password and forgot user id links
     *
     * @param cancelURL
     */
    public void setCancelURL(String cancelURL) {
        // Null or empty values are ignored after being logged, so a URL set earlier cannot be
        // cleared through this setter; the domain setters below follow the same rule.
        LogUtil.LogMe("setCancelURL value : " + cancelURL);
        if (!TextUtils.isEmpty(cancelURL)) {
            VariableKeeper.cancelURL = cancelURL;
        }
    }

    /**
     * Method that will set custom properties so that app can give valid cancel,forgot password and forgot user id links
     *
     * @param returnURL
     */
    public void setReturnURL(String returnURL) {
        LogUtil.LogMe("setReturnURL value : " + returnURL);
        if (!TextUtils.isEmpty(returnURL)) {
            VariableKeeper.returnURL = returnURL;
        }
    }

    /**
     * Method that will set custom properties so that app can give valid cancel,forgot password and forgot user id links
     *
     * @param forgotPWDDomain
     */
    public void setForgotPWDomain(String forgotPWDDomain) {
        LogUtil.LogMe("setForgotPWDomain value : " + forgotPWDDomain);
        if (!TextUtils.isEmpty(forgotPWDDomain)) {
            VariableKeeper.forgotPWDDomain = forgotPWDDomain;
        }
    }

    /**
     * Method that will set custom properties so that app can give valid cancel,forgot password and forgot user id links
     *
     * @param forgotPWDReAuthDomain
     */
    public void setForgotPWReAuthDomain(String forgotPWDReAuthDomain) {
        LogUtil.LogMe("setForgotPWReAuthDomain value : " + forgotPWDReAuthDomain);
        if (!TextUtils.isEmpty(forgotPWDReAuthDomain)) {
            VariableKeeper.forgotPWDReAuthDomain = forgotPWDReAuthDomain;
        }
    }

    /**
     * Method that will set custom properties so that app can give valid cancel,forgot password and forgot user id links
     *
     * @param forgotUserDomain
     */
    public void setForgotUserDomain(String forgotUserDomain) {
        LogUtil.LogMe("setForgotUserDomain value : " + forgotUserDomain);
        if (!TextUtils.isEmpty(forgotUserDomain)) {
            VariableKeeper.forgotUserDomain = forgotUserDomain;
        }
    }

    /**
     * Method that will set custom properties so that app can give valid cancel,forgot password and forgot user id links
     *
     * @param prepaidRegistrationDomain
     */
    public void setPrepaidRegistrationDomain(String prepaidRegistrationDomain) {
        LogUtil.LogMe("setPrepaidRegistrationDomain value : " + prepaidRegistrationDomain);
        if (!TextUtils.isEmpty(prepaidRegistrationDomain)) {
            VariableKeeper.prepaidRegistrationDomain = prepaidRegistrationDomain;
        }
    }

    /**
     * Method that will set custom properties so that app can give valid cancel,forgot password and forgot user id links
     *
     * @param registrationDomain
     */
    public void setRegistrationDomain(String registrationDomain) {
        LogUtil.LogMe("setRegistrationDomain value : " + registrationDomain);
        if (!TextUtils.isEmpty(registrationDomain)) {
            VariableKeeper.registrationDomain = registrationDomain;
        }
    }

    /**
     * Method that will set custom properties so that app can give valid cancel,forgot password and forgot user id links
     *
     * @param originationPoint
     */
    public void setOriginationPoint(String originationPoint) {
        LogUtil.LogMe("setOriginationPoint value : " + originationPoint);
        if (!TextUtils.isEmpty(originationPoint)) {
            VariableKeeper.originationPoint = originationPoint;
        }
    }

    public void setAdobeVisitorID(String adobeVisitorID) {
        // A null ID does nothing. Otherwise the ID is stored, getAdvertisingID is called with its
        // result not kept here, and ANDROID_ID is read through the stored context, which must
        // therefore be non-null.
        if (adobeVisitorID != null) {
            SSAFMetricsProvider.getInstance().setAdobe_MCID(adobeVisitorID);
            SSAFMetricsProvider.getInstance().getAdvertisingID();
            SSAFMetricsProvider.getInstance().setAndroid_id(Settings.Secure.getString(e.b_2.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
    }

    public void setAppVersion(String appVersion){
        if(appVersion!=null){
            SSAFMetricsProvider.getInstance().setAppVersion(appVersion);
        }
    }
    public void setSSAFStack (String ssafStack) {
        // The value is passed through unchanged, null included.
        SSAFMetricsProvider.getInstance().setSSAFStack(ssafStack);
    }
    public String getSSAFStack () {
        return SSAFMetricsProvider.getInstance().getSSAFStack();
    }

    /**
     * App setting the timeout value that will be used to calculate SSAF.
     */
    public void setTimeOutForSSAFStack (int timeOutValue)
    {
        // Zero or negative values are ignored, leaving the previous timeout in place.
        if(timeOutValue<=0){
            return ;
        }
        SSAFMetricsProvider.getInstance().setSSAFTimeOut(timeOutValue);
    }

    public int getTimeOutForSSAFStack ()
    {
        return SSAFMetricsProvider.getInstance().getSSAFTimeOut();
    }

    /**
     * An empty or null name clears the logo name to null instead of keeping the previous one.
     */
    public void setLoginLogo(String logoFileName) {
        if (!TextUtils.isEmpty(logoFileName)) {
            LogUtil.LogMe(TAG + "Logo Asset Name set by client: " + logoFileName);
            VariableKeeper.logoName = logoFileName;
        } else {
            LogUtil.LogMe(TAG + "Logo Asset Name set by client is null.");
            VariableKeeper.logoName = null;
        }
    }

    public void setBiometricEnable(boolean isEnableBiometric) {
        // Without a context the flag is not saved and no error is raised; it is kept in the
        // BiometricTagHaloC preferences that isFallbackToDevicePasswordEnabled reads.
        if (e.b_2 != null) {
            SharedPreferences sharedPreferences = e.b_2.getSharedPreferences("BiometricTagHaloC", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("BiometricEnableTag", isEnableBiometric);
            editor.apply();
        }
    }

    public void shouldFallbackToDevicePassword(boolean isFallbackToDevicePassword) {
        if (e.b_2 != null) {
            SharedPreferences sharedPreferences = e.b_2.getSharedPreferences("BiometricTagHaloC", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("BiometricPasswordFallbackEnableTag", isFallbackToDevicePassword);
            editor.apply();
        }
    }

    public Boolean isBiometricEnabled() {
        // Passes the stored context to BiometricHelper as it is, even when it is null.
        return BiometricHelper.isBiometricEnabled(e.b_2);
    }

    public Boolean isFallbackToDevicePasswordEnabled() {
        // Three results: null without a context, false when the flag was never written, otherwise
        // the saved value.
        if (e.b_2 == null) {
            return null;
        }
        SharedPreferences sharedPreferences = e.b_2.getSharedPreferences("BiometricTagHaloC", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("BiometricPasswordFallbackEnableTag", false);
    }

    public void seamlessMigrationOfTokenForAllUsers(String old_client_id, String new_client_id, SeamlessMigrationResponse seamlessMigrationResponse, ShapeSecurity shapeSecurity) {

        // A call while VariableKeeper.isMigrationInProgress is set only logs and returns, without
        // calling the response.
        if (!VariableKeeper.isMigrationInProgress) {

            if (e.b_2 == null) {
                seamlessMigrationResponse.onFailure(new SDKError("1001", "Context object is null", "CONTEXT_NULL"));
                e.t("", "", "MIGRATION_FAILURE", "", "1001", "CONTEXT_NULL", "SDK_FAILURE", "");
                return;
            }

            // Both IDs must be non-empty and differ ignoring case, so old ID a with new ID A fails
            // with 902. These checks and the null-context check call onFailure synchronously and
            // leave the in-progress flag unset.
            if (TextUtils.isEmpty(old_client_id) || TextUtils.isEmpty(new_client_id) || new_client_id.equalsIgnoreCase(old_client_id)) {
                seamlessMigrationResponse.onFailure(new SDKError("902", "Invalid input parameters", androidx.work.impl.model.f.i("902")));
                e.t("", "", "MIGRATION_FAILURE", "", "902", "Invalid input parameters", "SDK_FAILURE", "");
                return;
            }

            // Set before the task is queued, so a second call arriving while the task is still
            // pending is turned away by the check above.
            VariableKeeper.isMigrationInProgress = true;

            // Creates and posts task on secondary and main thread respectively

            Executor executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());

            // Execute the migration task on a new thread

            executor.execute(new SeamlessMigrationStarter(this, old_client_id, new_client_id, handler, seamlessMigrationResponse, shapeSecurity, 0));
        } else {
            LogUtil.LogMe("TokenMigration - already in progress");
            return;
        }
    }


    public static void runSeamlessMigration(AuthnContext authnContext, String old_client_id, String new_client_id, Handler handler, SeamlessMigrationResponse seamlessMigrationResponse, ShapeSecurity shapeSecurity) {
        // Static entry point that lets code outside this class run seamlessMigrationTask on the
        // given instance.
        authnContext.seamlessMigrationTask(old_client_id, new_client_id, handler, seamlessMigrationResponse, shapeSecurity);
    }

    /**
     * Runs on the executor thread. Results from the tasks flow through mListener, built from this
     * instance, the main-looper handler and the caller's response, and every outcome is posted to
     * the main looper instead of being returned.
     */
    private void seamlessMigrationTask(String old_client_id, String new_client_id, Handler handler, SeamlessMigrationResponse seamlessMigrationResponse, ShapeSecurity shapeSecurity) {

        com.google.android.gms.gcm.e mListener = new com.google.android.gms.gcm.e(this, handler, seamlessMigrationResponse, 28);

        MigrationResponse migrationResponse = new MigrationResponse();
        ExecutorService executorService = Executors.newFixedThreadPool(Constants.maxMigrationThreadCount.intValue());
        Handler mainHandler = new Handler(Looper.getMainLooper());

        try {
            // Init log
            LogUtil.LogMe("TokenMigration - oldClientID: " + old_client_id + ", newClientID: " + new_client_id);

            // The shared result list is replaced with a new one so results from a previous
            // migration do not affect this run's outcome.
            com.bumptech.glide.c.b_2 = new ArrayList<>();       //reset the list
            com.bumptech.glide.c.a_3 = com.google.android.gms.dynamite.e.o0();

            // Get users list of Old ClientID
            ArrayList<userLogonInfo> migrationUserLogonInfoList = com.google.android.gms.dynamite.e.y0(old_client_id);
            // y0 gives the records saved under the old client ID; with none, success is posted at
            // once. A null list throws here and ends in the outer catch as error 2001.
            if (migrationUserLogonInfoList.size() > 0) {
                LogUtil.LogMe("TokenMigration - Total users to migrate: " + migrationUserLogonInfoList.size());

                ArrayList<Callable<TokenMigrationBean>> callableTasks = new ArrayList<>();
                TokenMigrationBean migrationResult = null;

                // Create list of parallel tasks for User's List
                for (userLogonInfo user : migrationUserLogonInfoList) {
                    // One callable per user; the fixed pool is sized by
                    // Constants.maxMigrationThreadCount, so with a pool of 3 and 10 users at most
                    // 3 migrations run at a time.
                    TokenMigrationTask migrationTask = new TokenMigrationTask(user, old_client_id, new_client_id, mListener, shapeSecurity, 0);
                    callableTasks.add(migrationTask);
                }

                if (callableTasks.size() > 0) {
                    LogUtil.LogMe("TokenMigration - " + "Execute Migration for all Users in parallel");
                    List<Future<TokenMigrationBean>> futures = null;
                    try {
                        // Trigger the Migration for all Users in parallel
                        futures = executorService.invokeAll(callableTasks);

                        LogUtil.LogMe("TokenMigration - " + "Shutdown ExecutorService to release resources from memory.");
                        executorService.shutdown();

                        if (!executorService.awaitTermination(Constants.MIGRATION_TIMEOUT, TimeUnit.SECONDS)) {
                            executorService.shutdownNow();
                        }

                        // wait for the thread execution to complete and collect the results
                        for (Future<TokenMigrationBean> future : futures) {
                            // A task that threw surfaces here as ExecutionException and ends the
                            // whole run with error 2001; null results are skipped, so the list can
                            // be shorter than the user count.
                            migrationResult = future.get();
                            if (migrationResult != null) {
                                com.bumptech.glide.c.b_2.add(migrationResult);
                            }
                        }

                        // The outcome is chosen by the first matching rule: any result accepted by
                        // MigrationResultFilter(0) gives success, otherwise any result accepted by
                        // MigrationResultFilter(1) gives error 2001, otherwise error 902 is
                        // posted.
                        if (com.bumptech.glide.c.b_2.stream().anyMatch(new MigrationResultFilter(0))) {
                            for (TokenMigrationBean user : com.bumptech.glide.c.b_2) {
                                // Within a successful run, users whose result carries error code
                                // 902 are passed to c.m with their new client ID before success is
                                // reported.
                                if (user.getErrorCode() != null && user.getErrorCode().equals("902")) {
                                    LogUtil.LogMe("TokenMigration - Partial success scenario - Remove RT and update clientID for failure 902 userId: " + user.getUserId());
                                    com.bumptech.glide.c.m(user.getUserId(), user.getNewClientId(), null, true, user);
                                }
                            }
                            LogUtil.LogMe("TokenMigration - " + "Migration task is complete. Return success!");

                            migrationResponse.setStatus("success");
                            // return success response back to the caller
                            mainHandler.post(new SeamlessMigrationRunnable(mListener, migrationResponse, 1));
                        } else if (com.bumptech.glide.c.b_2.stream().anyMatch(new MigrationResultFilter(1))) {
                            LogUtil.LogMe("TokenMigration - " + "Return 2001 Error");
                            mainHandler.post(new MigrationErrorNotifier(mListener, 0));
                        } else {
                            LogUtil.LogMe("TokenMigration - " + "Return 902 Error");
                            mainHandler.post(new MigrationErrorNotifier(mListener, 1));
                        }
                    } catch (InterruptedException | ExecutionException ex) {
                        LogUtil.LogMe("TokenMigration - " + "Return 2001 Error: " + ex);
                        mainHandler.post(new MigrationErrorNotifier(mListener, 0));
                    }
                }
            } else {
                LogUtil.LogMe("TokenMigration - " + "No users to migrate. Return success!");
                migrationResponse.setStatus("success");
                // return success response back to the caller
                mainHandler.post(new SeamlessMigrationRunnable(mListener, migrationResponse, 3));
            }
        } catch (Exception ex) {
            LogUtil.LogMe("TokenMigration - " + "Return 2001 Error: " + ex);
            mainHandler.post(new MigrationErrorNotifier(mListener, 0));
        }
    }


    /**
     * Changes the given object in place and returns the same reference, so the caller's copy also
     * loses its tokens; they become empty strings rather than null, and a null record passes
     * through.
     */
    private userLogonInfo removeSensitiveDataFromUserInfo(userLogonInfo userLogonInfo) {
        if (userLogonInfo != null) {
            userLogonInfo.setId_token("");
            userLogonInfo.setTempRefreshTokenHolder("");
            if (userLogonInfo.getToken() != null) {
                userLogonInfo.getToken().setId_token("");
                userLogonInfo.getToken().setRefresh_token("");
            }
        }
        return userLogonInfo;
    }

    /**
     * A null or empty list is returned unchanged; otherwise every element must be non-null and is
     * blanked in place like removeSensitiveDataFromUserInfo does.
     */
    private List<userLogonInfo> removeSensitiveDataFromUserInfoList(List<userLogonInfo> userLogonInfolist) {
        if (userLogonInfolist != null && userLogonInfolist.size() > 0) {
            for (userLogonInfo userLogonInfo : userLogonInfolist) {
                userLogonInfo.setId_token("");
                userLogonInfo.setTempRefreshTokenHolder("");
                if (userLogonInfo.getToken() != null) {
                    userLogonInfo.getToken().setId_token("");
                    userLogonInfo.getToken().setRefresh_token("");
                }
            }
        }
        return userLogonInfolist;
    }

    public static userLogonInfo stripSensitiveData(AuthnContext authnContext, userLogonInfo userLogonInfo) {
        // Static entry point that lets code outside this class reach the private stripping method.
        return authnContext.removeSensitiveDataFromUserInfo(userLogonInfo);
    }

    public static List stripSensitiveDataFromList(AuthnContext authnContext, List userLogonInfolist) {
        // Static entry point for the list version; the raw List type lets callers pass lists
        // without a type argument.
        return authnContext.removeSensitiveDataFromUserInfoList(userLogonInfolist);
    }

    public void fetchSessionRefreshToken(SDKTokenResponser callBack) {
        // Delegates with a null ShapeSecurity.
        fetchSessionRefreshToken(callBack, null);
    }

    public void fetchSessionRefreshToken(SDKTokenResponser callBack, ShapeSecurity shapeSecurity) {
        // Returns at once; the task is built from this instance, the callback, a main-looper
        // Handler and shapeSecurity, and runs on a new single-thread executor.
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new androidx.appcompat.view.menu.g(this, callBack, handler, shapeSecurity, 3));
    }

    public void fetchSessionRefreshToken(String user_id, SDKTokenResponser callBack) {
        // Delegates with a null ShapeSecurity.
        fetchSessionRefreshToken(user_id, callBack, null);
    }

    public void fetchSessionRefreshToken(String user_id, SDKTokenResponser callBack, ShapeSecurity shapeSecurity) {
        // Same queuing as the overload without an ID, with the user ID added to the task.
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new q1(this, callBack, user_id, handler, shapeSecurity, 2));
    }

    public void allowGoPhoneRedirect(boolean value) {
        VariableKeeper.showPrepaidRedirect = value;
    }


    public void enableLoginLogo(boolean enable) {
        VariableKeeper.showLoginLogo = enable;
    }

    public void setClient2FAEnabled(boolean hasClientSetTwoFactorToEnabled) {
        VariableKeeper.hasClientSetTwoFactorToEnabled = hasClientSetTwoFactorToEnabled;
    }

    public void enableDarkModeSupport(boolean enable) {
        // Posted to the main looper, so the mode changes after the current main-thread work
        // finishes even when this is called from another thread.
        new Handler(Looper.getMainLooper()).post(() -> applyDarkModeSetting(enable));
    }

    private static void applyDarkModeSetting(boolean enable) {
        // Mode 2 is MODE_NIGHT_YES and -1 is MODE_NIGHT_FOLLOW_SYSTEM, so disabling hands the
        // choice back to the system setting instead of forcing light mode.
        if (enable) {
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            AppCompatDelegate.setDefaultNightMode(-1);
        }
    }

    public void DestroySDK() {
        // The OAuth context is destroyed before its reference is dropped, matching
        // initHaloCoreSDK's teardown.
        if (e.d_2 != null) {
            e.d_2.destroyOAuthContext();
            e.d_2 = null;
        }

        // The stored context and VariableKeeper values are kept. The next getAuthnContext builds a
        // new instance, but initialize must run again before a login because the config is now
        // null.
        e.c_2 = null;

        authnContext = null;
    }
}
