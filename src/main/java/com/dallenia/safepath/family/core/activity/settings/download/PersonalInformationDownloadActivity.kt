/*
 * Fetches the personal-information document and writes its string form to a file in the app's
 * files directory. It shows the same text in a TextView built in code. The fetch and file write
 * run on the io scheduler. A progress dialog shows from subscription until the stream ends, and a
 * failure becomes an error dialog.
 */
package com.dallenia.safepath.family.core.activity.settings.download

import android.os.Bundle
import android.widget.TextView
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.data.remote.PersonalInformationApi
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File

/**
 * The personal-information download, opened after the password re-check: the backend's document
 * is saved in the app's files and shown.
 */
class PersonalInformationDownloadActivity : BaseActivity() {
    lateinit var api: PersonalInformationApi
    lateinit var schedulers: SchedulerProvider
    private val disposables = CompositeDisposable()
    lateinit var textView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before the lateinit api and schedulers are
        // read below. Reading them unset would throw.
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)
        textView = TextView(this)
        setContentView(textView)
        disposables.add(
            api.get()
                .map { document -> document.toString().also { File(filesDir, FILE_NAME).writeText(it) } }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { showProgressDialog(true) }
                .doFinally { showProgressDialog(false) }
                .subscribe({ textView.text = it }, { showErrorDialog(ErrorMapper.fromThrowable(it)) })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object {
        const val FILE_NAME = "personal-information.json"
    }
}
