package com.dallenia.safepath.family.core.activity.settings

import androidx.lifecycle.ViewModel
import com.dallenia.safepath.family.core.data.repository.AccountDataRepository
import com.dallenia.safepath.family.core.data.service.AccountService
import com.dallenia.safepath.family.core.data.service.AuthService
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService
import com.dallenia.safepath.family.core.util.SchedulerProvider

/** What the password screens reach: the account, the auth server and the account's data. */
class PasswordValidationViewModel(
    val configurationService: ClientConfigurationService,
    val accountService: AccountService,
    val authService: AuthService,
    val repository: AccountDataRepository,
    val schedulers: SchedulerProvider
) : ViewModel()
