/*
 * An onboarding screen that asks the user to enable the device's accessibility service and moves
 * on once it is enabled. Each onResume checks the service, so coming back from the system
 * accessibility settings with the service on moves forward to child education or the main screen.
 * Moving forward marks the onboarding step complete and finishes this activity. The Compose UI is
 * built in RootComposable, whose body text depends on whether BedTime or OffTime monitoring is
 * enabled. UI events go through onUiEvent, and the dialog flags live in uiState, which is assigned
 * during composition.
 */
package com.dallenia.safepath.family.core.activity.permission.accessibilitysetup

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.dallenia.safepath.family.core.StringResources
import com.dallenia.safepath.family.core.activity.base.BaseSessionActivity
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.data.model.MonitoringPeriodType
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService
import com.dallenia.safepath.family.core.helpers.OnboardingRouter
import com.dallenia.safepath.family.core.helpers.permissions.AccessibilityHelper
import javax.inject.Inject

open class AccessibilitySetupActivity : BaseSessionActivity() {

    /**
     * Injectables
     */
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var accessibilityHelper: AccessibilityHelper
    @Inject lateinit var clientConfigurationService: ClientConfigurationService
    @Inject lateinit var onboardingRouter: OnboardingRouter


    lateinit var uiState: AccessibilitySetupUiState


    /**
     * Activity Lifecycle methods
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before setContent, because RootComposable reads
        // clientConfigurationService.
        activityComponent.inject(this)
        setContent {
            RootComposable()
        }
    }

    /**
     * Runs on first display and again after returning from settings, which is how enabling the
     * service is noticed without a result callback.
     */
    override fun onResume() {
        super.onResume()
        analytics.trackEvent("DeviceAccessibilityExplanationPgView")
        if (accessibilityHelper.isServiceEnabled(this)) {
            goToNextView()
        }
    }

    /**
     * Navigation
     */
    override fun setToolbar() {}

    /**
     * Both routes mark the step complete and call finish, so this screen does not stay on the back
     * stack.
     */
    private fun goToNextView() {
        if (onboardingRouter.shouldShowChildEducation()) {
            goToView(StringResources.ChildEducationActivity)
        } else {
            goToMainView()
        }
    }

    private fun goToMainView() {
        onboardingRouter.markOnboardingStepComplete()
        startMainActivity()
        finish()
    }

    private fun goToView(id: Int) {
        onboardingRouter.markOnboardingStepComplete()
        startActivityFromResource(id)
        finish()
    }

    /**
     * Private methods
     */
    private fun handlePreventionOpenSettingsButtonClick() {
        analytics.trackEvent("DeviceAccessibilityBtn")
        // If the service is already enabled, the click only records the analytics event; the
        // return from settings is handled in onResume.
        if (!accessibilityHelper.isServiceEnabled(this)) {
            startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        }
    }

    private fun showAdminPermissionsDialog() {
        // Depends on uiState having been assigned by RootComposable, since it is a lateinit
        // property.
        uiState.showAdminPermissionsDialog.value = true
    }

    private fun showOnSkipDialog() {
        analytics.trackEvent("SkipBtn")
        // Both the Skip and SkipDialog events end up here, so each one logs SkipBtn and shows the
        // same dialog.
        uiState.showSkipDialog.value = true
    }

    /**
     * Compose part of the implementation
     */
    @Composable
    open fun RootComposable() {
        // For example, with BedTime enabled and OffTime disabled, hasDeviceBlockUsageFeatures is
        // true and the first body text is shown.
        val accessibilitySetupText = stringResource(
            if (hasDeviceBlockUsageFeatures()) {
                StringResources.accessibility_setup_body_1
            } else {
                StringResources.accessibility_setup_body_2
            }
        )
        // Reassigned on every recomposition, but remember keeps the same MutableState objects, so
        // the dialog flags survive recomposition.
        uiState = AccessibilitySetupUiState(
            accessibilitySetupBodyText = accessibilitySetupText,
            showSkipDialog = remember { mutableStateOf(false) },
            showAdminPermissionsDialog = remember { mutableStateOf(false) },
        )
        AccessibilitySetupContent(
            accessibilitySetupUiState = uiState,
            accessibilitySetupUiEvent = ::onUiEvent
        )
    }

    /**
     * True when either BedTime or OffTime monitoring is enabled in the client configuration.
     */
    fun hasDeviceBlockUsageFeatures(): Boolean {
        return clientConfigurationService.isEnabled(MonitoringPeriodType.BedTime) ||
                clientConfigurationService.isEnabled(MonitoringPeriodType.OffTime)
    }

    fun onUiEvent(event: AccessibilitySetupUiEvent) {
        when (event) {
            // Other is accepted and deliberately ignored.
            AccessibilitySetupUiEvent.Other -> {}
            AccessibilitySetupUiEvent.Next -> goToNextView()
            AccessibilitySetupUiEvent.Skip -> showOnSkipDialog()
            AccessibilitySetupUiEvent.OpenSettings -> handlePreventionOpenSettingsButtonClick()
            AccessibilitySetupUiEvent.SkipDialog -> showOnSkipDialog()
            AccessibilitySetupUiEvent.AdminPermissions -> showAdminPermissionsDialog()
        }
    }
}
