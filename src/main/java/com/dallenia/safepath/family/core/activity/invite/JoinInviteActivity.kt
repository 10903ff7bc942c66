/*
 * Two entry points lead to join: the join button with its trimmed text, and a successful scan
 * result. join stores the code, shows the progress dialog and queues the OTP sign-in job. The
 * job's answer comes back as a sticky ServiceEventMessage on the event bus, which this screen
 * receives only while it is started. onEvent then registers the device with the stored code, and
 * either opens the main screen or shows the error. The progress dialog stays up from join until
 * one of those outcomes.
 */
package com.dallenia.safepath.family.core.activity.invite

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.core.app.JobIntentService
import com.att.securefamilyplus.fragments.tab.invite.JoinInviteQrFragment
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.data.service.DeviceService
import com.dallenia.safepath.family.core.event.ServiceEventMessage
import com.dallenia.safepath.family.core.jobintentservice.authentication.AuthJobIntentService
import com.dallenia.safepath.family.core.managers.session.SessionManager
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A member joins the family with the invitation's code, typed or scanned from the inviting phone's
 * QR code: the code signs the phone in (AuthJobIntentService), then the phone registers with it
 * and so joins the invited member's profile; the main screen follows.
 */
class JoinInviteActivity : BaseActivity() {

    companion object {
        // the QR scanner's intent (ZXing's scan action); its result carries the code in SCAN_RESULT
        const val ACTION_SCAN = "com.google.zxing.client.android.SCAN"
        const val REQUEST_SCAN = 10
    }

    /**
     * These lateinit fields are set by the inject call in onCreate; reading any of them before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var deviceService: DeviceService
    lateinit var sessionManager: SessionManager
    lateinit var eventBus: EventBus
    lateinit var schedulerProvider: SchedulerProvider

    private val compositeDisposable = CompositeDisposable()
    // the code being joined with; null until the member joins
    private var code: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_invite)
        findViewById<Button>(R.id.join_invite_button).setOnClickListener {
            join(findViewById<EditText>(R.id.join_invite_code_edit_text).text.toString().trim())
        }
        // This runs only on first creation, because after a recreation the fragment manager
        // restores the QR fragment itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.join_invite_qr_container, JoinInviteQrFragment()).commit()
        }
    }

    fun join(code: String) {
        // An empty code, including input that trims to empty, is ignored and shows no progress.
        if (code.isEmpty()) return
        this.code = code
        showProgressDialog(true)
        val work = Intent(this, AuthJobIntentService::class.java).setAction("ACTION_AUTH_OTP").putExtra("EXTRA_OTP_CODE", code)
        JobIntentService.enqueueWork(this, AuthJobIntentService::class.java, AuthJobIntentService.jobId, work)
    }

    @Deprecated("the scanner answers through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val scanned = data?.getStringExtra("SCAN_RESULT")
        // A cancelled scan, another request code or a result without SCAN_RESULT changes nothing.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && scanned != null) {
            join(scanned)
        }
    }

    /**
     * Being sticky, an answer posted while the screen was stopped is still delivered when onStart
     * registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ServiceEventMessage) {
        // Until join has stored a code, events are skipped and stay sticky for whoever started
        // them.
        val code = code ?: return
        if (event.action != "LOGGED_IN") return
        // The event is removed so the same login answer is not handled again after the next
        // onStart.
        eventBus.removeStickyEvent(event)
        val error = event.errorType
        if (error != null) {
            showProgressDialog(false)
            showErrorDialog(error)
            return
        }
        // The device registers under the session's account key, with the OTP set on the request.
        // The disposable is kept so that onDestroy cancels a call still running.
        compositeDisposable.add(deviceService.register(sessionManager.accountKey) { it.otp = code }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                showProgressDialog(false)
                // The login is marked completed only after the registration has succeeded.
                sessionManager.setLoginCompleted()
                startMainActivity()
                finish()
            }, {
                showProgressDialog(false)
                showErrorDialog(ErrorMapper.fromThrowable(it))
            }))
    }

    override fun onStart() {
        super.onStart()
        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
}
