/*
 * Lists the user IDs saved for the current client and lets the user sign in with one through its
 * stored refresh token, start LoginActivity for another user, or swipe an entry away with an undo
 * snackbar. startFromAppContext writes the static fields (caller AuthHandler, prior-screen flag,
 * shapeSecurity) before launching, and onCreate and the click handlers read them afterwards.
 * onCreate loads the saved users and shows a loading dialog until an asynchronous UserListCallback
 * either fills the list through showAccounts or replaces this screen with LoginActivity. A swiped
 * entry is removed only from the in-memory list at first. Stored data changes only when the undo
 * snackbar is dismissed without Undo. Metrics link and page tracking accompany most user actions.
 */
package com.att.astb.lib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.f;

import com.att.astb.lib.ColorRes;
import com.att.astb.lib.DrawableRes;
import com.att.astb.lib.FontRes;
import com.att.astb.lib.IdRes;
import com.att.astb.lib.LayoutRes;
import com.att.astb.lib.StringRes;
import com.att.astb.lib.authentication.AuthHandler;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.SDKLIB_LANGUAGE;
import com.att.astb.lib.login.SeamlessLoginHelper;
import com.att.astb.lib.services.RequestLogger;
import com.att.astb.lib.services.UserListCallback;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.google.android.material.shape.e;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.dallenia.safepath.family.core.debug.billing.BillingContent;
import com.dallenia.safepath.family.core.geofence.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginSavedSelectionActivity extends BaseActivity {

    private static final  String TAG = "LoginSavedSelectionActivity ";
    private RecyclerView usersListView;
    /**
     * Working list behind the screen. showAccounts appends to it, removeItem and restoreItem edit
     * it in place, and removeUser and updateUserList reload it from storage. getUserInfos returns
     * this same instance, so callers see later edits.
     */
    private ArrayList<userLogonInfo> users = new ArrayList<>();
    ProgressDialog initialProgressDialog;
    private ImageView backBtn;
    private ImageView closeButton;
    private ImageView closeButton1;
    private Activity mActivity;
    private SavedUsersAdapter savedUsersAdapter;
    private boolean isEditMode = false;
    /**
     * Raw result of the storage lookup in onCreate. Besides choosing the startup path, onResume
     * uses it being non-empty to decide whether to send page tracking.
     */
    ArrayList<userLogonInfo> savedUsers;
    private TextView usersHeader;
    private View noMoreSavedIds;
    private View addDifferentUser;
    private SDKLIB_LANGUAGE language = null;
    private static boolean launchedViaRestore = true;
    /**
     * Static, so it is shared by every instance and replaced on each launch. Null means no caller
     * handler, which switches branches in addUserButtonClick, fetchToken, cancelLoginFlow and
     * onBackPressed.
     */
    private static AuthHandler listenerForAlternateAuthenticationPaths;
    private String userID;
    private static Map<String, String> savedIdShapeHeaders;
    /**
     * A single flag shared by the Undo action and the dismiss callback. It is reset to false after
     * each snackbar is shown and set true by Undo, and the callback persists the deletion only
     * while it is still false.
     */
    private boolean undoClicked = false;
    private Dialog progressDialog;
    /**
     * Static flag set at launch. When true the back button and closeButton1 show and Back returns
     * to the caller; when false only closeButton shows and Back cancels the whole flow.
     */
    private static boolean isFromPriorScreen;
    private boolean deleteInProgress = false;
    ArrayList<userLogonInfo> userToberemoved;
    private LinearLayout differentUser;
    private LinearLayout deleteOption;
    Snackbar snackbar;
    private View addaUserLayout;
    /**
     * True only when the current undo snackbar was made indefinite because accessibility is
     * enabled. dispatchTouchEvent then dismisses that snackbar on the next touch anywhere.
     */
    private boolean snackbarLengthIsIndifinite = false;

    /**
     * Appends rather than replaces, so a second call with the same list would show each entry
     * twice. The click listeners are installed here, after the accounts arrive, not in onCreate.
     * The adapter refresh is posted through runOnUiThread.
     */
    private void showAccounts(List<userLogonInfo> users) {
        this.users.addAll(users);
        hideProgressDialog();
        usersHeader.setVisibility(View.VISIBLE);
        differentUser.setVisibility(View.VISIBLE);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                savedUsersAdapter.notifyDataSetChanged();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first runs the activity's own back handling, then reports the link against
                // the stored previous page and clears that page.
                onBackPressed();
                SSAFMetricsProvider.getInstance()
                        .linkTracking(SSAFMetricsProvider.getInstance().getPreviousPageUrl(), "Back", "Body");
                SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling always happens; the close link is tracked only when the metrics
                // provider's ID is non-empty.
                cancelLoginFlow();
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance()
                            .linkTracking(
                                    "/virtual/nativeunauthenticatedoverviewsignin", "Close_x",
                                    "Body"
                            );
                    SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
                }
            }
        });
        closeButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelLoginFlow();
                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                    SSAFMetricsProvider.getInstance()
                            .linkTracking(
                                    "/virtual/nativeunauthenticatedoverviewsignin", "Close_x",
                                    "Body"
                            );
                    SSAFMetricsProvider.getInstance().setPreviousPageUrl("");
                }
            }
        });
        differentUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unless tracking is suppressed, records the tap and stores the multiple-IDs page
                // as the previous page before opening the add-user login.
                if (!RequestLogger.isTrackingSuppressed("")) {
                    SSAFMetricsProvider.getInstance()
                            .linkTracking("/halocsdk/virtual/login", "Use a different user ID", "Body");
                    SSAFMetricsProvider.getInstance().setPreviousPageUrl("/halocsdk/virtual/login/multipleids");
                }
                triggerAddUserButtonClick(LoginSavedSelectionActivity.this);
            }
        });
        addaUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RequestLogger.isTrackingSuppressed("")) {
                    SSAFMetricsProvider.getInstance()
                            .linkTracking("/halocsdk/virtual/login", "Add a user ID", "Body");
                    SSAFMetricsProvider.getInstance().setPreviousPageUrl("/halocsdk/virtual/login/multipleids");
                }
                // Dismissing an indefinite undo snackbar here fires its dismiss callback, which
                // deletes the pending entry from storage unless Undo was tapped.
                if (snackbar != null) {
                    // -2: indefinite duration
                    if(snackbar.getDuration() == Snackbar.LENGTH_INDEFINITE)
                    snackbar.dismiss();
                }
                triggerAddUserButtonClick(LoginSavedSelectionActivity.this);
            }
        });

    }

    private void setUIAttributesFromBuildInXml() {

    }

    /**
     * showEAP is true only when all three hold: the client enabled two-factor, authProgressToken
     * is empty, and e.e_2 contains EAP_AUTH or SNAP. For example, with two-factor on, an empty
     * token and SNAP present, it is true; any non-empty token makes it false.
     */
    private void addUserButtonClick() {
        boolean showEAP =
                VariableKeeper.hasClientSetTwoFactorToEnabled
                        && TextUtils.isEmpty(VariableKeeper.authProgressToken)
                        && (e.e_2
                        .contains(AuthenticationMethod.EAP_AUTH)
                        || e.e_2
                        .contains(AuthenticationMethod.SNAP));
        // Clears the shared user ID before LoginActivity opens, so no previously chosen saved user
        // is carried into the add-user login.
        VariableKeeper.userID = "";
        if (listenerForAlternateAuthenticationPaths != null) {
            // With a caller handler, LoginActivity gets a wrapper. Success forwards the token and
            // context and finishes this screen too. Failure forwards the data with a null
            // authentication method.
            LoginActivity.startMe(
                    LoginSavedSelectionActivity.this,
                    new AuthHandler() {
                        @Override
                        public void onFailed(Object data, AuthenticationMethod authenticationMethod) {
                            getListenerForAlternateAuthenticationPaths()
                                    .onFailed(data, null);
                        }

                        @Override
                        public void onSuccess(Token token, Context context) {
                            getListenerForAlternateAuthenticationPaths()
                                    .onSuccess(token, context);
                            finish();
                        }
                    },
                    true,
                    false,
                    false,
                    false,
                    false,
                    false,
                    showEAP,
                    null,
                    false,
                    null,
                    shapeSecurity
            );
        } else {
            // Without a caller handler, LoginActivity gets no handler, and this screen stays open
            // underneath.
            LoginActivity.startMe(
                    LoginSavedSelectionActivity.this,
                    null,
                    true,
                    false,
                    false,
                    false,
                    false,
                    false,
                    showEAP,
                    null,
                    false,
                    null,
                    shapeSecurity

            );
        }
    }

    /**
     * Exactly one of the two close buttons is visible in either case; the back button only ever
     * appears together with closeButton1.
     */
    private void showOrHideBackKey(boolean isFromPriorScreen) {
        if (isFromPriorScreen) {
            closeButton.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            closeButton1.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
            closeButton1.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Starts this activity from the application context.
     *
     * @param onSuccess onSuccess authHandler instance
     * @param isFromPriorScreen  isFromPriorScreen or not
     */
    public static void startFromAppContext(@Nullable AuthHandler onSuccess, boolean isFromPriorScreen, ShapeSecurity shapeSecurity) {
        // These statics are written before startActivity because the new instance reads them in
        // onCreate. A later call overwrites them for any instance still open.
        listenerForAlternateAuthenticationPaths = onSuccess;
        LoginSavedSelectionActivity.isFromPriorScreen = isFromPriorScreen;
        LoginSavedSelectionActivity.shapeSecurity = shapeSecurity;
        launchedViaRestore = false;

        Intent intent = new Intent(e.b_2, LoginSavedSelectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        e.b_2.startActivity(intent);
    }

    private void hideProgressDialog() {
        com.google.android.gms.dynamite.e.x(mActivity, progressDialog);
    }

    /**
     * Signs in with the chosen user's stored refresh token, so user.getToken() must be non-null.
     * pos only labels the tracking entry: pos 2 gives "UserId_2". The loading dialog from onCreate
     * is reused when it exists.
     */
    public void fetchToken(userLogonInfo user, final String password, final int pos) {

        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        catch (Exception e){
        }

        // The shared userID is set before either branch, so code reading VariableKeeper during the
        // refresh-token login sees the selected user.
        VariableKeeper.userID = user.getUserid();
        if (listenerForAlternateAuthenticationPaths != null) {
            String successPath = "";
            // qrPushFlow is checked first, so when both flags are true the sign-in-request page
            // wins. Only when both are false is the native overview page used.
            if(VariableKeeper.qrPushFlow){
                successPath="/halocsdk/virtual/login/signinrequest";
            }
            else if (VariableKeeper.pushSMSFlow) {
                successPath ="/halocsdk/virtual/login/agent/signinpermission";
            } else {
                successPath="/virtual/nativeoverview";
            }
            SeamlessLoginHelper seamlessLoginHelper = new SeamlessLoginHelper(e.b_2, password,
                    "UserId_" + pos,successPath ,
                    "/halocsdk/virtual/login/multipleids", "Common Login Multiple ID Pg");
            String userId = user.getUserid();
            String currentClientID = VariableKeeper.currentClientID;
            String refreshToken = user.getToken().getRefresh_token();
            // authHandler is static and is overwritten on every call, with null in the branch
            // without a caller handler. A later login attempt replaces the handler of an earlier
            // one. On failure, "" is forwarded instead of the original data.
            SeamlessLoginHelper.authHandler = new AuthHandler() {
                        @Override
                        public void onFailed(Object data, AuthenticationMethod authenticationMethod) {
                            getListenerForAlternateAuthenticationPaths()
                                    .onFailed("", null);
                        }

                        @Override
                        public void onSuccess(Token token, Context context) {
                            getListenerForAlternateAuthenticationPaths()
                                    .onSuccess(token, context);
                            finish();
                        }
                    };
            seamlessLoginHelper.activity = this;
            if (progressDialog != null) {
                seamlessLoginHelper.dialog = progressDialog;
            }
            seamlessLoginHelper.loginWithRefreshToken(userId, currentClientID,
                    refreshToken, true, shapeSecurity);
        } else {
            // Without a caller handler the success page is always the native overview, whatever
            // the push flags say.
            SeamlessLoginHelper seamlessLoginHelper = new SeamlessLoginHelper(e.b_2, password,
                    "UserId_" + pos, "/virtual/nativeoverview",
                    "/halocsdk/virtual/login/multipleids","Common Login Multiple ID Pg");
            String userId = user.getUserid();
            String currentClientID = VariableKeeper.currentClientID;
            String refreshToken = user.getToken().getRefresh_token();
            // Clears the static handler a previous login attempt with a caller handler may have
            // left behind.
            SeamlessLoginHelper.authHandler = null;
            seamlessLoginHelper.activity = this;
            if (progressDialog != null) {
                seamlessLoginHelper.dialog = progressDialog;
            }
            seamlessLoginHelper.loginWithRefreshToken(userId, currentClientID,
                    refreshToken, true, shapeSecurity);
        }
    }

    /**
     * Static accessors let the anonymous listeners here, and other classes, reach instance state
     * through an explicit target.
     */
    public static Activity getActivity(LoginSavedSelectionActivity target) {
        return target.mActivity;
    }

    public static SavedUsersAdapter getSavedUsersAdapter(LoginSavedSelectionActivity target) {
        return target.savedUsersAdapter;
    }

    public static boolean isUndoClicked(LoginSavedSelectionActivity target) {
        return target.undoClicked;
    }

    public static RecyclerView getUsersListView(LoginSavedSelectionActivity target) {
        return target.usersListView;
    }

    /**
     * Only ever sets the flag to true; showUndoSnackBar is what resets it.
     */
    public static void setUndoClicked(LoginSavedSelectionActivity target) {
        target.undoClicked = true;
    }

    /**
     * With a caller handler, the "CANCEL_LOGIN_FLOW" marker is reported through onFailed before
     * the follow-up call. Without one, only the alternative call runs.
     */
    public static void cancelLoginFlow() {
        if (listenerForAlternateAuthenticationPaths != null) {
            listenerForAlternateAuthenticationPaths.onFailed("CANCEL_LOGIN_FLOW", null);
            com.google.android.gms.dynamite.e.L();
        } else {
            com.google.android.gms.dynamite.e.B0();
        }
    }

    public static void triggerAddUserButtonClick(LoginSavedSelectionActivity target) {
        target.addUserButtonClick();
    }

    public static void triggerShowAccounts(LoginSavedSelectionActivity target, List<userLogonInfo> users) {
        target.showAccounts(users);
    }

    public static AuthHandler getListenerForAlternateAuthenticationPaths() {
        return listenerForAlternateAuthenticationPaths;
    }

    /**
     * Case-insensitive comparison; phrase must be non-null or the call throws
     * NullPointerException.
     */
    private boolean isEqual(String phrase, String compStr) {
        return phrase.equalsIgnoreCase(compStr);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The screen is built only on a fresh start while e.b_2 is non-null. On re-creation with
        // saved state, or when e.b_2 is null, the else branch posts FinishBaseActivityEvent
        // instead.
        if (savedInstanceState == null && e.b_2 != null) {
            setContentView(LayoutRes.halo_login_selection_layout);
            // The language is looked up once per instance; onResume later calls toString on it for
            // page tracking.
            if (language == null) {
                language = com.google.android.gms.dynamite.e.u0();
            }
            // When the check fails, error "600" is shown and logged, but setup still continues
            // below.
            if (!com.google.android.gms.dynamite.e.x0()) {
                showErrorDialog("600");
                LogUtil.LogMe(TAG + "error_description: " + f.i("600") + " error_message: " + f.o("600") + " " +
                        "error_code: 600");
            }
            userID = VariableKeeper.userID;
            usersListView = (RecyclerView) findViewById(IdRes.users_list);
            backBtn = (ImageView) findViewById(IdRes.back_btn);
            closeButton = (ImageView) findViewById(IdRes.close_btn);
            closeButton1 = (ImageView) findViewById(IdRes.close_btn1);
            // The adapter receives the static handler and shapeSecurity as they are at creation
            // time.
            savedUsersAdapter = new SavedUsersAdapter(this, listenerForAlternateAuthenticationPaths, shapeSecurity);
            usersListView.setLayoutManager(new LinearLayoutManager(this));
            usersListView.setAdapter(savedUsersAdapter);
            usersHeader = (TextView) findViewById(IdRes.users_header);
            differentUser = (LinearLayout) findViewById(IdRes.different_user);
            addDifferentUser = (View) findViewById(IdRes.add_user_text);
            noMoreSavedIds = (View) findViewById(IdRes.no_saved_user_id_txt);
            addaUserLayout = (View) findViewById(IdRes.add_a_user_layout);
            setUIAttributesFromBuildInXml();
            showOrHideBackKey(isFromPriorScreen);
            // Tapping the revealed delete option of a swiped row removes it through
            // showUndoSnackBar and passes the undo text to BillingContent.announceMessage. Other
            // option IDs are ignored.
            SwipeToDelete swipeToDelete = new SwipeToDelete(this, usersListView);
            swipeToDelete.setSwipeOptionViews(IdRes.swiped_delete_option).
                    setSwipeable(IdRes.saveduser_id_holder, IdRes.swiped_button_holder
                            , new SwipeToDelete.OnSwipeOptionsClickListener() {
                        @Override
                        public void onSwipeOptionClicked(int viewID, int position) {
                            if (viewID == IdRes.swiped_delete_option) {
                                showUndoSnackBar(position);
                                BillingContent.announceMessage(getActivity(LoginSavedSelectionActivity.this), getUsersListView(LoginSavedSelectionActivity.this)
                                        , getString(StringRes.undo_message_text));
                            }
                        }

                    });

            usersListView.addOnItemTouchListener(swipeToDelete);
            // With saved users, a full-screen dialog that cannot be cancelled is shown until the
            // callback answers. A non-empty answer fills the list. An empty or null answer
            // replaces this screen with LoginActivity, with all flags false. The error string is
            // not used.
            savedUsers = com.google.android.gms.dynamite.e.y0(VariableKeeper.currentClientID);
            if (savedUsers.size() > 0) {
                progressDialog = new Dialog(mActivity, android.R.style.Theme_DeviceDefault_NoActionBar);
                progressDialog.setContentView(LayoutRes.halo_loading_view);
                progressDialog.setCancelable(false);
                progressDialog.show();

                com.afollestad.materialdialogs.utils.c.k(savedUsers, false, false, new UserListCallback() {
                    @Override
                    public void onResponse(List<userLogonInfo> users, String error) {
                        if (users != null && users.size() > 0) {
                            showAccounts(users);
                        } else{
                            LoginActivity.startMe(
                                    LoginSavedSelectionActivity.this,
                                    null,
                                    false,
                                    false,
                                    false,
                                    false,
                                    false,
                                    false,
                                    false,
                                    null,
                                    false,
                                    null,
                                    shapeSecurity
                            );
                            finish();
                        }
                    }
                });
            } else {
                // With no saved users for the client, LoginActivity replaces this screen at once.
                LoginActivity.startMe(
                        LoginSavedSelectionActivity.this,
                        null,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        null,
                        false,
                        null,
                        shapeSecurity
                );
                finish();
            }

        } else {
            // Asks other activities listening on the default EventBus to finish, instead of
            // building this screen.
            EventBus.getDefault().post(new FinishBaseActivityEvent());
        }
    }

    @Override
    public void finish() {
        super.finish();


    }

    @Override
    public void onDestroy() {
        // Hides the loading dialog before the activity is torn down.
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Re-enables row clicks and reattaches the adapter each time the screen returns to the
        // foreground.
        super.onResume();
        savedUsersAdapter.isClickable = true;
        usersListView.setAdapter(savedUsersAdapter);
        if (savedUsers != null && savedUsers.size() > 0) {
            // Page tracking is sent only when saved users exist and tracking is not suppressed.
            if (!RequestLogger.isTrackingSuppressed("")) {
                String str1 = "";
                SSAFMetricsProvider.getInstance()
                        .pageTracking("/halocsdk/virtual/login/multipleids",
                                "Common Login Multiple ID Pg", str1,
                                language.toString()
                        );
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. With a prior screen, the handler (if any) is told the
        // flow failed with empty data, and then this screen finishes. Otherwise the whole login
        // flow is cancelled.
        super.onBackPressed();
        if (isFromPriorScreen) {
            if (listenerForAlternateAuthenticationPaths != null) {
                listenerForAlternateAuthenticationPaths.onFailed("", null);
            }
            finish();
        } else {
            cancelLoginFlow();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On regaining focus, clicks are re-enabled and the adapter is reattached, as onResume
        // does.
        if (hasFocus) {
            usersListView.setAdapter(savedUsersAdapter);
            savedUsersAdapter.isClickable = true;
            // Make the window touchable again
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are not consumed: an indefinite snackbar is dismissed, which may persist the
        // pending deletion, and the event then goes on to super as usual.
        if (snackbarLengthIsIndifinite) {
            if (snackbar.getDuration() == Snackbar.LENGTH_INDEFINITE)
                snackbar.dismiss();
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Changes only the in-memory list; storage is updated later by the snackbar's dismiss
     * callback. For example, removing the last of one entry leaves size 0, which shows the empty
     * message and the add-a-user row and hides the different-user row.
     */
    public void removeItem(int position) {
        if (position > -1) {
            users.remove(position);
            savedUsersAdapter.notifyDataSetChanged();
            deleteInProgress = false;
        }
        if (users.size() == 0) {
            noMoreSavedIds.setVisibility(View.VISIBLE);
            addaUserLayout.setVisibility(View.VISIBLE);
            differentUser.setVisibility(View.GONE);
        }

    }

    /**
     * Re-inserts at the original index: removing index 1 from [A, B, C] gives [A, C], and undo
     * gives [A, B, C] again. The empty-state views are reset only when position is non-negative.
     */
    public void restoreItem(int position, userLogonInfo user) {
        if (position > -1) {
            noMoreSavedIds.setVisibility(View.GONE);
            addaUserLayout.setVisibility(View.GONE);
            differentUser.setVisibility(View.VISIBLE);
        }
        users.add(position, user);
        savedUsersAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes from storage first, then reloads the working list with the same lookup onCreate
     * uses, so the screen matches what storage now holds.
     */
    public void removeUser(userLogonInfo userToBeRemoved) {
        com.google.android.gms.dynamite.e.G(userToBeRemoved.getUserid(), null);
        ArrayList<userLogonInfo> users = com.google.android.gms.dynamite.e.y0(VariableKeeper.currentClientID);
        this.users.clear();
        this.users.addAll(users);
        if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
            SSAFMetricsProvider.getInstance()
                    .linkTracking("/halocsdk/virtual/login/multipleids", "Remove", "Body");
        }
    }

    /**
     * Negative positions are ignored. The message is two spaces, the second of which carries an
     * ImageSpan for the trash icon, then three spaces, the undo text and a trailing space.
     */
    public void showUndoSnackBar(final int position) {

        if (position > -1) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(" ").append(" ");
            spannable.setSpan(
                    new ImageSpan(mActivity, DrawableRes.undo_trash_bin_red),
                    spannable.length() - 1,
                    spannable.length(),
                    0
            );
            spannable.append("   ")
                    .append(getString(StringRes.undo_message_text))
                    .append(" ");
            usersListView.scrollToPosition(position);
            // The entry is captured before removeItem so the Undo action and the dismiss callback
            // still have it.
            final userLogonInfo userRemoved = users.get(position);
            removeItem(position);
            AccessibilityManager a11yMgr = (AccessibilityManager) mActivity.getSystemService(Context.ACCESSIBILITY_SERVICE);
            // AccessibilityManager.isEnabled reports whether any accessibility service is on, not
            // TalkBack alone. When it is on, the snackbar stays until dismissed, giving assistive
            // users time to reach Undo.
            boolean isTalkBackOn = a11yMgr.isEnabled();
            if (isTalkBackOn) {
                snackbarLengthIsIndifinite = true;
                // -2: indefinite duration
                snackbar = Snackbar.make(
                        usersListView,
                        spannable,
                        -2
                );
            } else {
                snackbarLengthIsIndifinite = false;
                // Duration 0 is Snackbar.LENGTH_LONG.
                snackbar = Snackbar.make(
                        usersListView,
                        spannable,
                        0
                );
            }

            snackbar.getView().setBackground(AppUtils.getDrawable(mActivity, DrawableRes.snack_bar_background));
            Typeface mediaCornerBold;
            Typeface cnNeueBook;
            mediaCornerBold = ResourcesCompat.getFont(mActivity, FontRes.att_aleck_sans_rg);
            cnNeueBook = ResourcesCompat.getFont(mActivity, FontRes.att_aleck_sans_md);
            TextView snackBarActionTxt = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);
            // Both lookups return the same action view, so this regular font is replaced by the
            // medium font set a few lines below.
            snackBarActionTxt.setTypeface(mediaCornerBold);
            snackBarActionTxt.setTextSize(14);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView()
                    .setTextColor(getColor(ColorRes.snack_bar_text_color));
            TextView actionView = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);
            actionView.setTypeface(cnNeueBook);
            actionView.setTextSize(14);
            actionView.setAllCaps(false);
            actionView.setGravity(Gravity.CENTER);
            // setPadding, setMargins and setMinimumHeight take raw pixels, not dp, so these
            // spacings vary with screen density.
            actionView.setPadding(0, 18, 60, 0);
            ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView()
                    .setTextColor(getColor(ColorRes.undo_text_color));
            snackbar.getView().setFocusable(true);
            View sbView = snackbar.getView();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sbView.getLayoutParams();
            params.setMargins(12, 0, 12, 48);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) sbView;
            snackbarLayout.setMinimumHeight(56);
            snackbarLayout.setPaddingRelative(8, 0, 8, 14);
            sbView.setLayoutParams(params);
            // Undo marks the flag and puts the entry back. Snackbar dismisses itself after an
            // action tap, and the callback then sees the flag set and skips the deletion.
            snackbar.setAction(snackbar.getContext().getText(StringRes.undo_text), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setUndoClicked(LoginSavedSelectionActivity.this);
                    restoreItem(position, userRemoved);
                    // SSAF tracking
                    if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                        SSAFMetricsProvider.getInstance()
                                .linkTracking("/halocsdk/virtual/login/multipleids", "Undo", "Body");
                    }


                }
            });

            // The only place a swiped entry is deleted from storage. Every dismissal reason not
            // preceded by Undo (timeout, swipe, touch or the add-user row) removes it and tracks
            // "Remove" when the metrics ID is non-empty.
            BaseTransientBottomBar.BaseCallback<Snackbar> dismissCallback =
                    new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                            if (isUndoClicked(LoginSavedSelectionActivity.this) == false) {
                                com.google.android.gms.dynamite.e.G(userRemoved.getUserid(), null);
                                if (!"".equals(SSAFMetricsProvider.getInstance().getAdobe_MCID())) {
                                    SSAFMetricsProvider.getInstance()
                                            .linkTracking("/halocsdk/virtual/login/multipleids", "Remove", "Body");
                                }
                            }
                        }
                    };
            snackbar.addCallback(dismissCallback);
            snackbar.show();
            // The flag is reset after show, so each new deletion starts with Undo unclicked.
            undoClicked = false;
        }
    }


    /**
     * The same storage reload as removeUser, without deleting or tracking.
     */
    public void updateUserList() {
        ArrayList<userLogonInfo> users = com.google.android.gms.dynamite.e.y0(VariableKeeper.currentClientID);
        this.users.clear();
        this.users.addAll(users);
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public ArrayList<userLogonInfo> getUserInfos(){
        return this.users;
    }

}
