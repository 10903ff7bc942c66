package com.dallenia.safepath.family.shared.data.service;

/** The legal documents (terms, privacy) at the app backend (callers use DefaultLegalDocumentService). */
public interface LegalDocumentService {
}
