package com.att.securefamilyplus.main

import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// The steps of the drawer's sign-out (OverrideNavigationViewContainer, item 16).

/** Whether the user holds the account → the confirm dialog's content. */
class SignOutMapper(private val container: OverrideNavigationViewContainer) : Function<Boolean, SignOutDialogBuilder> {
    override fun apply(isPrimaryAccount: Boolean): SignOutDialogBuilder {
        val activity = container.activity
        val holder = MainScreenHolder(activity, container.analyticsTracker,
            activity.activityComponent.applicationComponent.createSessionManager())
        return SignOutDialogBuilder(holder, isPrimaryAccount)
    }
}

/** Hides the progress dialog, whether the step ended well or not. */
class SignOutFinisher(private val container: OverrideNavigationViewContainer) : Action {
    override fun run() {
        container.activity.showProgressDialog(false)
    }
}

/** Shows the confirm dialog. */
class SignOutConsumer(private val container: OverrideNavigationViewContainer) : Consumer<SignOutDialogBuilder> {
    override fun accept(builder: SignOutDialogBuilder) {
        builder(MaterialDialog(container.activity)).show()
    }
}
