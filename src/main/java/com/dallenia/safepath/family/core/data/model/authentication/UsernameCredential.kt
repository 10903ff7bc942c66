/*
 * Credential variant carrying only a username; equality compares that username alone.
 */
package com.dallenia.safepath.family.core.data.model.authentication

data class UsernameCredential(
    val username: String
) : Credential()
