/*
 * Fetches the legal documents for one language tag, which is sent as the locale query.
 */
package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.LegalDocument;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The legal documents in force, in one language. */
public interface LegalDocumentRemoteSource {
    /**
     * The tag goes into the URL as given; a null tag drops the parameter.
     */
    @GET("legal-documents")
    Single<List<LegalDocument>> getDocuments(@Query("locale") String languageTag);
}
