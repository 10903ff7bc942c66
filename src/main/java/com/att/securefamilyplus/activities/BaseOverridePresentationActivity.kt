package com.att.securefamilyplus.activities

import android.view.View
import com.att.securefamilyplus.databinding.OverridePresentationBinding
import com.dallenia.safepath.family.core.activity.PresentationActivity

/**
 * The flavour's tutorial: the core slides under the flavour's description; "get started" goes
 * where the subclass says.
 */
abstract class BaseOverridePresentationActivity : PresentationActivity() {
    lateinit var binding: OverridePresentationBinding

    abstract fun navigateToNextScreen()

    override fun getLayoutView(): View {
        val root = super.getLayoutView()
        binding = OverridePresentationBinding.bind(root)
        return root
    }

    override fun gotoCreateOrJoinAccountView() {
        navigateToNextScreen()
    }
}
