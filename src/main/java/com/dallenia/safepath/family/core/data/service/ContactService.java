package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.callandtext.Contact;
import com.dallenia.safepath.family.core.data.repository.ContactRepository;

import java.util.HashMap;
import java.util.Map;

/** The phone's contacts by number (E.164), and the usage-controls contacts. */
public class ContactService {
    public final Map<String, Contact> contactsByPhoneNumber = new HashMap<>();
    public final ContactRepository contactRepository;

    public ContactService(ContactRepository contactRepository) {
        this.contactRepository = contactRepository;
    }
}
