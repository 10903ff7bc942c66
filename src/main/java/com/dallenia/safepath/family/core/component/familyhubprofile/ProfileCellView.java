/*
 * Shows one family member's profile as a cell with an avatar, name, status line, up to four alert
 * badges and a border ring that pulses for driving or emergencies. The host calls bind for each
 * update. bind stores the helper services, picks border and avatar colours by profile kind,
 * reloads the avatar only when something it shows has changed, writes the status text and
 * accessibility description, collects alert priorities for the badge helper, and starts or stops
 * the ring animation. The SOS, emergency-call and collision checks read the profile stored by the
 * last avatar reload or by setProfileWithDevices. Those checks and the ring loop depend on the
 * helpers that bind sets, so bind must run before them.
 */
package com.dallenia.safepath.family.core.component.familyhubprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.RequestManager;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.AnimRes;
import com.dallenia.safepath.family.core.ColorRes;
import com.dallenia.safepath.family.core.DimenRes;
import com.dallenia.safepath.family.core.DrawableIds;
import com.dallenia.safepath.family.core.IdRes;
import com.dallenia.safepath.family.core.LayoutRes;
import com.dallenia.safepath.family.core.StringIds;
import com.dallenia.safepath.family.core.adapter.v3;
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService;
import com.dallenia.safepath.family.core.data.service.LocationTimeoutService;
import com.dallenia.safepath.family.core.databinding.CellProfileBinding;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.helpers.AlertBadge;
import com.dallenia.safepath.family.core.helpers.AvatarHelper;
import com.dallenia.safepath.family.core.helpers.BadgesPriorityHelper;
import com.dallenia.safepath.family.core.helpers.ClockHelper;
import com.dallenia.safepath.family.core.helpers.DeviceHelper;
import com.dallenia.safepath.family.core.helpers.DeviceStatusHelper;
import com.dallenia.safepath.family.core.helpers.ProfileLocationDeviceHelper;
import com.dallenia.safepath.family.shared.ActiveUserContext;
import com.dallenia.safepath.family.shared.DeviceHelperService;
import com.dallenia.safepath.family.shared.data.model.DeviceState;
import com.dallenia.safepath.family.core.data.model.InternetMode;
import com.dallenia.safepath.family.shared.data.model.core.device.Device;
import com.dallenia.safepath.family.shared.data.model.core.device.DeviceStateType;
import com.dallenia.safepath.family.shared.data.model.core.device.DeviceStatus;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileData;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.shared.data.model.core.profile.ProfileWithDevices;
import com.dallenia.safepath.family.shared.helpers.date.DateHelper;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

/**
 * The cell listens to its own ring animation, so each finished pulse can start the next one in the
 * other direction.
 */
public final class ProfileCellView extends ConstraintLayout implements Animation.AnimationListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Holds the ten child views found in the constructor; every later method reaches the UI
     * through it.
     */
    public final CellProfileBinding binding;
    /**
     * Created on the first bind and then kept, so later binds ignore their configuration service;
     * while it is null, isCollisionActive reports false.
     */
    public ClockHelper clockHelper;
    public DeviceHelperService deviceHelperService;
    public DeviceHelper deviceHelper;
    /**
     * Chooses which of a profile's devices supplies its location; bind and the avatar change check
     * both pass it to getLocationDevice.
     */
    public ActiveUserContext profileLocationDeviceHelperService;
    public ProfileInteractionListener profileInteractionListener;
    /**
     * The profile the avatar was last drawn for. The next bind compares against it, and the alert
     * checks read it.
     */
    public ProfileWithDevices profileWithDevices;
    /**
     * The device passed to the last avatar reload; a change in its profile id forces a new avatar,
     * because border and colours depend on whether it owns this profile.
     */
    public Device currentDevice;
    /**
     * While true, every finished ring animation starts the next one; setUpCircleAnimation sets it
     * on each bind.
     */
    public boolean animationPending;
    /**
     * Chooses the in or out ring animation for the next start; onAnimationEnd flips it after each
     * pulse.
     */
    public boolean circleIn;
    public final Lazy badgesPriorityHelperLazy;
    /**
     * Reused on every bind: it is cleared first, so badges from an earlier bind never carry over.
     */
    public final ArrayList alertPriorities;
    /**
     * Kept across binds, because a null fetch state passed to bind leaves the previous value in
     * force.
     */
    public LocationFetchState fetchState;

    public ProfileCellView(Context context) {
        super(context, null, 0);
        // The layout is attached to this view, so the returned root is this cell's child, and each
        // lookup below searches within it.
        View view = LayoutInflater.from(context).inflate(LayoutRes.cell_profile, this, true);
        // Each required child is looked up in turn; id keeps the one that was not found
        int id = IdRes.avatar_image_view;
        CircularImageView avatarImageView = (CircularImageView) com.afollestad.materialdialogs.utils.a.x(view, id);
        if (avatarImageView != null) {
            id = IdRes.avatar_layout;
            ConstraintLayout avatarLayout = (ConstraintLayout) com.afollestad.materialdialogs.utils.a.x(view, id);
            if (avatarLayout != null) {
                id = IdRes.border_image_view;
                ImageView borderImageView = (ImageView) com.afollestad.materialdialogs.utils.a.x(view, id);
                if (borderImageView != null) {
                    id = IdRes.bottom_left_badge;
                    ImageView bottomLeftBadge = (ImageView) com.afollestad.materialdialogs.utils.a.x(view, id);
                    if (bottomLeftBadge != null) {
                        id = IdRes.bottom_right_badge;
                        ImageView bottomRightBadge = (ImageView) com.afollestad.materialdialogs.utils.a.x(view, id);
                        if (bottomRightBadge != null) {
                            id = IdRes.name_text_view;
                            TextView nameTextView = (TextView) com.afollestad.materialdialogs.utils.a.x(view, id);
                            if (nameTextView != null) {
                                id = IdRes.profile;
                                ConstraintLayout profile = (ConstraintLayout) com.afollestad.materialdialogs.utils.a.x(view, id);
                                if (profile != null) {
                                    id = IdRes.status_text_view;
                                    TextView statusTextView = (TextView) com.afollestad.materialdialogs.utils.a.x(view, id);
                                    if (statusTextView != null) {
                                        id = IdRes.top_left_badge;
                                        ImageView topLeftBadge = (ImageView) com.afollestad.materialdialogs.utils.a.x(view, id);
                                        if (topLeftBadge != null) {
                                            id = IdRes.top_right_badge;
                                            ImageView topRightBadge = (ImageView) com.afollestad.materialdialogs.utils.a.x(view, id);
                                            if (topRightBadge != null) {
                                                // This point is reached only when all ten lookups
                                                // returned a view.
                                                this.binding = new CellProfileBinding((ConstraintLayout) view, avatarImageView,
                                                        avatarLayout, borderImageView, bottomLeftBadge, bottomRightBadge,
                                                        nameTextView, profile, statusTextView, topLeftBadge, topRightBadge);
                                                this.alertPriorities = new ArrayList();
                                                this.circleIn = true;
                                                // The badge helper is created on the first
                                                // getBadgesPriorityHelper call, not here.
                                                this.badgesPriorityHelperLazy = kotlin.LazyKt.lazy(b.a);
                                                // A new cell starts as updated, so it shows real
                                                // status text until a bind reports UPDATING.
                                                this.fetchState = LocationFetchState.UPDATED;
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. id still holds that view's id, so if
        // status_text_view is missing, the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    /**
     * The first call builds the helper through the lazy holder, and later calls return the same
     * instance.
     */
    private final BadgesPriorityHelper getBadgesPriorityHelper() {
        return (BadgesPriorityHelper)this.badgesPriorityHelperLazy.getValue();
    }

    /**
     * Called at the end of bind, after the alert list, so it reads the same stored profile that
     * the alert checks used.
     */
    private final void setUpCircleAnimation(final ProfileWithDevices profileWithDevices) {
        final Device defaultDevice = profileWithDevices.getDefaultDevice();
        DeviceStateType state = null;
        DeviceState deviceState;
        // Either a missing default device or a device without state leaves state null, which
        // counts as not driving.
        if (defaultDevice == null || (deviceState = defaultDevice.getDeviceState()) == null) {
            deviceState = null;
        }
        if (deviceState != null) {
            state = deviceState.getState();
        }
        final boolean driving = state == DeviceStateType.Driving;
        // Any active emergency swaps the border for an alert drawable, replacing the one bind
        // chose. Driving alone keeps bind's border and only animates it.
        if (this.isEmergencyCallActive() || this.isSosActive() || this.isCollisionActive()) {
            ((ImageView) this.binding.borderImageView).setImageResource(DrawableIds.shape_circle_solid_l);
        }
        // Driving, SOS, collision and emergency call each keep the ring pulsing; with none of
        // them, the loop in onAnimationEnd stops.
        this.animationPending = (driving || this.isSosActive() || this.isCollisionActive() || this.isEmergencyCallActive());
        if (this.animationPending) {
            this.startCircleAnimation();
        }
        else {
            ((ImageView) this.binding.borderImageView).clearAnimation();
            // Resetting circleIn makes the next pulse, whenever one starts, begin with the in
            // animation.
            this.circleIn = true;
        }
    }

    /**
     * Registering this view as listener is what chains the pulses: onAnimationEnd flips circleIn
     * and calls back here.
     */
    public final void startCircleAnimation() {
        final Animation loadAnimation = AnimationUtils.loadAnimation(this.getContext(), this.circleIn ? AnimRes.profile_circle_in : AnimRes.profile_circle_out);
        loadAnimation.setAnimationListener(this);
        ((ImageView) this.binding.borderImageView).startAnimation(loadAnimation);
    }

    /**
     * The three helper services are stored first, because the avatar check and the alert checks
     * below throw if they are missing. A null fetch state keeps the previous one.
     */
    public final void bind(final ProfileWithDevices profileWithDevices, final Device currentDevice, final DeviceStatusHelper deviceStatusHelper, final RequestManager requestManager, final boolean showStatus, final boolean showPermissionsAlert, final boolean showInternetPausedAlert, final boolean online, final boolean showLowBatteryAlert, final boolean showMissingLocationPermissionAlert, final DeviceHelper deviceHelper, final DeviceHelperService deviceHelperService, final ProfileLocationDeviceHelper profileLocationDeviceHelper, final ActiveUserContext profileLocationDeviceHelperService, final ClientConfigurationService clientConfigurationService, final LocationFetchState fetchState) {
        this.deviceHelper = deviceHelper;
        this.deviceHelperService = deviceHelperService;
        this.profileLocationDeviceHelperService = profileLocationDeviceHelperService;
        // Only the first bind creates the clock helper.
        if (this.clockHelper == null) {
            this.clockHelper = new ClockHelper(clientConfigurationService);
        }
        final CellProfileBinding binding = this.binding;
        final TextView nameTextView = binding.nameTextView;
        nameTextView.setText(profileWithDevices.getProfile().getName());
        final boolean home = profileWithDevices.getProfile().getType().isHome();
        // Home profiles use this for both the avatar's secondary colour and the disabled status
        // text.
        final boolean internetEnabled = profileWithDevices.getProfile().getData().getMode() != InternetMode.None;
        final View borderView = binding.borderImageView;
        int secondaryColor;
        int primaryColor;
        // Three cases pick border and colours: a home profile, the profile that owns the current
        // device (colours A and H), or any other profile (H and A, swapped).
        if (home) {
            final String string = this.getContext().getString(StringIds.home_base_profile_name);
            final Locale locale = Locale.getDefault();
            // The fixed home name, upper-cased in the default locale, replaces the profile name
            // set just above.
            String upperCaseName = string.toUpperCase(locale);
            nameTextView.setText(upperCaseName);
            ((ImageView) borderView).setImageResource(DrawableIds.shape_circle_solid_f_50);
            primaryColor = (ColorRes.F);
            // A home profile gets colour C only when it is both online and its internet mode is
            // not None; otherwise it gets E.
            if (online && internetEnabled) {
                secondaryColor = (ColorRes.C);
            }
            else {
                secondaryColor = (ColorRes.E);
            }
        }
        else if (currentDevice != null && NullChecks.areEqual(currentDevice.getProfileId(), profileWithDevices.getProfile().getId())) {
            ((ImageView) borderView).setImageResource(DrawableIds.shape_circle_solid_c);
            primaryColor = (ColorRes.A);
            secondaryColor = (ColorRes.H);
        }
        else {
            ((ImageView) borderView).setImageResource(DrawableIds.shape_circle_solid_a);
            primaryColor = (ColorRes.H);
            secondaryColor = (ColorRes.A);
        }
        // The status device is the default device while it is driving, and the location device
        // otherwise. So a driving default device drives the status even when another device
        // reports location.
        Device device = profileWithDevices.getDefaultDevice();
        DeviceState deviceState;
        if (device == null || (deviceState = device.getDeviceState()) == null) {
            deviceState = null;
        }
        DeviceStateType state;
        if (deviceState != null) {
            state = deviceState.getState();
        }
        else {
            state = null;
        }
        if (state != DeviceStateType.Driving) {
            device = profileWithDevices.getLocationDevice(profileLocationDeviceHelperService);
        }
        // The avatar is only reloaded when something it shows has changed
        updateAvatar: {
            // Home profiles skip the comparison and reload the avatar on every bind.
            if (!home) {
                final ProfileWithDevices previousProfileWithDevices = this.profileWithDevices;
                // On the first bind, or after setProfileWithDevices without a current device,
                // there is nothing to compare, so the avatar reloads.
                if (previousProfileWithDevices != null && this.currentDevice != null) {
                    final Profile profile = previousProfileWithDevices.getProfile();
                    final Profile newProfile = profileWithDevices.getProfile();
                    final ActiveUserContext locationDeviceHelperService = this.profileLocationDeviceHelperService;
                    if (locationDeviceHelperService == null) {
                        NullChecks.throwUninitializedPropertyAccessException("profileLocationDeviceHelperService");
                        throw null;
                    }
                    final Device locationDevice = profileWithDevices.getLocationDevice(locationDeviceHelperService);
                    final Device previousLocationDevice = previousProfileWithDevices.getLocationDevice(locationDeviceHelperService);
                    final ProfileWithDevices storedProfileWithDevices = this.profileWithDevices;
                    Instant lastSosAtProfile;
                    if (storedProfileWithDevices != null) {
                        final DeviceHelperService storedDeviceHelperService = this.deviceHelperService;
                        if (storedDeviceHelperService == null) {
                            NullChecks.throwUninitializedPropertyAccessException("deviceHelperService");
                            throw null;
                        }
                        // The previous SOS time comes from the stored profile and the new one from
                        // the argument, so a new or cleared SOS forces a reload.
                        lastSosAtProfile = storedProfileWithDevices.getLastSosAtProfile(storedDeviceHelperService);
                    }
                    else {
                        lastSosAtProfile = null;
                    }
                    final DeviceHelperService currentDeviceHelperService = this.deviceHelperService;
                    if (currentDeviceHelperService == null) {
                        NullChecks.throwUninitializedPropertyAccessException("deviceHelperService");
                        throw null;
                    }
                    final Instant newLastSosAtProfile = profileWithDevices.getLastSosAtProfile(currentDeviceHelperService);
                    final ProfileWithDevices oldProfileWithDevices = this.profileWithDevices;
                    final Device previousDefaultDevice = oldProfileWithDevices != null ? oldProfileWithDevices.getDefaultDevice() : null;
                    final Device newDefaultDevice = profileWithDevices.getDefaultDevice();
                    if (this.deviceHelper == null) {
                        NullChecks.throwUninitializedPropertyAccessException("deviceHelper");
                        throw null;
                    }
                    final Date previousEmergencyCallDate = DeviceHelper.getEmergencyCallDate(previousDefaultDevice);
                    if (this.deviceHelper == null) {
                        NullChecks.throwUninitializedPropertyAccessException("deviceHelper");
                        throw null;
                    }
                    final Date newEmergencyCallDate = DeviceHelper.getEmergencyCallDate(newDefaultDevice);
                    ProfileData data;
                    Date lastCollisionAt;
                    if (profile != null && (data = profile.getData()) != null) {
                        lastCollisionAt = data.getLastCollisionAt();
                    }
                    else {
                        lastCollisionAt = null;
                    }
                    final Date newLastCollisionAt = newProfile.getData().getLastCollisionAt();
                    String name;
                    if (profile != null) {
                        name = profile.getName();
                    }
                    else {
                        name = null;
                    }
                    // The first group compares the fields drawn into the avatar: name, image URL,
                    // the location device's state and internet mode.
                    if (NullChecks.areEqual(name, newProfile.getName())
                            && NullChecks.areEqual(profile.getImageUrl(), newProfile.getImageUrl())
                            && NullChecks.areEqual(previousLocationDevice != null ? previousLocationDevice.getDeviceState() : null,
                            locationDevice != null ? locationDevice.getDeviceState() : null)
                            && profile.getData().getMode() == newProfile.getData().getMode()) {
                        final Device previousDevice = this.currentDevice;
                        // The second group covers the owner of the current device and the three
                        // alert times; only when every field matches is the reload skipped.
                        if (NullChecks.areEqual(previousDevice != null ? previousDevice.getProfileId() : null,
                                currentDevice != null ? currentDevice.getProfileId() : null)
                                && NullChecks.areEqual(previousEmergencyCallDate, newEmergencyCallDate)
                                && NullChecks.areEqual(lastSosAtProfile, newLastSosAtProfile)
                                && NullChecks.areEqual(lastCollisionAt, newLastCollisionAt)) {
                            // Skipping also skips storing the new profile, so the alert checks
                            // below still read the previous object, whose alert times compared
                            // equal.
                            break updateAvatar;
                        }
                    }
                }
            }
            // The new profile and device are stored before loading, which makes them the baseline
            // for the next bind's comparison.
            this.profileWithDevices = profileWithDevices;
            this.currentDevice = currentDevice;
            final Context context = this.getContext();
            final CircularImageView avatarImageView = (CircularImageView) binding.avatarImageView;
            final Profile profile = profileWithDevices.getProfile();
            final float letterImageSize = this.getContext().getResources().getDimension(DimenRes.avatar_circle_letter_image_size);
            final float letterTextSize = this.getContext().getResources().getDimension(DimenRes.text_headline_large);
            final Date defaultDate = AvatarHelper.defaultDate;
            final String name = profile.getName();
            final String imageUrl = profile.getImageUrl();
            final Date defaultDateAgain = AvatarHelper.defaultDate;
            final ProfileType type = profile.getType();
            final ProfileData data = profile.getData();
            // The avatar status depends on profile type, internet mode (null when the profile has
            // no data) and online state.
            AvatarHelper.loadAvatar(context, requestManager, null, avatarImageView, name, imageUrl, primaryColor, secondaryColor,
                    letterImageSize, letterTextSize,
                    AvatarHelper.getAvatarStatus(type, data != null ? data.getMode() : null, online));
        }
        final TextView statusTextView = binding.statusTextView;
        // Status text shows only for a non-home profile that has a status device and whose caller
        // asks for status.
        if (home || device == null || !showStatus) {
            if (home) {
                if (!internetEnabled) {
                    // A home profile whose internet is disabled shows that first, even when it is
                    // also offline.
                    statusTextView.setText(StringIds.view_family_hub_hb_disabled);
                    statusTextView.setVisibility(View.VISIBLE);
                }
                else if (!online) {
                    statusTextView.setText(StringIds.view_family_hub_hb_offline);
                    statusTextView.setVisibility(View.VISIBLE);
                }
                else {
                    // INVISIBLE rather than GONE keeps the status line's space, so the cell's
                    // height does not change with its text.
                    statusTextView.setVisibility(View.INVISIBLE);
                }
            }
            else {
                statusTextView.setVisibility(View.INVISIBLE);
            }
        }
        else {
            if (fetchState != null) {
                this.fetchState = fetchState;
            }
            String status;
            // While a location request is running, a fixed requesting message replaces the
            // device's own status text.
            if (this.fetchState == LocationFetchState.UPDATING) {
                status = this.getContext().getString(StringIds.device_status_requesting_location);
            }
            else {
                final Context context = this.getContext();
                status = DeviceStatusHelper.getStatusText(context, device);
            }
            statusTextView.setText(status);
            statusTextView.setVisibility(View.VISIBLE);
        }
        final View profileLayout = (ConstraintLayout) binding.profile;
        final boolean sosActive = this.isSosActive();
        // The description is built from the name and status texts just set, so it must come after
        // both.
        final String contentDescription = profileLayout.getContext().getString(StringIds.view_family_hub_profile_content_description, nameTextView.getText(), statusTextView.getText());
        final Context layoutContext = profileLayout.getContext();
        profileLayout.setContentDescription(DeviceHelper.buildContentDescription(sosActive, contentDescription, layoutContext));
        profileLayout.setOnClickListener(new v3(15, profileWithDevices, this));
        // An offline home profile also raises the permissions badge, even when the caller did not
        // ask for it.
        final boolean permissionsAlert = showPermissionsAlert || (profileWithDevices.getProfile().getType().isHome() && !online);
        final Iterable<Device> devices = (Iterable) profileWithDevices.getDevices();
        // A default device still waiting for registration only shows the permissions badge
        boolean pendingRegistration = false;
        // Empty collections skip the loop; other iterables are always walked.
        if (!(devices instanceof Collection) || !((Collection) devices).isEmpty()) {
            for (final Device profileDevice : devices) {
                if (profileDevice.isDefault() && profileDevice.getStatus() == DeviceStatus.PENDING_REGISTRATION) {
                    pendingRegistration = true;
                    break;
                }
            }
        }
        final ArrayList alertPriorities = this.alertPriorities;
        alertPriorities.clear();
        // Pending registration suppresses every other alert, so only the permissions priority is
        // passed on.
        if (pendingRegistration) {
            alertPriorities.add(Integer.valueOf(AlertBadge.PERMISSIONS_ALERT.getPriority()));
        }
        else {
            // The order of these checks sets the order of priorities in the list; the badge helper
            // gets them with the four badge views.
            if (this.isCollisionActive()) {
                alertPriorities.add(Integer.valueOf(AlertBadge.COLLISION_ALERT.getPriority()));
            }
            if (this.isEmergencyCallActive()) {
                alertPriorities.add(Integer.valueOf(AlertBadge.EMERGENCY_CALL_ALERT.getPriority()));
            }
            if (this.isSosActive()) {
                alertPriorities.add(Integer.valueOf(AlertBadge.SOS_ALERT.getPriority()));
            }
            if (showInternetPausedAlert) {
                alertPriorities.add(Integer.valueOf(AlertBadge.PAUSED_INTERNET_ALERT.getPriority()));
            }
            if (showLowBatteryAlert) {
                alertPriorities.add(Integer.valueOf(AlertBadge.LOW_BATTERY_ALERT.getPriority()));
            }
            if (permissionsAlert) {
                alertPriorities.add(Integer.valueOf(AlertBadge.PERMISSIONS_ALERT.getPriority()));
            }
            if (showMissingLocationPermissionAlert) {
                alertPriorities.add(Integer.valueOf(AlertBadge.LOCATION_PERMISSION_ALERT.getPriority()));
            }
        }
        // Views are passed top-right, top-left, bottom-left, bottom-right; the helper decides
        // which view shows which priority.
        final ArrayList badgeViews = kotlin.collections.CollectionsKt.arrayListOf(new ImageView[]{(ImageView) binding.topRightBadge, (ImageView) binding.topLeftBadge, (ImageView) binding.bottomLeftBadge, (ImageView) binding.bottomRightBadge});
        this.getBadgesPriorityHelper().applyBadges(badgeViews, alertPriorities);
        // The ring setup runs last because it reads the same alert state the badges were built
        // from.
        this.setUpCircleAnimation(profileWithDevices);
    }

    /**
     * Returns the avatar's container layout, not the image view inside it.
     */
    public final ConstraintLayout getAvatarView() {
        return (ConstraintLayout)this.binding.avatarLayout;
    }

    public final ProfileWithDevices getProfileWithDevices() {
        return this.profileWithDevices;
    }

    /**
     * Active while the last collision is younger than the configured timeout. With a 300 s timeout
     * and a collision 120 s ago, 300000 − 120000 = 180000 ms remain, so it is active. Exactly at
     * the timeout, 0 remains and it is not.
     */
    public final boolean isCollisionActive() {
        final ClockHelper clockHelper = this.clockHelper;
        boolean active = false;
        if (clockHelper != null) {
            final ProfileWithDevices profileWithDevices = this.profileWithDevices;
            Instant instant = null;
            Profile profile;
            if (profileWithDevices != null) {
                profile = profileWithDevices.getProfile();
            }
            else {
                profile = null;
            }
            // The clock helper's configuration service is cast to the timeout service to read the
            // collision window in seconds.
            final int collisionTimeoutSeconds = ((LocationTimeoutService) clockHelper.clientConfigurationService).getCollisionTimeoutSeconds();
            if (profile != null) {
                final ProfileData data = profile.getData();
                if (data != null) {
                    final Date lastCollisionAt = data.getLastCollisionAt();
                    if (lastCollisionAt != null) {
                        instant = Instant.ofEpochMilli(lastCollisionAt.getTime());
                    }
                }
            }
            // Milliseconds left before the collision alert expires
            long remainingMillis;
            if (instant != null) {
                final long elapsedMillis = DateHelper.elapsedMillisSince(instant);
                remainingMillis = TimeUnit.SECONDS.toMillis(collisionTimeoutSeconds) - elapsedMillis;
            }
            else {
                // Without a collision time, the negative value keeps the alert inactive.
                remainingMillis = -1L;
            }
            if (remainingMillis > 0L) {
                active = true;
            }
        }
        return active;
    }

    /**
     * True only when a stored profile has a default device with an emergency-call date. It throws
     * if no bind has yet set the device helper.
     */
    public final boolean isEmergencyCallActive() {
        final ProfileWithDevices profileWithDevices = this.profileWithDevices;
        Device defaultDevice = null;
        Boolean value = null;
        if (profileWithDevices != null) {
            defaultDevice = profileWithDevices.getDefaultDevice();
        }
        if (defaultDevice != null) {
            final DeviceHelper deviceHelper = this.deviceHelper;
            if (deviceHelper == null) {
                NullChecks.throwUninitializedPropertyAccessException("deviceHelper");
                throw null;
            }
            if (DeviceHelper.getEmergencyCallDate(defaultDevice) != null) {
                value = Boolean.TRUE;
            }
        }
        return NullChecks.areEqual(value, Boolean.TRUE);
    }

    /**
     * False when no profile is stored. Otherwise the profile decides, using the device helper
     * service, which must already be set by bind.
     */
    public final boolean isSosActive() {
        final ProfileWithDevices profileWithDevices = this.profileWithDevices;
        boolean profileSosValid;
        if (profileWithDevices != null) {
            final DeviceHelperService deviceHelperService = this.deviceHelperService;
            if (deviceHelperService == null) {
                NullChecks.throwUninitializedPropertyAccessException("deviceHelperService");
                throw null;
            }
            profileSosValid = profileWithDevices.isProfileSosValid(deviceHelperService);
        }
        else {
            profileSosValid = false;
        }
        return profileSosValid;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // Flipping circleIn makes the pulses alternate: in, out, in, and so on until a bind clears
        // animationPending.
        if (this.animationPending) {
            this.circleIn ^= true;
            this.startCircleAnimation();
        }
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    public final void setProfileInteractionListener(final ProfileInteractionListener profileInteractionListener) {
        this.profileInteractionListener = profileInteractionListener;
    }

    /**
     * Replaces the stored profile without redrawing, so the next bind compares against it, and the
     * alert checks read it until then.
     */
    public final void setProfileWithDevices(final ProfileWithDevices profileWithDevices) {
        this.profileWithDevices = profileWithDevices;
    }
}
