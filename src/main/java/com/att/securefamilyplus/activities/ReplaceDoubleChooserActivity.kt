/*
 * Lays out two tappable options under a description, reading the texts from the subclass during
 * onCreate. Taps go to the overridable hooks, which do nothing by default. The injected view
 * models, schedulers and disposable are provided for subclasses to use.
 */
package com.att.securefamilyplus.activities

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.att.securefamilycompanion.R
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.activity.invite.ProvisionViewModel
import com.dallenia.safepath.family.core.activity.profile.ProfileViewModel
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A choice between two options, each a title with its description, under the screen's
 * description; tapping an option chooses it. Subclasses give the texts and act on the choice.
 */
abstract class ReplaceDoubleChooserActivity : BaseActivity() {
    @Inject
    lateinit var provisionViewModel: ProvisionViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Created on first read through viewModelFactory, so the factory must already be injected by
     * then. ViewModelProvider keeps the same instance for this activity across configuration
     * changes.
     */
    val profileViewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]
    }

    val compositeDisposable = CompositeDisposable()

    abstract val firstTitle: String
    abstract val firstDescription: String
    abstract val secondTitle: String
    abstract val secondDescription: String

    /**
     * The default is empty, so the description view stays blank unless a subclass overrides it.
     */
    open fun getDescription(): String = ""

    /**
     * The default does nothing, so an option a subclass does not override ignores taps.
     */
    open fun onFirstClicked() {}

    open fun onSecondClicked() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_double_chooser)
        // The abstract texts are read here, inside super.onCreate, so a subclass must be able to
        // supply them before its own onCreate body runs.
        findViewById<TextView>(R.id.description_text_view).text = getDescription()
        findViewById<TextView>(R.id.first_title).text = firstTitle
        findViewById<TextView>(R.id.first_description).text = firstDescription
        findViewById<TextView>(R.id.second_title).text = secondTitle
        findViewById<TextView>(R.id.second_description).text = secondDescription
        findViewById<android.view.View>(R.id.first_option).setOnClickListener { onFirstClicked() }
        findViewById<android.view.View>(R.id.second_option).setOnClickListener { onSecondClicked() }
    }
}
