package com.dallenia.safepath.family.core.data.repository;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.activity.homebase.HomebaseCategory;
import com.dallenia.safepath.family.core.data.model.LegalDocument;
import com.dallenia.safepath.family.core.data.remote.LegalDocumentRemoteSource;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.internal.operators.maybe.p;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

/**
 * Legal documents are cached as a single list under one preferences key, not as a map by id.
 */
public final class LegalDocumentRepository implements CrudRepository<LegalDocument, Integer> {
    /**
     * The TypeToken lets Gson rebuild List<LegalDocument> with typed elements.
     */
    public static final Type LEGAL_DOCUMENT_LIST_TYPE = new TypeToken<List<LegalDocument>>() {
    }.getType();

    public final LegalDocumentRemoteSource remote;
    public final SharedPreferences preferences;
    public final Gson gson;

    public LegalDocumentRepository(LegalDocumentRemoteSource remote, SharedPreferences preferences, Gson gson) {
        this.remote = remote;
        this.preferences = preferences;
        this.gson = gson;
    }

    // -- API ---------------------------------------------------------------------------------------------------------

    @Override
    public Completable save(LegalDocument entity) {
        // Clear the stored list before loading it
        preferences.edit().remove("prefs_legal_document").apply();
        // apply() updates the in-memory preferences at once and only delays the disk write. So the
        // load that follows already sees the key as removed.
        return new p<>(loadDocuments());
    }

    @Override
    public Maybe<LegalDocument> delete(LegalDocument entity) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    @NonNull
    public Flowable<LegalDocument> get(Integer id) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public Maybe<LegalDocument> update(LegalDocument entity) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    @NonNull
    public Flowable<List<LegalDocument>> getAll() {
        return new io.reactivex.rxjava3.internal.operators.maybe.r<>(loadDocuments(), HomebaseCategory.LEGAL_DOCUMENT).v();
    }

    @Override
    @NonNull
    public Completable refresh() {
        // Documents are requested for the current default locale as a BCP 47 tag, for example
        // "en-US". A locale change only takes effect on the next refresh.
        return new io.reactivex.rxjava3.internal.operators.completable.k<>(
                remote.getDocuments(Locale.getDefault().toLanguageTag())
                        .l(new LegalDocumentRefreshHandler(this, 1))
                        .u(LegalDocumentErrorMapper.INSTANCE));
    }

    // -- TOOLS -------------------------------------------------------------------------------------------------------

    public Maybe<List<LegalDocument>> loadDocuments() {
        return Maybe.m(new LegalDocumentLoader(this, 1));
    }
}
