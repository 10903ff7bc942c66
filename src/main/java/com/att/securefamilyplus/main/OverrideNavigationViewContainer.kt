/*
 * Builds the navigation drawer's item lists for three menu modes and adds help and sign-out
 * handling on top of the base container. Each submit method builds a fresh list that starts with
 * the profile header and hands it to navigationViewAdapter. Every item carries a view type number
 * that handleItemClick switches on, so getHelpItem and getLogoutItem must keep 15 and 16 matching
 * the branches there. Every constructor dependency except the session service goes straight to the
 * base class.
 */
package com.att.securefamilyplus.main

import android.content.Intent
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import com.att.securefamilyplus.activities.SharedCallback
import com.att.securefamilyplus.activities.help.ProductHelpActivity
import com.att.securefamilyplus.data.service.SessionService
import com.att.securefamilycompanion.R
import com.bumptech.glide.RequestManager
import com.dallenia.safepath.family.core.StringResources
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.activity.main.MainViewModel
import com.dallenia.safepath.family.core.activity.main.NavigationViewContainer
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine as ApptentiveTracker
import com.dallenia.safepath.family.core.data.model.navigationview.DefaultNavigationViewData
import com.dallenia.safepath.family.core.data.model.navigationview.NavigationViewData
import com.dallenia.safepath.family.core.data.service.ProfileService
import com.dallenia.safepath.family.core.helpers.parentalcontrol.VpnManager
import com.dallenia.safepath.family.core.managers.BatteryPermissionManager
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * logoutService is the only dependency kept here rather than passed up, and only the sign-out
 * branch of handleItemClick uses it.
 */
class OverrideNavigationViewContainer(
    activity: BaseActivity,
    requestManager: RequestManager,
    profileService: ProfileService,
    analyticsTracker: AnalyticsTracker,
    apptentiveTracker: ApptentiveTracker,
    batteryPermissionManager: BatteryPermissionManager,
    viewModelFactory: ViewModelProvider.Factory,
    schedulerProvider: SchedulerProvider,
    vpnManager: VpnManager,
    val logoutService: SessionService,
) : NavigationViewContainer(
    activity, requestManager, profileService,
    analyticsTracker, apptentiveTracker, batteryPermissionManager,
    viewModelFactory, schedulerProvider, vpnManager
) {

    /**
     * The base handler runs first for every click. Only view types 15 and 16 get extra work here,
     * and any other type ends after the base call.
     */
    override fun handleItemClick(data: NavigationViewData) {
        super.handleItemClick(data)

        when (data.viewType) {
            // help item
            15 -> {
                analyticsTracker.trackEvent("NavFAQ")
                val intent = Intent(activity, ProductHelpActivity::class.java)
                activity.startActivity(intent)
                // Passing false closes the drawer without animation, right after the help activity
                // has been started.
                drawerLayout.closeDrawer(Gravity.START, false)
            }
            // sign out item
            16 -> {
                // The drawer is shut before the progress dialog appears, so the dialog is not
                // shown over an open drawer.
                drawerLayout.closeDrawer(Gravity.START, false)
                analyticsTracker.trackEvent("NavSignOut")
                activity.showProgressDialog(true)
                // The logout result is mapped by SignOutMapper, the request is subscribed on the
                // io scheduler, and results are observed on the main thread, so the callbacks
                // below can touch the UI.
                val logout = logoutService.logout()
                    .map(SignOutMapper(this))
                    .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
                // The subscriber's error consumer is empty, so SharedCallback attached here is the
                // only thing in this chain that reacts to a failed logout.
                val withCallback = logout.doOnError(SharedCallback(this, 3))
                // doFinally runs SignOutFinisher once, after success, after an error or on
                // disposal, so it runs on every outcome.
                val withFinisher = withCallback.doFinally(SignOutFinisher(this))
                // Adding the subscription to disposables lets it be disposed with the container's
                // other work. filter(alwaysTrue) passes every value on to SignOutConsumer
                // unchanged.
                disposables.add(
                    withFinisher.filter(Functions.alwaysTrue())
                        .subscribe(SignOutConsumer(this), Functions.emptyConsumer(), Functions.EMPTY_ACTION)
                )
            }
        }
    }

    /**
     * Exactly one of family activity and invite family is added, chosen by showInviteFamily.
     * Location alerts appear if either flag is set. Example: showInviteFamily true, no drive
     * ranking and both alert flags false gives header, invite (3), all devices (6), help,
     * settings, about, what's new and logout, which is 8 items.
     */
    override fun submitFullMenu(mainViewState: MainViewModel.MainViewState) {
        val listData = arrayListOf<NavigationViewData>()
        listData.add(createHeaderItem(mainViewState.profile))

        if (!mainViewState.showInviteFamily) {
            listData.add(createFamilyActivityItem())
        }

        if (mainViewState.showInviteFamily) {
            listData.add(DefaultNavigationViewData(3, activity.getString(StringResources.navigation_view_invite_family)))
        }

        if (mainViewState.showDriveRanking) {
            listData.add(createDriveRankingItem())
        }

        if (mainViewState.locationAlertsAllowed || mainViewState.hasLocationAlerts) {
            listData.add(DefaultNavigationViewData(5, activity.getString(StringResources.navigation_location_alerts)))
        }

        listData.add(DefaultNavigationViewData(6, activity.getString(StringResources.navigation_view_all_devices)))
        listData.add(getHelpItem())
        listData.add(createSettingsItem())
        listData.add(createAboutItem())
        listData.add(createWhatsNewItem())
        listData.add(getLogoutItem())
        navigationViewAdapter.submitList(listData)
    }

    /**
     * This menu has no help or logout entry, so neither branch of handleItemClick can be reached
     * from it.
     */
    override fun submitMinimalMenu(mainViewState: MainViewModel.MainViewState) {
        val listData = arrayListOf<NavigationViewData>()
        listData.add(createHeaderItem(mainViewState.profile))

        if (mainViewState.showInstallVpn) listData.add(createInstallVpnItem())

        listData.add(createAboutItem())
        listData.add(createWhatsNewItem())
        navigationViewAdapter.submitList(listData)
    }

    /**
     * This is like the full menu without invite family, location alerts and all devices. When
     * showInviteFamily is true, neither family item appears.
     */
    override fun submitLimitedMenu(mainViewState: MainViewModel.MainViewState) {
        val listData = arrayListOf<NavigationViewData>()
        listData.add(createHeaderItem(mainViewState.profile))

        if (!mainViewState.showInviteFamily) {
            listData.add(createFamilyActivityItem())
        }

        if (mainViewState.showDriveRanking) {
            listData.add(createDriveRankingItem())
        }

        listData.add(getHelpItem())
        listData.add(createSettingsItem())
        listData.add(createAboutItem())
        listData.add(createWhatsNewItem())
        listData.add(getLogoutItem())
        navigationViewAdapter.submitList(listData)
    }

    /**
     * View type 15 must stay equal to the help branch in handleItemClick.
     */
    fun getHelpItem(): NavigationViewData {
        return DefaultNavigationViewData(15,
                activity.getString(R.string.navigation_view_help))
    }

    /**
     * View type 16 must stay equal to the sign-out branch in handleItemClick.
     */
    fun getLogoutItem(): NavigationViewData {
        return DefaultNavigationViewData(16,
                activity.getString(R.string.navigation_view_logout))
    }

}
