package com.dallenia.safepath.family.core.data.model.authentication

/** Sign-in with a one-time code. */
class OtpCredential : Credential() {
    var code: String? = null
}
