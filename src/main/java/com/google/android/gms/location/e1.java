package com.google.android.gms.location;

import com.dallenia.safepath.family.core.data.model.Feedback;
import com.dallenia.safepath.family.core.data.repository.CrudRepository;

/**
 * App helper kept under this name by the build that the tree came from: the feedback service,
 * over the repository that sends feedback to the backend.
 */
public final class e1 {
    public final CrudRepository<Feedback, ?> a;

    public e1(CrudRepository<Feedback, ?> a) {
        this.a = a;
    }
}
