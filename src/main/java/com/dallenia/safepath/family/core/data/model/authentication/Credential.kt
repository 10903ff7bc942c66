package com.dallenia.safepath.family.core.data.model.authentication

/** What a user signs in with (a username, a password, a one-time code). */
abstract class Credential
