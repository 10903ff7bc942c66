package com.dallenia.safepath.family.core.data.service;

import java.util.Locale;
import java.util.Map;

import io.reactivex.rxjava3.core.Completable;

/** The server's texts in the user's language, kept on the device. */
public interface LocalizationService {
    Map<String, String> getLocalization();

    String getLanguage();

    Completable loadLocalization(Locale locale);
}
