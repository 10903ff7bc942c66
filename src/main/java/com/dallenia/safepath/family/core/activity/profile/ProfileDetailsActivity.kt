package com.dallenia.safepath.family.core.activity.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.att.securefamilyplus.activities.ApplicationComponent
import com.dallenia.safepath.family.core.activity.base.BaseNavigatorActivity
import com.dallenia.safepath.family.core.databinding.ActivityProfileBinding

/** The details of one profile: the column of cards that SliderCardsViewContainer drives. */
class ProfileDetailsActivity : BaseNavigatorActivity() {
    var profileId: Long = 0L

    lateinit var binding: ActivityProfileBinding
    lateinit var sliderCardsViewContainer: SliderCardsViewContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileId = intent.getLongExtra(EXTRA_PROFILE_ID, 0L)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The container reads its fields and binding at ON_CREATE, which it gets on being added.
        val app: ApplicationComponent = activityComponent.applicationComponent
        sliderCardsViewContainer = SliderCardsViewContainer(this, app.profileUseCasesProvider.get(), app.carrierDeviceRepositoryProvider.get())
        activityComponent.inject(sliderCardsViewContainer)
        sliderCardsViewContainer.binding = binding
        lifecycle.addObserver(sliderCardsViewContainer)
    }

    /** The map's controls sit above the cards; this screen shows the cards without the map module. */
    fun setMapControlElementsMargin() {
    }

    companion object {
        const val EXTRA_PROFILE_ID = "EXTRA_PROFILE_ID"

        fun createIntent(context: Context, profileId: Long): Intent =
            Intent(context, ProfileDetailsActivity::class.java).putExtra(EXTRA_PROFILE_ID, profileId)
    }
}
