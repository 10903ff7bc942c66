/*
 * Builds a bare ListView in code, then in onViewCreated takes the scheduler provider and a
 * Retrofit-made ScheduledAlertApi from the hosting BaseActivity's application component, and loads
 * all alerts once. The request runs on the io scheduler and its result arrives on the main thread.
 * There the names fill the list and a tap navigates by that alert's id. A failure is logged and
 * shown as a mapped error dialog.
 */
package com.dallenia.safepath.family.core.fragment.locationalerts.scheduledalerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.data.remote.ScheduledAlertApi
import com.dallenia.safepath.family.core.navigation.locationalerts.EditScheduledAlertAction
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/** The list of scheduled alerts, as the backend has them; an alert opens its edit screen. */
class ScheduledAlertsListFragment : Fragment() {
    private val disposables = CompositeDisposable()

    /**
     * The id lets the framework find this list and save and restore its state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext()).apply { id = R.id.scheduled_alerts_list }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as ListView
        val activity = requireActivity() as BaseActivity
        val component = activity.activityComponent.applicationComponent
        val schedulers = component.schedulerProviderProvider.get()
        val api = component.retrofitServiceFactoryProvider.get().createService(ScheduledAlertApi::class.java) as ScheduledAlertApi
        disposables.add(api.getAll()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ alerts ->
                list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, alerts.map { it.name })
                // The position indexes the same alerts list the adapter was built from, so tapping
                // the third row opens the edit screen for alerts[2].id.
                list.setOnItemClickListener { _, _, position, _ -> activity.navigate(EditScheduledAlertAction(alerts[position].id)) }
            }, { error ->
                Timber.e(error)
                activity.showErrorDialog(ErrorMapper.fromThrowable(error))
            }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calling clear rather than dispose keeps the container usable for the next view, and it
        // drops a response that arrives after this view is gone.
        disposables.clear()
    }
}
