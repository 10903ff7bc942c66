/*
 * Collects static helpers whose only shared state is the class loader cached in a_3 and the thread
 * that Q0() keeps in e.b_2. Most Compose functions here follow one pattern: they fold argument
 * checks into a dirty word, skip their body when every slot reads unchanged and composer.C()
 * returns true, and end by storing a recompose object built from their own arguments in scope.d.
 * The banner path runs d() into c(), which calls h() for its buttons, and d() into n(), which
 * draws p() then m() in one box. H0() hands its trimmed text to I0(), and t0() hands its text to
 * K0().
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
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.j3;
import androidx.compose.foundation.layout.c2;
import androidx.compose.foundation.layout.e0;
import androidx.compose.foundation.layout.e2;
import androidx.compose.foundation.layout.f2;
import androidx.compose.foundation.layout.w;
import androidx.compose.material.b4;
import androidx.compose.material.p0;
import androidx.compose.material3.ha;
import androidx.compose.material3.m2;
import androidx.compose.runtime.a3;
import androidx.compose.runtime.c4;
import androidx.compose.runtime.d5;
import androidx.compose.runtime.e3;
import androidx.compose.runtime.f3;
import androidx.compose.runtime.i3;
import androidx.compose.runtime.m;
import androidx.compose.runtime.o2;
import androidx.compose.runtime.v1;
import androidx.compose.runtime.v2;
import androidx.compose.runtime.w0;
import androidx.compose.ui.graphics.r0;
import androidx.compose.ui.graphics.y;
import androidx.compose.ui.layout.l0;
import androidx.compose.ui.layout.v;
import androidx.compose.ui.node.o;
import androidx.compose.ui.p;
import androidx.compose.ui.platform.b2;
import androidx.compose.ui.platform.e1;
import androidx.compose.ui.text.input.u0;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.c1;
import androidx.navigation.t0;
import androidx.work.impl.j0;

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
import com.att.halox.common.utils.ErrorState;
import com.att.halox.common.utils.MyError;
import com.google.firebase.crashlytics.internal.model.k1;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.q;
import com.dallenia.safepath.family.core.DrawableIds;
import com.dallenia.safepath.family.core.LayoutRes;
import com.dallenia.safepath.family.core.StringIds;
import com.dallenia.safepath.family.core.ViewIds;
import com.dallenia.safepath.family.core.activity.invite.ComingSoonCancelListener;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.BlockStateChange;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.ConfirmDialogAccept;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.ConfirmDialogDecline;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.ContentFiltersBody;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.ContentFiltersBottomBar;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.ContentFiltersRecompose;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.ContentFiltersScreenType;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.ContentFiltersUiState;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.EditDialogDismiss;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.EditDialogSave;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.FilteringDisabledRecompose;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.HelpScreen;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.HelpTopic;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.HighLevelAction;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.InfoDialogDismiss;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.InternalUiControl;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.LevelLabels;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.LevelsSelectorRecompose;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.LowLevelAction;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.MediumLevelAction;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.OptionDialogAccept;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.OptionDialogDecline;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.PageViewEvent;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.PrimaryOptionAction;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.PrimarySheetOpener;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.SecondaryOptionAction;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.SecondarySheetOpener;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.SheetSelection;
import com.dallenia.safepath.family.core.activity.parentalcontrol.contentfilters.ui.TertiaryOptionAction;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom.ui.CategoryIcon;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom.ui.ChevronTrailing;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom.ui.TimeLimitsUiState;
import com.dallenia.safepath.family.core.activity.permission.accessibility.AccessibilityDestinations;
import com.dallenia.safepath.family.core.activity.permission.accessibility.AccessibilityNavHost;
import com.dallenia.safepath.family.core.activity.permission.accessibility.AccessibilityRecompose;
import com.dallenia.safepath.family.core.activity.screentime.ScreenTimeItemRecompose;
import com.dallenia.safepath.family.core.component.AppUrlSpan;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.PlatformTimeLimitsState;
import com.dallenia.safepath.family.core.debug.billing.BillingDebugHelpers;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.CommonHelpers;
import com.dallenia.safepath.family.core.util.ContentFiltersUtils;
import com.dallenia.safepath.family.core.util.FilterOption;
import com.dallenia.safepath.family.designsystem.common.theme.AppTheme;
import com.dallenia.safepath.family.designsystem.common.theme.ThemeColor;
import com.dallenia.safepath.family.designsystem.common.utils.models.ActionItem;
import com.dallenia.safepath.family.designsystem.common.utils.models.ResourceText;
import com.dallenia.safepath.family.designsystem.common.utils.models.TextValue;
import com.dallenia.safepath.family.designsystem.common.utils.models.UiText;
import com.dallenia.safepath.family.designsystem.component.banner.BannerType;
import com.dallenia.safepath.family.designsystem.component.button.ButtonColor;
import com.dallenia.safepath.family.designsystem.component.button.Buttons;
import com.dallenia.safepath.family.designsystem.component.inputs.internal.TextInputDefaults;
import com.dallenia.safepath.family.designsystem.component.listitem.ListItemDensity;
import com.dallenia.safepath.family.designsystem.component.listitem.TrailingLink;
import com.dallenia.safepath.family.shared.data.model.core.profile.Profile;
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileBlockableState;
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.AccessibleObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.k;
import kotlin.reflect.f0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.n;
import kotlin.reflect.jvm.internal.impl.load.java.structure.r;
import kotlin.reflect.jvm.internal.impl.load.kotlin.c0;
import kotlin.reflect.jvm.internal.l2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The members of e that nothing in the program reaches, moved here unchanged and left out of the
 * build (sources-excluded.txt): the decompiled composables (design-system banners, switch, text
 * field, bullet list, content filters, send-OTP, accessibility, invite, screen-time and time-limit
 * screens, the add-family tooltip), the coming-soon dialog, the day-selector texts, the HTML link
 * helpers, and library code merged in (dynamite class loader, EditorInfoCompat, RxJava,
 * kotlin-reflect and AbstractFuture pieces) written against minified library names.
 */
abstract class e_unreached {
    /**
     * Class loader found by Q0(); stays null until a lookup returns one.
     */
    public static ClassLoader a_3;

    /**
     * Thread whose context class loader Q0() reads. It is kept even when reading the loader fails.
     */
    public static Thread b_2;

    /**
     * Puts the text around the cursor into the editor info so an input method can read it. From
     * level 30 the platform call is used; older levels get the same data through the extras that
     * I0() writes.
     */
    public static void H0(EditorInfo info, CharSequence sequence) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            androidx.core.view.inputmethod.a.a(info, sequence);
        } else {
            // A null sequence throws a NullPointerException here, before anything is written.
            sequence.getClass();
            if (sdk >= 30) {
                androidx.core.view.inputmethod.a.a(info, sequence);
            } else {
                // The selection is put in order first. selStart gets the lower bound and
                // initialSelStart is reused for the upper one, so a backwards selection 7..3
                // becomes 3..7.
                int initialSelStart = info.initialSelStart;
                int initialSelEnd = info.initialSelEnd;
                int selStart;
                if (initialSelStart > initialSelEnd) {
                    selStart = initialSelEnd;
                } else {
                    selStart = initialSelStart;
                }
                // When the pair was already in order, the end value becomes the upper bound here.
                // For a backwards pair, initialSelStart already holds the larger value and is left
                // alone. Example: 3..7 gives selStart 3 and an upper bound of 7, and so does 7..3.
                if (initialSelStart <= initialSelEnd) {
                    initialSelStart = initialSelEnd;
                }
                // The upper bound is compared with the full length using <=, so a selection ending
                // at the very end passes. On a 10-char text, 5..10 is kept.
                int length = sequence.length();
                // A negative start, or an end past the text, stores no text and a 0..0 selection
                // rather than a wrong slice.
                if (selStart >= 0 && initialSelStart <= length) {
                    // The low twelve bits hold the input class and variation. 129, 225 and 18 are
                    // the text password, web password and number password types, and their content
                    // is never handed on.
                    int variation = info.inputType & 0xfff;
                    if (variation != 129 && variation != 225 && variation != 18) {
                        // Texts of up to 2048 chars are passed whole, with the selection
                        // unchanged.
                        if (length <= 2048) {
                            // Short texts go to I0() unsliced, so head and end stay the original
                            // offsets, for example 3 and 7 on a 100-char text.
                            I0(info, sequence, selStart, initialSelStart);
                        } else {
                            // A selection longer than 1024 chars is dropped and becomes a cursor
                            // at its start. A shorter selection is kept whole.
                            int selLength = initialSelStart - selStart;
                            int keptSelection;
                            if (selLength > 1024) {
                                keptSelection = 0;
                            } else {
                                keptSelection = selLength;
                            }
                            // afterLength counts every char past the selection's upper bound and
                            // is only an upper limit. The budget below decides how many of them
                            // are kept.
                            int afterLength = sequence.length() - initialSelStart;
                            // The 2048-char budget, less the kept selection, is shared out. The
                            // text before the selection may take up to 80% of it, the text after
                            // gets the rest, and whatever the after part leaves unused goes back
                            // to the before part. Example: length 5000, selection 4000..4010:
                            // budget 2038, before is capped at 1630, after = min(990, 2038 - 1630)
                            // = 408, before = min(4000, 1630) = 1630, and the slice starts at
                            // 2370.
                            int budget = 2048 - keptSelection;
                            // The 80% cap only binds when the text before is long. With the
                            // selection at 100, the inner min gives 100, so the after part may
                            // take up to budget - 100, which is 1948 for a dropped selection.
                            int after = Math.min(afterLength, budget - Math.min(selStart, (int) (budget * 0.8)));
                            // before takes whatever budget the after part left, but never more
                            // chars than exist before the selection. With selStart 100 it stays
                            // 100, however much budget is left.
                            int before = Math.min(selStart, budget - after);
                            // from is where the slice begins in the original text. Because before
                            // never exceeds selStart, from is never negative, and it is 0 when the
                            // whole prefix fits.
                            int from = selStart - before;
                            // The trimming never splits a surrogate pair. A low surrogate in first
                            // place or a high surrogate in last place is dropped, at the cost of
                            // one char.
                            if (Character.isLowSurrogate(sequence.charAt(from))) {
                                // Moving from forward and shrinking before together keeps the
                                // slice end fixed, so the selection offsets computed from before
                                // stay correct.
                                from++;
                                before--;
                            }
                            if (Character.isHighSurrogate(sequence.charAt(initialSelStart + after - 1))) {
                                after--;
                            }
                            // Head and end are offsets into the shortened text, not the original.
                            // In the example above they are 1630 and 1640, and total is 2048.
                            int selEnd = before + keptSelection;
                            int total = selEnd + after;
                            // If the selection was dropped, the before and after parts are joined
                            // and selEnd equals before, which leaves a cursor. Otherwise one slice
                            // of before + selection + after is taken.
                            I0(info, keptSelection != selLength
                                    ? TextUtils.concat(sequence.subSequence(from, from + before),
                                    sequence.subSequence(initialSelStart, after + initialSelStart))
                                    : sequence.subSequence(from, total + from), before, selEnd);
                        }
                    } else {
                        // A password field stores null text and a 0..0 selection, the same as
                        // offsets out of range, so none of its content reaches the extras.
                        I0(info, null, 0, 0);
                    }
                } else {
                    // Reached when the lower bound is negative or the upper bound passes the text
                    // length, for example a selection 0..12 on a 10-char text.
                    I0(info, null, 0, 0);
                }
            }
        }
    }

    /**
     * Writes the text and selection into extras under the androidx EditorInfoCompat keys. A null
     * sequence stores null text. The text is placed in a new SpannableStringBuilder.
     */
    public static void I0(EditorInfo info, CharSequence sequence, int head, int end) {
        // A Bundle is made only when none exists, so extras the caller already set are kept. Only
        // the three keys below are written, and a later call overwrites them.
        if (info.extras == null) {
            info.extras = new Bundle();
        }
        // The SpannableStringBuilder carries the spans of the given text into the extras along
        // with its chars.
        SpannableStringBuilder builder = sequence != null ? new SpannableStringBuilder(sequence) : null;
        // I0() stores head and end exactly as given and never compares them with the text, so
        // keeping them inside it is left to the caller; H0() does this before each call.
        info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", builder);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", head);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", end);
    }

    /**
     * Shows the coming-soon dialog. finishOnClose is handed to both the button and the cancel
     * listener.
     */
    public static final void J0(Activity activity, boolean finishOnClose) {
        NullChecks.checkNotNullParameter(activity, "activity");
        // Inflated with no parent, so the layout's own root becomes the dialog's custom view
        // instead of joining the activity's hierarchy.
        View view = LayoutInflater.from(activity).inflate(LayoutRes.dialog_coming_soon, null, false);
        // Each lookup goes through a.x on the inflated view, in the order button, description,
        // image, title. The first one that returns null stops the chain.
        int id = ViewIds.button;
        // All four views must exist in the layout, even though only the button is used afterwards.
        View button = (Button) com.afollestad.materialdialogs.utils.a.x(view, id);
        if (button != null) {
            id = ViewIds.description_text_view;
            if ((TextView) com.afollestad.materialdialogs.utils.a.x(view, id) != null) {
                id = ViewIds.image_view;
                if ((ImageView) com.afollestad.materialdialogs.utils.a.x(view, id) != null) {
                    id = ViewIds.title_text_view;
                    if ((TextView) com.afollestad.materialdialogs.utils.a.x(view, id) != null) {
                        // The layout's root is cast to ConstraintLayout. A layout with another
                        // root type fails here with ClassCastException, after all four lookups
                        // have passed.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        com.afollestad.materialdialogs.f dialog = new com.afollestad.materialdialogs.f(activity);
                        com.afollestad.materialdialogs.f.c(dialog, 8.0F);
                        com.bumptech.glide.d.R(dialog, null, layout, false, true, false, false);
                        dialog.a(false);
                        com.bumptech.glide.d.L0(dialog);
                        // The button listener is given the dialog, finishOnClose and the activity.
                        // The cancel listener below gets the activity and the flag, but not the
                        // dialog.
                        button.setOnClickListener(new com.dallenia.safepath.family.core.activity.collision.ComingSoonButtonListener(
                                dialog, finishOnClose, activity));
                        dialog.setOnCancelListener(new ComingSoonCancelListener(activity, finishOnClose));
                        // The dialog is not shown on a finishing activity. The listeners are set
                        // either way.
                        if (!activity.isFinishing()) {
                            dialog.show();
                        }
                        // Returning here is the only way past the throw below, which is reached
                        // only when one of the four lookups returned null.
                        return;
                    }
                }
            }
        }
        // id holds the first view that was missing, so the message names that view.
        String resourceName = view.getResources().getResourceName(id);
        // getResourceName gives the full package:type/entry name, so the message points at the
        // exact view id that was missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Replaces each URLSpan with an AppUrlSpan over the same range, so link taps go through
     * AppUrlSpan. getSpans returns an array, so removing spans inside the loop does not disturb
     * it.
     */
    public static void K0(Spannable spannable) {
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            // Start and end are read before removeSpan, because a span that is no longer attached
            // reports -1 for both.
            int spanStart = spannable.getSpanStart(span);
            int spanEnd = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            // The new span keeps the URL string from the old one and covers the same range. Its
            // flags are given as 0.
            spannable.setSpan(new AppUrlSpan(span.getURL()), spanStart, spanEnd, 0);
        }
    }

    /**
     * Shortcut for a source that is a Callable: its value is mapped right away instead of
     * subscribing. Returns true when the subscriber was fully handled here and false when the
     * caller must subscribe as usual. A null value completes. A mapper that throws or returns null
     * leads to an error. A mapped publisher that is itself a Callable is emitted as a single
     * scalar.
     */
    public static boolean N0(io.reactivex.g source, org.reactivestreams.b subscriber, io.reactivex.functions.c mapper) {
        // Any source that is not a Callable falls through to return false at the end, without
        // touching the subscriber.
        if (source instanceof Callable) {
            Object value;
            try {
                // The value is pulled on the calling thread before the subscriber has seen any
                // signal. Every outcome below is therefore delivered through the subscriber, and
                // true is returned.
                value = ((Callable) source).call();
            } catch (Throwable ex) {
                // Fatal errors are rethrown. Everything else reaches the subscriber through the
                // error path.
                CommonHelpers.throwIfFatal(ex);
                io.reactivex.internal.subscriptions.d.error(ex, subscriber);
                return true;
            }
            // The mapper is never called for a null value; completion goes straight to the
            // subscriber.
            if (value == null) {
                io.reactivex.internal.subscriptions.d.complete(subscriber);
                return true;
            }
            org.reactivestreams.a publisher;
            try {
                Object mapped = mapper.apply(value);
                io.reactivex.internal.functions.b.a(mapped, "The mapper returned a null Publisher");
                publisher = (org.reactivestreams.a) mapped;
            } catch (Throwable ex) {
                CommonHelpers.throwIfFatal(ex);
                io.reactivex.internal.subscriptions.d.error(ex, subscriber);
                return true;
            }
            if (publisher instanceof Callable) {
                Object result;
                try {
                    result = ((Callable) publisher).call();
                } catch (Throwable ex) {
                    CommonHelpers.throwIfFatal(ex);
                    io.reactivex.internal.subscriptions.d.error(ex, subscriber);
                    return true;
                }
                if (result == null) {
                    io.reactivex.internal.subscriptions.d.complete(subscriber);
                    return true;
                }
                subscriber.d(new io.reactivex.internal.subscriptions.e(result, subscriber));
            } else {
                publisher.a(subscriber);
            }
            return true;
        }
        return false;
    }

    // Finds or starts the "GmsDynamite" thread in the "dynamiteLoader" group and returns its context class loader.
    public static synchronized ClassLoader Q0() {
        // a_3 only ever caches a non-null loader. When the lookup yields null, the next call tries
        // again and reuses the thread kept in b_2.
        if (a_3 == null) {
            // The thread is read from class e's b_2, not from this class's b_2 field. The write
            // further down goes to the same e.b_2.
            Thread thread = e.b_2;
            ClassLoader loader = null;
            // hasThread stays true when a thread was already kept. It is only lowered when the
            // search below ends with no thread.
            boolean hasThread = true;
            if (thread == null) {
                // The search starts from the main looper thread's group. enumerate without a
                // recurse flag also descends into subgroups, so a dynamiteLoader group nested
                // lower is found too.
                ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
                // getThreadGroup returns null once a thread has ended. Then no search runs, thread
                // stays null, and the call ends with null.
                if (threadGroup == null) {
                    thread = null;
                } else {
                    // The lock is on Void.class, a single object for every class loader in the
                    // process, so enumeration and thread creation are serialized beyond this class
                    // as well.
                    synchronized (Void.class) {
                        SecurityException failure = null;
                        ThreadGroup group = null;
                        try {
                            // activeGroupCount() and activeCount() are estimates. Groups or
                            // threads added after the count are not seen.
                            int activeGroupCount = threadGroup.activeGroupCount();
                            // The array is sized to the estimate. enumerate fills at most that
                            // many entries and leaves the rest out.
                            ThreadGroup[] groups = new ThreadGroup[activeGroupCount];
                            threadGroup.enumerate(groups);
                            int threadIndex = 0;
                            int groupIndex = 0;
                            while (true) {
                                // A pass with no matching name leaves group null, which makes the
                                // next step create the group.
                                if (groupIndex >= activeGroupCount) {
                                    group = null;
                                    break;
                                }
                                group = groups[groupIndex];
                                if ("dynamiteLoader".equals(group.getName())) {
                                    break;
                                }
                                groupIndex++;
                            }
                            if (group == null) {
                                // A new group is made a child of the main thread's group, so a
                                // later call finds it in the same search.
                                group = new ThreadGroup(threadGroup, "dynamiteLoader");
                            }
                            // Enumerating the group also lists threads in its subgroups. Only
                            // active threads are listed, so a GmsDynamite thread that has ended is
                            // never matched and a new one is started instead.
                            int activeCount = group.activeCount();
                            Thread[] threads = new Thread[activeCount];
                            group.enumerate(threads);
                            while (true) {
                                if (threadIndex >= activeCount) {
                                    thread = null;
                                    break;
                                }
                                thread = threads[threadIndex];
                                if ("GmsDynamite".equals(thread.getName())) {
                                    break;
                                }
                                threadIndex++;
                            }
                        } catch (SecurityException ex) {
                            // thread is cleared because the exception may come mid-loop, after
                            // thread was already set to a non-matching entry.
                            failure = ex;
                            thread = null;
                        }
                        // A new thread is started only when enumeration succeeded and found no
                        // existing one. Its context loader is set to null before it starts.
                        if (failure == null && thread == null) {
                            try {
                                // The new thread is built in the found or created group, so the
                                // next enumeration of that group lists it while it runs.
                                thread = new d(group);
                                thread.setContextClassLoader(null);
                                thread.start();
                            } catch (SecurityException ex) {
                                failure = ex;
                            }
                        }
                        // Failures are logged and not thrown. The caller then receives null.
                        if (failure != null) {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + failure.getMessage());
                        }
                    }
                }
                // Stored even when null, so a later call with no thread repeats the whole search.
                e.b_2 = thread;
                if (thread == null) {
                    hasThread = false;
                }
            }
            // Locking on the thread object keeps this read from interleaving with other code that
            // locks the same thread.
            if (hasThread) {
                synchronized (thread) {
                    try {
                        // e.b_2 holds the same object as thread at this point, because it was
                        // either read from there or just written.
                        loader = e.b_2.getContextClassLoader();
                    } catch (SecurityException ex) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + ex.getMessage());
                    }
                }
            }
            a_3 = loader;
        }
        return a_3;
    }

    /**
     * Rejects a size or step of zero or below. U(0, 3) names both values, while U(0, 0) names only
     * size because the two are equal.
     */
    public static final void U(int size, int step) {
        // Example: U(5, 1) passes. U(5, 0) and U(0, 5) both fail, and so does U(-2, 3).
        if (size <= 0 || step <= 0) {
            String message = size != step ? j3.m("Both size ", size, " and step ", step, " must be greater than zero.")
                    : android.support.v4.media.c.k("size ", size, " must be greater than zero.");
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Bit 2 of mask marks typeParameterOwner as left out. It then counts as null, and the parent's
     * resolver is reused instead of a new one.
     */
    public static kotlin.reflect.jvm.internal.impl.load.java.lazy.j V(kotlin.reflect.jvm.internal.impl.load.java.lazy.j context,
            kotlin.reflect.jvm.internal.impl.descriptors.i containingDeclaration, r typeParameterOwner, int mask) {
        if ((mask & 2) != 0) {
            typeParameterOwner = null;
        }
        NullChecks.checkNotNullParameter(context, "<this>");
        NullChecks.checkNotNullParameter(containingDeclaration, "containingDeclaration");
        kotlin.d lazyQualifiers = q.o0(kotlin.f.NONE,
                new kotlin.reflect.jvm.internal.impl.load.java.lazy.a(context, containingDeclaration));
        // When an owner is given, a new resolver is built from the context, the declaration and
        // the owner, with a final 0.
        n resolver = typeParameterOwner != null
                ? new kotlin.reflect.jvm.internal.impl.load.java.lazy.l(context, containingDeclaration, typeParameterOwner, 0)
                : context.b;
        // The returned context keeps context.a and always gets fresh lazy qualifiers, so unlike
        // Y() this never returns its input.
        return new kotlin.reflect.jvm.internal.impl.load.java.lazy.j(context.a, resolver, lazyQualifiers);
    }

    /**
     * With no extra annotations the same context is returned, not a new one.
     */
    public static final kotlin.reflect.jvm.internal.impl.load.java.lazy.j Y(kotlin.reflect.jvm.internal.impl.load.java.lazy.j context,
            kotlin.reflect.jvm.internal.impl.descriptors.annotations.j additionalAnnotations) {
        NullChecks.checkNotNullParameter(context, "<this>");
        NullChecks.checkNotNullParameter(additionalAnnotations, "additionalAnnotations");
        if (!additionalAnnotations.isEmpty()) {
            kotlin.d lazyQualifiers = q.o0(kotlin.f.NONE,
                    new kotlin.reflect.jvm.internal.impl.load.java.lazy.b(context, additionalAnnotations));
            kotlin.reflect.jvm.internal.impl.load.java.lazy.c components = context.a;
            n resolver = context.b;
            // Only the qualifiers change; context.a and context.b are carried over unchanged.
            context = new kotlin.reflect.jvm.internal.impl.load.java.lazy.j(components, resolver, lazyQualifiers);
        }
        return context;
    }

    /**
     * Accessibility permission flow hosted in a nav graph that starts at
     * AccessibilityDestinations.start.
     */
    public static final void a(String profileName, boolean enabled, boolean required, k onEvent, m composerParam, int changed) {
        NullChecks.checkNotNullParameter(profileName, "profileName");
        NullChecks.checkNotNullParameter(onEvent, "onEvent");
        w0 composer = (w0) composerParam;
        composer.e0(2074237815);
        int dirty;
        // Example for profileName: with 0 in its slot, composer.g decides between 4 and 2. A
        // caller that already knows the answer sets the slot itself, and then no check runs.
        if ((changed & 0xe) == 0) {
            dirty = (composer.g(profileName) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // enabled uses the second slot, 0x70, so its two results are 32 and 16: the slot values 4
        // and 2 moved up three bits.
        if ((changed & 0x70) == 0) {
            dirty |= composer.h(enabled) ? 32 : 16;
        }
        // required uses the third slot, 0x380, so its results are 256 and 128.
        if ((changed & 0x380) == 0) {
            dirty |= composer.h(required) ? 256 : 128;
        }
        // Each parameter has a three-bit slot in changed, and a slot left at 0 is filled with 4 or
        // 2 from the composer's check. The body is skipped only when every slot holds 2, which
        // under mask 0x16db reads 1170 = 2 + 16 + 128 + 1024, and composer.C() agrees.
        if ((((changed & 0x1c00) == 0 ? dirty | (composer.i(onEvent) ? 2048 : 1024) : dirty) & 0x16db) == 1170 && composer.C()) {
            composer.X();
        } else {
            // navController is obtained from a.L with an empty c1 array. It is passed both to the
            // graph call and, through AccessibilityNavHost, to the content.
            t0 navController = com.afollestad.materialdialogs.utils.a.L(new c1[0], composer);
            com.bumptech.glide.c.h(navController, AccessibilityDestinations.start.route, null, null, null, null, null, null,
                    null, new AccessibilityNavHost(enabled, required, onEvent, navController, profileName), composer, 8, 508);
        }
        // The restart scope captures the original arguments and changed, so recomposition
        // re-enters with the same inputs.
        i3 scope = composer.w();
        if (scope != null) {
            scope.d = new AccessibilityRecompose(profileName, enabled, required, onEvent, changed);
        }
    }

    public static final void b(com.dallenia.safepath.family.designsystem.component.tooltip.TooltipsState dsTooltipsState,
            kotlin.jvm.functions.a onActionClick, m composerParam, int changed) {
        NullChecks.checkNotNullParameter(dsTooltipsState, "dsTooltipsState");
        NullChecks.checkNotNullParameter(onActionClick, "onActionClick");
        w0 composer = (w0) composerParam;
        composer.e0(1921839652);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.g(dsTooltipsState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.i(onActionClick) ? 32 : 16;
        }
        // Two slots only: mask 0x5b keeps both, and 18 is 2 + 16, meaning both arguments are
        // unchanged.
        if ((dirty & 0x5b) == 18 && composer.C()) {
            composer.X();
        } else {
            // The tooltip uses the Info style and the tag tooltipTagAddFamily. Title and
            // description are resource texts, and the button label is read through a.Y, with
            // onActionClick as its action.
            com.dallenia.safepath.family.designsystem.component.tooltip.Tooltips.INSTANCE.Tooltip(dsTooltipsState,
                    com.dallenia.safepath.family.designsystem.component.tooltip.TooltipStyle.Info, "tooltipTagAddFamily",
                    new ResourceText(StringIds.tooltip_add_family_title),
                    new ResourceText(StringIds.tooltip_add_family_description),
                    null,
                    new ActionItem(com.afollestad.materialdialogs.utils.a.Y(StringIds.tooltip_add_family_button,
                    composer), onActionClick), false, false, composer, 0x1b8 | dirty & 0xe, 416);
        }
        i3 scope = composer.w();
        if (scope != null) {
            // Stored after the skip branch too, so a restart repeats the call with the original
            // dsTooltipsState, callback and changed.
            scope.d = new com.dallenia.safepath.family.core.activity.main.ui.AddFamilyTooltipRecompose(dsTooltipsState,
                    onActionClick, changed);
        }
    }

    /**
     * Lays out a banner's icon, text column, action buttons and end slot in one row. contentColor
     * from colors is used for the icon, text and close icon alike.
     */
    public static final void c(Integer iconRes, ThemeColor colors, UiText title, String message, BannerType type,
            boolean compactAction, List actions, float fontScale, kotlin.jvm.functions.a onClose, m composerParam,
            int changed) {
        w0 composer = (w0) composerParam;
        composer.e0(1308372630);
        // The same 24 goes to the icon's modifier and to the text column's modifier.
        float gap = 24;
        // contentColor is the one foreground color here. Only the action buttons take a color of
        // their own, chosen by type below.
        long contentColor = y.c(colors.value);
        androidx.compose.ui.m base = androidx.compose.ui.m.c;
        p rowModifier = f2.e(base, 1.0F);
        composer.d0(693286680);
        androidx.compose.foundation.layout.e rowArrangement = androidx.compose.foundation.layout.l.a;
        androidx.compose.ui.f centerVertically = androidx.compose.ui.a.h;
        l0 rowPolicy = c2.a(rowArrangement, centerVertically, composer);
        composer.d0(-1323940314);
        a3 rowLocals = composer.p();
        o.G.getClass();
        androidx.compose.ui.node.m nodeFactory = androidx.compose.ui.node.n.b;
        androidx.compose.runtime.internal.e rowContent = v.m(rowModifier);
        // The applier check runs once, and its result is reused before every node in this
        // function. When it fails, d.U0() runs, and throw null ends the call with a
        // NullPointerException if U0() returns.
        boolean validApplier = composer.a_3 instanceof androidx.compose.runtime.e;
        if (!validApplier) {
            com.bumptech.glide.d.U0();
            throw null;
        }
        composer.g0();
        if (composer.M) {
            composer.o(nodeFactory);
        } else {
            composer.r0();
        }
        androidx.compose.ui.node.l setPolicy = androidx.compose.ui.node.n.e;
        CommonHelpers.setNodeValue(composer, rowPolicy, setPolicy);
        androidx.compose.ui.node.l setLocals = androidx.compose.ui.node.n.d;
        android.support.v4.media.c.z(0, rowContent, j3.g(composer, rowLocals, setLocals, composer), composer, 2058660585);
        e2 rowScope = e2.a;
        composer.d0(1680669177);
        // Without an icon resource, neither the icon nor its 8 spacer is drawn, so the text starts
        // at the row's start.
        if (iconRes != null) {
            int icon = iconRes.intValue();
            p iconModifier = f2.l(base, gap);
            m2.b(j0.l0(icon, composer), null, iconModifier, contentColor, composer, 440, 0);
            NullChecks.HorizontalSpacer(8, composer, 6);
        }
        composer.u(false);
        ButtonColor buttonColor;
        // Each banner type maps to the button color used on its background. A BannerType value
        // without a case here throws NoWhenBranchMatchedException.
        switch (type) {
            case Default:
                buttonColor = ButtonColor.ON_MAIN;
                break;
            case Critical:
                buttonColor = ButtonColor.ON_CRITICAL;
                break;
            case Attention:
                buttonColor = ButtonColor.ON_ATTENTION;
                break;
            // Neutral is the one type whose button color is not an ON_ variant, matching the
            // surface colors d() picks for it.
            case Neutral:
                buttonColor = ButtonColor.NEUTRAL;
                break;
            case Info:
                buttonColor = ButtonColor.ON_INFO;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        composer.d0(1680669504);
        // Compared by identity with what composer.F() returns. A match means nothing is stored
        // yet, so each remember block builds its object and hands it to composer.p0.
        com.google.firebase.heartbeatinfo.d empty = androidx.compose.runtime.l.a;
        // The text column, and with it the non-compact action buttons, is only built when there is
        // a title or a message.
        if (title != null || message != null) {
            p columnModifier = f2.i(rowScope.c(base, true), gap, 0.0F, 2);
            androidx.compose.ui.e startAlignment = androidx.compose.ui.a.m;
            androidx.compose.foundation.layout.g spacedArrangement = androidx.compose.foundation.layout.l.e;
            composer.d0(-483455358);
            l0 columnPolicy = e0.a(spacedArrangement, startAlignment, composer);
            composer.d0(-1323940314);
            a3 columnLocals = composer.p();
            androidx.compose.runtime.internal.e columnContent = v.m(columnModifier);
            if (!validApplier) {
                com.bumptech.glide.d.U0();
                throw null;
            }
            composer.g0();
            if (composer.M) {
                composer.o(nodeFactory);
            } else {
                composer.r0();
            }
            CommonHelpers.setNodeValue(composer, columnPolicy, setPolicy);
            android.support.v4.media.c.z(0, columnContent, j3.g(composer, columnLocals, setLocals, composer), composer, 2058660585);
            // The critical label is read once and used by both the message semantics and the title
            // semantics.
            String criticalLabel = com.afollestad.materialdialogs.utils.a.Y(com.selvivo.component_banner.BannerStrings.critical_information,
                    composer);
            composer.d0(327662708);
            // The message is drawn before the title in this column. With only a title, only the
            // title is drawn.
            if (message != null) {
                p messageModifier = f2.e(base, 1.0F);
                composer.d0(1618982084);
                // Plain | is used, so all three checks run on every pass, even when an earlier one
                // already reports a change.
                boolean changedInputs = composer.g(type) | composer.g(criticalLabel) | composer.g(message);
                Object semantics = composer.F();
                // The semantics object is rebuilt only when the type, label or message has
                // changed; otherwise the remembered one is reused.
                if (changedInputs || semantics == empty) {
                    semantics = new com.dallenia.safepath.family.designsystem.component.banner.internal.BannerMessageSemantics(type,
                            criticalLabel, message);
                    composer.p0(semantics);
                }
                composer.u(false);
                // The message uses contentColor and the theme's body style; its other parameters
                // are left at their defaults.
                ha.b(message, androidx.compose.ui.semantics.l.b(messageModifier, false, (k) semantics), contentColor, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        AppTheme.typography(composer).body.toTextStyle(), composer, 0, 0, 65528);
            }
            composer.u(false);
            composer.d0(327663289);
            if (title != null) {
                Object[] keys = {message, type, criticalLabel, title};
                composer.d0(-568225417);
                boolean changedInputs = false;
                // The four keys are checked in a loop with |=, so every key is checked on each
                // pass. A change in any of them rebuilds the title semantics.
                for (int index = 0; index < 4; index++) {
                    changedInputs |= composer.g(keys[index]);
                }
                Object semantics = composer.F();
                if (changedInputs || semantics == empty) {
                    semantics = new com.dallenia.safepath.family.designsystem.component.banner.internal.BannerTitleSemantics(message,
                            type, criticalLabel, title);
                    composer.p0(semantics);
                }
                composer.u(false);
                j0.f(title, null, colors, null, (k) semantics, false, true, null, composer,
                        changed >> 6 & 0xe | 0x180000 | changed << 3 & 0x380, 170);
            }
            composer.u(false);
            composer.d0(1680671001);
            if (!compactAction) {
                // The total label length decides the layout. Up to 30 / fontScale chars the
                // buttons share one row; beyond that they stack. At fontScale 1.5 the limit is 20.
                int labelLength = 0;
                // Example at fontScale 1.0: labels Retry and Details total 12 chars, within 30, so
                // both buttons share one row.
                for (ActionItem action : (List<ActionItem>) actions) {
                    labelLength += action.label.length();
                }
                if (labelLength <= 30 / fontScale) {
                    composer.d0(327663976);
                    androidx.compose.foundation.layout.e unusedArrangement = androidx.compose.foundation.layout.l.a;
                    androidx.compose.foundation.layout.i buttonsArrangement = new androidx.compose.foundation.layout.i(10, true,
                            androidx.compose.foundation.layout.k.b);
                    composer.d0(693286680);
                    l0 buttonsPolicy = c2.a(buttonsArrangement, centerVertically, composer);
                    composer.d0(-1323940314);
                    a3 buttonsLocals = composer.p();
                    o.G.getClass();
                    androidx.compose.ui.node.m buttonsFactory = androidx.compose.ui.node.n.b;
                    androidx.compose.runtime.internal.e buttonsContent = v.m(base);
                    if (!validApplier) {
                        com.bumptech.glide.d.U0();
                        throw null;
                    }
                    composer.g0();
                    if (composer.M) {
                        composer.o(buttonsFactory);
                    } else {
                        composer.r0();
                    }
                    CommonHelpers.setNodeValue(composer, buttonsPolicy, androidx.compose.ui.node.n.e);
                    android.support.v4.media.c.z(0, buttonsContent, j3.g(composer, buttonsLocals, androidx.compose.ui.node.n.d,
                            composer), composer, 2058660585);
                    // Both layouts call h() with the same actions and color; only the container
                    // around them differs.
                    h(actions, buttonColor, composer, 8);
                    j3.D(composer, false, true, false, false);
                    composer.u(false);
                } else {
                    composer.d0(327664166);
                    composer.d0(-483455358);
                    // The stacked case uses a column with start alignment, the same alignment as
                    // the text above it.
                    l0 buttonsPolicy = e0.a(androidx.compose.foundation.layout.l.c, startAlignment, composer);
                    composer.d0(-1323940314);
                    a3 buttonsLocals = composer.p();
                    o.G.getClass();
                    androidx.compose.ui.node.m buttonsFactory = androidx.compose.ui.node.n.b;
                    androidx.compose.runtime.internal.e buttonsContent = v.m(base);
                    if (!validApplier) {
                        com.bumptech.glide.d.U0();
                        throw null;
                    }
                    composer.g0();
                    if (composer.M) {
                        composer.o(buttonsFactory);
                    } else {
                        composer.r0();
                    }
                    CommonHelpers.setNodeValue(composer, buttonsPolicy, androidx.compose.ui.node.n.e);
                    android.support.v4.media.c.z(0, buttonsContent, j3.g(composer, buttonsLocals, androidx.compose.ui.node.n.d,
                            composer), composer, 2058660585);
                    h(actions, buttonColor, composer, 8);
                    j3.D(composer, false, true, false, false);
                    composer.u(false);
                }
            }
            j3.D(composer, false, false, true, false);
            composer.u(false);
        }
        composer.u(false);
        // The end slot holds the close icon. A compact banner without close puts its single action
        // there instead; otherwise the slot stays empty.
        if (onClose != null) {
            composer.d0(1680671622);
            NullChecks.HorizontalSpacer(8, composer, 6);
            composer.d0(1157296644);
            // The close wrapper is rebuilt only when onClose changed or nothing is stored yet.
            boolean changedClose = composer.g(onClose);
            Object closeAction = composer.F();
            if (changedClose || closeAction == empty) {
                closeAction = new com.dallenia.safepath.family.designsystem.component.banner.internal.BannerCloseAction(onClose);
                composer.p0(closeAction);
            }
            composer.u(false);
            // The close icon gets 16 of bottom padding only when the banner is not compact.
            p closeModifier = rowScope.b(androidx.compose.foundation.layout.b.t(androidx.compose.foundation.r.h(base,
                    (kotlin.jvm.functions.a) closeAction), 0.0F, 0.0F, 0.0F, !compactAction ? 16 : 0, 7), centerVertically);
            m2.b(j0.l0(com.selvivo.component_banner.BannerDrawables.ic_close, composer),
                    com.afollestad.materialdialogs.utils.a.Y(com.selvivo.component_banner.BannerStrings.ads_dismiss, composer),
                    closeModifier, contentColor, composer, 8, 0);
            composer.u(false);
        } else if (compactAction) {
            composer.d0(1680672152);
            p boxModifier = rowScope.b(base, androidx.compose.ui.a.i);
            composer.d0(733328855);
            l0 boxPolicy = androidx.compose.foundation.layout.v.c(androidx.compose.ui.a.a, false, composer);
            composer.d0(-1323940314);
            a3 boxLocals = composer.p();
            o.G.getClass();
            androidx.compose.ui.node.m boxFactory = androidx.compose.ui.node.n.b;
            androidx.compose.runtime.internal.e boxContent = v.m(boxModifier);
            if (!validApplier) {
                com.bumptech.glide.d.U0();
                throw null;
            }
            composer.g0();
            if (composer.M) {
                composer.o(boxFactory);
            } else {
                composer.r0();
            }
            CommonHelpers.setNodeValue(composer, boxPolicy, androidx.compose.ui.node.n.e);
            android.support.v4.media.c.z(0, boxContent, j3.g(composer, boxLocals, androidx.compose.ui.node.n.d, composer),
                    composer, 2058660585);
            // Only the first action is drawn here. d() marks a banner without close as compact
            // only when it has exactly one action.
            ActionItem action = (ActionItem) kotlin.collections.y.I0(actions);
            // Only the label and onClick of that action are used, with the same buttonColor the
            // row buttons would get.
            Buttons.INSTANCE.Button(action.label, buttonColor, false, false, false, action.onClick, composer, 0, 28);
            j3.D(composer, false, true, false, false);
            composer.u(false);
        } else {
            composer.d0(1680672459);
            composer.u(false);
        }
        composer.u(false);
        composer.u(true);
        composer.u(false);
        composer.u(false);
        i3 scope = composer.w();
        if (scope != null) {
            // The recompose object keeps the arguments exactly as received, including fontScale
            // and onClose.
            scope.d = new com.dallenia.safepath.family.designsystem.component.banner.internal.BannerContentRecompose(iconRes,
                    colors, title, message, type, compactAction, actions, fontScale, onClose, changed);
        }
    }

    public static final kotlin.reflect.jvm.internal.impl.load.kotlin.g0 c0(c0 finder,
            kotlin.reflect.jvm.internal.impl.name.b classId,
            kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.g jvmMetadataVersion) {
        NullChecks.checkNotNullParameter(finder, "<this>");
        NullChecks.checkNotNullParameter(classId, "classId");
        NullChecks.checkNotNullParameter(jvmMetadataVersion, "jvmMetadataVersion");
        // The finder is cast to the runtime finder type, so any other c0 implementation fails here
        // with ClassCastException.
        CommonHelpers result = ((kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.d) finder)
                .b(classId, jvmMetadataVersion);
        // A lookup that finds nothing gives null rather than throwing. Otherwise the b field of
        // the result is returned.
        return result != null ? ((kotlin.reflect.jvm.internal.impl.load.kotlin.b0) result).b : null;
    }

    /**
     * Outer banner: picks background and content colors from the type, works out whether the
     * actions are compact, then draws the content and an optional page indicator.
     */
    public static final void d(Integer iconRes, String message, UiText title, List actions, boolean elevated,
            kotlin.jvm.functions.a onClose, BannerType type, p modifier, int page, int pageCount, m composerParam,
            int changed, int defaults) {
        // Only actions is checked for null here. The other object arguments may be null, or are
        // replaced by defaults below.
        NullChecks.checkNotNullParameter(actions, "actions");
        w0 composer = (w0) composerParam;
        composer.e0(-1254417817);
        kotlin.jvm.functions.a close;
        // Bits in defaults mark the arguments the caller left out: 0x20 close, 0x40 type, 0x80
        // modifier, 0x100 page, 0x200 pageCount. They are replaced by null, Default, full width, 0
        // and 1.
        if ((defaults & 0x20) != 0) {
            close = null;
        } else {
            close = onClose;
        }
        BannerType style;
        if ((defaults & 0x40) != 0) {
            style = BannerType.Default;
        } else {
            style = type;
        }
        p outerModifier;
        if ((defaults & 0x80) != 0) {
            outerModifier = f2.e(androidx.compose.ui.m.c, 1.0F);
        } else {
            outerModifier = modifier;
        }
        if ((defaults & 0x100) != 0) {
            page = 0;
        }
        boolean compactAction = true;
        if ((defaults & 0x200) != 0) {
            pageCount = 1;
        }
        composer.d0(978854447);
        ThemeColor main;
        // Neutral takes the surface pair, while every other type has its own color. The same five
        // cases appear again for onMain below and for the button color in c().
        switch (style) {
            case Default:
                composer.d0(1412154029);
                main = AppTheme.colors(composer).getMain();
                composer.u(false);
                break;
            case Critical:
                composer.d0(1412154081);
                main = AppTheme.colors(composer).getCritical();
                composer.u(false);
                break;
            case Attention:
                composer.d0(1412154138);
                main = AppTheme.colors(composer).getAttention();
                composer.u(false);
                break;
            case Neutral:
                composer.d0(1412154194);
                main = AppTheme.colors(composer).getSurface();
                composer.u(false);
                break;
            case Info:
                composer.d0(1412154245);
                main = AppTheme.colors(composer).getInfo();
                composer.u(false);
                break;
            default:
                composer.d0(1412141978);
                composer.u(false);
                throw new NoWhenBranchMatchedException();
        }
        long background = y.c(main.value);
        composer.u(false);
        composer.d0(73012934);
        ThemeColor onMain;
        switch (style) {
            case Default:
                composer.d0(-54699403);
                onMain = AppTheme.colors(composer).getOnMain();
                composer.u(false);
                break;
            case Critical:
                composer.d0(-54699349);
                onMain = AppTheme.colors(composer).getOnCritical();
                composer.u(false);
                break;
            case Attention:
                composer.d0(-54699290);
                onMain = AppTheme.colors(composer).getOnAttention();
                composer.u(false);
                break;
            case Neutral:
                composer.d0(-54699232);
                onMain = AppTheme.colors(composer).getOnSurface();
                composer.u(false);
                break;
            case Info:
                composer.d0(-54699179);
                onMain = AppTheme.colors(composer).getOnInfo();
                composer.u(false);
                break;
            default:
                composer.d0(-54711086);
                composer.u(false);
                throw new NoWhenBranchMatchedException();
        }
        composer.u(false);
        v1 localConfiguration = e1.a_3;
        // fontScale comes from the Configuration local and divides both label limits, here and in
        // c(), so larger text lowers both limits.
        float fontScale = ((Configuration) composer.m(localConfiguration)).fontScale;
        // With a close action, compactAction stays true. c() then leaves the action buttons out of
        // its text column, and only the close icon fills the end slot. Without a close action, the
        // banner is compact only for a single action whose label fits in 13 / fontScale chars,
        // which is 10 chars at fontScale 1.3.
        if (close == null) {
            // Example at fontScale 1.0 with no close: one action labelled Remind me later, 15
            // chars, is over 13. The banner is then not compact, and c() puts the button in its
            // text column, which is only drawn when there is a title or message.
            if (actions.size() == 1
                    && ((ActionItem) kotlin.collections.y.I0(actions)).label.length() <= 13 / fontScale) {
                compactAction = true;
            } else {
                compactAction = false;
            }
        }
        androidx.compose.foundation.shape.e shape = androidx.compose.foundation.shape.f.a(8);
        // The value passed is the screen width in dp less 34, for example 326 on a 360 dp screen.
        p boxModifier = androidx.compose.foundation.r.c(f2.p(elevated ? androidx.compose.ui.draw.h.h(outerModifier, 10, shape, 28) : outerModifier,
                (float) ((Configuration) composer.m(localConfiguration)).screenWidthDp - 34), background, shape);
        float padding = 16;
        // Bottom padding is 0 only for a banner that is not compact and has a single page. Compact
        // actions or a page indicator get 16 below them.
        p paddedModifier = androidx.compose.foundation.layout.b.t(androidx.compose.foundation.layout.b.t(androidx.compose.foundation.layout.b.r(boxModifier,
                padding, 0.0F, 2), 0.0F, padding, 0.0F, 0.0F, 13), 0.0F, 0.0F, 0.0F, !compactAction && pageCount <= 1 ? 0 : 16, 7);
        composer.d0(-483455358);
        l0 columnPolicy = e0.a(androidx.compose.foundation.layout.l.c, androidx.compose.ui.a.k, composer);
        composer.d0(-1323940314);
        a3 columnLocals = composer.p();
        o.G.getClass();
        androidx.compose.ui.node.m nodeFactory = androidx.compose.ui.node.n.b;
        androidx.compose.runtime.internal.e columnContent = v.m(paddedModifier);
        if (!(composer.a_3 instanceof androidx.compose.runtime.e)) {
            com.bumptech.glide.d.U0();
            throw null;
        }
        composer.g0();
        if (composer.M) {
            composer.o(nodeFactory);
        } else {
            composer.r0();
        }
        CommonHelpers.setNodeValue(composer, columnPolicy, androidx.compose.ui.node.n.e);
        android.support.v4.media.c.z(0, columnContent, j3.g(composer, columnLocals, androidx.compose.ui.node.n.d, composer),
                composer, 2058660585);
        // c() gets onMain as its colors, and close rather than onClose, so a left-out close
        // reaches it as null. The flag word repacks d()'s slots for c()'s argument order.
        c(iconRes, onMain, title, message, style, compactAction, actions, fontScale, close, composer,
                changed & 0xe | 0x200000 | changed & 0x380 | changed << 6 & 0x1c00 | 0xe000 & changed >> 6 | changed << 9 & 0xe000000);
        composer.d0(-1973650708);
        // The page indicator appears only when there is more than one page.
        if (pageCount > 1) {
            // The indicator uses the same onMain color as the text, and gets compactAction for its
            // top padding.
            n(pageCount, page, y.c(onMain.value), compactAction, composer, changed >> 27 & 0xe | changed >> 21 & 0x70);
        }
        j3.D(composer, false, false, true, false);
        composer.u(false);
        i3 scope = composer.w();
        if (scope != null) {
            // The recompose object stores the resolved close, style, modifier, page and pageCount,
            // along with the original changed and defaults.
            scope.d = new com.dallenia.safepath.family.designsystem.component.banner.internal.BannerRecompose(iconRes, message,
                    title, actions, elevated, close, style, outerModifier, page, pageCount, changed, defaults);
        }
    }

    /**
     * Switch with theme colors and one of two semantics objects.
     */
    public static final void e(boolean checked, boolean enabled, String contentDescription, boolean clearSemantics,
            k onCheckedChange, m composerParam, int changed, int defaults) {
        w0 composer = (w0) composerParam;
        composer.e0(-524555159);
        int dirty;
        // A left-out checked sets its slot to 6, and composer.h is not called for it. checked
        // itself is used as passed, since no default value is applied to it later.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.h(checked) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int enabledDefault = defaults & 2;
        if (enabledDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.h(enabled) ? 32 : 16;
        }
        int descriptionDefault = defaults & 4;
        String description;
        if (descriptionDefault != 0) {
            dirty |= 0x180;
            description = contentDescription;
        } else if ((changed & 0x380) == 0) {
            description = contentDescription;
            dirty |= composer.g(contentDescription) ? 256 : 128;
        } else {
            description = contentDescription;
        }
        int clearDefault = defaults & 8;
        if (clearDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.h(clearSemantics) ? 2048 : 1024;
        }
        int callbackDefault = defaults & 0x10;
        k callback;
        if (callbackDefault != 0) {
            dirty |= 0x6000;
            callback = onCheckedChange;
        } else if ((0xe000 & changed) == 0) {
            callback = onCheckedChange;
            dirty |= composer.i(onCheckedChange) ? 16384 : 8192;
        } else {
            callback = onCheckedChange;
        }
        // 9362 is 2 in each of the five parameter slots. Only then, and if composer.C() agrees, is
        // the body skipped.
        if ((0xb6db & dirty) == 9362 && composer.C()) {
            composer.X();
        } else {
            // Arguments left out get their defaults only after the skip check: enabled true,
            // description "", clearSemantics false, no callback.
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (descriptionDefault != 0) {
                description = "";
            }
            if (clearDefault != 0) {
                clearSemantics = false;
            }
            if (callbackDefault != 0) {
                callback = null;
            }
            com.google.firebase.heartbeatinfo.d empty = androidx.compose.runtime.l.a;
            androidx.compose.ui.m base = androidx.compose.ui.m.c;
            p semanticsModifier;
            // clearSemantics chooses which semantics object describes the switch. Both are
            // remembered per description.
            if (clearSemantics) {
                composer.d0(1802526443);
                composer.d0(1157296644);
                boolean changedDescription = composer.g(description);
                Object semantics = composer.F();
                if (changedDescription || semantics == empty) {
                    semantics = new com.dallenia.safepath.family.designsystem.component.selectioncontrols.internal.SwitchClearedSemantics(description);
                    composer.p0(semantics);
                }
                composer.u(false);
                semanticsModifier = androidx.compose.ui.semantics.l.a(base, (k) semantics);
                composer.u(false);
            } else {
                composer.d0(1802526563);
                composer.d0(1157296644);
                boolean changedDescription = composer.g(description);
                Object semantics = composer.F();
                if (changedDescription || semantics == empty) {
                    semantics = new com.dallenia.safepath.family.designsystem.component.selectioncontrols.internal.SwitchSemantics(description);
                    composer.p0(semantics);
                }
                composer.u(false);
                semanticsModifier = androidx.compose.ui.semantics.l.b(base, false, (k) semantics);
                composer.u(false);
            }
            NullChecks.checkNotNullParameter(semanticsModifier, "<this>");
            composer.d0(-1740525750);
            // The modifier gets 1.0 when enabled and 0.5 when disabled.
            p alphaModifier = androidx.compose.ui.draw.h.a(semanticsModifier, enabled ? 1.0F : 0.5F);
            composer.u(false);
            composer.d0(1802526830);
            k changeAction;
            // Without a callback, the switch gets a null action, and no wrapper is remembered in
            // that pass.
            if (callback == null) {
                changeAction = null;
            } else {
                composer.d0(1157296644);
                boolean changedCallback = composer.g(callback);
                Object action = composer.F();
                if (changedCallback || action == empty) {
                    action = new com.dallenia.safepath.family.designsystem.component.selectioncontrols.internal.SwitchChangeAction(callback);
                    composer.p0(action);
                }
                composer.u(false);
                changeAction = (k) action;
            }
            composer.u(false);
            // accent is read once. It is used three times directly in the colors call, plus once
            // through r.b with 0.3.
            long accent = y.c(AppTheme.colors(composer).getAccent().value);
            composer.d0(940564434);
            p0 switchColors = com.google.firebase.b.q(accent, accent, 0.3F,
                    y.c(AppTheme.colors(composer).getOnBackgroundExtraLight().value),
                    y.c(AppTheme.colors(composer).getOnBackgroundLight().value),
                    1.0F, accent, androidx.compose.ui.graphics.r.b(accent, 0.3F),
                    y.c(AppTheme.colors(composer).getOnBackgroundExtraLight().value),
                    y.c(AppTheme.colors(composer).getOnBackgroundLight().value), composer,
                    0);
            composer.u(false);
            // Only the slots of checked and enabled reach the switch: dirty << 6 & 0x1c00 moves
            // enabled from 0x70 to 0x1c00, its fourth-argument slot.
            b4.a(checked, changeAction, alphaModifier, enabled, null, switchColors, composer, dirty & 0xe | dirty << 6 & 0x1c00, 16);
        }
        i3 scope = composer.w();
        if (scope != null) {
            // The recompose object gets description and callback after defaults were applied. A
            // left-out description is stored as empty and a left-out callback as null, together
            // with the original changed and defaults.
            scope.d = new com.dallenia.safepath.family.designsystem.component.selectioncontrols.internal.SwitchRecompose(checked,
                    enabled, description, clearSemantics, callback, changed, defaults);
        }
    }

    /**
     * Text field with an optional label above it and supporting content below it.
     */
    public static final void f(p modifier, String value, k onValueChanged, String label, String placeholder, boolean enabled,
            boolean isError, boolean singleLine, int maxLines,
            androidx.compose.foundation.text.e2 keyboardOptions, u0 visualTransformation, kotlin.jvm.functions.n leadingIcon,
            kotlin.jvm.functions.n trailingIcon, k onKeyboardAction, k onFocusChanged, boolean keyboardEnabled,
            boolean fillWidth, boolean padded, kotlin.jvm.functions.n supportingContent, m composerParam, int changed,
            int changed1, int defaults) {
        // labelText holds the label as passed. It is only read when the label row shows, and label
        // is then known to be non-empty.
        String labelText = label;
        NullChecks.checkNotNullParameter(value, "value");
        NullChecks.checkNotNullParameter(onValueChanged, "onValueChanged");
        NullChecks.checkNotNullParameter(keyboardOptions, "keyboardOptions");
        NullChecks.checkNotNullParameter(visualTransformation, "visualTransformation");
        w0 composer = (w0) composerParam;
        composer.e0(-1716543316);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.g(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.g(value) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.i(onValueChanged) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.g(label) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composer.g(placeholder) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            // 196608 is 0x30000, the value 6 in the sixth slot. As in the lower slots, a left-out
            // argument takes 6 and skips the composer's check.
            dirty |= 196608;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composer.h(enabled) ? 131072 : 65536;
        }
        if ((defaults & 0x40) != 0) {
            dirty |= 1572864;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composer.h(isError) ? 1048576 : 524288;
        }
        if ((defaults & 0x80) != 0) {
            dirty |= 0xc00000;
        } else if ((0x1c00000 & changed) == 0) {
            dirty |= composer.h(singleLine) ? 8388608 : 4194304;
        }
        int maxLinesDefault = defaults & 0x100;
        if (maxLinesDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composer.e(maxLines) ? 67108864 : 33554432;
        }
        if ((defaults & 0x200) != 0) {
            // 805306368 is 0x30000000, the value 6 in the tenth slot, the last one dirty holds.
            // The remaining arguments fill dirty1 in the same way.
            dirty = 805306368 | dirty;
        } else if ((0x70000000 & changed) == 0) {
            dirty = (composer.g(keyboardOptions) ? 536870912 : 268435456) | dirty;
        }
        int dirty1;
        if ((defaults & 0x400) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = (composer.g(visualTransformation) ? 4 : 2) | changed1;
        } else {
            dirty1 = changed1;
        }
        if ((defaults & 0x800) != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= composer.i(leadingIcon) ? 32 : 16;
        }
        if ((defaults & 0x1000) != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x380) == 0) {
            dirty1 |= composer.i(trailingIcon) ? 256 : 128;
        }
        if ((defaults & 0x2000) != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0x1c00) == 0) {
            dirty1 |= composer.i(onKeyboardAction) ? 2048 : 1024;
        }
        if ((defaults & 0x4000) != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0xe000) == 0) {
            dirty1 |= composer.i(onFocusChanged) ? 16384 : 8192;
        }
        int keyboardDefault = defaults & 0x8000;
        if (keyboardDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x70000) == 0) {
            dirty1 |= composer.h(keyboardEnabled) ? 131072 : 65536;
        }
        int fillDefault = defaults & 0x10000;
        if (fillDefault != 0) {
            dirty1 |= 0x180000;
        } else if ((changed1 & 0x380000) == 0) {
            dirty1 |= composer.h(fillWidth) ? 1048576 : 524288;
        }
        if ((changed1 & 0x1c00000) == 0) {
            // padded never takes the 6 fill: its slot gets 8388608 or 4194304. A left-out padded
            // always gets 4194304, because the && stops before composer.h.
            dirty1 |= (defaults & 0x20000) == 0 && composer.h(padded) ? 8388608 : 4194304;
        }
        int supportingDefault = defaults & 0x40000;
        if (supportingDefault != 0) {
            dirty1 |= 0x6000000;
        } else if ((changed1 & 0xe000000) == 0) {
            dirty1 |= composer.i(supportingContent) ? 67108864 : 33554432;
        }
        p fieldModifier;
        kotlin.jvm.functions.n supporting;
        // 306783378 under mask 0x5b6db6db and 38347922 under mask 0xb6db6db mean 2 in every slot
        // of both changed words. Only then may the body be skipped.
        if ((dirty & 0x5b6db6db) == 306783378 && (0xb6db6db & dirty1) == 38347922 && composer.C()) {
            composer.X();
            fieldModifier = modifier;
            supporting = supportingContent;
        } else {
            composer.Z();
            androidx.compose.ui.m base = androidx.compose.ui.m.c;
            // When bit 0 of changed is set and composer.B() returns false, no defaults are
            // applied, and the arguments are used as passed.
            if ((changed & 1) != 0 && !composer.B()) {
                composer.X();
                fieldModifier = modifier;
                supporting = supportingContent;
                // padded's default follows fillWidth, so when padded was left out its slot in
                // dirty1 is cleared with 0xfe3fffff instead of being trusted.
                dirty1 = (defaults & 0x20000) != 0 ? dirty1 & 0xfe3fffff : dirty1;
            } else {
                if (modifierDefault != 0) {
                    fieldModifier = base;
                } else {
                    fieldModifier = modifier;
                }
                if (maxLinesDefault != 0) {
                    // A left-out maxLines becomes -1, and left-out keyboardEnabled and fillWidth
                    // become true.
                    maxLines = -1;
                }
                if (keyboardDefault != 0) {
                    keyboardEnabled = true;
                }
                if (fillDefault != 0) {
                    fillWidth = true;
                }
                if ((defaults & 0x20000) != 0) {
                    dirty1 &= 0xfe3fffff;
                    // padded defaults to fillWidth: a full-width field is padded unless the caller
                    // says otherwise.
                    padded = fillWidth;
                }
                if (supportingDefault != 0) {
                    supporting = null;
                } else {
                    supporting = supportingContent;
                }
            }
            composer.v();
            androidx.compose.ui.focus.i focusManager = (androidx.compose.ui.focus.i) composer.m(b2.f);
            composer.d0(-492369756);
            Object remembered = composer.F();
            // A new source comes from c.h only when nothing is stored yet. Later passes reuse the
            // stored one, so focus tracking carries over.
            Object source = remembered == androidx.compose.runtime.l.a ? android.support.v4.media.c.h(composer) : remembered;
            composer.u(false);
            androidx.compose.foundation.interaction.m interactionSource = (androidx.compose.foundation.interaction.m) source;
            // focused decides three things below: whether the label row shows, the label color,
            // and the text color of an enabled field.
            boolean focused = (Boolean) androidx.work.impl.model.f.v(interactionSource, composer, 6).getValue();
            int showLabel;
            // The label row shows only when the label is not empty and the field is focused or
            // already has text. A hidden label is replaced by 16 of top padding so the field does
            // not move.
            if (!focused && value.length() <= 0 || label == null || label.length() == 0) {
                showLabel = 0;
            } else {
                showLabel = 1;
            }
            p containerModifier;
            // A field that does not fill the width gets neither full width nor horizontal padding,
            // whatever padded holds.
            if (fillWidth) {
                p fullWidth = f2.e(base, 1.0F);
                float horizontalPadding;
                // Horizontal padding applies only to full-width fields with padded true.
                if (padded) {
                    horizontalPadding = AppTheme.horizontalPadding;
                } else {
                    horizontalPadding = 0;
                }
                containerModifier = androidx.compose.foundation.layout.b.r(fullWidth, horizontalPadding, 0.0F, 2);
            } else {
                containerModifier = base;
            }
            p columnModifier = showLabel == 0 ? androidx.compose.foundation.layout.b.t(containerModifier, 0.0F, 16, 0.0F, 0.0F, 13)
                    : containerModifier;
            composer.d0(-483455358);
            l0 columnPolicy = e0.a(androidx.compose.foundation.layout.l.c, androidx.compose.ui.a.k, composer);
            composer.d0(-1323940314);
            a3 columnLocals = composer.p();
            o.G.getClass();
            androidx.compose.ui.node.m nodeFactory = androidx.compose.ui.node.n.b;
            androidx.compose.runtime.internal.e columnContent = v.m(columnModifier);
            if (!(composer.a_3 instanceof androidx.compose.runtime.e)) {
                com.bumptech.glide.d.U0();
                throw null;
            }
            composer.g0();
            if (composer.M) {
                composer.o(nodeFactory);
            } else {
                composer.r0();
            }
            CommonHelpers.setNodeValue(composer, columnPolicy, androidx.compose.ui.node.n.e);
            android.support.v4.media.c.z(0, columnContent, j3.g(composer, columnLocals, androidx.compose.ui.node.n.d, composer),
                    composer, 2058660585);
            composer.d0(1738720287);
            if (showLabel != 0) {
                p labelModifier = androidx.compose.foundation.layout.b.r(base, 12, 0.0F, 2);
                // label is already known to be non-empty when this runs, so shownLabel is always
                // labelText.
                String shownLabel = label == null ? "" : labelText;
                androidx.compose.ui.text.j0 labelStyle = AppTheme.typography(composer).caption.toTextStyle();
                ha.b(shownLabel, labelModifier, f0.U(enabled, isError, focused, composer), 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, labelStyle, composer, 48, 0, 65528);
            }
            composer.u(false);
            long textColor;
            // A disabled field uses the disabled color, whatever isError and focused hold.
            if (enabled) {
                composer.d0(1738720762);
                textColor = f0.U(true, isError, focused, composer);
                composer.u(false);
            } else {
                composer.d0(1738720866);
                textColor = y.c(AppTheme.colors(composer).getOnBackgroundDisabled().value);
                composer.u(false);
            }
            e3 localProvider = b2.n;
            composer.d0(1738721011);
            // With keyboardEnabled false, the composition local at b2.n is overridden by
            // TextInputDefaults.fallbackToolbar for everything inside.
            androidx.compose.ui.platform.e3 provided = !keyboardEnabled ? TextInputDefaults.fallbackToolbar
                    : (androidx.compose.ui.platform.e3) composer.m(localProvider);
            composer.u(false);
            com.google.android.gms.common.wrappers.a.f(new f3[]{localProvider.b(provided)},
                    com.afollestad.materialdialogs.utils.a.p(composer, -212401438,
                    new com.dallenia.safepath.family.designsystem.component.inputs.internal.TextInputField(fieldModifier,
                    onFocusChanged, focused, dirty1, singleLine, enabled, label, dirty, placeholder, textColor, value,
                    onValueChanged, maxLines, leadingIcon, trailingIcon, isError, visualTransformation, keyboardOptions,
                    interactionSource, focusManager, onKeyboardAction)), composer, 56);
            composer.d0(-12455612);
            if (supporting != null) {
                // The slot of supportingContent sits at 0xe000000 in dirty1; >> 24 & 0xe moves it
                // to the first slot of the call.
                supporting.invoke(composer, dirty1 >> 24 & 0xe);
            }
            j3.D(composer, false, false, true, false);
            composer.u(false);
        }
        i3 scope = composer.w();
        if (scope != null) {
            // The recompose object stores the resolved modifier, maxLines, keyboardEnabled,
            // fillWidth, padded and supporting, with the original changed words and defaults.
            scope.d = new com.dallenia.safepath.family.designsystem.component.inputs.internal.TextInputRecompose(fieldModifier,
                    value, onValueChanged, label, placeholder, enabled, isError, singleLine, maxLines, keyboardOptions,
                    visualTransformation, leadingIcon, trailingIcon, onKeyboardAction, onFocusChanged, keyboardEnabled,
                    fillWidth, padded, supporting, changed, changed1, defaults);
        }
    }

    public static final void g(List items, String bullet, long color, long fontSize, float spacing, m composerParam,
            int changed, int defaults) {
        NullChecks.checkNotNullParameter(items, "items");
        w0 composer = (w0) composerParam;
        composer.e0(35572791);
        String bulletText;
        // A left-out bullet becomes the round bullet character U+2022.
        if ((defaults & 2) != 0) {
            bulletText = "\u2022";
        } else {
            bulletText = bullet;
        }
        int dirty;
        // A color left out is read from the theme, and the color slot of changed is cleared
        // because the value no longer comes from the caller.
        if ((defaults & 4) != 0) {
            color = y.c(AppTheme.colors(composer).getOnBackground().value);
            dirty = changed & ~0x380;
        } else {
            dirty = changed;
        }
        if ((defaults & 8) != 0) {
            fontSize = com.google.android.gms.common.wrappers.a.M(16);
        }
        if ((defaults & 0x10) != 0) {
            // A left-out spacing is 8. It is used as the gap between each bullet and its text.
            spacing = 8;
        }
        androidx.compose.ui.m base = androidx.compose.ui.m.c;
        p columnModifier = androidx.compose.foundation.layout.b.r(base, 16, 0.0F, 2);
        composer.d0(-483455358);
        l0 columnPolicy = e0.a(androidx.compose.foundation.layout.l.c, androidx.compose.ui.a.k, composer);
        composer.d0(-1323940314);
        int compositeKey = composer.N;
        a3 columnLocals = composer.p();
        o.G.getClass();
        androidx.compose.ui.node.m nodeFactory = androidx.compose.ui.node.n.b;
        androidx.compose.runtime.internal.e columnContent = v.m(columnModifier);
        boolean validApplier = composer.a_3 instanceof androidx.compose.runtime.e;
        if (!validApplier) {
            com.bumptech.glide.d.U0();
            throw null;
        }
        composer.g0();
        if (composer.M) {
            composer.o(nodeFactory);
        } else {
            composer.r0();
        }
        CommonHelpers.setNodeValue(composer, columnPolicy, androidx.compose.ui.node.n.e);
        CommonHelpers.setNodeValue(composer, columnLocals, androidx.compose.ui.node.n.d);
        androidx.compose.ui.node.l setKey = androidx.compose.ui.node.n.f;
        // The composite key is stored only when inserting, or when the stored value differs from
        // it.
        if (composer.M || !NullChecks.areEqual(composer.F(), compositeKey)) {
            android.support.v4.media.c.y(compositeKey, composer, compositeKey, setKey);
        }
        android.support.v4.media.c.z(0, columnContent, new c4(composer), composer, 2058660585);
        composer.d0(-424710389);
        // One row per item, in list order; an empty list gives an empty column.
        for (String item : (List<String>) items) {
            p rowModifier = androidx.compose.foundation.layout.b.t(base, 8, 0.0F, 0.0F, 0.0F, 14);
            androidx.compose.ui.f centerVertically = androidx.compose.ui.a.h;
            composer.d0(693286680);
            l0 rowPolicy = c2.a(androidx.compose.foundation.layout.l.a, centerVertically, composer);
            composer.d0(-1323940314);
            int rowKey = composer.N;
            a3 rowLocals = composer.p();
            o.G.getClass();
            androidx.compose.ui.node.m rowFactory = androidx.compose.ui.node.n.b;
            androidx.compose.runtime.internal.e rowContent = v.m(rowModifier);
            if (!validApplier) {
                com.bumptech.glide.d.U0();
                throw null;
            }
            composer.g0();
            if (composer.M) {
                composer.o(rowFactory);
            } else {
                composer.r0();
            }
            CommonHelpers.setNodeValue(composer, rowPolicy, androidx.compose.ui.node.n.e);
            CommonHelpers.setNodeValue(composer, rowLocals, androidx.compose.ui.node.n.d);
            androidx.compose.ui.node.l setRowKey = androidx.compose.ui.node.n.f;
            if (composer.M || !NullChecks.areEqual(composer.F(), rowKey)) {
                android.support.v4.media.c.y(rowKey, composer, rowKey, setRowKey);
            }
            android.support.v4.media.c.z(0, rowContent, new c4(composer), composer, 2058660585);
            // Only the bullet takes color and fontSize. The flag word moves the bullet's slot from
            // 0x70 to 0xe, and keeps color at 0x380 and fontSize at 0x1c00.
            ha.b(bulletText, androidx.compose.foundation.layout.b.t(base, 0.0F, 0.0F, spacing, 0.0F, 11), color, fontSize, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirty >> 3 & 0xe | dirty & 0x380 | dirty & 0x1c00, 0, 131056);
            // The item text uses the paragraph style and does not receive color or fontSize.
            j0.f(new TextValue(item), AppTheme.typography(composer).paragraph, null, null, null, false,
                    false, null, composer, 0, 252);
            j3.D(composer, false, true, false, false);
        }
        j3.D(composer, false, false, true, false);
        composer.u(false);
        i3 scope = composer.w();
        if (scope != null) {
            scope.d = new com.dallenia.safepath.family.core.activity.parentalcontrol.ui.BulletListRecompose(items, bulletText,
                    color, fontSize, spacing, changed, defaults);
        }
    }

    /**
     * One button per action, all in the given color, in list order.
     */
    public static final void h(List actions, ButtonColor buttonColor, m composerParam, int changed) {
        w0 composer = (w0) composerParam;
        composer.e0(-1085279676);
        // Each button receives only buttonColor's slot from changed (0x70). Labels and callbacks
        // come straight from each item.
        for (ActionItem action : (List<ActionItem>) actions) {
            Buttons.INSTANCE.Button(action.label, buttonColor, false, false, false, action.onClick,
                    composer, changed & 0x70, 28);
        }
        i3 scope = composer.w();
        if (scope != null) {
            scope.d = new com.dallenia.safepath.family.designsystem.component.banner.internal.ButtonRowRecompose(actions,
                    buttonColor, changed);
        }
    }

    public static long h0(m composerParam) {
        w0 composer = (w0) composerParam;
        composer.d0(1630911716);
        long color = y.k(androidx.compose.ui.graphics.r.b(com.google.android.gms.common.wrappers.a.I(composer).a(), 0.8F),
                com.google.android.gms.common.wrappers.a.I(composer).b());
        composer.u(false);
        return color;
    }

    public static final void i(kotlin.jvm.functions.a onBackClicked, m composerParam, int changed) {
        NullChecks.checkNotNullParameter(onBackClicked, "onBackClicked");
        w0 composer = (w0) composerParam;
        composer.e0(-949501858);
        // Single slot: mask 0xb and value 2 mean that onBackClicked is unchanged.
        if ((((changed & 0xe) == 0 ? (composer.i(onBackClicked) ? 4 : 2) | changed : changed) & 0xb) == 2 && composer.C()) {
            composer.X();
        } else {
            q.f(null, false, new com.dallenia.safepath.family.core.activity.invite.adult.view.BackNavigationIcon(onBackClicked),
                    null, null, null, null,
                    com.dallenia.safepath.family.core.activity.invite.adult.view.AdultInviteComposables.content, composer,
                    12582912, 123);
        }
        i3 scope = composer.w();
        if (scope != null) {
            scope.d = new com.dallenia.safepath.family.core.activity.invite.adult.view.AdultInviteRecompose(changed,
                    onBackClicked);
        }
    }

    /**
     * Screen shown when filtering is disabled. It names the profile from
     * uiState.disabledProfileName.
     */
    public static final void j(ContentFiltersUiState uiState, k onUiStateChanged, m composerParam, int changed) {
        NullChecks.checkNotNullParameter(uiState, "uiState");
        NullChecks.checkNotNullParameter(onUiStateChanged, "onUiStateChanged");
        w0 composer = (w0) composerParam;
        composer.e0(385941371);
        androidx.compose.ui.m base = androidx.compose.ui.m.c;
        p columnModifier = androidx.compose.foundation.layout.b.x(f2.d(base));
        composer.d0(-483455358);
        l0 columnPolicy = e0.a(androidx.compose.foundation.layout.l.c, androidx.compose.ui.a.k, composer);
        composer.d0(-1323940314);
        int compositeKey = composer.N;
        a3 columnLocals = composer.p();
        o.G.getClass();
        androidx.compose.ui.node.m nodeFactory = androidx.compose.ui.node.n.b;
        androidx.compose.runtime.internal.e columnContent = v.m(columnModifier);
        if (!(composer.a_3 instanceof androidx.compose.runtime.e)) {
            com.bumptech.glide.d.U0();
            throw null;
        }
        composer.g0();
        if (composer.M) {
            composer.o(nodeFactory);
        } else {
            composer.r0();
        }
        CommonHelpers.setNodeValue(composer, columnPolicy, androidx.compose.ui.node.n.e);
        CommonHelpers.setNodeValue(composer, columnLocals, androidx.compose.ui.node.n.d);
        androidx.compose.ui.node.l setKey = androidx.compose.ui.node.n.f;
        if (composer.M || !NullChecks.areEqual(composer.F(), compositeKey)) {
            android.support.v4.media.c.y(compositeKey, composer, compositeKey, setKey);
        }
        android.support.v4.media.c.z(0, columnContent, new c4(composer), composer, 2058660585);
        float spacerHeight = 16;
        // A 16 spacer sits above the icon, and another one below it.
        androidx.compose.foundation.layout.b.d(f2.g(base, spacerHeight), composer, 6);
        androidx.compose.foundation.r.b(j0.l0(DrawableIds.ic_content_filters, composer), "", null,
                null, null, 0.0F, null, composer, 56, 124);
        androidx.compose.foundation.layout.b.d(f2.g(base, spacerHeight), composer, 6);
        // The body text resource gets the current value of uiState.disabledProfileName as its
        // argument.
        com.dallenia.safepath.family.designsystem.component.content.ContentBlocks.INSTANCE.ContentBlock(null, null,
                new ResourceText(StringIds.content_filters_filtering_disabled_title),
                null, null, null,
                new ResourceText(StringIds.content_filters_filtering_disabled_text,
                (String) uiState.disabledProfileName.getValue()), null,
                com.dallenia.safepath.family.designsystem.component.content.ContentSize.LARGE, null, null, composer,
                100663296, 0, 1723);
        composer.u(false);
        composer.u(true);
        composer.u(false);
        composer.u(false);
        i3 scope = composer.w();
        if (scope != null) {
            scope.d = new FilteringDisabledRecompose(uiState, onUiStateChanged, changed);
        }
    }

    public static final void k(ContentFiltersUiState uiState, k onUiStateChanged, InternalUiControl internalUiControl,
            ContentFiltersUtils contentFiltersUtils, m composerParam, int changed) {
        NullChecks.checkNotNullParameter(uiState, "uiState");
        NullChecks.checkNotNullParameter(onUiStateChanged, "onUiStateChanged");
        NullChecks.checkNotNullParameter(internalUiControl, "internalUiControl");
        NullChecks.checkNotNullParameter(contentFiltersUtils, "contentFiltersUtils");
        w0 composer = (w0) composerParam;
        composer.e0(-1349549155);
        composer.d0(-1377217484);
        // The level tiles are left out while levelSelectorHidden holds true. The filter sections
        // below are drawn either way.
        if (!(Boolean) uiState.levelSelectorHidden.getValue()) {
            com.dallenia.safepath.family.designsystem.component.tile.selector.TileSelectors selectors = com.dallenia.safepath.family.designsystem.component.tile.selector.TileSelectors.INSTANCE;
            ActionItem[] levels = new ActionItem[3];
            String lowLabel = com.afollestad.materialdialogs.utils.a.Y(StringIds.content_filters_level_low, composer);
            composer.d0(-1377217170);
            // A remembered level action is rebuilt when the onUiStateChanged slot says the
            // callback differs, or when it is uncertain and the composer's check reports a change.
            // Otherwise the cached action is reused.
            int callbackBits = changed & 0x70 ^ 0x30;
            int one = 1;
            // Cases for the callback slot value v: v 0 gives callbackBits 48 and asks composer.i.
            // v 2 gives 32 and reuses the action. v 4 gives 16 but matches (changed & 0x30) == 32,
            // so it rebuilds. v 6 gives 0 and reuses.
            int invalid = callbackBits > 32 && composer.i(onUiStateChanged) || (changed & 0x30) == 32 ? 1 : 0;
            Object lowAction = composer.F();
            com.google.firebase.heartbeatinfo.d empty = androidx.compose.runtime.l.a;
            if (invalid != 0 || lowAction == empty) {
                lowAction = new LowLevelAction(onUiStateChanged);
                composer.p0(lowAction);
            }
            kotlin.jvm.functions.a lowCallback = (kotlin.jvm.functions.a) lowAction;
            composer.u(false);
            levels[0] = new ActionItem(lowLabel, lowCallback);
            String mediumLabel = com.afollestad.materialdialogs.utils.a.Y(StringIds.content_filters_level_medium, composer);
            composer.d0(-1377216846);
            int invalidMedium = callbackBits > 32 && composer.i(onUiStateChanged) || (changed & 0x30) == 32 ? 1 : 0;
            Object mediumAction = composer.F();
            if (invalidMedium != 0 || mediumAction == empty) {
                mediumAction = new MediumLevelAction(onUiStateChanged);
                composer.p0(mediumAction);
            }
            kotlin.jvm.functions.a mediumCallback = (kotlin.jvm.functions.a) mediumAction;
            composer.u(false);
            levels[1] = new ActionItem(mediumLabel, mediumCallback);
            String highLabel = com.afollestad.materialdialogs.utils.a.Y(StringIds.content_filters_level_high, composer);
            composer.d0(-1377216525);
            // The tests are negated and the results swapped, so this is true in exactly the cases
            // where the low and medium checks are true.
            int invalidHigh = (callbackBits <= 32 || !composer.i(onUiStateChanged)) && (changed & 0x30) != 32 ? 0 : one;
            Object highAction = composer.F();
            if (invalidHigh != 0 || highAction == empty) {
                highAction = new HighLevelAction(onUiStateChanged);
                composer.p0(highAction);
            }
            kotlin.jvm.functions.a highCallback = (kotlin.jvm.functions.a) highAction;
            composer.u(false);
            levels[2] = new ActionItem(highLabel, highCallback);
            // Three tiles, in low, medium, high order. The selector also gets
            // uiState.selectedLevel and LevelLabels.mapper.
            selectors.Selector(com.google.firebase.b.H(levels), uiState.selectedLevel, LevelLabels.mapper, composer, 384);
        }
        composer.u(false);
        // onUiStateChanged keeps slot 0x70 and internalUiControl keeps slot 0x380; the other bits
        // are fixed.
        ErrorState.ContentFiltersSections(uiState, onUiStateChanged, internalUiControl, contentFiltersUtils, composer,
                changed & 0x70 | 0x1008 | changed & 0x380);
        i3 scope = composer.w();
        if (scope != null) {
            scope.d = new LevelsSelectorRecompose(uiState, onUiStateChanged, internalUiControl, contentFiltersUtils, changed);
        }
    }

    /**
     * Content filters screen: the dialogs, the option sheets, and one body chosen by
     * uiState.screen.
     */
    public static final void l(ContentFiltersUiState uiState, HelpScreen helpScreen, boolean navigationEnabled,
            k onUiStateChanged, ContentFiltersUtils contentFiltersUtils, m composerParam, int changed, int defaults) {
        NullChecks.checkNotNullParameter(uiState, "uiState");
        NullChecks.checkNotNullParameter(helpScreen, "helpScreen");
        NullChecks.checkNotNullParameter(onUiStateChanged, "onUiStateChanged");
        NullChecks.checkNotNullParameter(contentFiltersUtils, "contentFiltersUtils");
        w0 composer = (w0) composerParam;
        composer.e0(-2020332144);
        // A left-out navigationEnabled becomes true; the remaining arguments have no defaults.
        if ((defaults & 4) != 0) {
            navigationEnabled = true;
        }
        Context context = (Context) composer.m(e1.b);
        composer.d0(421960951);
        Object remembered = composer.F();
        com.google.firebase.heartbeatinfo.d empty = androidx.compose.runtime.l.a;
        d5 policy = d5.a;
        // Sheet visibility, the current selection and the initial selection are remembered once.
        // Later changes to uiState.initialSelection() do not reset them.
        if (remembered == empty) {
            remembered = com.bumptech.glide.d.h1(Boolean.FALSE, policy);
            composer.p0(remembered);
        }
        o2 sheetVisible = (o2) remembered;
        Object rememberedSelection = j3.i(composer, false, 421961012);
        if (rememberedSelection == empty) {
            rememberedSelection = com.bumptech.glide.d.h1(new SheetSelection(), policy);
            composer.p0(rememberedSelection);
        }
        o2 selection = (o2) rememberedSelection;
        Object rememberedInitial = j3.i(composer, false, 421961085);
        if (rememberedInitial == empty) {
            rememberedInitial = com.bumptech.glide.d.h1(uiState.initialSelection(), policy);
            composer.p0(rememberedInitial);
        }
        o2 initialSelection = (o2) rememberedInitial;
        composer.u(false);
        v2 infoDialogState = uiState.infoDialogState;
        composer.d0(421961323);
        // Same callback test as in k(), moved to the fourth slot: 0xc00 and 2048 play the roles of
        // 0x30 and 32.
        int callbackBits = changed & 0x1c00 ^ 0xc00;
        int invalid = callbackBits > 2048 && composer.i(onUiStateChanged) || (changed & 0xc00) == 2048 ? 1 : 0;
        Object infoDismiss = composer.F();
        if (invalid != 0 || infoDismiss == empty) {
            infoDismiss = new InfoDialogDismiss(onUiStateChanged);
            composer.p0(infoDismiss);
        }
        kotlin.jvm.functions.a infoDismissAction = (kotlin.jvm.functions.a) infoDismiss;
        composer.u(false);
        // The info dialog call runs on every pass with infoDialogState. Only the confirm dialog
        // below is gated by a flag here.
        q.l(infoDialogState, infoDismissAction, composer, 0);
        composer.d0(421961450);
        // The confirm dialog, and the remembering of its two actions, happen only while
        // showConfirmDialog is true.
        if ((Boolean) uiState.showConfirmDialog.getValue()) {
            composer.d0(421961549);
            int invalidAccept = callbackBits > 2048 && composer.i(onUiStateChanged) || (changed & 0xc00) == 2048 ? 1 : 0;
            Object accept = composer.F();
            if (invalidAccept != 0 || accept == empty) {
                accept = new ConfirmDialogAccept(onUiStateChanged);
                composer.p0(accept);
            }
            kotlin.jvm.functions.a acceptAction = (kotlin.jvm.functions.a) accept;
            composer.u(false);
            composer.d0(421961752);
            int invalidDecline = callbackBits > 2048 && composer.i(onUiStateChanged) || (changed & 0xc00) == 2048 ? 1 : 0;
            Object decline = composer.F();
            if (invalidDecline != 0 || decline == empty) {
                decline = new ConfirmDialogDecline(onUiStateChanged);
                composer.p0(decline);
            }
            kotlin.jvm.functions.a declineAction = (kotlin.jvm.functions.a) decline;
            composer.u(false);
            NullChecks.ConfirmDialog(acceptAction, declineAction, composer, 0);
        }
        composer.u(false);
        // The block-state callback gets selection, uiState and onUiStateChanged.
        q.o(uiState.blockState, (ProfileBlockableState) uiState.blockableState.getValue(),
                new BlockStateChange(selection, uiState, onUiStateChanged), composer, 0);
        v2 optionDialogState = uiState.optionDialogState;
        composer.d0(421962544);
        int invalidOptionAccept = callbackBits > 2048 && composer.i(onUiStateChanged) || (changed & 0xc00) == 2048 ? 1 : 0;
        Object optionAccept = composer.F();
        if (invalidOptionAccept != 0 || optionAccept == empty) {
            optionAccept = new OptionDialogAccept(selection, onUiStateChanged);
            composer.p0(optionAccept);
        }
        kotlin.jvm.functions.a optionAcceptAction = (kotlin.jvm.functions.a) optionAccept;
        composer.u(false);
        composer.d0(421962788);
        int invalidOptionDecline = callbackBits > 2048 && composer.i(onUiStateChanged) || (changed & 0xc00) == 2048 ? 1 : 0;
        Object optionDecline = composer.F();
        if (invalidOptionDecline != 0 || optionDecline == empty) {
            optionDecline = new OptionDialogDecline(selection, onUiStateChanged);
            composer.p0(optionDecline);
        }
        kotlin.jvm.functions.a optionDeclineAction = (kotlin.jvm.functions.a) optionDecline;
        composer.u(false);
        q.m(optionDialogState, optionAcceptAction, optionDeclineAction, composer, 0);
        v2 editDialogState = uiState.editDialogState;
        composer.d0(421963160);
        int invalidEditDismiss = callbackBits > 2048 && composer.i(onUiStateChanged) || (changed & 0xc00) == 2048 ? 1 : 0;
        Object editDismiss = composer.F();
        if (invalidEditDismiss != 0 || editDismiss == empty) {
            editDismiss = new EditDialogDismiss(onUiStateChanged);
            composer.p0(editDismiss);
        }
        kotlin.jvm.functions.a editDismissAction = (kotlin.jvm.functions.a) editDismiss;
        composer.u(false);
        composer.d0(421963285);
        int invalidEditSave = callbackBits > 2048 && composer.i(onUiStateChanged) || (changed & 0xc00) == 2048 ? 1 : 0;
        Object editSave = composer.F();
        if (invalidEditSave != 0 || editSave == empty) {
            // Save gets the remembered initialSelection, not a fresh uiState.initialSelection().
            editSave = new EditDialogSave(initialSelection, onUiStateChanged);
            composer.p0(editSave);
        }
        kotlin.jvm.functions.a editSaveAction = (kotlin.jvm.functions.a) editSave;
        composer.u(false);
        q.j(editDialogState, editDismissAction, editSaveAction, composer, 0);
        // The three option lists are rebuilt on every pass. Each option's action is remembered per
        // option and callback.
        ArrayList primaryList = new ArrayList<>();
        composer.d0(421963876);
        for (FilterOption option : (ArrayList<FilterOption>) contentFiltersUtils.primaryOptions) {
            String title = com.afollestad.materialdialogs.utils.a.Y(option.titleRes, composer);
            boolean selected = option.selected;
            composer.d0(-155669687);
            // Here the option check and the callback check share one expression. The secondary and
            // tertiary loops split them into two variables but compute the same result.
            boolean invalidOption = composer.g(option) | (callbackBits > 2048 && composer.i(onUiStateChanged) || (changed & 0xc00) == 2048);
            Object action = composer.F();
            if (invalidOption || action == empty) {
                // Primary actions also capture selection. Secondary and tertiary actions get only
                // the option and the callback.
                action = new PrimaryOptionAction(option, onUiStateChanged, selection);
                composer.p0(action);
            }
            kotlin.jvm.functions.a optionAction = (kotlin.jvm.functions.a) action;
            composer.u(false);
            // Each sheet option gets no leading item, the resolved title, the selected flag and
            // the remembered action.
            primaryList.add(new com.dallenia.safepath.family.designsystem.component.bottomsheet.BottomSheetOption(null, title,
                    selected, optionAction, 1));
        }
        composer.u(false);
        ArrayList secondaryList = new ArrayList<>();
        composer.d0(421964466);
        for (FilterOption option : (ArrayList<FilterOption>) contentFiltersUtils.secondaryOptions) {
            String title = com.afollestad.materialdialogs.utils.a.Y(option.titleRes, composer);
            boolean selected = option.selected;
            composer.d0(-155669096);
            boolean changedOption = composer.g(option);
            boolean changedCallback;
            if ((callbackBits <= 2048 || !composer.i(onUiStateChanged)) && (changed & 0xc00) != 2048) {
                changedCallback = false;
            } else {
                changedCallback = true;
            }
            boolean invalidOption = changedCallback | changedOption;
            Object action = composer.F();
            if (invalidOption || action == empty) {
                action = new SecondaryOptionAction(option, onUiStateChanged);
                composer.p0(action);
            }
            kotlin.jvm.functions.a optionAction = (kotlin.jvm.functions.a) action;
            composer.u(false);
            secondaryList.add(new com.dallenia.safepath.family.designsystem.component.bottomsheet.BottomSheetOption(null, title,
                    selected, optionAction, 1));
        }
        composer.u(false);
        ArrayList tertiaryList = new ArrayList<>();
        composer.d0(421965236);
        for (FilterOption option : (ArrayList<FilterOption>) contentFiltersUtils.tertiaryOptions) {
            String title = com.afollestad.materialdialogs.utils.a.Y(option.titleRes, composer);
            boolean selected = option.selected;
            composer.d0(-155668327);
            boolean changedOption = composer.g(option);
            boolean changedCallback;
            if ((callbackBits <= 2048 || !composer.i(onUiStateChanged)) && (changed & 0xc00) != 2048) {
                changedCallback = false;
            } else {
                changedCallback = true;
            }
            boolean invalidOption = changedCallback | changedOption;
            Object action = composer.F();
            if (invalidOption || action == empty) {
                action = new TertiaryOptionAction(option, onUiStateChanged);
                composer.p0(action);
            }
            kotlin.jvm.functions.a optionAction = (kotlin.jvm.functions.a) action;
            composer.u(false);
            tertiaryList.add(new com.dallenia.safepath.family.designsystem.component.bottomsheet.BottomSheetOption(null, title,
                    selected, optionAction, 1));
        }
        // This list is remembered once. Later compositions keep the list from the first one, even
        // though tertiaryList is rebuilt on every pass.
        Object rememberedSheet = j3.i(composer, false, 421965919);
        if (rememberedSheet == empty) {
            rememberedSheet = com.bumptech.glide.d.h1(tertiaryList, policy);
            composer.p0(rememberedSheet);
        }
        o2 sheetOptions = (o2) rememberedSheet;
        composer.u(false);
        // Both openers share sheetOptions, selection, context and sheetVisible. The secondary one
        // also gets uiState and both the tertiary and secondary lists.
        PrimarySheetOpener primaryOpener = new PrimarySheetOpener(sheetOptions, primaryList, selection, context, sheetVisible);
        SecondarySheetOpener secondaryOpener = new SecondarySheetOpener(sheetOptions, uiState, tertiaryList, secondaryList,
                selection, context, sheetVisible);
        composer.d0(421966920);
        Object rememberedList = composer.F();
        if (rememberedList == empty) {
            // stateList is created once and kept across passes, unlike the openers built around
            // it.
            rememberedList = new androidx.compose.runtime.snapshots.c0();
            composer.p0(rememberedList);
        }
        androidx.compose.runtime.snapshots.c0 stateList = (androidx.compose.runtime.snapshots.c0) rememberedList;
        composer.u(false);
        // internalUiControl is rebuilt on every pass from the new openers and the remembered list.
        InternalUiControl internalUiControl = new InternalUiControl(primaryOpener, secondaryOpener, stateList);
        ContentFiltersScreenType screen = (ContentFiltersScreenType) uiState.screen.getValue();
        switch (screen) {
            case ContentFiltersSearchScreen:
                composer.d0(421967059);
                // changed >> 6 & 0x70 moves the slot of onUiStateChanged from 0x1c00 to the
                // callee's second slot.
                NullChecks.ContentFiltersSearchScreen(uiState, onUiStateChanged, contentFiltersUtils, composer,
                        changed >> 6 & 0x70 | 0x208);
                composer.u(false);
                break;
            case ContentFiltersManageWebsitesScreen:
                {
                    composer.d0(421967316);
                    // The page-view event is sent from composition, so it fires on every
                    // recomposition of this branch, not once per visit.
                    onUiStateChanged.invoke(new PageViewEvent("ContentFilterWebsiteListPgView"));
                    // changed >> 3 moves navigationEnabled from 0x380 to 0x70, and
                    // onUiStateChanged from 0x1c00 to 0x380, matching the callee's argument order.
                    int shifted = changed >> 3;
                    BillingDebugHelpers.ManageWebsitesScreen(uiState, navigationEnabled, onUiStateChanged, composer,
                            shifted & 0x380 | (shifted & 0x70 | 8));
                    composer.u(false);
                    break;
                }
            case ContentFiltersWebsiteDetailsScreen:
                {
                    composer.d0(421967723);
                    onUiStateChanged.invoke(new PageViewEvent("ContentFilterWebsiteDetailPgView"));
                    int shifted = changed >> 3;
                    com.google.crypto.tink.subtle.n.d(uiState, navigationEnabled, onUiStateChanged, composer,
                            shifted & 0x380 | (shifted & 0x70 | 8));
                    composer.u(false);
                    break;
                }
            case ContentFiltersHelpScreen:
                composer.d0(421968122);
                // changed << 6 & 0x1c00 moves the slot of helpScreen from 0x70 to the callee's
                // fourth slot, while onUiStateChanged goes from 0x1c00 to 0x70.
                helpScreen.Content(uiState, onUiStateChanged, (HelpTopic) uiState.helpTopic.getValue(), composer,
                        changed >> 6 & 0x70 | 8 | changed << 6 & 0x1c00);
                composer.u(false);
                break;
            // Every other screen type gets the main scaffold with the bottom bar and body.
            default:
                composer.d0(421968311);
                // The bottom bar gets sheetVisible, the callback, the remembered sheet options,
                // primaryList and selection. The body gets internalUiControl and initialSelection.
                q.f(null, false, null, null, new ContentFiltersBottomBar(sheetVisible, onUiStateChanged, sheetOptions,
                        primaryList, selection), null, null,
                        com.afollestad.materialdialogs.utils.a.p(composer, 1841037966,
                        new ContentFiltersBody(uiState, onUiStateChanged, context, initialSelection, internalUiControl,
                        contentFiltersUtils)), composer, 12582912, 111);
                composer.u(false);
                break;
        }
        i3 scope = composer.w();
        if (scope != null) {
            scope.d = new ContentFiltersRecompose(uiState, helpScreen, navigationEnabled, onUiStateChanged,
                    contentFiltersUtils, changed, defaults);
        }
    }

    /**
     * Row of page dots, drawn only when there is more than one page.
     */
    public static final void m(w boxScope, int pageCount, int page, long color, m composerParam, int changed) {
        w0 composer = (w0) composerParam;
        composer.e0(90191070);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.g(boxScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.e(pageCount) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.e(page) ? 256 : 128;
        }
        if ((((changed & 0x1c00) == 0 ? dirty | (composer.f(color) ? 2048 : 1024) : dirty) & 0x16db) == 1170 && composer.C()) {
            composer.X();
        } else {
            androidx.compose.ui.m base = androidx.compose.ui.m.c;
            p rowModifier = boxScope.a(base, androidx.compose.ui.a.d);
            androidx.compose.foundation.layout.e unusedArrangement = androidx.compose.foundation.layout.l.a;
            androidx.compose.foundation.layout.i dotsArrangement = new androidx.compose.foundation.layout.i(8, true,
                    androidx.compose.foundation.layout.k.b);
            androidx.compose.ui.f centerVertically = androidx.compose.ui.a.i;
            composer.d0(693286680);
            l0 rowPolicy = c2.a(dotsArrangement, centerVertically, composer);
            composer.d0(-1323940314);
            a3 rowLocals = composer.p();
            o.G.getClass();
            androidx.compose.ui.node.m nodeFactory = androidx.compose.ui.node.n.b;
            androidx.compose.runtime.internal.e rowContent = v.m(rowModifier);
            if (!(composer.a_3 instanceof androidx.compose.runtime.e)) {
                com.bumptech.glide.d.U0();
                throw null;
            }
            composer.g0();
            if (composer.M) {
                composer.o(nodeFactory);
            } else {
                composer.r0();
            }
            CommonHelpers.setNodeValue(composer, rowPolicy, androidx.compose.ui.node.n.e);
            c4 updater = j3.g(composer, rowLocals, androidx.compose.ui.node.n.d, composer);
            int filled = 0;
            android.support.v4.media.c.z(0, rowContent, updater, composer, 2058660585);
            // At most seven dots are drawn. With more than seven pages the dots act as a sliding
            // window, and overflow is 1.
            int dotCount = Math.min(7, pageCount);
            int overflow;
            if (pageCount > 7) {
                overflow = 1;
            } else {
                overflow = 0;
            }
            // middleEnd is the last page that still sits on the centre dot.
            int middleEnd = pageCount - 3;
            composer.d0(-1168292173);
            // Dots are numbered from 1 to dotCount, inclusive.
            kotlin.ranges.f iterator = new kotlin.ranges.g(1, dotCount, 1).iterator();
            while (iterator.c) {
                int dot = iterator.a();
                // Pages are 1-based. With overflow, every page from 4 to pageCount - 3 lights dot
                // 4; for 10 pages, pages 4..7 all show on dot 4. Outside that range, early pages
                // light the dot with the same number and late pages (6 or higher) light dot 7 -
                // (pageCount - page): for 10 pages, page 8 lights dot 5 and page 10 lights dot 7.
                // Without overflow the dot number is the page, so page 0 lights no dot.
                if (overflow != 0 && 4 <= page && page <= middleEnd) {
                    if (dot == 4) {
                        filled = 1;
                    }
                } else if (overflow != 0 && page >= 6 ? dot != 7 - (pageCount - page) : dot != page) {
                    filled = 0;
                } else {
                    filled = 1;
                }
                // With overflow, the first dot shrinks to 4 once the page is past 4, and the last
                // dot shrinks while four or more pages lie ahead. For 10 pages on page 5, both
                // edge dots are small.
                int small = overflow != 0 && (dot == 1 && page > 4 || dot == 7 && pageCount - page >= 4) ? 1 : 0;
                // Unfilled dots use r.f_2 as their fill, while the 1-wide border always uses
                // color, so every dot is outlined.
                long fill = filled != 0 ? color : androidx.compose.ui.graphics.r.f_2;
                androidx.compose.foundation.shape.e circle = androidx.compose.foundation.shape.f.a;
                p dotModifier = androidx.compose.foundation.r.c(base, fill, circle);
                NullChecks.checkNotNullParameter(dotModifier, "$this$border");
                r0 brush = new r0(color);
                // small chooses 4 over 8 in this dot's modifier.
                androidx.compose.foundation.layout.v.a(f2.l(dotModifier.h(new BorderModifierNodeElement(1, brush, circle)),
                        small != 0 ? 4 : 8), composer, 0);
                // filled is reset after every dot because the middle branch only ever sets it.
                filled = 0;
            }
            j3.D(composer, false, false, true, false);
            composer.u(false);
        }
        i3 scope = composer.w();
        if (scope != null) {
            scope.d = new com.dallenia.safepath.family.designsystem.component.banner.internal.PageDotsRecompose(boxScope,
                    pageCount, page, color, changed);
        }
    }

    /**
     * True when every accessor that exists is accessible: the field and the getter, plus the
     * setter for a mutable property. A missing accessor counts as accessible.
     */
    public static final boolean m0(l2 property) {
        // A mutable property gets a third check, for its setter. Otherwise both branches check the
        // same field and getter.
        boolean isMutable = property instanceof kotlin.reflect.k;
        // accessible is never set to true, so every early return gives false.
        boolean accessible = false;
        if (isMutable) {
            AccessibleObject field = k1.v(property);
            if (field != null && !field.isAccessible()) {
                return accessible;
            }
            AccessibleObject getter = k1.w(property.q());
            if (getter != null && !getter.isAccessible()) {
                return accessible;
            }
            AccessibleObject setter = k1.w(((kotlin.reflect.k) property).d());
            if (setter != null && !setter.isAccessible()) {
                return accessible;
            }
        } else {
            AccessibleObject field = k1.v(property);
            if (field != null && !field.isAccessible()) {
                return accessible;
            }
            AccessibleObject getter = k1.w(property.q());
            if (getter != null && !getter.isAccessible()) {
                return accessible;
            }
        }
        return true;
    }

    /**
     * Draws the page number and the dots in one box. A compact banner gets 16 of top padding above
     * them.
     */
    public static final void n(int pageCount, int page, long color, boolean compactAction, m composerParam, int changed) {
        w0 composer = (w0) composerParam;
        composer.e0(1119396051);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.e(pageCount) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.e(page) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.f(color) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composer.h(compactAction) ? 2048 : 1024;
        }
        if ((dirty & 0x16db) == 1170 && composer.C()) {
            composer.X();
        } else {
            p boxModifier = androidx.compose.foundation.layout.b.t(f2.e(androidx.compose.ui.m.c, 1.0F), 0.0F,
                    compactAction ? (float) 16 : 0, 0.0F, 0.0F, 13);
            composer.d0(733328855);
            l0 boxPolicy = androidx.compose.foundation.layout.v.c(androidx.compose.ui.a.a, false, composer);
            composer.d0(-1323940314);
            a3 boxLocals = composer.p();
            o.G.getClass();
            androidx.compose.ui.node.m nodeFactory = androidx.compose.ui.node.n.b;
            androidx.compose.runtime.internal.e boxContent = v.m(boxModifier);
            if (!(composer.a_3 instanceof androidx.compose.runtime.e)) {
                com.bumptech.glide.d.U0();
                throw null;
            }
            composer.g0();
            if (composer.M) {
                composer.o(nodeFactory);
            } else {
                composer.r0();
            }
            CommonHelpers.setNodeValue(composer, boxPolicy, androidx.compose.ui.node.n.e);
            android.support.v4.media.c.z(0, boxContent, j3.g(composer, boxLocals, androidx.compose.ui.node.n.d, composer),
                    composer, 2058660585);
            androidx.compose.foundation.layout.x boxScope = androidx.compose.foundation.layout.x.a;
            // The slots of dirty move up one place because both children take the box scope as an
            // extra first argument.
            int shifted = dirty << 3;
            // childChanged gives the box scope slot the value 6, then moves pageCount, page and
            // color up one slot each. The slot of compactAction is not passed on.
            int childChanged = shifted & 0x1c00 | (shifted & 0x70 | 6 | shifted & 0x380);
            // The page number is drawn before the dots, both in the same box.
            p(boxScope, pageCount, page, color, composer, childChanged);
            m(boxScope, pageCount, page, color, composer, childChanged);
            j3.D(composer, false, true, false, false);
        }
        i3 scope = composer.w();
        if (scope != null) {
            scope.d = new com.dallenia.safepath.family.designsystem.component.banner.internal.PageIndicatorRecompose(pageCount,
                    page, color, compactAction, changed);
        }
    }

    public static final boolean n0(kotlin.reflect.jvm.internal.impl.descriptors.g descriptor) {
        LinkedHashSet unusedClassIds = kotlin.reflect.jvm.internal.impl.builtins.e.a;
        // Only descriptors that pass resolve.g.l are looked up. For them, the f() of the class id
        // must be in builtins.e.a; a null class id passes null to the lookup.
        if (kotlin.reflect.jvm.internal.impl.resolve.g.l(descriptor)) {
            LinkedHashSet classIds = kotlin.reflect.jvm.internal.impl.builtins.e.a;
            kotlin.reflect.jvm.internal.impl.name.b classId = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.d.f(descriptor);
            if (kotlin.collections.y.C0(classIds, classId != null ? classId.f() : null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Retry is offered only for a SendOtpError whose type is not SUBSCRIPTION_FEATURE_NOT_ALLOWED.
     * Any other error, or no error, gives false.
     */
    public static final void o(com.dallenia.safepath.family.core.activity.sendotp.SendOtpUiState state, k uiEvent,
            m composerParam, int changed) {
        NullChecks.checkNotNullParameter(state, "state");
        NullChecks.checkNotNullParameter(uiEvent, "uiEvent");
        w0 composer = (w0) composerParam;
        composer.e0(-1611273453);
        ErrorState error = state.error;
        boolean retryable = error instanceof com.dallenia.safepath.family.core.activity.sendotp.SendOtpError
                && ((com.dallenia.safepath.family.core.activity.sendotp.SendOtpError) error).errorType
                != com.dallenia.safepath.family.shared.retrofit.errors.ApiErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED;
        // The content gets the computed retryable flag, along with state and uiEvent.
        BillingDebugHelpers.SendOtpScaffold(state, uiEvent, true, null, null, null,
                com.afollestad.materialdialogs.utils.a.p(composer, -1975238192,
                new com.dallenia.safepath.family.core.activity.sendotp.view.SendOtpContent(state, retryable, uiEvent)), composer,
                changed & 0x70 | 0x180188, 56);
        i3 scope = composer.w();
        if (scope != null) {
            scope.d = new com.dallenia.safepath.family.core.activity.sendotp.view.SendOtpRecompose(state, uiEvent, changed);
        }
    }

    /**
     * Shows "page/pageCount" only when there is more than one page, for example "3/10".
     */
    public static final void p(w boxScope, int pageCount, int page, long color, m composerParam, int changed) {
        w0 composer = (w0) composerParam;
        composer.e0(1319039026);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.g(boxScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.e(pageCount) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.e(page) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composer.f(color) ? 2048 : 1024;
        }
        if ((dirty & 0x16db) == 1170 && composer.C()) {
            composer.X();
        } else if (pageCount > 1) {
            p textModifier = boxScope.a(androidx.compose.ui.m.c, androidx.compose.ui.a.c);
            // page is printed as given, so with d()'s default of 0 and 10 pages the text is 0/10.
            // The slot of color moves from 0x1c00 to 0x380.
            ha.b(page + "/" + pageCount, textModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTheme.typography(composer).caption.toTextStyle(), composer, dirty >> 3 & 0x380, 0,
                    65528);
        }
        i3 scope = composer.w();
        if (scope != null) {
            scope.d = new com.dallenia.safepath.family.designsystem.component.banner.internal.PageNumberRecompose(boxScope,
                    pageCount, page, color, changed);
        }
    }

    public static final void q(PlatformTimeLimitsState timeLimitState, TimeLimitsUiState uiState, boolean showChevron,
            kotlin.jvm.functions.a onSeeDetailClicked, kotlin.jvm.functions.a onPlatformItemClicked,
            com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.TimeLimitActionValidator timeLimitActionValidator,
            m composerParam, int changed) {
        NullChecks.checkNotNullParameter(timeLimitState, "timeLimitState");
        NullChecks.checkNotNullParameter(uiState, "uiState");
        NullChecks.checkNotNullParameter(onSeeDetailClicked, "onSeeDetailClicked");
        NullChecks.checkNotNullParameter(onPlatformItemClicked, "onPlatformItemClicked");
        NullChecks.checkNotNullParameter(timeLimitActionValidator, "timeLimitActionValidator");
        w0 composer = (w0) composerParam;
        composer.e0(-218706567);
        ParentalControlCategory category = timeLimitState.getCategory();
        Profile profile = uiState.profile;
        if (profile != null) {
            ProfileData data = profile.getData();
            if (data != null) {
                data.getAgeGroup();
            }
        }
        NullChecks.checkNotNullParameter(category, "category");
        com.dallenia.safepath.family.designsystem.component.listitem.ListItems listItems = com.dallenia.safepath.family.designsystem.component.listitem.ListItems.INSTANCE;
        TextValue name = new TextValue(timeLimitState.getCategory().getName());
        ListItemDensity density = ListItemDensity.Thin;
        ResourceText seeDetail = new ResourceText(StringIds.timelimits_category_see_detail);
        composer.d0(712037027);
        // Same callback test as in l(), on the fourth slot, here for onSeeDetailClicked.
        int invalid = (changed & 0x1c00 ^ 0xc00) > 2048 && composer.i(onSeeDetailClicked) || (changed & 0xc00) == 2048 ? 1 : 0;
        Object remembered = composer.F();
        if (invalid != 0 || remembered == androidx.compose.runtime.l.a) {
            remembered = new com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom.ui.SeeDetailAction(onSeeDetailClicked);
            composer.p0(remembered);
        }
        kotlin.jvm.functions.a seeDetailAction = (kotlin.jvm.functions.a) remembered;
        composer.u(false);
        TrailingLink trailingLink = new TrailingLink(seeDetailAction);
        // The chevron is passed only when showChevron is true; otherwise null is passed.
        ChevronTrailing chevron = showChevron ? ChevronTrailing.INSTANCE : null;
        // onPlatformItemClicked goes to the list item itself, while onSeeDetailClicked reaches it
        // only through the trailing link.
        listItems.ListItem(com.afollestad.materialdialogs.utils.a.p(composer, -113023766, new CategoryIcon(uiState, timeLimitState)),
                name, density, seeDetail, trailingLink,
                null, null, chevron, onPlatformItemClicked, false, false, null, false, null,
                com.afollestad.materialdialogs.utils.a.p(composer, -709696603,
                new com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom.ui.CategorySupportingContent(timeLimitState,
                uiState)), composer, 390, 24576, 15968);
        i3 scope = composer.w();
        if (scope != null) {
            scope.d = new com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.custom.ui.CategoryItemRecompose(timeLimitState,
                    uiState, showChevron, onSeeDetailClicked, onPlatformItemClicked, timeLimitActionValidator, changed);
        }
    }

    public static final void r(String profileName, String deviceName, k onEvent, m composerParam, int changed) {
        NullChecks.checkNotNullParameter(profileName, "profileName");
        NullChecks.checkNotNullParameter(deviceName, "deviceName");
        NullChecks.checkNotNullParameter(onEvent, "onEvent");
        w0 composer = (w0) composerParam;
        composer.e0(44759228);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.g(profileName) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.g(deviceName) ? 32 : 16;
        }
        // Three slots: mask 0x2db and 146 = 2 + 16 + 128.
        if ((((changed & 0x380) == 0 ? dirty | (composer.i(onEvent) ? 256 : 128) : dirty) & 0x2db) == 146 && composer.C()) {
            composer.X();
        } else {
            // onEvent goes both to the scaffold's semantics object and into the content.
            q.f(null, false, new com.dallenia.safepath.family.core.activity.screentime.ScreenTimeItemSemantics(onEvent), null,
                    null, null, null,
                    com.afollestad.materialdialogs.utils.a.p(composer, -1484749925,
                    new com.dallenia.safepath.family.core.activity.screentime.ScreenTimeItemContent(profileName, deviceName,
                    onEvent)), composer, 12582912, 123);
        }
        i3 scope = composer.w();
        if (scope != null) {
            scope.d = new ScreenTimeItemRecompose(profileName, deviceName, onEvent, changed);
        }
    }

    /**
     * Numbers the steps from 1. An index below zero means the counter overflowed, and it throws.
     */
    public static final void s(List stepsTextList, com.dallenia.safepath.family.designsystem.component.listitem.ListItemLeading leading,
            m composerParam, int changed, int defaults) {
        NullChecks.checkNotNullParameter(stepsTextList, "stepsTextList");
        w0 composer = (w0) composerParam;
        composer.e0(1043067720);
        com.dallenia.safepath.family.designsystem.component.listitem.ListItemLeading style;
        int dirty;
        if ((defaults & 2) != 0) {
            style = com.dallenia.safepath.family.designsystem.component.listitem.ListItemLeadings.NUMBER;
            // A left-out leading style becomes NUMBER, and its slot 0x70 is cleared, because the
            // value no longer comes from the caller.
            dirty = changed & ~0x70;
        } else {
            style = leading;
            dirty = changed;
        }
        int index = 0;
        for (Object step : stepsTextList) {
            // Example: three steps are labelled 1, 2 and 3.
            int number = index + 1;
            if (index < 0) {
                com.google.firebase.b.i0();
                throw null;
            }
            UiText text = (UiText) step;
            com.dallenia.safepath.family.designsystem.component.listitem.StepItems.INSTANCE.StepItem(style,
                    String.valueOf(number), text, null, null, null, null, composer, 0x180000 | dirty >> 3 & 0xe, 56);
            index = number;
        }
        i3 scope = composer.w();
        if (scope != null) {
            scope.d = new com.dallenia.safepath.family.shared.compose.StepsListRecompose(stepsTextList, style, changed, defaults);
        }
    }

    /**
     * The movement method has to be set before setText. With a movement method present, TextView
     * keeps the text as a Spannable, and the cast passed to K0() depends on that; swapping these
     * two lines breaks the cast.
     */
    public static void t0(TextView view, String html) {
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(androidx.core.text.c.a(html, 0));
        K0((Spannable) view.getText());
    }

    /**
     * Emits value only if no other emission is running, moving wip from 0 to 1. If wip is not back
     * at 0 afterwards, a terminal event arrived during onNext, and error.e(subscriber) is called
     * instead. Returns true only for a clean emission. A value that arrives while another emission
     * is running is dropped and false is returned.
     */
    public static boolean z0(org.reactivestreams.b subscriber, Object value, AtomicInteger wip,
            io.reactivex.rxjava3.internal.util.b error) {
        // The plain get() comes first, so a busy counter is seen without a compareAndSet attempt.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            subscriber.onNext(value);
            // Example: wip goes from 0 to 1, and back to 0 after onNext when nothing else came in.
            // If another signal raised it to 2 meanwhile, the decrement leaves 1.
            if (wip.decrementAndGet() == 0) {
                return true;
            }
            error.e(subscriber);
        }
        return false;
    }

    /**
     * The six abstract members take types from androidx.work.impl.utils.futures and have no bodies
     * here, so any concrete subclass must supply all of them.
     */
    public abstract void C0(androidx.work.impl.utils.futures.g waiter, androidx.work.impl.utils.futures.g next);

    public abstract void D0(androidx.work.impl.utils.futures.g waiter, Thread thread);

    public abstract String J();

    public abstract boolean R(androidx.work.impl.utils.futures.h future, androidx.work.impl.utils.futures.c expect,
            androidx.work.impl.utils.futures.c update);

    public abstract boolean S(androidx.work.impl.utils.futures.h future, Object expect, Object update);

    public abstract boolean T(androidx.work.impl.utils.futures.h future, androidx.work.impl.utils.futures.g expect,
            androidx.work.impl.utils.futures.g update);
}
