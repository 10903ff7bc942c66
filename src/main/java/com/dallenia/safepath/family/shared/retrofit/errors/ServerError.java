package com.dallenia.safepath.family.shared.retrofit.errors;

/** The error a backend answer names. */
public enum ServerError {
    NOT_ALLOWED, CONFLICT, UNAUTHORIZED
}
