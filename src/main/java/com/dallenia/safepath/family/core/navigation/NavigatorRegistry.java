package com.dallenia.safepath.family.core.navigation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The process-wide navigator: the built-in feature handlers and the flavour's own ones. An action
 * goes to the first handler whose action set holds its class; the flavour's come first, so a
 * flavour handler replaces the built-in one for the same action.
 */
public final class NavigatorRegistry implements Navigator {
    private static final String TAG = "NavigatorRegistry";
    private final List<NavigationHandler> handlers = new ArrayList<>();

    public NavigatorRegistry(Set<? extends NavigationHandler> builtIn, Set<?> navigators) {
        for (Object navigator : navigators) {
            handlers.add((NavigationHandler) navigator);
        }
        handlers.addAll(builtIn);
    }

    @Override
    public void navigate(Context context, NavigationAction action) {
        for (NavigationHandler handler : handlers) {
            if (handler.getActions().contains(action.getClass())) {
                handler.handle(this, context, action);
                return;
            }
        }
        Log.w(TAG, "No navigation handler for " + action.getClass().getName());
    }

    /**
     * A screen that the flavour replaces is named by a string resource called after the screen's
     * class (as startActivityFromResource reads them), so the flavour's class is the one started.
     */
    @Override
    public void start(Context context, Intent intent) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String className = component.getClassName();
            int res = context.getResources().getIdentifier(
                    className.substring(className.lastIndexOf('.') + 1), "string", context.getPackageName());
            if (res != 0) {
                intent.setClassName(context, context.getString(res));
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
