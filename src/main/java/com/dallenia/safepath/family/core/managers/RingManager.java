package com.dallenia.safepath.family.core.managers;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.dallenia.safepath.family.core.data.service.ClientConfigurationService;

/**
 * The phone's ring on a ring command: the player that loops the tone, the music volume it raised,
 * and the timer that stops it (RingNotificationHandler starts it).
 */
public class RingManager {
    public final Context context;
    public final AudioManager audioManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ClientConfigurationService timeoutService;
    public final Runnable stopRunnable = this::stop;
    public MediaPlayer mediaPlayer;
    public int previousVolume = -1;

    public RingManager(Context context, ClientConfigurationService timeoutService) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.timeoutService = timeoutService;
    }

    /** Stops a ring that plays and puts the music volume back. */
    public synchronized void stop() {
        handler.removeCallbacks(stopRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (previousVolume >= 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, 0);
            previousVolume = -1;
        }
    }
}
