/*
 * Keeps usage-controls contacts in an in-memory list guarded by the list's own lock; inserts run
 * only when the returned Completable is subscribed, and reads return a copy.
 */
package com.dallenia.safepath.family.core.data.repository;

import com.dallenia.safepath.family.core.data.model.callandtext.UsageControlsContact;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;

/** The usage-controls contacts kept on this phone. */
public class ContactDao {
    /**
     * The list lives only as long as this object; nothing is written to storage.
     */
    private final List<UsageControlsContact> contacts = new ArrayList<>();

    /**
     * Nothing is added until subscription, and each subscription adds the contact again.
     */
    public Completable insertContact(UsageControlsContact contact) {
        return Completable.fromAction(() -> {
            synchronized (contacts) {
                contacts.add(contact);
            }
        });
    }

    public List<UsageControlsContact> getContacts() {
        synchronized (contacts) {
            // Copying under the lock lets callers iterate the result while other threads insert.
            return new ArrayList<>(contacts);
        }
    }
}
