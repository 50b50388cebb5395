/*
 * Switches the system AudioManager into communication mode for the length of a call. start records
 * the current mode and then sets call mode, and stop sets the recorded mode back, so each start
 * must be paired with one later stop.
 */
package app.rtc.call.peer.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Puts Android's audio in call mode while it runs, and gives the earlier mode back on stop.
 */
public final class AudioEngine {
    private final AudioManager audioManager;
    private int savedMode;

    private AudioEngine(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioEngine create(Context context) {
        return new AudioEngine(context);
    }

    public void start(AudioObserver observer) {
        this.savedMode = audioManager.getMode();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void stop() {
        audioManager.setMode(savedMode);
    }
}
