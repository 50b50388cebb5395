package app.rtc.call.peer.audio;

/**
 * Handed to the AudioEngine when it starts; the engine reports nothing to it yet.
 */
public final class AudioObserver {
}
