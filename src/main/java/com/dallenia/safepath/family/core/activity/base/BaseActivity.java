package com.dallenia.safepath.family.core.activity.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ActivityComponentImpl;
import com.dallenia.safepath.family.core.AppHolder;
import com.dallenia.safepath.family.core.StringResources;
import com.dallenia.safepath.family.core.activity.faq.FaqActivity;
import com.dallenia.safepath.family.core.activity.faq.FaqBuilder;
import com.dallenia.safepath.family.core.navigation.NavigationAction;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of every screen: its component, and opening other screens by the class name kept in a
 * string resource (a flavour swaps a screen by changing the resource).
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ActivityComponent activityComponent;
    private Dialog progressDialog;

    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = new ActivityComponentImpl(((SecureFamilyApplication) getApplication()).getApplicationComponent());
        }
        return activityComponent;
    }

    public void startActivityFromResource(int classNameRes) {
        startActivityFromResource(classNameRes, null);
    }

    public void startActivityFromResource(int classNameRes, Bundle extras) {
        startActivityFromResource(classNameRes, extras, 0);
    }

    public void startMainActivity() {
        startActivityFromResource(StringResources.MainActivity);
    }

    // navigation: the registry that the Application filled picks the action's handler
    public void navigate(NavigationAction action) {
        AppHolder.navigation.navigate(this, action);
    }

    /** Screens with a toolbar build it here. */
    public void setToolbar() {
    }

    public void showProgressDialog(boolean show) {
        if (show && progressDialog == null) {
            progressDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(false).show();
        } else if (!show && progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showErrorDialog(String message) {
        showErrorDialog(null, message);
    }

    public void showErrorDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public void showErrorDialog(ErrorType type) {
        showErrorDialog(type, null);
    }

    /** The error's text; onDismiss (may be null) runs when the dialog closes. */
    public void showErrorDialog(ErrorType type, Runnable onDismiss) {
        int text = type == ErrorType.NO_CONNECTION ? StringResources.error_no_connection
                : type == ErrorType.SERVER_ERROR ? StringResources.error_server : StringResources.error_unknown;
        new AlertDialog.Builder(this).setMessage(text).setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    if (onDismiss != null) {
                        onDismiss.run();
                    }
                }).show();
    }

    // parental controls / safe zones: the toolbar's help button (ToolbarBuilder) opens the help page
    public androidx.core.view.MenuProvider helpMenu;

    public void goToFaq(FaqBuilder builder) {
        if (builder.getHelpBtnElement() != null) {
            getActivityComponent().applicationComponent.analyticsProvider.get().trackEvent(builder.getHelpBtnElement());
        }
        startActivity(FaqActivity.createIntent(this, builder));
    }

    // invite + settings: an error with its title; onDismiss runs when the dialog closes
    public void showErrorDialog(String title, String message, Runnable onDismiss) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> onDismiss.run()).show();
    }

    // invite + settings: a dialog that the screen fills in (title, message, buttons), then shown
    public MaterialDialog showDialog(Function1<MaterialDialog, Unit> content) {
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        content.invoke(dialog);
        dialog.show();
        return dialog;
    }

    // onboarding: opening a screen by its class, and the toolbar's item clicks
    private MenuItemClickListener toolbarMenuClickListener;

    public interface MenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    /** A loading dialog that back cancels, calling onCancel. */
    public void showProgressDialog(boolean show, DialogInterface.OnCancelListener onCancel) {
        showProgressDialog(show);
        if (show && progressDialog != null) {
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(onCancel);
        }
    }

    public void startActivityFromClass(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    public void setOnToolbarMenuClickListener(MenuItemClickListener listener) {
        toolbarMenuClickListener = listener;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (toolbarMenuClickListener != null && toolbarMenuClickListener.onMenuItemClick(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // invite: a screen's content and its error view; showing the error view hides the content
    private android.view.View regularView;

    public void setRegularView(android.view.View view) {
        regularView = view;
    }

    public void setErrorView(android.view.View view) {
        if (regularView != null) {
            regularView.setVisibility(android.view.View.GONE);
        }
        view.setVisibility(android.view.View.VISIBLE);
    }

    // invite: a screen by its resource, with extras (may be null) and intent flags
    public void startActivityFromResource(int classNameRes, Bundle extras, int flags) {
        Intent intent = new Intent().setClassName(this, getString(classNameRes)).addFlags(flags);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
