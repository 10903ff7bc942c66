package com.dallenia.safepath.family.core.data.model;

import java.util.ArrayList;
import java.util.List;

/** How members are added: the adult profile types offered, and whether a child needs a parent's consent. */
public class ProvisionSettings {
    private List<String> adultProfileTypes;
    private boolean parentalConsent;

    /** The adult profile types offered (Admin, Viewer). */
    public List<ProfileType> availableProfileTypes() {
        List<ProfileType> types = new ArrayList<>();
        if (adultProfileTypes != null) {
            for (String name : adultProfileTypes) {
                ProfileType type = ProfileType.fromString(name);
                if (type != null) {
                    types.add(type);
                }
            }
        }
        return types;
    }

    public boolean requiresParentalConsent() {
        return parentalConsent;
    }
}
