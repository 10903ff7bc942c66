/*
 * Asks the user to re-enter their password and checks it with the server before a subclass acts on
 * the result. onCreate injects dependencies, binds the layout and calls initViews, which enables
 * the continue button only while the field holds text. A click runs onContinueButtonClicked, which
 * rejects passwords shorter than the configured minimum without a request. Otherwise it chains the
 * account fetch into AuthenticationFunction on the IO scheduler and hands the result on the main
 * thread to onAuthenticationSuccess or, unless the failure is a lost connection,
 * onAuthenticationError. Every request goes into compositeDisposable, which onDestroy disposes.
 */
package com.dallenia.safepath.family.core.activity.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.dallenia.safepath.family.core.LayoutIds
import com.dallenia.safepath.family.core.StringResources
import com.dallenia.safepath.family.core.ViewIds
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker
import com.dallenia.safepath.family.core.component.PasswordView
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import com.dallenia.safepath.family.core.data.service.AuthService
import com.dallenia.safepath.family.core.databinding.ActivityBasePasswordValidationBinding
import com.dallenia.safepath.family.core.exception.RepositoryException
import com.dallenia.safepath.family.core.helpers.KeyboardUtils
import com.dallenia.safepath.family.core.helpers.ToolbarBuilder
import com.dallenia.safepath.family.core.managers.session.SessionManager
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Subclasses supply the outcome handling and the analytics events, and may extend initViews to set
 * the screen's texts.
 */
abstract class BasePasswordValidationActivity : BaseActivity() {

    @Inject
    lateinit var authService: AuthService

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: ActivityBasePasswordValidationBinding

    /**
     * Holds each request started here so onDestroy can cancel them together; once disposed,
     * anything added later is disposed immediately.
     */
    val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Built on first use, which comes after onCreate has injected viewModelFactory; reading it
     * before injection would fail on the uninitialized lateinit.
     */
    val viewModel: PasswordValidationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PasswordValidationViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the superclass's onCreate, so the injected fields are already set
        // during the rest of creation.
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Binds the layout's views by ID; a missing view fails with its resource name.
        val view = layoutInflater.inflate(LayoutIds.activity_base_password_validation, null, false)
        // id always holds the last ID looked up, so the exception below names the view that was
        // missing; if password_view is absent, it reports that ID.
        var id = ViewIds.continue_button
        val continueButton = ViewBindings.findChildViewById<Button>(view, id)
        if (continueButton != null) {
            id = ViewIds.description_text_view
            val descriptionTextView = ViewBindings.findChildViewById<TextView>(view, id)
            if (descriptionTextView != null) {
                id = ViewIds.forgot_password_button
                val forgotPasswordButton = ViewBindings.findChildViewById<TextView>(view, id)
                if (forgotPasswordButton != null) {
                    id = ViewIds.password_view
                    val passwordView = ViewBindings.findChildViewById<PasswordView>(view, id)
                    if (passwordView != null) {
                        id = ViewIds.title_text_view
                        val titleTextView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (titleTextView != null) {
                            id = ViewIds.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(view, id)
                            if (toolbar != null) {
                                // Throws ClassCastException if the view with this ID is not a
                                // Toolbar.
                                toolbar as Toolbar
                                binding = ActivityBasePasswordValidationBinding(
                                    view as ConstraintLayout,
                                    continueButton,
                                    descriptionTextView,
                                    forgotPasswordButton,
                                    passwordView,
                                    titleTextView
                                )
                                setContentView(binding.root)
                                // The window resizes for the soft keyboard instead of panning.
                                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                                initViews()
                                // Returning here skips the exception, which is reached only when a
                                // lookup returned null.
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any check still running so its callbacks cannot reach a destroyed activity.
        compositeDisposable.dispose()
    }

    open fun initViews() {
        ViewCompat.setAccessibilityHeading(binding.titleTextView, true)

        binding.passwordView.binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each text change re-checks the field: deleting the last character, or
                // setPassword("") after an error, disables the button again.
                binding.continueButton.isEnabled = binding.passwordView.getPassword().isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        binding.forgotPasswordButton.setOnClickListener {}
        binding.continueButton.setOnClickListener { onContinueButtonClicked() }
    }

    override fun setToolbar() {
        val toolbarBuilder = ToolbarBuilder(this)
        toolbarBuilder.showToolbar = true
        toolbarBuilder.mBackAsUp = true
        toolbarBuilder.build()
    }

    private fun onContinueButtonClicked() {
        // Logs the tap first; a too-short password then also logs the error event, so one tap
        // yields two events.
        sendAnalyticEvent(false)

        val password = binding.passwordView.getPassword()
        // With a minimum length of 8, a 5-character password stops here and no network call is
        // made.
        if (password.length < viewModel.configurationService.getMinPasswordLength()) {
            showErrorDialog(
                getString(StringResources.account_invalid_password),
                getString(StringResources.register_user_short_password, viewModel.configurationService.getMinPasswordLength())
            ) {
                // The error dialog's callback clears the field and reopens the keyboard for
                // another attempt.
                binding.passwordView.setPassword("")
                KeyboardUtils.showKeyboard(binding.passwordView.binding.editText)
            }

            sendAnalyticEvent(true)
            return
        }

        // singleOrError requires the authentication chain to emit exactly one item; none or
        // several become an error routed to handleAuthenticationError.
        compositeDisposable.add(
            viewModel.accountService.get()
                .flatMapObservable(AuthenticationFunction(password, viewModel))
                .singleOrError()
                .subscribeOn(viewModel.schedulers.io())
                .observeOn(viewModel.schedulers.mainThread())
                .doOnSubscribe { showProgressDialog(true) }
                // the progress ends with the check, whatever the screen shows next
                .doFinally { showProgressDialog(false) }
                .subscribe(
                    { authentication -> onAuthenticationSuccess(authentication) },
                    { handleAuthenticationError(it) }
                )
        )
    }

    private fun handleAuthenticationError(throwable: Throwable) {
        // A lost connection is handled here and never reaches the subclass's
        // onAuthenticationError.
        if (throwable is RepositoryException && throwable.errorType == ErrorType.NO_CONNECTION) {
            Timber.w(throwable)
            // Hidden before the dialog opens; doFinally hides it again afterwards, which does no
            // harm.
            showProgressDialog(false)
            showNoConnectionDialog()
            return
        }
        onAuthenticationError(throwable)
    }

    /**
     * Receives the single authentication result on the main thread.
     */
    abstract fun onAuthenticationSuccess(authentication: AuthenticationResult)

    /**
     * The base class hides the progress dialog once this returns.
     */
    abstract fun onAuthenticationError(throwable: Throwable)

    /**
     * Called with false on each continue tap and with true when the local length check fails.
     */
    abstract fun sendAnalyticEvent(error: Boolean)

    private fun showNoConnectionDialog() {
        showErrorDialog(getString(StringResources.error_no_connection))
    }
}
