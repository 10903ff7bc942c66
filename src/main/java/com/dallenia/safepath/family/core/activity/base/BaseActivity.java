package com.dallenia.safepath.family.core.activity.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ActivityComponentImpl;
import com.dallenia.safepath.family.core.AppHolder;
import com.dallenia.safepath.family.core.StringResources;
import com.dallenia.safepath.family.core.navigation.NavigationAction;

/**
 * Base of every screen: its component, and opening other screens by the class name kept in a
 * string resource (a flavour swaps a screen by changing the resource).
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ActivityComponent activityComponent;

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
        Intent intent = new Intent().setClassName(this, getString(classNameRes));
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startMainActivity() {
        startActivityFromResource(StringResources.MainActivity);
    }

    // navigation: the registry that the Application filled picks the action's handler
    public void navigate(NavigationAction action) {
        AppHolder.navigation.navigate(this, action);
    }
}
