package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.remote.ProvisionApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.core.Single;

/** What the family's price plan permits when a member is added, as the backend tells it. */
public class PermissionService {
    public final ProvisionApi api;

    public PermissionService(ProvisionApi api) {
        this.api = api;
    }

    /** Whether the plan serves this kind of device. */
    public Single<Boolean> allows(DeviceType type) {
        return api.allows(type.name(), null).map(answer -> answer.allowed);
    }

    /** Whether the plan allows one more profile of each of these types. */
    public Single<Boolean> canAddProfile(Set<ProfileType> types) {
        List<String> names = new ArrayList<>();
        for (ProfileType type : types) {
            names.add(type.name());
        }
        return api.allows(null, String.join(",", names)).map(answer -> answer.allowed);
    }
}
