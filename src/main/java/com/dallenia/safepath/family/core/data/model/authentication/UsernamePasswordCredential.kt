package com.dallenia.safepath.family.core.data.model.authentication

/** Sign-in with a username and password. */
class UsernamePasswordCredential : Credential() {
    var username: String? = null
    var password: String? = null
}
