package com.dallenia.safepath.family.core.data.repository;

import com.dallenia.safepath.family.core.data.remote.ContactApi;

/** Usage-controls contacts: the backend's and this phone's copy. */
public class ContactRepository {
    public final ContactApi api;
    public final ContactDao contactDao;

    public ContactRepository(ContactApi api, ContactDao contactDao) {
        this.api = api;
        this.contactDao = contactDao;
    }
}
