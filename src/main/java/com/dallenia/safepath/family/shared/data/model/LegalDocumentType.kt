package com.dallenia.safepath.family.shared.data.model

/** The kinds of legal document the about screen shows. */
enum class LegalDocumentType { TermsOfService, PrivacyPolicy }
