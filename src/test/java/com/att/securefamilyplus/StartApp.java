package com.att.securefamilyplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.att.securefamilyplus.activities.ApplicationComponent;
import stubs.backend.BackendServer;

/**
 * The start command, not a test (surefire leaves it out; run it with -Dtest=StartApp). Starts the
 * launcher as Android would and prints each screen that shows: its class and visible texts with
 * their view ids. Options (system properties):
 * start.activity (a screen's class name instead of the launcher), start.extras (k=v,k=v string
 * extras), start.click (view ids to click in turn; each screen or intent that follows is printed),
 * start.auth.users (user:password,.. that the auth stub server signs in), start.session (a seeded
 * device's id: this device is that registered device and signed in, as registration leaves it),
 * start.push (a push notification's JSON, delivered to the messaging service; its notifications are printed),
 * start.number (this phone's line number, as the sign-up job reads it: the mocked number of "shared_configuration").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // data layer: the backend stand-in, seeded with a family, and the app's base URL on it
        BackendServer backend = BackendServer.shared();
        backend.load(Paths.get("stubs/backend-seed.json"));
        RetrofitServiceFactory.setBaseUrl(backend.baseUrl());
        // privacy settings: the privacy policy page of the backend stand-in
        RetrofitServiceFactory.getPrefs().edit().putString("PREFS_PRIVACY_POLICY_URL", backend.baseUrl() + "privacy-policy").apply();
        ((SecureFamilyApplication) app).getApplicationComponent().sharedPreferencesProvider.get().edit()
                .putString("PREFS_CIRCLE_HOST_URL", backend.baseUrl().replaceAll("^http://|/$", "")).apply();
        System.out.println("== backend stand-in at " + backend.baseUrl());
        // login SDK: the auth/token server on this machine, with the users the command names
        com.att.halox.stub.AuthStubServer auth = com.att.halox.stub.AuthStubServer.start();
        for (String user : System.getProperty("start.auth.users", "").split(",")) {
            int colon = user.indexOf(':');
            if (colon > 0) auth.addUser(user.substring(0, colon), user.substring(colon + 1));
        }
        // onboarding: Robolectric's SIM has no number; the sign-up job reads the mocked one
        String number = System.getProperty("start.number", "");
        if (!number.isEmpty()) {
            RetrofitServiceFactory.getPrefs().edit().putBoolean("PREFS_MOCKED_PHONE_NUMBER_ENABLED", true)
                    .putString("PREFS_MOCKED_PHONE_NUMBER", number).commit();
        }
        // jobs: Robolectric's job scheduler keeps enqueued work without running it; each job service
        // takes its work as a started service instead (the pre-O path), which runJobs runs after a click
        java.lang.reflect.Constructor<?> compat = Class.forName("androidx.core.app.JobIntentService$CompatWorkEnqueuer")
                .getDeclaredConstructor(Context.class, ComponentName.class);
        compat.setAccessible(true);
        java.lang.reflect.Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        for (android.content.pm.ServiceInfo s : app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services) {
            ComponentName service = new ComponentName(app, s.name);
            ((java.util.Map<ComponentName, Object>) enqueuers.get(null)).put(service, compat.newInstance(app, service));
        }
        // main screen: a signed-in start
        String session = System.getProperty("start.session", "");
        if (!session.isEmpty()) {
            ApplicationComponent c = ((SecureFamilyApplication) app).getApplicationComponent();
            c.sharedPreferencesProvider.get().edit().putString("PREFS_UDID", session).commit();
            c.deviceServiceProvider.get().refresh().blockingAwait();
            c.sharedPreferencesProvider.get().edit().putBoolean("X-phonenear-login-completed", true).commit();
        }
        Intent intent;
        String wanted = System.getProperty("start.activity", "");
        if (wanted.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
            intent.setClassName(app, found.get(0).activityInfo.name);
        } else {
            intent = new Intent().setClassName(app, wanted);
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        Activity activity = show(intent);
        // push and receivers: start.push={notification JSON} delivers a push to the messaging service
        String push = System.getProperty("start.push", "");
        // ring: Robolectric's media player plays only a sound it is told of; the app's ring sound
        // (res/raw/ring_orion, half a second) as a device has it
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                "android.resource://" + app.getPackageName() + "/" + com.dallenia.safepath.family.core.R.raw.ring_orion),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        if (!push.isEmpty()) deliverPush(app, push);
        for (String id : System.getProperty("start.click", "").split(",")) {
            if (id.isEmpty() || activity == null) continue;
            View view = activity.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
            if (view == null) {
                System.out.println("== no view '" + id + "' on " + activity.getClass().getName());
                return;
            }
            System.out.println("== click " + id);
            shadowOf((android.app.Application) app).clearStartedServices();
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            runJobs(app);
            // the screen that the job's result opens shows a moment later
            for (long end = System.currentTimeMillis() + 5000; shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end; ) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            activity = followStarted(activity);
        }
    }

    /** Runs the work that job services were given, each on a thread of its own, as the job scheduler would. */
    private static void runJobs(Context app) throws Exception {
        java.lang.reflect.Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        for (Intent work; (work = shadowOf((android.app.Application) app).getNextStartedService()) != null; ) {
            Class<?> cls = Class.forName(work.getComponent().getClassName());
            if (!JobIntentService.class.isAssignableFrom(cls)) continue;
            Object job = Robolectric.buildService(cls.asSubclass(android.app.Service.class)).create().get();
            Intent given = work;
            Thread worker = new Thread(() -> {
                try {
                    handle.invoke(job, given);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            });
            worker.start();
            worker.join();
        }
    }

    /** Hands a data message to the manifest's messaging service as the platform would; prints what it posted. */
    private static void deliverPush(Context app, String data) throws Exception {
        Intent service = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentServices(service, 0).get(0).serviceInfo.name;
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("data", data)
                .putExtra("google.message_id", "start-1");
        @SuppressWarnings("unchecked")
        Class<? extends com.google.firebase.messaging.FirebaseMessagingService> cls =
                (Class<? extends com.google.firebase.messaging.FirebaseMessagingService>) Class.forName(name);
        System.out.println("== push to " + name + ": " + data);
        Robolectric.setupService(cls).handleIntent(message);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.NotificationManager manager = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (shadowOf(manager).size() == 0) System.out.println("== no notification (a push for a signed-out user is ignored)");
        for (android.app.Notification n : shadowOf(manager).getAllNotifications()) {
            System.out.println("== notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + " / " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        }
    }

    /** Starts the screen of the intent and prints it, following the screens it opens at once. */
    private static Activity show(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        Class<?> cls;
        try {
            cls = Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("== intent to " + name + " (not in the build) extras=" + intent.getExtras());
            return null;
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // screens that load from the backend stand-in show its answers a moment later
        long settle = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < settle) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        System.out.println("== screen " + name);
        print(activity.getWindow().getDecorView(), 1);
        return followStarted(activity);
    }

    private static Activity followStarted(Activity activity) throws Exception {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return activity;
        System.out.println("== " + activity.getClass().getSimpleName() + " starts " + next.getComponent().getClassName());
        Activity shown = show(next);
        return shown != null ? shown : activity;
    }

    private static void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                String id = v.getId() == View.NO_ID ? "" : " [" + v.getResources().getResourceEntryName(v.getId()) + "]";
                System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + ": " + t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }
}
