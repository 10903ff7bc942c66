/*
 * Wraps the repository's contacts endpoint for one device and turns its one-shot HTTP reply into
 * an Observable that emits the contact list once.
 */
package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.callandtext.Contact;
import com.dallenia.safepath.family.core.data.repository.ContactRepository;

import com.dallenia.safepath.family.core.data.model.callandtext.UsageControlsContactIdentifier;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/** The phone's contacts by number (E.164), and the usage-controls contacts. */
public class ContactService {
    public final Map<String, Contact> contactsByPhoneNumber = new HashMap<>();
    public final ContactRepository contactRepository;

    public ContactService(ContactRepository contactRepository) {
        this.contactRepository = contactRepository;
    }

    // profile details: the usage-controls contacts of a device, for the calls-and-texts page
    public Observable<List<UsageControlsContactIdentifier>> getContacts(String udid) {
        return contactRepository.api.getContacts(udid)
                .map(response -> {
                    // A non-2xx reply becomes a RepositoryException carrying the response, so
                    // subscribers see it through onError rather than as data.
                    if (!response.isSuccessful()) {
                        throw new RepositoryException(response);
                    }
                    return response.body();
                })
                .toObservable();
    }
}
