/*
 * Read-only holder of a document's id, type, locale, title and link; no constructor or setter
 * assigns them, so a plainly constructed instance returns null from every getter.
 */
package com.dallenia.safepath.family.core.data.model;

/** A legal document (terms, privacy notice) in one language. */
public class LegalDocument {
    private Integer id;
    private String type;
    private String locale;
    private String title;
    private String url;

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getLocale() {
        return locale;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
