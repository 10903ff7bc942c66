package com.att.securefamilyplus.data.service

import com.att.securefamilyplus.activities.AccountPhoneNumberFormatter
import com.dallenia.safepath.family.core.data.model.Account
import com.dallenia.safepath.family.core.data.service.AccountService
import io.reactivex.rxjava3.core.Single

/** The carrier account's data. */
class AttDataService(private val accountService: AccountService) {
    /** The account's primary line, in E.164. */
    fun getPrimaryAccountNumber(): Single<String> =
        accountService.get().map { AccountPhoneNumberFormatter.formattingInstance.apply(it) as String }
}
