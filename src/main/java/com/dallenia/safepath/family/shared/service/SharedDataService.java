package com.dallenia.safepath.family.shared.service;

/**
 * Data shared by the app's modules. Only its type is used so far (the screens' injected field);
 * the data layer gives it members.
 */
public interface SharedDataService {
}
