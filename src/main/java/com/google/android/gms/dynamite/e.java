/*
 * Keeps a small store of signed-in users in encrypted shared preferences and delivers login
 * results to the host. An index file named attsdk_default holds the id set (attsdk_userIDset) and
 * the last login id, and each user has a file named by the MD5 of the lowercased id. C writes a
 * user file and the index, r0 and w0 read a user back, falling back to a plain file whose values
 * pass through LegacyPrefsCipher, q0 and y0 list users, and G, L0 and D remove them. Results and
 * errors reach the host through z. The other methods are standalone helpers.
 */
package com.google.android.gms.dynamite;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.format.DateUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.webkit.CookieManager;
import android.widget.ImageView;


import com.att.astb.lib.comm.util.beans.AuthenticationType;
import com.att.astb.lib.comm.util.beans.ResponseItemBean;
import com.att.astb.lib.comm.util.beans.SDKDeliveryBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.SDKTokenResponser;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.Constants;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.ui.BaseActivity;
import com.att.astb.lib.ui.FinishBaseActivityEvent;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.Md5;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.HaloCHotUpdate.utils.RemoteConfigLoader;
import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.beans.LogoutRequestBean;
import com.att.halox.common.conf.CCLanguage;
import com.att.halox.common.utils.MyError;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import com.dallenia.safepath.family.core.data.model.DaySelectorDay;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Static helpers for stored logins, error delivery, text and locale handling and the receivers'
 * component lookup. The helpers that touch storage do nothing, or return null or an empty
 * result, while the shared context in com.google.android.material.shape.e.b_2 is null. The
 * members that nothing in the program reaches stand unchanged in e_unreached.java.
 */
public abstract class e {
    public static io.reactivex.rxjava3.disposables.Disposable c_2;

    public static void A(Token token) {
        LogUtil.LogMe("Token " + token.toString());
        if (com.google.android.material.shape.e.b_2 != null) {
            String userId = token.getUserId().trim().toLowerCase();
            token.setUserId(userId);
            P0(userId);
            // Only a token with an id and a token value is stored; the success bean below is
            // delivered either way.
            if (!TextUtils.isEmpty(token.getUserId()) && token.getTokenValue() != null) {
                C(token, false);
            }
            // First constructor argument false marks success; the token's own error code and
            // message still travel in the bean, so a host can read them from a success delivery.
            SDKDeliveryBean bean = new SDKDeliveryBean(false, token, null);
            bean.setError_code(token.getError_code());
            bean.setError_msg(token.getError_msg());
            z(bean);
        }
    }

    public static userLogonInfo A0(String userId) {
        // Searches q0's list, not the whole index, so a stored user that is not keep-signed-in or
        // belongs to another client id gives null. The match ignores case.
        Iterator iterator = q0().iterator();
        userLogonInfo info;
        while (iterator.hasNext()) {
            info = (userLogonInfo) iterator.next();
            if (info.getUserid().equalsIgnoreCase(userId)) {
                return info;
            }
        }
        info = null;
        return info;
    }

    public static void B(Token token, com.att.astb.lib.sso.model.SSOAuthType authType) {
        // Copies the token into a new SSOAccount marked as a native app with flag false and saves
        // it. Nothing is saved when the token or b_2 is null.
        if (token != null) {
            Context context = com.google.android.material.shape.e.b_2;
            if (context != null) {
                com.att.astb.lib.sso.SSOHelper helper = new com.att.astb.lib.sso.SSOHelper(context);
                com.att.astb.lib.sso.model.SSOAccount account = new com.att.astb.lib.sso.model.SSOAccount();
                LogUtil.LogMe("saveForSSO : pAuthType : " + authType);
                LogUtil.LogMe("saveForSSO : getAccountType : " + token.getAccountType());
                // Refresh and id token values are logged only as present or null; the other fields
                // are logged as they are.
                LogUtil.LogMe("saveForSSO : getRefresh_token : " + (token.getRefresh_token() != null ? "<present>" : "null"));
                LogUtil.LogMe("saveForSSO : getUserId : " + token.getUserId());
                LogUtil.LogMe("saveForSSO : getClientID : " + token.getClientID());
                LogUtil.LogMe("saveForSSO : getAuthNMethod : " + token.getAuthNMethod());
                LogUtil.LogMe("saveForSSO : getAuthNType : " + token.getAuthNType());
                LogUtil.LogMe("saveForSSO : getId_token : " + (token.getId_token() != null ? "<present>" : "null"));
                account.appType = com.att.astb.lib.sso.model.SSOAppType.SSONATIVEAPP;
                account.authType = authType;
                account.accountType = token.getAccountType();
                account.refreshToken = token.getRefresh_token();
                account.accessToken = token.getTokenValue();
                account.clientId = token.getClientID();
                account.idToken = token.getId_token();
                LogUtil.LogMe("SSOHelper - SSOHelper : " + token.getUserId() + "  Flag : ");
                account.flag = false;
                account.userId = token.getUserId();
                account.idToken = token.getId_token();
                account.packageName = context.getPackageName();
                // A helper without a store gets a fresh SSOStore before the save.
                if (helper.ssoStore == null) {
                    helper.ssoStore = new com.att.astb.lib.sso.SSOStore();
                }
                helper.ssoStore.save(account);
            }
        }
    }

    public static void B0() {
        // A cancel delivery: first argument true and the status text "status:cancel", with
        // didGoBack set, handed to z like any other result.
        SDKDeliveryBean bean = new SDKDeliveryBean(true, "status:cancel");
        bean.setDidGoBack(true);
        z(bean);
    }

    public static void C(Token token, boolean idCollision) {
        // Nothing is stored without a token, a non-empty user id and b_2. The per-user file name
        // is the MD5 of the trimmed, lowercased id, so ids that differ only in case or outer
        // spaces share one file.
        if (token != null && !TextUtils.isEmpty(token.getUserId()) && com.google.android.material.shape.e.b_2 != null) {
            String userId = token.getUserId().trim().toLowerCase();
            String prefsName = Md5.toMD5(userId);
            SharedPreferences preferences = r0(userId);
            // Order matters: a plain file left under the same name is deleted first, so the
            // encrypted file opened next by k0 holds the only copy of this user's values.
            if (preferences != null && !(preferences instanceof androidx.security.crypto.EncryptedSharedPreferences)) {
                com.google.android.material.shape.e.b_2.deleteSharedPreferences(prefsName);
            }
            // If k0 fails the user file is skipped, but the id is still added to the index below.
            androidx.security.crypto.EncryptedSharedPreferences userPrefs = k0(prefsName);
            String oldestUser = "";
            if (userPrefs != null) {
                SharedPreferences.Editor editor = userPrefs.edit();
                editor.putString("userid", userId);
                editor.putBoolean("KeepMeSignedIn", token.isKms());
                editor.putString("haloCAccessToken", token.getTokenValue());
                editor.putString("haloCRefreshToken", token.getRefresh_token());
                editor.putString("accountType", token.getAccountType());
                editor.putString("haloCServiceInfo", token.getServiceInfo());
                // "" + value turns a null type or method into the text "null". w0() reads such a
                // type back as USER and such a method as ID_PWD.
                editor.putString("prevAuthnType", "" + token.getAuthNType());
                editor.putString("prevAuthnMethod", "" + token.getAuthNMethod());
                editor.putString("id_token", token.getId_token());
                // The flag is written only when true, so a later save with false leaves an earlier
                // true value in place.
                if (idCollision) {
                    editor.putBoolean("IdCollision", idCollision);
                }
                String userGroups = token.userGroups;
                if (userGroups != null) {
                    editor.putString("userGroups", userGroups);
                }
                // The time stamp drives the eviction below and the oldest-first sort in y0.
                editor.putLong("timeStamp", System.currentTimeMillis());
                editor.putString("appID", token.getClientID());
                // Every save drops any atsToken entry left in this user's file.
                editor.remove("atsToken");
                editor.apply();
            }
            androidx.security.crypto.EncryptedSharedPreferences defaultPrefs = k0("attsdk_default");
            if (defaultPrefs != null) {
                Set set = b0();
                // With no index yet, a new set holding just this id is written.
                if (set == null) {
                    HashSet newSet = new HashSet<>();
                    newSet.add(userId);
                    SharedPreferences.Editor editor = defaultPrefs.edit();
                    editor.putStringSet("attsdk_userIDset", newSet);
                    editor.apply();
                } else if (!set.contains(userId)) {
                    // at most five users are kept; the one with the oldest time stamp makes room
                    if (set.size() > 4) {
                        Iterator iterator = set.iterator();
                        long oldestTime = System.currentTimeMillis();
                        String current = "";
                        while (iterator.hasNext()) {
                            current = iterator.next().toString();
                            SharedPreferences currentPrefs = r0(current);
                            long timeStamp;
                            // A missing file or a zero stamp counts as 0, and 0 is never chosen as
                            // oldest.
                            if (currentPrefs != null && currentPrefs.getLong("timeStamp", 0L) != 0L) {
                                timeStamp = currentPrefs.getLong("timeStamp", 0L);
                            } else {
                                timeStamp = 0L;
                            }
                            // Starting from the current time, only stamps strictly earlier than
                            // now can win.
                            if (timeStamp != 0L && timeStamp < oldestTime) {
                                oldestUser = current;
                                oldestTime = timeStamp;
                            }
                        }
                        if (!TextUtils.isEmpty(oldestUser)) {
                            set.remove(oldestUser);
                        } else {
                            // When no id had a usable stamp, the id the iterator returned last is
                            // dropped instead.
                            set.remove(current);
                        }
                        set.add(userId);
                    } else {
                        set.add(userId);
                    }
                    // The same set object is written back under the index key whether an id was
                    // evicted or just added.
                    SharedPreferences.Editor editor = defaultPrefs.edit();
                    editor.putStringSet("attsdk_userIDset", set);
                    editor.apply();
                    LogUtil.LogMe("add new user :" + userId + " into user id set successfully....");
                } else {
                    LogUtil.LogMe(" user :" + userId + " is already there in the sharedpreferences file....");
                }
                LogUtil.LogMe("total users :" + set);
            }
        }
    }

    public static void D(ShapeSecurity security) {
        // Signs out every indexed user. The set is read first, then the index key is removed, and
        // G runs for each id.
        if (com.google.android.material.shape.e.b_2 != null) {
            androidx.security.crypto.EncryptedSharedPreferences defaultPrefs = k0("attsdk_default");
            if (defaultPrefs != null) {
                Set set = b0();
                SharedPreferences.Editor editor = defaultPrefs.edit();
                editor.remove("attsdk_userIDset");
                editor.apply();
                // G reads the index again, finds it gone and so only sends logouts and deletes
                // each user's file.
                if (set != null && set.size() > 0) {
                    for (String userId : (Set<String>) set) {
                        G(userId, security);
                    }
                }
            }
        }
    }

    public static void E(BaseActivity activity, Dialog dialog, userLogonInfo info, String originationPoint) {
        // With no info given, the stored login of VariableKeeper.userID is looked up through A0.
        if (info == null) {
            info = A0(VariableKeeper.userID);
        }
        // A silent login needs a stored token, keep-signed-in set and an app id equal to the
        // current client id; anything else counts as user not found.
        if (info != null && info.getToken() != null && info.isKeepMeSignedIn() && info.getClientID() != null
                && info.getClientID().equals(VariableKeeper.currentClientID)) {
            com.att.astb.lib.login.SeamlessLoginHelper helper = new com.att.astb.lib.login.SeamlessLoginHelper(
                    com.google.android.material.shape.e.b_2, originationPoint, "Sign In", "/virtual/nativeoverview",
                    "/halocsdk/virtual/login", "Common Login Pg");
            String userid = info.getUserid();
            String currentClientID = VariableKeeper.currentClientID;
            String refresh_token = info.getToken().getRefresh_token();
            com.att.astb.lib.login.SeamlessLoginHelper.authHandler = null;
            // The activity and dialog are set on the helper only when given, so null arguments
            // leave the helper's own values.
            if (activity != null) {
                helper.activity = activity;
            }
            if (dialog != null) {
                helper.dialog = dialog;
            }
            // The refresh token is passed with false and null as the last two arguments of
            // loginWithRefreshToken.
            helper.loginWithRefreshToken(userid, currentClientID, refresh_token, false, null);
        } else {
            // On the failure path the dialog is dismissed before error 201.9 is delivered through
            // a0, and the same code and the user id, or "" without info, go to e.t.
            x(activity, dialog);
            a0("201.9", androidx.work.impl.model.f.o("201.9"));
            com.google.android.material.shape.e.t("", "", "USER_NOT_FOUND_ERROR", info != null ? info.getUserid() : "",
                    "201.9", androidx.work.impl.model.f.i("201.9"), "SDK_FAILURE", "");
        }
    }

    public static void E0() {
        // Sets four cookies on one domain with path /. The three SSAF values are placed before
        // ";domain=…", so each must already be a name=value pair.
        CookieManager instance = CookieManager.getInstance();
        instance.setCookie(".att.com", "accessDomain=native;domain=.att.com;path=/");
        instance.setCookie(".att.com", SSAFMetricsProvider.getInstance().addAdobe_mc() + ";domain=.att.com;path=/");
        instance.setCookie(".att.com", SSAFMetricsProvider.getInstance().addVisitorCookie() + ";domain=.att.com;path=/");
        instance.setCookie(".att.com",
                SSAFMetricsProvider.getInstance().addAzureSSAFStackCookie() + ";domain=.att.com;path=/");
    }

    public static void F(BaseRequest request) {
        // Sends the stored trace id as the trID POST parameter, then clears it, so one trace id
        // set by v goes out with a single request through F.
        HashMap<String, String> map = new HashMap<>();
        map.put("trID", VariableKeeper.trId);
        request.buildExtraHttpPostDataParameters(map);
        VariableKeeper.trId = "";
    }

    public static boolean F0(String mccMnc) {
        // Only a six-character code is checked; any other length, null or empty gives false.
        if (!TextUtils.isEmpty(mccMnc) && mccMnc.length() == 6) {
            String attList = RemoteConfigLoader.loadMccMcnForATTList(com.google.android.material.shape.e.b_2);
            // A remote list that is empty or shorter than six characters is not used, and the
            // local carrier lookup decides instead.
            if (TextUtils.isEmpty(attList) || attList.length() < 6) {
                com.hadoopz.OpenCarrierDetector.Carrier carrier = new com.google.firebase.inappmessaging.internal.b(5).f(mccMnc);
                return com.hadoopz.OpenCarrierDetector.Carrier.US_ATT.equals(carrier);
            }
            // A substring check on the remote list: a list "111111,123456" with code "123456"
            // gives true.
            if (attList.contains(mccMnc)) {
                return true;
            }
        }
        return false;
    }

    public static void G(String userId, ShapeSecurity security) {
        try {
            // Does nothing without b_2 or with an empty id; everything below runs inside one try.
            if (com.google.android.material.shape.e.b_2 != null && !TextUtils.isEmpty(userId)) {
                String currentClientID = VariableKeeper.currentClientID;
                androidx.security.crypto.EncryptedSharedPreferences defaultPrefs = k0("attsdk_default");
                if (defaultPrefs != null) {
                    Set set = b0();
                    // The id is taken out of the index first, before any network request is made.
                    if (set != null && set.contains(userId)) {
                        set.remove(userId);
                        SharedPreferences.Editor editor = defaultPrefs.edit();
                        editor.putStringSet("attsdk_userIDset", set);
                        editor.apply();
                    }
                }
                SharedPreferences preferences = r0(userId);
                boolean keepSignedIn = false;
                String accessToken;
                String refreshToken;
                // Encrypted files hold tokens as written; plain files hold them in a form that
                // LegacyPrefsCipher must decrypt.
                if (preferences != null) {
                    if (preferences instanceof androidx.security.crypto.EncryptedSharedPreferences) {
                        accessToken = preferences.getString("haloCAccessToken", null);
                        keepSignedIn = preferences.getBoolean("KeepMeSignedIn", false);
                        refreshToken = preferences.getString("haloCRefreshToken", null);
                    } else {
                        com.att.astb.lib.util.LegacyPrefsCipher cipher = new com.att.astb.lib.util.LegacyPrefsCipher(
                                com.google.android.material.shape.e.b_2, 1);
                        accessToken = cipher.decrypt(preferences.getString("haloCAccessToken", null));
                        keepSignedIn = preferences.getBoolean("KeepMeSignedIn", false);
                        refreshToken = cipher.decrypt(preferences.getString("haloCRefreshToken", null));
                    }
                } else {
                    // With no file, both tokens are empty, so no logout request is sent below.
                    refreshToken = "";
                    accessToken = "";
                }
                // Without an access token no logout request is sent; the local data goes either way.
                if (!TextUtils.isEmpty(accessToken)) {
                    LogoutRequestBean bean = new LogoutRequestBean(accessToken, currentClientID, "access_token", "");
                    bean.setRequestUrl(EndpointsManager.getRequestUrlForLogout(com.google.android.material.shape.e.b_2));
                    // The access token logout carries the headers built by K, which are null when
                    // security is null.
                    com.google.android.material.shape.e.d_2.LogOut4HaloC(com.google.android.material.shape.e.b_2, bean,
                            K(security));
                    // The refresh token is sent for logout only for keep-signed-in users that have
                    // one.
                    if (keepSignedIn && !TextUtils.isEmpty(refreshToken)) {
                        LogoutRequestBean refreshBean = new LogoutRequestBean(refreshToken, currentClientID, "refresh_token", "");
                        refreshBean.setRequestUrl(EndpointsManager.getRequestUrlForLogout(com.google.android.material.shape.e.b_2));
                        com.google.android.material.shape.e.d_2.LogOut4HaloC(com.google.android.material.shape.e.b_2,
                                refreshBean, K(security));
                    }
                    LogUtil.LogMe("logout success...");
                    LogUtil.LogMe("logout : Update SSO SP");
                    // Local data is deleted right after the requests are handed off, without
                    // waiting for any reply.
                    L0(userId);
                } else {
                    LogUtil.LogMe("no token ,do not need to logout!");
                    L0(userId);
                }
            }
        } catch (Exception ex) {
            LogUtil.LogMe(ex.getMessage());
            // A SecurityException still deletes the user's local data; other exceptions only get
            // logged.
            if (ex instanceof SecurityException) {
                L0(userId);
            }
        }
    }

    public static Boolean G0(String expiry) {
        // True only when the text parses as epoch milliseconds strictly before now. Example:
        // "1000" gives true. Null, non-numeric text or a time at or after now gives false.
        try {
            Long expiryMillis = Long.valueOf(expiry);
            long currentTimeMillis = System.currentTimeMillis();
            LogUtil.LogMe("SystemUtil Expiry epoch timestamp in millis: " + expiryMillis);
            LogUtil.LogMe("SystemUtil Current epoch timestamp in millis: " + currentTimeMillis);
            if (expiryMillis < currentTimeMillis) {
                return Boolean.TRUE;
            }
        } catch (Exception ex) {}
        return Boolean.FALSE;
    }

    public static void H(String errorCode, String errorMessage, int first, int second) {
        // Sends a form response event unless tracking is suppressed for "".
        if (!com.att.astb.lib.services.RequestLogger.isTrackingSuppressed("")) {
            String authsvcEndPoint = SSAFMetricsProvider.getInstance().getAuthsvcEndPoint();
            String code;
            // An empty code is reported as 500.
            if (TextUtils.isEmpty(errorCode)) {
                code = "500";
            } else {
                code = errorCode;
            }
            // Code 205.6 reports a fixed modal page, and any other code reports the authsvc
            // endpoint as the page.
            String page = code.equalsIgnoreCase("205.6") ? "/halocsdk/virtual/login/redirectconfirmation/modal"
                    : authsvcEndPoint;
            // The first and second arguments fill the last two event fields; savePassword and the
            // error message pass through unchanged.
            SSAFMetricsProvider.getInstance()
                    .eventTracking("IPW", "User_IPW", "formResponse", "Common_Login_Submit", page, "Sign In", "Body",
                    VariableKeeper.savePassword, code, 0, 0, "", errorMessage, "Native", "", first, second);
        }
    }

    public static boolean I() {
        // False without b_2. Otherwise the SIM operator code is checked by F0.
        Context context = com.google.android.material.shape.e.b_2;
        boolean isAtt;
        if (context != null) {
            String simOperator;
            try {
                TelephonyManager systemService = (TelephonyManager) context.getSystemService("phone");
                // State 5 is TelephonyManager.SIM_STATE_READY. Any other state, or a failure,
                // gives an empty code, which F0 turns into false.
                if (systemService.getSimState() == 5) {
                    simOperator = systemService.getSimOperator();
                } else {
                    simOperator = "";
                }
            } catch (Exception ex) {
                LogUtil.LogMe(ex.getMessage());
                simOperator = "";
            }
            isAtt = F0(simOperator);
        } else {
            isAtt = false;
        }
        return isAtt;
    }

    public static Map K(ShapeSecurity security) {
        // Null security gives a null map. If getHeaders throws, the result is null; if a put
        // throws, the map comes back without the added entries.
        Map<String, String> map = null;
        if (security != null) {
            try {
                map = security.getHeaders();
                // Two extra entries are added to the map from getHeaders: the platform SDK level
                // and a fixed sdk version text.
                map.put("X-DhPEeLG1-os_version", String.valueOf(Build.VERSION.SDK_INT));
                map.put("X-DhPEeLG1-sdk_version", "1.0.095");
            } catch (Exception ex) {
                LogUtil.LogMe("SystemUtil - Failed generating Shape Headers");
            }
        }
        return map;
    }

    public static void L() {
        // Posts on the default EventBus. z calls this after each delivery to the host.
        EventBus.getDefault().post(new FinishBaseActivityEvent());
    }

    public static boolean L0(String userId) {
        try {
            // Deletes the user's MD5-named file, takes the id out of the index and removes the
            // user from a new SSOStore. Returns true only when b_2 is set and no step threw.
            if (com.google.android.material.shape.e.b_2 != null) {
                String prefsName = Md5.toMD5(userId);
                com.google.android.material.shape.e.b_2.deleteSharedPreferences(prefsName);
                androidx.security.crypto.EncryptedSharedPreferences defaultPrefs = k0("attsdk_default");
                if (defaultPrefs != null) {
                    Set set = b0();
                    // An empty or missing index is left untouched.
                    if (set != null && set.size() > 0) {
                        set.remove(userId);
                        SharedPreferences.Editor editor = defaultPrefs.edit();
                        // The key is removed and then rewritten with the reduced set, in two
                        // separate edits.
                        editor.remove("attsdk_userIDset");
                        editor.apply();
                        SharedPreferences.Editor editor2 = defaultPrefs.edit();
                        editor2.putStringSet("attsdk_userIDset", set);
                        editor2.apply();
                    }
                }
                new com.att.astb.lib.sso.SSOStore().removeUser(userId);
                LogUtil.LogMe(userId + " has been removed successfully.");
                return true;
            }
        } catch (Exception ex) {
            LogUtil.LogMe(ex.getMessage());
        }
        return false;
    }

    public static boolean M(String userId) {
        // Null or empty ids fail at once.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        // The length must lie between UID_MIN_CHARS and UID_MAX_CHARS, both ends included.
        if (userId.length() >= Constants.UID_MIN_CHARS.intValue() && userId.length() <= Constants.UID_MAX_CHARS.intValue()) {
            // Every character must come from the listed class of letters, digits, a few marks and
            // space; "a=b" fails here.
            if (!userId.matches("[a-zA-Z0-9-._+@? ]*")) {
                return false;
            }
            // A second check rejects =, ~, parentheses, line breaks and double quotes anywhere in
            // the id.
            boolean matches = Pattern.compile("^[^=~()\\n\\r\"]*$").matcher(userId).matches();
            System.out.println("userid regex validation :" + matches);
            return matches;
        }
        return false;
    }

    public static void M0(Editable editable) {
        // Removes only leading whitespace, in place: "   ab " becomes "ab ". Null or empty input
        // is left alone.
        if (editable == null) {
            return;
        }
        int length = editable.length();
        if (length == 0) {
            return;
        }
        int leading = 0;
        // Counts whitespace from the start until the first other character, then deletes that run
        // in one call.
        for (int index = 0; index < length && Character.isWhitespace(editable.charAt(index)); index++) {
            leading++;
        }
        if (leading != 0) {
            editable.delete(0, leading);
        }
    }

    public static void N(SpannableString string, String regex) {
        // Flag 2 is Pattern.CASE_INSENSITIVE, so the regex matches in any case.
        Matcher matcher = Pattern.compile(regex, 2).matcher(string);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // StyleSpan(1) is Typeface.BOLD and span flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. Each
            // match gets its own span.
            string.setSpan(new StyleSpan(1), start, end, 17);
        }
    }

    public static CCLanguage O() {
        // Maps d0's choice: SP gives CCLanguage.SP, and every other value gives EN.
        CCLanguage language = CCLanguage.EN;
        return d0() == SDKLIB_LANGUAGE.SP ? CCLanguage.SP : language;
    }

    public static void O0(String pushToken) {
        // Writes through the plain view of attsdk_default, not the encrypted one from k0. Since
        // the encrypted view stores its keys encrypted, only plain readers see this value. The
        // token is trimmed first; a null token is ignored.
        if (com.google.android.material.shape.e.b_2 != null && pushToken != null) {
            LogUtil.LogMe("let`s save the google push token:".concat(pushToken));
            com.google.android.material.shape.e.b_2.getSharedPreferences("attsdk_default", Context.MODE_PRIVATE).edit()
                    .putString("push_token_in_local", pushToken.trim()).apply();
        }
    }

    public static String P(String value, String encoding) {
        // URL-encodes with the named encoding; an unknown encoding name gives null instead of
        // throwing.
        try {
            return URLEncoder.encode(value, encoding);
        } catch (UnsupportedEncodingException ex) {
            LogUtil.LogMe("SystemUtil" + ex.getMessage());
            return null;
        }
    }

    public static void P0(String userId) {
        // Stores the trimmed, lowercased id as the last login in the encrypted index; it is
        // silently skipped when k0 fails.
        if (com.google.android.material.shape.e.b_2 != null) {
            String normalized = userId.trim().toLowerCase();
            androidx.security.crypto.EncryptedSharedPreferences defaultPrefs = k0("attsdk_default");
            if (defaultPrefs != null) {
                SharedPreferences.Editor editor = defaultPrefs.edit();
                editor.putString("thelastloginuserid", normalized);
                editor.apply();
            }
        }
    }

    public static boolean Q(String userId) {
        String normalized = userId.trim().toLowerCase();
        return normalized.contains("@slid.dum") || normalized.contains("@dtv") || normalized.contains("@dtv.dum")
                || normalized.contains("@myaccount.bellsouth.net") || normalized.contains("@attworld.com");
    }

    public static void W(Spannable spannable, String regex, int color) {
        // Flag 18 is CASE_INSENSITIVE plus LITERAL, so the "regex" is matched as plain text in any
        // case. Each occurrence gets a foreground color span with flag 17,
        // SPAN_INCLUSIVE_EXCLUSIVE.
        Matcher matcher = Pattern.compile(regex, 18).matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, 17);
        }
    }

    public static void X(InputStream input, OutputStream output) throws IOException {
        // The input must be non-null. Neither stream is closed or flushed here.
        NullChecks.checkNotNullParameter(input, "<this>");
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until read returns -1. A read of 0 bytes writes nothing and goes
        // on.
        for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
            output.write(buffer, 0, read);
        }
    }

    public static String Z(JSONObject object) {
        // Picks a display id from a token payload.
        String result = "";
        String userId = object.optString("userid", "");
        String ctnId = object.optString("ctn_id", "");
        // userid wins unless it is empty or "mob_user" in any case; then ctn_id is used, else "".
        // Example: {"userid":"MOB_USER","ctn_id":"555"} gives "555".
        if (!TextUtils.isEmpty(userId) && !userId.equalsIgnoreCase("mob_user")) {
            result = userId;
        } else if (!TextUtils.isEmpty(ctnId)) {
            result = ctnId;
        }
        return result;
    }

    public static void a0(String errorCode, String errorMessage) {
        // An empty code is replaced by 500 together with its message from f.o, and any message
        // passed in is dropped.
        if (TextUtils.isEmpty(errorCode)) {
            errorCode = "500";
            errorMessage = androidx.work.impl.model.f.o("500");
        }
        String description = androidx.work.impl.model.f.i(errorCode);
        // The code is parsed as a double, so "201.9" becomes 201.9 and a non-numeric code throws
        // before any delivery. The description comes from f.i.
        z(new SDKDeliveryBean(true, null, new SDKError(Double.parseDouble(errorCode), errorMessage, description)));
        LogUtil.LogMe("SystemUtilerror_description: " + description + " error_message: " + errorMessage + " error_code: " + errorCode);
    }

    public static Set b0() {
        // Returns the stored id set, or null when b_2 is null, k0 fails, the key is missing or
        // reading throws. Callers change this set and write it back.
        Set set = null;
        try {
            if (com.google.android.material.shape.e.b_2 != null) {
                androidx.security.crypto.EncryptedSharedPreferences defaultPrefs = k0("attsdk_default");
                if (defaultPrefs != null) {
                    set = defaultPrefs.getStringSet("attsdk_userIDset", null);
                }
            }
        } catch (Exception ex) {
            LogUtil.LogMe(ex.getMessage());
            // A SecurityException deletes the whole index file, which drops every user from the
            // index.
            if (ex instanceof SecurityException) {
                com.google.android.material.shape.e.b_2.deleteSharedPreferences("attsdk_default");
            }
        }
        return set;
    }

    public static SDKLIB_LANGUAGE d0() {
        // A stored language wins over the device: "sp" in any case gives SP, and any other stored
        // text gives EN. Without a stored value, a device language of "es" gives SP. Read failures
        // keep EN.
        SDKLIB_LANGUAGE language = SDKLIB_LANGUAGE.EN;
        Context context = com.google.android.material.shape.e.b_2;
        if (context != null) {
            try {
                // Reads the plain view of attsdk_default, like O0 writes.
                String stored = context.getSharedPreferences("attsdk_default", Context.MODE_PRIVATE).getString("sdkliblanguage", null);
                if (!TextUtils.isEmpty(stored)) {
                    SDKLIB_LANGUAGE spanish = SDKLIB_LANGUAGE.SP;
                    if (stored.equalsIgnoreCase(spanish.name())) {
                        language = spanish;
                    }
                } else {
                    String deviceLanguage = s0();
                    if (!TextUtils.isEmpty(deviceLanguage) && deviceLanguage.equalsIgnoreCase("es")) {
                        language = SDKLIB_LANGUAGE.SP;
                    }
                }
            } catch (Exception ex) {}
        }
        return language;
    }

    public static Object e0(Context context) {
        Object[] args = new Object[1];
        // Returns the app's generated Hilt component for a receiver. It throws
        // IllegalArgumentException, naming the app class, when the application does not implement
        // GeneratedComponentManager.
        Application application = dagger.hilt.android.internal.Contexts.getApplication(context.getApplicationContext());
        boolean isHiltApp = application instanceof dagger.hilt.internal.GeneratedComponentManager;
        // The class is put into the format arguments before the check, so the message can name it.
        args[0] = application.getClass();
        if (!isHiltApp) {
            throw new IllegalArgumentException(String.format("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s",
                    args));
        }
        return ((dagger.hilt.internal.GeneratedComponentManager) application).generatedComponent();
    }

    public static String i0() {
        // The origination point, or "halocsdk" when it is null or empty.
        return !TextUtils.isEmpty(VariableKeeper.originationPoint) ? VariableKeeper.originationPoint : "halocsdk";
    }

    public static JSONObject j0(String jwt) {
        // Returns the JWT payload as JSON. Any failure gives an empty object: null input, fewer
        // than two dot-separated parts, bad base64 or text that is not JSON. Callers' optString
        // calls then get their defaults.
        JSONObject object = new JSONObject();
        try {
            // The payload is the second part, decoded with Base64 flag 8, URL_SAFE.
            byte[] payload = Base64.decode(jwt.split("\\.")[1], 8);
            String json = new String(payload, StandardCharsets.UTF_8);
            object = new JSONObject(json);
        } catch (Exception ex) {}
        return object;
    }

    public static androidx.security.crypto.EncryptedSharedPreferences k0(String name) {
        // Opens the named file as EncryptedSharedPreferences: an AES256_GCM master key, AES256_SIV
        // for keys and AES256_GCM for values. Any exception, including a null b_2, gives null,
        // which every caller treats as no store.
        androidx.security.crypto.EncryptedSharedPreferences prefs;
        try {
            androidx.security.crypto.MasterKey.Builder keyBuilder = new androidx.security.crypto.MasterKey.Builder(com.google.android.material.shape.e.b_2);
            keyBuilder.setKeyScheme(androidx.security.crypto.MasterKey.KeyScheme.AES256_GCM);
            androidx.security.crypto.MasterKey masterKey = keyBuilder.build();
            Context context = com.google.android.material.shape.e.b_2;
            androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme keyScheme = androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
            androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme valueScheme = androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;
            prefs = (androidx.security.crypto.EncryptedSharedPreferences) androidx.security.crypto.EncryptedSharedPreferences.create(context, name, masterKey, keyScheme, valueScheme);
        } catch (Exception ex) {
            LogUtil.LogMe(ex.getMessage());
            prefs = null;
        }
        return prefs;
    }

    public static String l0() {
        // Ten characters, each drawn by SecureRandom from the 62-symbol alphabet of letters and
        // digits.
        Random random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < 10; index++) {
            builder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".charAt(random.nextInt(62)));
        }
        return builder.toString();
    }

    public static String o0() {
        // Same as l0 but 32 characters long; v uses it for a trace id when the server sent none.
        Random random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < 32; index++) {
            builder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".charAt(random.nextInt(62)));
        }
        return builder.toString();
    }

    public static String p0(String text) {
        // Returns the first space-separated word of the trimmed text: "FB123 bad thing" gives
        // "FB123", and empty text gives "". Null throws.
        String[] parts = text.trim().split(" ", 2);
        if (parts.length == 0) {
            return null;
        }
        return parts[0];
    }

    public static ArrayList q0() {
        // Lists keep-signed-in logins of the current client, at most five, in the index set's
        // iteration order.
        ArrayList list = new ArrayList<>();
        if (com.google.android.material.shape.e.b_2 != null) {
            Set set = b0();
            if (set != null) {
                LogUtil.LogMe("User sets : " + set.toString());
                for (Object userId : set) {
                    userLogonInfo info = w0(userId.toString());
                    // Users that w0 cannot read, that lack keep-signed-in, or whose app id differs
                    // from VariableKeeper.currentClientID are skipped. Once five are listed, the
                    // rest are ignored.
                    if (info != null && list.size() < 5 && info.isKeepMeSignedIn() && info.getClientID() != null
                            && info.getClientID().equals(VariableKeeper.currentClientID)) {
                        list.add(info);
                    }
                }
            }
        }
        return list;
    }

    public static SharedPreferences r0(String userId) {
        // Finds the user's file under the MD5 of the id as given, without normalizing it. A file
        // counts only if it holds a non-empty userid.
        SharedPreferences preferences = null;
        try {
            if (com.google.android.material.shape.e.b_2 != null) {
                String prefsName = Md5.toMD5(userId);
                androidx.security.crypto.EncryptedSharedPreferences encrypted = k0(prefsName);
                // The encrypted file is preferred; the plain file of the same name is the
                // fallback, and neither gives null.
                if (encrypted != null && !TextUtils.isEmpty(encrypted.getString("userid", null))) {
                    preferences = encrypted;
                } else {
                    SharedPreferences sharedPreferences = com.google.android.material.shape.e.b_2.getSharedPreferences(prefsName,
                            0);
                    if (sharedPreferences != null && !TextUtils.isEmpty(sharedPreferences.getString("userid", null))) {
                        preferences = sharedPreferences;
                    }
                }
            }
        } catch (Exception ex) {
            LogUtil.LogMe(ex.getMessage());
            // A SecurityException while opening the store deletes this user through L0.
            if (ex instanceof SecurityException) {
                L0(userId);
            }
        }
        return preferences;
    }

    public static String s0() {
        // The device's current locale language, read from the configuration; "en" when b_2 is
        // null.
        Context context = com.google.android.material.shape.e.b_2;
        String language;
        if (context != null) {
            language = context.getResources().getConfiguration().locale.getLanguage();
            LogUtil.LogMe("Selected Language from device : " + language);
        } else {
            language = "en";
        }
        return language;
    }

    public static int t(Context context, float pixels) {
        // Converts pixels to dp, rounding to the nearest whole value. Example: 301 px at density
        // 2.0 gives 150.5 + 0.5 = 151.0, then 151.
        return (int) (pixels / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static Resources u(Context context, Locale locale) {
        // Builds Resources for a locale from a copied configuration, so the context's own
        // configuration stays as it was; any failure gives null.
        Resources resources;
        try {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            resources = context.createConfigurationContext(configuration).getResources();
        } catch (Exception ex) {
            LogUtil.LogMe("SystemUtil" + ex.getMessage());
            resources = null;
        }
        return resources;
    }

    public static SDKLIB_LANGUAGE u0() {
        // Like d0 but stricter: a stored value must equal "SP" exactly, so "sp" gives EN here.
        // Without a stored value, only a first system locale tag of "es-US", in any case, gives
        // SP; "es-MX" gives EN.
        SDKLIB_LANGUAGE language = SDKLIB_LANGUAGE.EN;
        Context context = com.google.android.material.shape.e.b_2;
        if (context != null) {
            try {
                String stored = context.getSharedPreferences("attsdk_default", Context.MODE_PRIVATE).getString("sdkliblanguage", null);
                if (!TextUtils.isEmpty(stored)) {
                    SDKLIB_LANGUAGE spanish = SDKLIB_LANGUAGE.SP;
                    if (spanish.name().equals(stored)) {
                        language = spanish;
                    }
                } else if (Resources.getSystem().getConfiguration().getLocales().get(0).toLanguageTag()
                        .equalsIgnoreCase("es-US")) {
                    language = SDKLIB_LANGUAGE.SP;
                }
            } catch (Exception ex) {}
        }
        return language;
    }

    public static SDKError v(MyError error) {
        // Turns a MyError into an SDKError. The code starts at "500" and the error name at "".
        String errorCode = "500";
        String errorName = "";
        String errorMessage;
        try {
            // A message containing "ERROR-->" maps to code 600 and its message from f.o.
            if (error.getErrorMsg() != null && error.getErrorMsg().contains("ERROR-->")) {
                errorMessage = androidx.work.impl.model.f.o("600");
                LogUtil.LogMe("SystemUtilerror_description: " + androidx.work.impl.model.f.i("600")
                        + " error_message: " + androidx.work.impl.model.f.o("600") + " error_code: 600");
                errorCode = "600";
            } else if (error.getErrorMsg() != null) {
                // A JSON message sets the trace id from "trid", then takes the first word of
                // error_description as the candidate code.
                JSONObject object = new JSONObject(error.getErrorMsg());
                VariableKeeper.trId = object.optString("trid", "");
                String descriptionCode = p0(object.getString("error_description"));
                // The error name is set only after error_description was read, so a payload
                // without it keeps the name "" and falls to the catch.
                errorName = object.optString("error", "");
                // A message that is not JSON falls to the catch and gets 500.
                if (!TextUtils.isEmpty(descriptionCode) && descriptionCode.contains("FB")) {
                    errorMessage = androidx.work.impl.model.f.o(descriptionCode);
                    errorCode = descriptionCode;
                } else {
                    errorMessage = androidx.work.impl.model.f.o("500");
                }
            } else {
                errorMessage = androidx.work.impl.model.f.o("500");
            }
        } catch (Exception ex) {
            errorMessage = androidx.work.impl.model.f.o("500");
        }
        // When no trace id came back, a random 32-character one from o0 is set for F to send
        // later.
        if (TextUtils.isEmpty(VariableKeeper.trId)) {
            VariableKeeper.trId = o0();
        }
        return new SDKError(errorCode, errorMessage, errorName);
    }

    // Finds the stored user id matching the given id, also across the alias domains checked by Q().
    public static String v0(String userId) {
        String match = "";
        String normalized;
        Iterator iterator;
        try {
            if (TextUtils.isEmpty(userId)) {
                return match;
            }
            Set set = b0();
            String allUsers;
            // The whole set is turned into one lowercased text, used below only as a quick
            // substring check.
            if (set != null && set.size() > 0) {
                allUsers = set.toString().toLowerCase();
            } else {
                allUsers = "";
            }
            normalized = userId.trim().toLowerCase();
            if (TextUtils.isEmpty(allUsers)) {
                return match;
            }
            if (!allUsers.contains(normalized)) {
                if (Q(normalized)) {
                    String prefix = normalized.substring(0, normalized.lastIndexOf("@"));
                    if (!TextUtils.isEmpty(prefix) && allUsers.contains(prefix)) {
                        for (String candidate : (Set<String>) set) {
                            if (!TextUtils.isEmpty(candidate) && candidate.equalsIgnoreCase(prefix)) {
                                return candidate;
                            }
                        }
                        return match;
                    }
                }
                return match;
            }
            // An exact match ignoring case wins and is returned with its stored casing.
            for (String candidate : (Set<String>) set) {
                if (!TextUtils.isEmpty(candidate) && candidate.equalsIgnoreCase(normalized)) {
                    match = candidate;
                    break;
                }
            }
            // Without an exact match, alias ids stop here with "". Plain ids go on to search
            // stored alias ids whose part before "@" equals them.
            if (!TextUtils.isEmpty(match) || Q(normalized)) {
                return match;
            }
            iterator = set.iterator();
        } catch (Exception ex) {
            return match;
        }
        try {
            while (iterator.hasNext()) {
                String candidate = (String) iterator.next();
                if (TextUtils.isEmpty(candidate)) {
                    continue;
                }
                String lower = candidate.toLowerCase();
                if (Q(lower)) {
                    String prefix = lower.substring(0, lower.lastIndexOf("@"));
                    if (!TextUtils.isEmpty(prefix) && prefix.equalsIgnoreCase(normalized)) {
                        match = candidate;
                        if (lower.contains("@slid.dum")) {
                            return match;
                        }
                    }
                }
            }
        } catch (Exception ex) {}
        return match;
    }

    public static List w(String response, String separator) {
        // Splits the text after the first separator into key/value beans. Null or empty input
        // gives an immutable empty list.
        if (!"".equals(response) && response != null) {
            // A missing separator makes indexOf return -1, so +1 starts at 0 and the whole text is
            // parsed.
            String query = response.substring(response.indexOf(separator) + 1);
            if (!"".equals(query) && query != null) {
                ArrayList list = new ArrayList<>();
                // Example: "x#a=1&b=2" with "#" gives (a,1) and (b,2). Pairs without "=" are
                // skipped, and a value keeps any later "=": "a=b=c" gives key a, value "b=c".
                if (query.contains("&")) {
                    String[] pairs = query.split("&");
                    if (pairs != null) {
                        for (String pair : pairs) {
                            if (!"".equals(pair) && pair != null) {
                                String trimmed = pair.trim();
                                int indexOf = trimmed.indexOf("=");
                                if (indexOf != -1) {
                                    String key = trimmed.substring(0, indexOf);
                                    indexOf++;
                                    String value = trimmed.substring(indexOf);
                                    LogUtil.LogMe("the key is:" + key);
                                    list.add(new ResponseItemBean(key, value));
                                }
                            }
                        }
                    } else {
                        list.add(new ResponseItemBean("error", "no token come back from server"));
                    }
                } else if (query.contains("=")) {
                    int indexOf = query.indexOf("=");
                    if (indexOf == -1) {
                        return list;
                    }
                    String key = query.substring(0, indexOf);
                    indexOf++;
                    String value = query.substring(indexOf);
                    LogUtil.LogMe("the key is:" + key);
                    list.add(new ResponseItemBean(key, value));
                } else {
                    list.add(new ResponseItemBean("error", "no token come back from server"));
                }
                return list;
            }
            return Collections.EMPTY_LIST;
        }
        return Collections.EMPTY_LIST;
    }

    public static userLogonInfo w0(String userId) {
        // Rebuilds a userLogonInfo from the user's file. It returns null without b_2, for an empty
        // id or when r0 finds no file.
        userLogonInfo info = null;
        try {
            Context context = com.google.android.material.shape.e.b_2;
            if (context == null || TextUtils.isEmpty(userId)) {
                return null;
            }
            SharedPreferences preferences = r0(userId);
            String accessToken;
            String refreshToken;
            String serviceInfo;
            String accountType;
            String authnMethod;
            String idToken;
            boolean keepSignedIn;
            String authnType;
            String appId;
            if (preferences == null) {
                authnType = null;
                appId = null;
                idToken = null;
                authnMethod = null;
                accountType = null;
                serviceInfo = null;
                refreshToken = null;
                accessToken = null;
                keepSignedIn = false;
            } else if (preferences instanceof androidx.security.crypto.EncryptedSharedPreferences) {
                info = new userLogonInfo();
                accessToken = preferences.getString("haloCAccessToken", null);
                refreshToken = preferences.getString("haloCRefreshToken", null);
                serviceInfo = preferences.getString("haloCServiceInfo", null);
                // A missing account type reads as "SLID.DUM".
                accountType = preferences.getString("accountType", "SLID.DUM");
                appId = preferences.getString("appID", null);
                authnMethod = preferences.getString("prevAuthnMethod", null);
                idToken = preferences.getString("id_token", null);
                authnType = preferences.getString("prevAuthnType", null);
                keepSignedIn = preferences.getBoolean("KeepMeSignedIn", false);
            } else {
                // Plain files keep both tokens, the service info, the account type and the app id
                // encrypted by LegacyPrefsCipher, so those are decrypted. Method, id token, type
                // and the flag are read as stored.
                com.att.astb.lib.util.LegacyPrefsCipher cipher = new com.att.astb.lib.util.LegacyPrefsCipher(
                        com.google.android.material.shape.e.b_2, 1);
                info = new userLogonInfo();
                accessToken = cipher.decrypt(preferences.getString("haloCAccessToken", null));
                refreshToken = cipher.decrypt(preferences.getString("haloCRefreshToken", null));
                serviceInfo = cipher.decrypt(preferences.getString("haloCServiceInfo", null));
                accountType = cipher.decrypt(preferences.getString("accountType", "SLID.DUM"));
                appId = cipher.decrypt(preferences.getString("appID", null));
                authnMethod = preferences.getString("prevAuthnMethod", null);
                idToken = preferences.getString("id_token", null);
                authnType = preferences.getString("prevAuthnType", null);
                keepSignedIn = preferences.getBoolean("KeepMeSignedIn", false);
            }
            // Null here means no file was found.
            if (info == null) {
                return info;
            }
            Token token = new Token(accessToken, userId);
            token.setKms(keepSignedIn);
            token.setRefresh_token(refreshToken);
            token.setServiceInfo(serviceInfo);
            token.setAccountType(accountType);
            if (!TextUtils.isEmpty(authnType)) {
                AuthenticationType type;
                if (!TextUtils.isEmpty(authnType)) {
                    // "DEVICE" in any case gives DEVICE, and every other text gives USER,
                    // including the "null" that C writes for a missing type.
                    if (authnType.equalsIgnoreCase("USER")) {
                        type = AuthenticationType.USER;
                    } else if (authnType.equalsIgnoreCase("DEVICE")) {
                        type = AuthenticationType.DEVICE;
                    } else {
                        type = AuthenticationType.USER;
                    }
                } else {
                    type = AuthenticationType.USER;
                }
                token.setAuthNType(type);
            }
            if (!TextUtils.isEmpty(authnMethod)) {
                AuthenticationMethod method;
                if (!TextUtils.isEmpty(authnMethod)) {
                    // The four known method names map to their values, ignoring case, and any
                    // other text gives ID_PWD. An empty stored value leaves the token's method
                    // unset.
                    if (authnMethod.equalsIgnoreCase("USERID_PASSWORD")) {
                        method = AuthenticationMethod.ID_PWD;
                    } else if (authnMethod.equalsIgnoreCase("EAP_AUTH")) {
                        method = AuthenticationMethod.EAP_AUTH;
                    } else if (authnMethod.equalsIgnoreCase("NATIVE_SSO")) {
                        method = AuthenticationMethod.NATIVE_SSO;
                    } else if (authnMethod.equalsIgnoreCase("SNAP")) {
                        method = AuthenticationMethod.SNAP;
                    } else {
                        method = AuthenticationMethod.ID_PWD;
                    }
                } else {
                    method = AuthenticationMethod.ID_PWD;
                }
                token.setAuthNMethod(method);
            }
            info.setToken(token);
            info.setUserid(userId);
            info.setKeepMeSignedIn(keepSignedIn);
            info.setClientID(appId);
            info.setTempServiceInfoHolder(serviceInfo);
            info.setId_token(idToken);
            // The id token payload fills the ctn id, access id and real user fields, with "" when
            // they are absent or the token can't be read.
            JSONObject object = j0(idToken);
            info.setCtnId(object.optString("ctn_id", ""));
            info.setAccessId(object.optString("userid", ""));
            info.setRealUser(object.optString("r_user", ""));
            return info;
        } catch (Exception ex) {
            LogUtil.LogMe(ex.getMessage());
            // A SecurityException deletes this user; any other failure returns whatever info was
            // built so far.
            if (ex instanceof SecurityException) {
                L0(userId);
            }
            return info;
        }
    }

    public static void x(Activity activity, Dialog dialog) {
        try {
            // Dismisses only while the activity is still alive; exceptions from dismiss are
            // swallowed.
            if (activity != null && !activity.isDestroyed() && dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ex) {}
    }

    public static boolean x0() {
        // Reports connected when b_2 is null or the lookup throws. Only an absent active network,
        // or one neither connected nor connecting, gives false.
        Context context = com.google.android.material.shape.e.b_2;
        boolean connected = true;
        if (context != null) {
            try {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                        .getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                    return connected;
                }
                connected = false;
            } catch (Exception ex) {}
        }
        return connected;
    }

    public static void y(ImageView view, String imageName, Activity activity) {
        // Loads an image from the activity's assets by name and shows it. A null activity or name
        // does nothing, and an IO failure leaves the view unchanged.
        LogUtil.LogMe("SystemUtilImage name from client: " + imageName);
        if (activity != null) {
            AssetManager assets = activity.getAssets();
            if (imageName != null) {
                LogUtil.LogMe("SystemUtilSetting Image passed by client.");
                try {
                    LogUtil.LogMe("SystemUtilReading image from assets folder.");
                    Bitmap bitmap;
                    // The stream is closed by try-with-resources before the bitmap is set.
                    try (InputStream stream = assets.open(imageName)) {
                        bitmap = BitmapFactory.decodeStream(stream);
                    }
                    LogUtil.LogMe("SystemUtilConverting image to bitmap.");
                    view.setImageBitmap(bitmap);
                } catch (IOException ex) {
                    LogUtil.LogMe("SystemUtil" + ex.getMessage());
                }
            }
        } else {
            LogUtil.LogMe("SystemUtilActivity null when Setting the logo from client.");
        }
    }

    /**
     * Returns the stored logins whose app id equals clientId, ignoring case: the five that come
     * first in the list's sort order.
     */
    public static ArrayList y0(String clientId) {
        ArrayList list = new ArrayList<>();
        if (com.google.android.material.shape.e.b_2 != null) {
            Set set = b0();
            if (set != null) {
                // One cipher is shared by every user read from a plain file in this loop.
                com.att.astb.lib.util.LegacyPrefsCipher cipher = new com.att.astb.lib.util.LegacyPrefsCipher(
                        com.google.android.material.shape.e.b_2, 1);
                for (Object user : set) {
                    String userId = user.toString();
                    try {
                        userLogonInfo info = new userLogonInfo();
                        SharedPreferences preferences = r0(userId);
                        String refreshToken;
                        String idToken;
                        String appId;
                        long timeStamp;
                        String serviceInfo;
                        boolean idCollision;
                        // With no file, the app id is "", so the user is skipped below.
                        if (preferences != null) {
                            if (preferences instanceof androidx.security.crypto.EncryptedSharedPreferences) {
                                idToken = preferences.getString("id_token", null);
                                serviceInfo = preferences.getString("haloCServiceInfo", null);
                                refreshToken = preferences.getString("haloCRefreshToken", null);
                                appId = preferences.getString("appID", null);
                                idCollision = preferences.getBoolean("IdCollision", false);
                                timeStamp = preferences.getLong("timeStamp", 0L);
                            } else {
                                idToken = preferences.getString("id_token", null);
                                serviceInfo = cipher.decrypt(preferences.getString("haloCServiceInfo", null));
                                refreshToken = cipher.decrypt(preferences.getString("haloCRefreshToken", null));
                                appId = cipher.decrypt(preferences.getString("appID", null));
                                idCollision = preferences.getBoolean("IdCollision", false);
                                timeStamp = preferences.getLong("timeStamp", 0L);
                            }
                        } else {
                            idCollision = false;
                            idToken = "";
                            appId = "";
                            serviceInfo = "";
                            refreshToken = "";
                            timeStamp = 0L;
                        }
                        // Users are kept only when their non-empty app id equals clientId,
                        // ignoring case.
                        if (!TextUtils.isEmpty(appId) && appId.equalsIgnoreCase(clientId)) {
                            info.setUserid(userId);
                            info.setTempServiceInfoHolder(serviceInfo);
                            info.setTempRefreshTokenHolder(refreshToken);
                            // The stamp is kept as text and parsed back by the comparator.
                            // Example: stamps 300, 100 and 200 sort to 100, 200, 300.
                            info.setTimeStamp(Long.toString(timeStamp));
                            info.setFromIDCollision(idCollision);
                            info.setClientID(appId);
                            info.setId_token(idToken);
                            JSONObject object = j0(idToken);
                            info.setCtnId(object.optString("ctn_id", ""));
                            info.setAccessId(object.optString("userid", ""));
                            info.setRealUser(object.optString("r_user", ""));
                            // sorted oldest first (the flows take the last entry as the most
                            // recent user), then the oldest beyond five is dropped
                            list.add(info);
                            Collections.sort(list, (first, second) -> Long.compare(Long.parseLong(((userLogonInfo) first).getTimeStamp()),
                                    Long.parseLong(((userLogonInfo) second).getTimeStamp())));
                            if (list.size() > 5) {
                                list.remove(0);
                            }
                        }
                    } catch (Exception ex) {
                        LogUtil.LogMe(ex.getMessage());
                        if (ex instanceof SecurityException) {
                            L0(userId);
                        }
                    }
                }
            }
        }
        return list;
    }

    public static void z(SDKDeliveryBean bean) {
        // Hands the bean to VariableKeeper.sdkTokenResponser and then posts the finish event via
        // L. Nothing happens without a responder or a bean.
        SDKTokenResponser sdkTokenResponser = VariableKeeper.sdkTokenResponser;
        if (sdkTokenResponser != null && bean != null) {
            try {
                // If OnResponse throws, L is skipped, and the exception is swallowed.
                sdkTokenResponser.OnResponse(bean);
                L();
            } catch (Exception ex) {}
        }
    }

    // profile details: the day selector's analytics values
    public static final String f0(DaySelectorDay day) {
        // Field 7 is Calendar.DAY_OF_WEEK, with 1 for SUNDAY through 7 for SATURDAY, read in the
        // default time zone.
        Calendar instance = Calendar.getInstance();
        instance.setTime(day.getDate());
        String letter;
        switch (instance.get(7)) {
            case 1:
                // Sunday gives "U" and Thursday "R", so each day of the week gets a distinct
                // letter.
                letter = "U";
                break;
            case 2:
                letter = "M";
                break;
            case 3:
                letter = "T";
                break;
            case 4:
                letter = "W";
                break;
            case 5:
                letter = "R";
                break;
            case 6:
                letter = "F";
                break;
            case 7:
                letter = "S";
                break;
            default:
                letter = "";
                break;
        }
        return letter;
    }

    public static final String g0(DaySelectorDay day) {
        // "Today" when the date falls on the current day.
        if (DateUtils.isToday(day.getDate().getTime())) {
            return "Today";
        }
        // Adding 86,400,000 ms, one day, and landing on today means the date was yesterday. Any
        // other date gives "Other".
        if (DateUtils.isToday(day.getDate().getTime() + 86400000L)) {
            return "Yesterday";
        }
        return "Other";
    }
}
