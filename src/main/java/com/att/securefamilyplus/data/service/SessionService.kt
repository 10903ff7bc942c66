package com.att.securefamilyplus.data.service

import io.reactivex.rxjava3.core.Single

/** The signed-in session: signing out from the drawer. */
interface SessionService {
    /**
     * Starts signing out: answers whether the signed-in user holds the account (the primary
     * account), which decides the confirm dialog's text; the session ends on confirm.
     */
    fun logout(): Single<Boolean>
}
