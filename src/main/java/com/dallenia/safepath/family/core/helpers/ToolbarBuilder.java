package com.dallenia.safepath.family.core.helpers;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.base.BaseActivity;

import com.dallenia.safepath.family.core.activity.faq.FaqBuilder;

/**
 * Sets up a screen's toolbar: its title, the back arrow and the help page. Fill the fields, then
 * call build().
 */
public class ToolbarBuilder {
    private final Activity activity;
    public int mColorTheme;
    public String mTitle;
    public boolean mBackAsUp;
    public boolean mAdjustBackground;
    // settings: whether the screen's toolbar shows at all
    public boolean showToolbar;
    private int titleRes;
    private FaqBuilder faqBuilder;
    // onboarding: a toolbar with no title, or with the app's logo
    public boolean hideTitle;
    public boolean showLogo;
    // invite: a menu of the toolbar, and what its items do
    public int menuRes;
    public kotlin.jvm.functions.Function1<android.view.MenuItem, Boolean> menuItemClickListener;

    public ToolbarBuilder(Activity activity) {
        this.activity = activity;
    }

    public static ToolbarBuilder with(Activity activity) {
        return new ToolbarBuilder(activity);
    }

    public ToolbarBuilder setTitle(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    /** The help page that the toolbar's help button opens. */
    public ToolbarBuilder helpBuilder(FaqBuilder faqBuilder) {
        this.faqBuilder = faqBuilder;
        return this;
    }

    public FaqBuilder getHelpBuilder() {
        return faqBuilder;
    }

    public void build() {
        // a text title wins over a resource title
        if (hideTitle) {
            activity.setTitle("");
        } else if (mTitle != null) {
            activity.setTitle(mTitle);
        } else if (titleRes != 0) {
            activity.setTitle(titleRes);
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(mBackAsUp);
                if (showLogo) {
                    actionBar.setLogo(activity.getApplicationInfo().icon);
                    actionBar.setDisplayUseLogoEnabled(true);
                }
            }
        }
        // parental controls / safe zones: the help button opens the help page
        if (faqBuilder != null && activity instanceof BaseActivity) {
            BaseActivity screen = (BaseActivity) activity;
            FaqBuilder faq = faqBuilder;
            if (screen.helpMenu != null) {
                screen.removeMenuProvider(screen.helpMenu);
            }
            screen.helpMenu = new MenuProvider() {
                @Override
                public void onCreateMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
                    menu.add(android.view.Menu.NONE, R.id.action_help, android.view.Menu.NONE, R.string.help)
                            .setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
                }

                @Override
                public boolean onMenuItemSelected(android.view.MenuItem item) {
                    if (item.getItemId() != R.id.action_help) {
                        return false;
                    }
                    screen.goToFaq(faq);
                    return true;
                }
            };
            screen.addMenuProvider(screen.helpMenu);
        }
        // invite: the toolbar's menu
        if (menuRes != 0 && activity instanceof BaseActivity) {
            int menu = menuRes;
            kotlin.jvm.functions.Function1<android.view.MenuItem, Boolean> listener = menuItemClickListener;
            ((BaseActivity) activity).addMenuProvider(new MenuProvider() {
                @Override
                public void onCreateMenu(android.view.Menu m, android.view.MenuInflater inflater) {
                    inflater.inflate(menu, m);
                }

                @Override
                public boolean onMenuItemSelected(android.view.MenuItem item) {
                    return listener != null && listener.invoke(item);
                }
            });
        }
    }
}
