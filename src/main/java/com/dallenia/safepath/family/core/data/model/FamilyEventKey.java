/*
 * Holds the parameters of one event query in final fields set once by the constructor and read
 * back through getters, so a key never changes after it is built.
 */
package com.dallenia.safepath.family.core.data.model;

import com.dallenia.safepath.family.core.data.model.notification.NotificationType;

import java.util.Date;
import java.util.List;

/** What to ask for in an event query: whose events, of which types, between which dates, how many. */
public class FamilyEventKey {
    private final String id;
    /**
     * Stored and returned as the same list reference the caller passed, so later changes to that
     * list show through this key.
     */
    private final List<NotificationType> types;
    private final Date after;
    private final Date before;
    private final Integer size;

    public FamilyEventKey(String id, List<NotificationType> types, Date after, Date before, Integer size) {
        this.id = id;
        this.types = types;
        this.after = after;
        this.before = before;
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public List<NotificationType> getTypes() {
        return types;
    }

    public Date getAfter() {
        return after;
    }

    public Date getBefore() {
        return before;
    }

    public Integer getSize() {
        return size;
    }
}
