/*
 * Shows the first account screen, which offers up to three choices: create a family account, join
 * a family by invite, or sign in. onCreate injects dependencies, builds the view binding by hand
 * and then calls initViews. initViews sets visibility from the app type string resource and the
 * client configuration, and wires the click handlers. Each handler logs an analytics event and
 * then starts the next screen by resource. Create and sign-in lead to the same OTP screen resource
 * and differ only in the extras they pass. A page-view event is logged on every resume.
 */
package com.dallenia.safepath.family.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dallenia.safepath.family.core.activity.base.BaseActivity;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.data.model.AppType;
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService;
import com.dallenia.safepath.family.core.databinding.CreateOrJoinAccountBinding;
import com.dallenia.safepath.family.core.LayoutIds;
import com.dallenia.safepath.family.core.ViewIds;
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder;
import com.dallenia.safepath.family.core.StringResources;
import com.dallenia.safepath.family.core.util.ViewClickUtils;

import javax.inject.Inject;

import kotlin.Unit;

public class CreateOrJoinAccountActivity extends BaseActivity {
    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public ClientConfigurationService clientConfigurationService;

    private CreateOrJoinAccountBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the analytics and configuration fields are set
        // before any base-class setup and before initViews reads clientConfigurationService.
        getActivityComponent().inject(this);
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(LayoutIds.activity_create_or_join_account, null, false);
        // Bind the views by hand; a missing view fails with its resource name
        int id = ViewIds.create_account;
        ConstraintLayout createAccount = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (createAccount != null) {
            id = ViewIds.create_account_text;
            // The label view is only checked for presence and is not kept in the binding.
            if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                id = ViewIds.join_family;
                ConstraintLayout joinFamily = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (joinFamily != null) {
                    id = ViewIds.join_family_text;
                    if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                        id = ViewIds.sign_in;
                        TextView signIn = (TextView) ViewBindings.findChildViewById(view, id);
                        if (signIn != null) {
                            id = ViewIds.toolbar;
                            View toolbarView = ViewBindings.findChildViewById(view, id);
                            if (toolbarView != null) {
                                Toolbar toolbar = (Toolbar) toolbarView;
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new CreateOrJoinAccountBinding(root, createAccount, joinFamily, signIn);
                                // The binding is assigned before setContentView and initViews,
                                // because initViews reads all of its fields.
                                setContentView(root);
                                initViews();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void initViews() {
        // The app type comes from a string resource, not from runtime state, so one build always
        // takes the same branch below.
        AppType appType = AppType.Companion.fromString(getString(StringResources.app_type));
        // Every value other than CHILD takes this branch, so sign-in is shown for it; CHILD hides
        // both create and sign-in.
        if (appType != AppType.CHILD) {
            // Even for a non-child app, the create tile appears only when the client configuration
            // enables it.
            if (clientConfigurationService.isCreateAccountEnabled()) {
                binding.createAccount.setVisibility(View.VISIBLE);
                // The lambdas return Unit.INSTANCE because ViewClickUtils takes a Kotlin-typed
                // listener.
                ViewClickUtils.setOnClickListener(binding.createAccount, v -> {
                    goToRegisterScreen();
                    return Unit.INSTANCE;
                });
            } else {
                binding.createAccount.setVisibility(View.GONE);
            }
            binding.signIn.setVisibility(View.VISIBLE);
            ViewClickUtils.setOnClickListener(binding.signIn, v -> {
                goToLoginActivity();
                return Unit.INSTANCE;
            });
        } else {
            binding.createAccount.setVisibility(View.GONE);
            binding.signIn.setVisibility(View.GONE);
        }

        // Join is wired for every app type, CHILD included, and its visibility is never changed
        // here, so the layout's setting applies.
        ViewClickUtils.setOnClickListener(binding.joinFamily, v -> {
            goToJoinInviteScreen();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void setToolbar() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.with(this);
        // Both flags must be set before build() for them to take effect in that call.
        toolbarBuilder.hideTitle = true;
        toolbarBuilder.showLogo = true;
        toolbarBuilder.build();
    }

    public void goToRegisterScreen() {
        analytics.trackEvent("CreateFamilyBtn");
        // No extras are passed here, whereas sign-in passes a flow-type extra to the same screen
        // resource.
        startActivityFromResource(StringResources.SendOtpActivity);
    }

    public void goToLoginActivity() {
        analytics.trackEvent("SignInFamilyBtn");
        Bundle extras = new Bundle();
        extras.putString("EXTRA_OTP_FLOW_TYPE", "OTP_FLOW_TYPE_SIGN_IN");
        startActivityFromResource(StringResources.SendOtpActivity, extras);
    }

    public void goToJoinInviteScreen() {
        analytics.trackEvent("JoinFamilyBtn");
        Bundle extras = new Bundle();
        extras.putString("EXTRA_OTP_FLOW_TYPE", "OTP_FLOW_SIGN_UP");
        startActivityFromResource(StringResources.JoinInviteActivity, extras);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, including a return from any of the screens this one starts.
        analytics.trackEvent("CreateOrJoinPgView");
    }
}
