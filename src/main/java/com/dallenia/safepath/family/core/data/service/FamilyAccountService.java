package com.dallenia.safepath.family.core.data.service;

/** The family account at the app backend (the callers use DefaultFamilyAccountService). */
public interface FamilyAccountService {
}
