/*
 * Caches the legal documents for the device's locale as a JSON list in SharedPreferences under
 * "prefs_legal_document". refresh fetches them from the backend and overwrites the list, save
 * appends one document to it, and getAll reads it back.
 */
package com.dallenia.safepath.family.core.data.repository;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.data.model.LegalDocument;
import com.dallenia.safepath.family.core.data.remote.LegalDocumentRemoteSource;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LegalDocumentRepository implements CrudRepository<LegalDocument, Integer> {
    /**
     * Full generic type so Gson parses the stored JSON back into LegalDocument objects.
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
        // Append the entity to the stored list and write the list back
        return loadDocuments()
                .defaultIfEmpty(new ArrayList<>())
                .flatMapCompletable(documents -> Completable.fromAction(() -> {
                    // There is no check for an entry already present, so saving the same document
                    // twice stores it twice; nothing stored starts from an empty list.
                    List<LegalDocument> updated = new ArrayList<>(documents);
                    updated.add(entity);
                    preferences.edit()
                            .putString("prefs_legal_document", gson.toJson(updated, LEGAL_DOCUMENT_LIST_TYPE)).apply();
                }));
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
        // Emits the stored list once, or completes without emitting when nothing is stored.
        return loadDocuments().toFlowable();
    }

    @Override
    @NonNull
    public Completable refresh() {
        // Documents are fetched for the default locale's language tag, such as "en-US", and
        // replace the stored list whole. toSingleDefault and ignoreElement keep the write inside
        // the chain, so completion comes only after it. Fetch and write errors both become a
        // RepositoryException.
        return remote.getDocuments(Locale.getDefault().toLanguageTag())
                .flatMap(documents -> Completable.fromAction(() -> preferences.edit()
                        .putString("prefs_legal_document", gson.toJson(documents, LEGAL_DOCUMENT_LIST_TYPE)).apply())
                        .toSingleDefault(documents))
                .onErrorResumeNext(error -> Single.error(new RepositoryException(error)))
                .ignoreElement();
    }

    // -- TOOLS -------------------------------------------------------------------------------------------------------

    public Maybe<List<LegalDocument>> loadDocuments() {
        return Maybe.fromCallable(() -> gson.<List<LegalDocument>>fromJson(preferences.getString("prefs_legal_document", null), LEGAL_DOCUMENT_LIST_TYPE));
    }
}
