/*
 * Makes the phone ring on a remote ring request and shows an alert for it. While holding the
 * RingManager lock it stops any current ring, saves the music stream volume and raises that stream
 * to its maximum. It then starts a looping ring sound and schedules the manager's stop runnable
 * after the configured ring timeout. Last, it builds an alerts-channel notification from the same
 * payload. The volume, player and timer state all live on the shared RingManager, which is why the
 * lock guards them.
 */
package com.dallenia.safepath.family.core.notificationhandler.phonesecurity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.google.firebase.concurrent.f;
import com.dallenia.safepath.family.core.RawResources;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.data.service.LocationTimeoutService;
import com.dallenia.safepath.family.core.managers.RingManager;
import com.dallenia.safepath.family.core.notificationbar.AlertsNotificationBuilder;
import com.dallenia.safepath.family.core.notificationbar.NotificationBuilder;
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler;
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RingNotificationHandler extends BaseNotificationHandler {
    private final RingManager ringManager;

    public RingNotificationHandler(Context context, Notification<?> notification) {
        super(context, notification);

        ringManager = (RingManager) ((ActivityComponent) d.j1()).ringManagerProvider.get();
    }

    @Override
    public void handle() {
        super.handle();

        // Loop the ring tone at maximum media volume until the configured timeout runs out
        synchronized (ringManager) {
            // Called before a new MediaPlayer is assigned, because the assignment below overwrites
            // the manager's previous mediaPlayer reference.
            ringManager.stop();
            AudioManager audioManager = ringManager.audioManager;
            // Saved on the manager so that the level from before ringing is kept, not the maximum
            // set just below.
            ringManager.previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            Timber.d("play");
            ringManager.mediaPlayer = MediaPlayer.create(ringManager.context, RawResources.ring_orion);
            ringManager.mediaPlayer.setLooping(true);
            ringManager.mediaPlayer.start();
            // The configured timeout is in seconds and is converted to milliseconds for
            // postDelayed; for example, a timeout of 30 schedules the stop after 30000 ms.
            ringManager.handler.postDelayed(ringManager.stopRunnable,
                    TimeUnit.SECONDS.toMillis(((LocationTimeoutService) ringManager.timeoutService)
                            .getConfiguration().getGeneral().getRingTimeout()));
        }

        // The alert is prepared after the lock is released, so building it does not hold the
        // RingManager lock.
        NotificationBuilder builder = new AlertsNotificationBuilder(context, NotificationBarChannel.ALERTS_CHANNEL);
        builder.setNotification(notification);
        f.T(builder).P();
    }

}
