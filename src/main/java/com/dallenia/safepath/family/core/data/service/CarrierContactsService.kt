package com.dallenia.safepath.family.core.data.service

/** The carrier line's contacts that the edit-contact view model is given; the tree names only its type. */
interface CarrierContactsService
