/*
 * Subclasses supply the title and description strings and the two acceptance hooks. onCreate fills
 * the layout and loads the documents: it refreshes them from the backend first and then reads the
 * stored list. Tapping accept sends the acceptance and then refreshes the account, with the
 * progress dialog open until the chain ends. Both chains run on the I/O scheduler, deliver on the
 * main thread, and are disposed in onDestroy.
 */
package com.att.securefamilyplus.activities

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.att.securefamilyplus.R
import com.att.securefamilyplus.di.component.OverrideActivityComponent
import com.dallenia.safepath.family.core.StringResources
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.data.model.LegalDocument
import com.dallenia.safepath.family.core.data.repository.LegalDocumentRepository
import com.dallenia.safepath.family.core.data.service.AccountService
import com.dallenia.safepath.family.core.data.service.DefaultLegalDocumentService
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the terms screens: the legal documents in force (each opens its page), and accepting
 * them, recorded at the backend before the account is read again.
 */
abstract class BaseLegalDocumentsActivity : BaseActivity() {
    /**
     * These four are set by the injection at the top of onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var legalDocumentRepository: LegalDocumentRepository
    lateinit var legalDocumentService: DefaultLegalDocumentService
    lateinit var accountService: AccountService
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * String resource ids, read once in onCreate for the description and title views.
     */
    abstract val termsAndConditionsTextId: Int
    abstract val titleTextId: Int

    /**
     * Receives a failure from either the acceptance or the account refresh that follows it.
     */
    abstract fun handleAcceptTermsError(throwable: Throwable)
    abstract fun onAcceptedTerms()

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as OverrideActivityComponent).inject(this)
        // Injection comes before the base onCreate, so the services are ready before anything
        // reads them.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal_documents)
        setToolbar()
        findViewById<TextView>(R.id.title_text).setText(titleTextId)
        findViewById<TextView>(R.id.description_text).setText(termsAndConditionsTextId)
        findViewById<Button>(R.id.accept_button).setOnClickListener { acceptTerms() }
        // If the refresh fails, andThen never subscribes to the load, and the error dialog is
        // shown instead. When nothing is stored, defaultIfEmpty turns the empty result into an
        // empty list, so the list is simply cleared.
        disposables.add(legalDocumentRepository.refresh().andThen(legalDocumentRepository.loadDocuments().defaultIfEmpty(emptyList()))
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
            .subscribe(::showDocuments) { showErrorDialog(ErrorMapper.fromThrowable(it)) })
    }

    private fun showDocuments(documents: List<LegalDocument>) {
        val list = findViewById<LinearLayout>(R.id.documents)
        // Clearing first keeps a repeated call from stacking duplicate rows.
        list.removeAllViews()
        documents.forEach { document ->
            list.addView(TextView(this).apply {
                text = document.title
                // setPadding takes raw pixels, so this is 16 px above and below, not 16 dp.
                setPadding(0, 16, 0, 16)
                setOnClickListener {
                    startActivityFromResource(StringResources.WebViewActivity, Bundle().apply {
                        putString("EXTRA_URL", document.url)
                        putString("TITLE", document.title)
                    })
                }
            })
        }
    }

    private fun acceptTerms() {
        showProgressDialog(true)
        // onAcceptedTerms runs only after both the acceptance and the account refresh complete.
        // doFinally closes the progress dialog on success, on error, or on dispose.
        disposables.add(legalDocumentService.acceptLegalDocuments().andThen(accountService.refresh())
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
            .doFinally { showProgressDialog(false) }
            .subscribe(::onAcceptedTerms, ::handleAcceptTermsError))
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
