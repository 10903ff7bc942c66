package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.shared.data.service.LegalDocumentService;

import io.reactivex.rxjava3.core.Completable;
import retrofit2.http.POST;

/** Records at the backend that the user accepted the current legal documents. */
public class DefaultLegalDocumentService implements LegalDocumentService {
    public interface Api {
        @POST("api/legal-documents/accept")
        Completable acceptLegalDocuments();
    }

    public final Api api;

    public DefaultLegalDocumentService(Api api) {
        this.api = api;
    }

    public Completable acceptLegalDocuments() {
        return api.acceptLegalDocuments();
    }
}
