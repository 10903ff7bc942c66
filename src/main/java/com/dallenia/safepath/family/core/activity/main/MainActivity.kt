/*
 * Builds the screen in onCreate in this order: injection, the layout, then the drawer container.
 * The container is given the drawer layout, added to it and registered as a lifecycle observer,
 * and the menu button opens the drawer from the start edge. Each onResume reloads MainViewModel's
 * state and hands it to the container as one of three menus; a failed load is only logged. All
 * subscriptions go into one CompositeDisposable, disposed in onDestroy.
 */
package com.dallenia.safepath.family.core.activity.main

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import com.dallenia.safepath.family.core.LayoutIds
import com.dallenia.safepath.family.core.ViewIds
import com.dallenia.safepath.family.core.activity.base.BaseNavigatorActivity
import com.dallenia.safepath.family.core.fragment.tab.family.FamilyProfilesFragment
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The signed-in user's main screen: the drawer menu (the flavour's container, given by the
 * activity component) over the family hub.
 */
class MainActivity : BaseNavigatorActivity() {

    lateinit var navigationViewContainer: NavigationViewContainer
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var schedulerProvider: SchedulerProvider

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the lines below, which read navigationViewContainer and would
        // otherwise throw on the lateinit field.
        activityComponent.inject(this)
        setContentView(LayoutIds.activity_main)
        val drawerLayout = findViewById<DrawerLayout>(ViewIds.drawer_layout)
        navigationViewContainer.drawerLayout = drawerLayout
        drawerLayout.addView(navigationViewContainer.binding.root)
        lifecycle.addObserver(navigationViewContainer)
        findViewById<View>(ViewIds.menu_button).setOnClickListener { drawerLayout.openDrawer(Gravity.START) }
        // the content area: the family hub's first page
        if (savedInstanceState == null) {
            // This runs only on first creation, so a recreated screen keeps its restored fragment
            // rather than adding a second one.
            supportFragmentManager.beginTransaction().add(ViewIds.main_content, FamilyProfilesFragment()).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        submitMenu()
    }

    /** The menu follows the account state, read again each time the screen shows. */
    private fun submitMenu() {
        // ViewModelProvider returns the same MainViewModel for this activity on every resume; the
        // injected factory builds it only the first time.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        disposables.add(
            viewModel.loadMainViewState()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ state ->
                    when (state.menu) {
                        MainViewModel.Menu.FULL -> navigationViewContainer.submitFullMenu(state)
                        MainViewModel.Menu.LIMITED -> navigationViewContainer.submitLimitedMenu(state)
                        MainViewModel.Menu.MINIMAL -> navigationViewContainer.submitMinimalMenu(state)
                    }
                }, { Timber.e(it) })
        )
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops pending loads from submitting a menu to a
        // destroyed screen.
        disposables.dispose()
        super.onDestroy()
    }
}
