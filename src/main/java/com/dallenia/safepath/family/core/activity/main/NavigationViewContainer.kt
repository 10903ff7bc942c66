/*
 * Builds and runs the main screen's side drawer menu. It inflates a NavigationView that holds a
 * RecyclerView, fills it with one of three item lists built from a MainViewModel.MainViewState,
 * and routes each tap by the item's integer view type to a screen, a navigation action or the VPN
 * install. The integer ids given when items are created must match the branches in
 * handleItemClick, or taps on those items do nothing. The owner must assign drawerLayout before
 * the ON_CREATE callback, and that callback must run before any submit method or tap, because both
 * lateinit fields are read there. Rx work started by taps is kept in disposables and disposed at
 * ON_DESTROY.
 */
package com.dallenia.safepath.family.core.activity.main

import android.content.Intent
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.URLUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.RequestManager
import com.google.android.material.navigation.NavigationView
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.activity.base.BaseNavigatorActivity
import com.dallenia.safepath.family.core.activity.history.FamilyHistoryActivity
import com.dallenia.safepath.family.core.adapter.navigationview.NavigationViewAdapter
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine as ApptentiveTracker
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import com.dallenia.safepath.family.core.data.model.WhiteListUrl
import com.dallenia.safepath.family.core.data.model.navigationview.AlertNavigationViewData
import com.dallenia.safepath.family.core.data.model.navigationview.DefaultNavigationViewData
import com.dallenia.safepath.family.core.data.model.navigationview.HeaderNavigationViewData
import com.dallenia.safepath.family.core.data.model.navigationview.NavigationViewData
import com.dallenia.safepath.family.core.data.service.ProfileService
import com.dallenia.safepath.family.core.databinding.NavigationViewBinding
import com.dallenia.safepath.family.core.helpers.parentalcontrol.VpnManager
import com.dallenia.safepath.family.core.LayoutIds
import com.dallenia.safepath.family.core.StringResources
import com.dallenia.safepath.family.core.ViewIds
import com.dallenia.safepath.family.core.managers.BatteryPermissionManager
import com.dallenia.safepath.family.core.navigation.locationalerts.LocationAlertsAction
import com.dallenia.safepath.family.core.navigation.settings.AccountSettingsAction
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

// open: the flavour's OverrideNavigationViewContainer adds its items over this menu
open class NavigationViewContainer constructor(
    val activity: BaseActivity,
    val requestManager: RequestManager,
    val profileService: ProfileService,
    val analyticsTracker: AnalyticsTracker,
    val apptentiveRatingEngine: ApptentiveTracker,
    batteryPermissionManager: BatteryPermissionManager,
    val viewModelFactory: ViewModelProvider.Factory,
    val schedulerProvider: SchedulerProvider,
    val vpnManager: VpnManager
) : LifecycleObserver, NavigationViewAdapter.ItemClickListener {

    /**
     * Assigned only in onCreate; the submit methods throw UninitializedPropertyAccessException if
     * they are called before it.
     */
    lateinit var navigationViewAdapter: NavigationViewAdapter
    /**
     * Resolved lazily on first use, so the ViewModelProvider lookup happens only when a tap needs
     * the price plan service. The ViewModel is scoped to the activity.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(activity, viewModelFactory).get(MainViewModel::class.java)
    }

    /**
     * Not set here: the owner must assign it before onCreate, which installs the insets listener
     * on it. Most tap branches also close it.
     */
    lateinit var drawerLayout: DrawerLayout

    /**
     * Inflated on first access with a null parent, so the XML root's layout params are not
     * applied; they are set explicitly below.
     */
    val binding: NavigationViewBinding by lazy {
        val view = activity.layoutInflater.inflate(LayoutIds.view_navigation, null, false)
        val navigationView = view as NavigationView
        // Fails fast and names the missing resource when the layout lacks the list view.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.navigation_view_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.navigation_view_container)
            )
        // The NavigationView is passed both as the binding root and as the navigationView field,
        // because the inflated root is that view.
        val navigationViewBinding = NavigationViewBinding(navigationView, navigationView, recyclerView)
        // Gravity START makes DrawerLayout treat this view as its start-edge drawer: wrap-content
        // width and full height.
        navigationView.layoutParams = DrawerLayout.LayoutParams(
            WRAP_CONTENT,
            MATCH_PARENT,
            Gravity.START
        )
        navigationViewBinding
    }

    /**
     * Protected so subclasses can add their own subscriptions. After the single dispose in
     * onDestroy, RxJava's CompositeDisposable disposes anything added later right away.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Dispatches on the integer view type that the create and submit methods below gave each item.
     * For example, the item from createSettingsItem carries 8 and reaches the settings branch. A
     * type with no branch is ignored.
     */
    override fun handleItemClick(navigationViewData: NavigationViewData) {
        // The view types are the ids the menu items are created with below
        when (navigationViewData.viewType) {
            // Header tap, with no effect when the profile is null. A visible Admin or Viewer
            // profile only triggers a reload, and the drawer stays open. A visible profile of any
            // other type does nothing. A non-visible profile opens the own-profile screen.
            10 -> {
                (navigationViewData as HeaderNavigationViewData)?.profile?.let {
                    if (it.isVisible) {
                        if (it.type == ProfileType.Admin || it.type == ProfileType.Viewer) {
                            // The loaded profile is discarded: the work runs on the io scheduler,
                            // and failures are only logged.
                            disposables.add(
                                profileService.loadCurrentProfile()
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.mainThread())
                                    .subscribe({}, { Timber.e(it) })
                            )
                        }
                    } else {
                        val bundle = Bundle()
                        bundle.putBoolean("EXTRA_FROM_MAIN", true)
                        activity.startActivityFromResource(StringResources.OwnProfileActivity, bundle)
                        drawerLayout.closeDrawers()
                    }
                }
            }
            // Type 3 is the invite-family item. launchAddProfile closes the drawer itself once the
            // plan check succeeds.
            3 -> {
                launchAddProfile()

            }
            8 -> {
                analyticsTracker.trackEvent("NavSettings")
                activity.navigate(AccountSettingsAction())
                drawerLayout.closeDrawers()
            }
            12 -> {
                analyticsTracker.trackEvent("NavHelpCenter")
                activity.startActivityFromResource(StringResources.HelpCenterActivity)
                drawerLayout.closeDrawers()
            }
            // The screen depends on an asynchronous price-plan check. doFinally closes the drawer
            // after either success or error, so a failed check still closes the menu.
            4 -> {
                analyticsTracker.trackEvent("NavDriveRanking")
                disposables.add(
                    mainViewModel.pricePlanService.allowsDriveRanking()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .doFinally { drawerLayout.closeDrawers() }
                        .subscribe(
                            { allowsDriveRanking ->
                                if (allowsDriveRanking) {
                                    activity.startActivityFromResource(StringResources.DriveRankingActivity)
                                } else {
                                    activity.startActivityFromResource(StringResources.DriveRankingUpsellingFlow)
                                }
                            },
                            { Timber.e(it) }
                        )
                )
            }
            6 -> {
                analyticsTracker.trackEvent("NavAllDevices")
                activity.startActivityFromResource(StringResources.ProfileDevicesActivity)
                drawerLayout.closeDrawers()
            }
            // Opens the history screen with an explicit Intent rather than through the
            // resource-named launch the other branches use.
            2 -> {
                analyticsTracker.trackEvent("NavActivity")
                val intent = Intent(activity, FamilyHistoryActivity::class.java)
                activity.startActivity(intent)
                drawerLayout.closeDrawers()
            }
            // Opens the web view on the whitelisted coming-soon URL, with a title and a loading
            // spinner. The item is only offered when isComingSoonEnabled is true.
            7 -> {
                analyticsTracker.trackEvent("NavComingSoon")
                val bundle = Bundle().apply {
                    putString("TITLE", activity.getString(StringResources.coming_soon_popup_title))
                    putSerializable("EXTRA_URL", WhiteListUrl.COMING_SOON)
                    putBoolean("EXTRA_SHOW_SPINNER", true)
                }
                activity.startActivityFromResource(StringResources.WebViewActivity, bundle)
                drawerLayout.closeDrawers()
            }
            9 -> {
                analyticsTracker.trackEvent("NavAbout")
                activity.startActivityFromResource(StringResources.AboutActivity)
                drawerLayout.closeDrawers()
            }
            1 -> {
                analyticsTracker.trackEvent("NavHomebaseSetup")
                activity.startActivityFromResource(StringResources.HomeBaseIntroductionActivity)
                drawerLayout.closeDrawers()
            }
            13 -> {
                analyticsTracker.trackEvent("NavWhatsNew")
                activity.startActivityFromResource(StringResources.WhatIsNewActivity)
                drawerLayout.closeDrawers()
            }
            // The safe cast means that on an activity that is not a BaseNavigatorActivity, the
            // event is still tracked and the drawer still closes, but nothing is navigated.
            5 -> {
                analyticsTracker.trackEvent("NavLocationAlerts")
                (activity as? BaseNavigatorActivity)?.navigate(LocationAlertsAction())
                drawerLayout.closeDrawers()
            }
            // The activity was registered with vpnManager in onCreate, before any tap can reach
            // this branch.
            11 -> {
                analyticsTracker.trackEvent("NavInstallVPN")
                vpnManager.installVpn(activity)
                drawerLayout.closeDrawers()
            }
        }
    }

    /**
     * Checks off the main thread whether the plan allows another profile. If it does, the family
     * profile screen opens as an onboarding flow from main without the explanation view. If not,
     * the upsell flow opens. The drawer closes only on success; on error the failure is logged and
     * the drawer stays open.
     */
    fun launchAddProfile() {
        disposables.add(mainViewModel.pricePlanService.canAddAnyProfile()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    if (it) {
                        val bundle = Bundle()
                        bundle.putBoolean("EXTRA_SHOW_EXPLANATION_VIEW", false)
                        bundle.putBoolean("EXTRA_ONBOARDING_FLOW", true)
                        bundle.putBoolean("EXTRA_FROM_MAIN", true)
                        activity.startActivityFromResource(StringResources.FamilyProfileActivity, bundle)
                    } else {
                        activity.startActivityFromResource(StringResources.AddMemberProfileUpsellingFlow)
                    }
                    drawerLayout.closeDrawers()
                },
                { Timber.e(it) }
            )
        )
    }

    /**
     * Each factory pairs a label with the integer id that handleItemClick matches. Changing an id
     * here needs the same change in that method.
     */
    fun createDriveRankingItem(): NavigationViewData = DefaultNavigationViewData(4, activity.getString(StringResources.navigation_view_drive_ranking))

    fun createFamilyActivityItem(): NavigationViewData = DefaultNavigationViewData(2, activity.getString(StringResources.navigation_view_family_activity))

    fun createAboutItem(): NavigationViewData = DefaultNavigationViewData(9, activity.getString(StringResources.navigation_view_about))

    fun createSettingsItem(): NavigationViewData = DefaultNavigationViewData(8, activity.getString(StringResources.navigation_view_settings))

    fun createInstallVpnItem(): NavigationViewData = DefaultNavigationViewData(11, activity.getString(StringResources.navigation_view_install_vpn))

    /**
     * The unread count is read when the item is built, so the badge updates only when a menu is
     * submitted again.
     */
    fun createHelpCenterItem(): NavigationViewData = AlertNavigationViewData(12, activity.getString(StringResources.navigation_help_center), apptentiveRatingEngine.getUnreadMessageCount())

    /**
     * Type 10 carries the profile, which the header branch of handleItemClick reads.
     */
    fun createHeaderItem(profile: Profile): NavigationViewData = HeaderNavigationViewData(10, profile)

    fun createWhatsNewItem(): NavigationViewData = DefaultNavigationViewData(13, activity.getString(StringResources.navigation_view_whats_new))

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // On API 23 and above, the drawer's right margin is set to the stable right inset. For
        // example, a 48px navigation bar on the right gives a 48px margin. Below API 23 the margin
        // is 0. The system window insets are then consumed, so child views do not apply them
        // again.
        drawerLayout.setOnApplyWindowInsetsListener { v, insets ->
            v.findViewById<NavigationView>(ViewIds.navigation_view).apply {
                (layoutParams as DrawerLayout.LayoutParams).apply {
                    // takeIf yields null below API 23 (M), and the elvis operator turns that into
                    // 0.
                    rightMargin = VERSION.SDK_INT.takeIf { sdkInt -> sdkInt >= VERSION_CODES.M }
                        ?.let { _ -> insets.stableInsetRight }
                        ?: 0
                }
                // Assigning the params back is what requests a new layout; changing the params
                // object alone does not.
                layoutParams = layoutParams
            }
            insets.consumeSystemWindowInsets()
        }
        // The item animator is removed, so list swaps redraw without animation.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.itemAnimator = null
        // Taps on list items come back to handleItemClick on this container.
        navigationViewAdapter = NavigationViewAdapter(requestManager).apply {
            itemClickListener = this@NavigationViewContainer
        }
        binding.recyclerView.adapter = navigationViewAdapter
        vpnManager.registerActivity(activity)
    }

    /**
     * Disposes all pending tap subscriptions, so their callbacks no longer reach a destroyed
     * activity or drawer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }

    /**
     * Exactly one of Family Activity and Invite Family appears, depending on showInviteFamily.
     * Devices, Help Center, What's New, Settings and About always appear. Example:
     * showInviteFamily true, no home base setup, drive ranking off, alerts neither allowed nor
     * existing, and a blank coming-soon URL give header, invite, devices, help, what's new,
     * settings, about.
     */
    open fun submitFullMenu(mainViewState: MainViewModel.MainViewState) {
        val menlItems = mutableListOf<NavigationViewData>()
        menlItems.add(createHeaderItem(mainViewState.profile))
        if (mainViewState.showHomeBaseSetup) {
            menlItems.add(DefaultNavigationViewData(1, activity.getString(StringResources.navigation_view_set_up_home_base)))
        }
        if (!mainViewState.showInviteFamily) {
            menlItems.add(createFamilyActivityItem())
        }
        if (mainViewState.showInviteFamily) {
            menlItems.add(DefaultNavigationViewData(3, activity.getString(StringResources.navigation_view_invite_family)))
        }
        if (mainViewState.showDriveRanking) {
            menlItems.add(createDriveRankingItem())
        }
        // Location alerts stay reachable when the plan no longer allows them but some already
        // exist.
        if (mainViewState.locationAlertsAllowed || mainViewState.hasLocationAlerts) {
            menlItems.add(DefaultNavigationViewData(5, activity.getString(StringResources.navigation_location_alerts)))
        }
        menlItems.add(DefaultNavigationViewData(6, activity.getString(StringResources.navigation_view_all_devices)))
        menlItems.add(createHelpCenterItem())
        menlItems.add(createWhatsNewItem())
        if (isComingSoonEnabled()) {
            menlItems.add(DefaultNavigationViewData(7, activity.getString(StringResources.navigation_view_coming_soon)))
        }
        menlItems.add(createSettingsItem())
        menlItems.add(createAboutItem())
        navigationViewAdapter.submitList(menlItems)
    }

    fun isComingSoonEnabled(): Boolean {
        val url = activity.getString(com.dallenia.safepath.family.core.StringResources.coming_soon_url)
        return url.isNotBlank() && URLUtil.isValidUrl(url)
    }

    /**
     * Only the header, an optional VPN install item, Help Center, What's New and About appear;
     * there are no Settings or device items.
     */
    open fun submitMinimalMenu(mainViewState: MainViewModel.MainViewState) {
        val menlItems = mutableListOf<NavigationViewData>()
        menlItems.add(createHeaderItem(mainViewState.profile))
        if (mainViewState.showInstallVpn) {
            menlItems.add(createInstallVpnItem())
        }
        menlItems.add(createHelpCenterItem())
        menlItems.add(createWhatsNewItem())
        menlItems.add(createAboutItem())
        navigationViewAdapter.submitList(menlItems)
    }

    /**
     * Like the full menu, but without home base setup, invite family, location alerts and devices.
     * When showInviteFamily is true, neither the family activity item nor the invite item appears.
     */
    open fun submitLimitedMenu(mainViewState: MainViewModel.MainViewState) {
        val menlItems = mutableListOf<NavigationViewData>()
        menlItems.add(createHeaderItem(mainViewState.profile))
        if (!mainViewState.showInviteFamily) {
            menlItems.add(createFamilyActivityItem())
        }
        if (mainViewState.showDriveRanking) {
            menlItems.add(createDriveRankingItem())
        }
        menlItems.add(createHelpCenterItem())
        menlItems.add(createWhatsNewItem())
        if (isComingSoonEnabled()) {
            menlItems.add(DefaultNavigationViewData(7, activity.getString(StringResources.navigation_view_coming_soon)))
        }
        menlItems.add(createSettingsItem())
        menlItems.add(createAboutItem())
        navigationViewAdapter.submitList(menlItems)
    }
}
