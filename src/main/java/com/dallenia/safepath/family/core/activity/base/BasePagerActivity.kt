package com.dallenia.safepath.family.core.activity.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * A screen of tabbed pages: the subclass gives its tab bar, pager, pages and tab texts, and sets its
 * content in onCreate; the pages are joined to the tabs once the content is there.
 */
abstract class BasePagerActivity : BaseActivity() {

    /** Makes one page's fragment. */
    fun interface PageProvider {
        fun create(): Fragment
    }

    /** Sets up one page's tab. */
    fun interface TabConfigurator {
        fun configure(tab: TabLayout.Tab)
    }

    /** Starts screens for a result; the result comes to onActivityResultCallback. */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onActivityResultCallback(it) }

    abstract fun getTabLayout(): TabLayout

    abstract fun getViewPager(): ViewPager2

    abstract fun getPages(): List<PageProvider>

    abstract fun getTabConfigurators(): List<TabConfigurator>

    open fun tabSelectedPosition(position: Int) {
    }

    open fun onActivityResultCallback(activityResult: ActivityResult) {
    }

    /** Starts the screen named by the string resource for a result. */
    fun launchActivityResult(classNameRes: Int) {
        activityResultLauncher.launch(Intent().setClassName(this, getString(classNameRes)))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val pages = getPages()
        val viewPager = getViewPager()
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position].create()
        }
        val tabs = getTabConfigurators()
        TabLayoutMediator(getTabLayout(), viewPager) { tab, position -> tabs[position].configure(tab) }.attach()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = tabSelectedPosition(position)
        })
        setToolbar()
    }
}
