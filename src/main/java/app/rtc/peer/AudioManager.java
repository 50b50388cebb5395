/*
 * Sets up local audio for a call. Construction starts an audio engine with a new observer,
 * createAudioTrack builds a WebRTC audio source and track from the given factory, and dispose
 * stops the engine. The source's constraints come from the RTC config, which can switch off echo
 * cancellation, gain control, high-pass filtering and noise suppression. The track is kept in a
 * field and enabled from the audio config at the moment it is created.
 */
package app.rtc.peer;

import e.h.b.c.media.RtcManager;
import app.rtc.call.peer.audio.AudioEngine;
import app.rtc.call.peer.audio.AudioObserver;

import com.tst.vcp2plibrary.util.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;

public final class AudioManager  {

	private final String logTag;
	private RtcManager params;
	private AudioTrack audioTrack;
	private AudioEngine audioProcessor;

	public AudioManager(RtcManager params) {
		Intrinsics.checkNotNullParameter(params, "params");
		this.logTag = "AudioManager";
		this.params = params;
		AudioEngine audioProcessorInitialized = AudioEngine.create(params.getContext().getApplicationContext());
		Intrinsics.checkNotNullExpressionValue(audioProcessorInitialized, "create(params.context.applicationContext)");
		this.audioProcessor = audioProcessorInitialized;
		this.audioProcessor.start(new AudioObserver());
	}

	public final MediaConstraints createAudioConstraints() {
		MediaConstraints audioConstraints = new MediaConstraints();
		// With processing left on, the constraints stay empty, so the factory's own defaults apply
		// to the source.
		if (this.params.getRtcConfig().isAudioProcessingDisabled()) {
			Logger.Companion.d(this.logTag, "Disabling audio processing");
			audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "false"));
			audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "false"));
			audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "false"));
			audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "false"));
		} else {
			Logger.Companion.d(this.logTag, "Enabled Audio processing");
		}

		return audioConstraints;
	}

	public final AudioTrack createAudioTrack(PeerConnectionFactory factory) {
		Intrinsics.checkNotNullParameter(factory, "factory");
		Logger.Companion.d(this.logTag, "creating AudioTrack");
		AudioSource audioSource = factory.createAudioSource(this.createAudioConstraints());
		Intrinsics.checkNotNullExpressionValue(audioSource, "factory.createAudioSource(audioConstraints)");
		// The track is stored in a field as well as returned to the caller.
		AudioTrack track = this.audioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
		Intrinsics.checkNotNullExpressionValue(track, "factory.createAudioTrack(PeerClient.TRACK_ID_AUDIO, audioSource)");
		// The audio config is read only once, when the track is made.
		track.setEnabled(this.params.getAudioConfig().isEnabled());
		Logger.Companion.d(this.logTag, "created AudioTrack");
		return track;
	}

	/**
	 * Stops only the engine started in the constructor; the track is not disposed here.
	 */
	public final void dispose() {
		AudioEngine audioLoop = this.audioProcessor;
		if (audioLoop != null) {
			audioLoop.stop();
		}
	}
}
