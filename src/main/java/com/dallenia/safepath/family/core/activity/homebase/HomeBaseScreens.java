/*
 * Static helpers the setup screens call from onCreate. showStep replaces the screen's content with
 * the shared step layout and fills its title, message and primary button. showSecondary then fills
 * the second button in that same layout, so it must follow showStep. wifiPasswordViewModel builds
 * the Wi-Fi view model from the activity component's application component.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.base.BaseActivity;

/** What the home-base setup screens share: the step layout and the Wi-Fi view model. */
final class HomeBaseScreens {
    private HomeBaseScreens() {
    }

    static void showStep(Activity activity, int title, int message, int button, View.OnClickListener onClick) {
        activity.setContentView(R.layout.activity_home_base_step);
        ((TextView) activity.findViewById(R.id.home_base_title)).setText(title);
        ((TextView) activity.findViewById(R.id.home_base_message)).setText(message);
        Button primary = activity.findViewById(R.id.home_base_primary_button);
        // A null listener hides the button and leaves the button text unread, so callers pass 0
        // for it, as the find screen does.
        if (onClick == null) {
            primary.setVisibility(View.GONE);
        } else {
            primary.setText(button);
            primary.setOnClickListener(onClick);
        }
    }

    static void showSecondary(Activity activity, int button, View.OnClickListener onClick) {
        Button secondary = activity.findViewById(R.id.home_base_secondary_button);
        secondary.setText(button);
        secondary.setOnClickListener(onClick);
        // Made visible only here, so a screen that never calls showSecondary keeps whatever
        // visibility the layout gives that button.
        secondary.setVisibility(View.VISIBLE);
    }

    static HomeBaseEnterWiFiPasswordViewModel wifiPasswordViewModel(BaseActivity activity) {
        ApplicationComponent app = activity.getActivityComponent().applicationComponent;
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Runs only when the activity's view-model store holds no instance yet, so the
                // three providers are read once per activity, across configuration changes too.
                // modelClass is ignored, which holds because this factory is only asked for this
                // one class.
                return (T) new HomeBaseEnterWiFiPasswordViewModel(app.homeBaseServiceProvider.get(),
                        app.deviceServiceProvider.get(), app.homeBaseHelperProvider.get());
            }
        };
        return new ViewModelProvider(activity, factory).get(HomeBaseEnterWiFiPasswordViewModel.class);
    }
}
