package com.att.securefamilyplus.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.att.securefamilyplus.R
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.data.model.LegalDocument
import com.dallenia.safepath.family.core.data.repository.LegalDocumentRepository
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The flavour's about screen (opened by the drawer's about item through the AboutActivity
 * resource): the app's version and the legal documents in force, each opening its page.
 * OverrideAboutConsumer shows the progress while they load and the error when they can't.
 */
class OverrideAboutActivity : BaseActivity() {
    lateinit var legalDocumentRepository: LegalDocumentRepository
    lateinit var schedulers: SchedulerProvider
    private val disposables = CompositeDisposable()
    lateinit var documentsView: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)
        documentsView = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        documentsView.addView(TextView(this).apply {
            id = R.id.about_version_text_view
            text = getString(R.string.about_version, packageManager.getPackageInfo(packageName, 0).versionName)
        })
        setContentView(documentsView)
        disposables.add(
            legalDocumentRepository.refresh()
                .andThen(legalDocumentRepository.loadDocuments().toSingle())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(OverrideAboutConsumer(this, 0))
                .doFinally(ActivityCallbackAction(this, 0))
                .subscribe({ showDocuments(it) }, OverrideAboutConsumer(this, 1))
        )
    }

    private fun showDocuments(documents: List<LegalDocument>) {
        for (document in documents) {
            documentsView.addView(TextView(this).apply {
                text = document.title
                setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(document.url))) }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object {
        /** The load has ended, either way (ActivityCallbackAction type 0). */
        @JvmStatic
        fun onActionRun(activity: OverrideAboutActivity) {
            activity.showProgressDialog(false)
        }

        // switching: the legal-document step is done; its progress closes
        @JvmStatic
        fun onLegalDocumentComplete(documentType: com.dallenia.safepath.family.shared.data.model.LegalDocumentType, activity: OverrideAboutActivity) {
            activity.showProgressDialog(false)
        }
    }
}
