/*
 * Builds a plain ListView in code and fetches all safe zones from the geofence repository's remote
 * source on the io scheduler. On the main thread it shows the zones' names, or logs the error and
 * shows an error dialog. The one subscription is held in a CompositeDisposable that onDestroy
 * disposes, so a result arriving after destruction is not delivered.
 */
package com.dallenia.safepath.family.core.activity.safezone

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/** The safe zones list: the family's zones as the backend has them. */
open class SafeZonesActivity : BaseActivity() {
    private val disposables = CompositeDisposable()
    lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = ListView(this).apply { id = R.id.safe_zones_list }
        setContentView(list)
        setToolbar()
        val component = activityComponent.applicationComponent
        val schedulers = component.schedulerProviderProvider.get()
        disposables.add(component.geofenceRepositoryProvider.get().remote.getAll()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ zones ->
                list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, zones.map { it.name })
            }, { error ->
                Timber.e(error)
                showErrorDialog(com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper.fromThrowable(error))
            }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels a load still in flight. A disposed CompositeDisposable also disposes
        // anything added to it later.
        disposables.dispose()
    }

    /** The flavour's screen sets its own toolbar. */
    override fun setToolbar() {
    }
}
