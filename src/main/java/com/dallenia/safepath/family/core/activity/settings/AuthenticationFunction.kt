/*
 * Builds a username-password credential from the account's email and the password given at
 * construction. It authenticates that credential through the view model's auth service and
 * converts the answer to an Observable. This lets it be handed to an Observable operator that maps
 * each Account to a source.
 */
package com.dallenia.safepath.family.core.activity.settings

import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import com.dallenia.safepath.family.core.data.model.authentication.UsernamePasswordCredential
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** Signs the account's holder in again with the typed password. */
class AuthenticationFunction(
    private val password: String,
    private val viewModel: PasswordValidationViewModel
) : Function<Account, ObservableSource<AuthenticationResult>> {
    override fun apply(account: Account): ObservableSource<AuthenticationResult> =
        viewModel.authService.authenticate(UsernamePasswordCredential().also {
            it.username = account.email
            it.password = password
        }).toObservable()
}
