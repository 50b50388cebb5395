/*
 * Coordinates a call's local media and signalling around shared params. Construction creates
 * camera and audio managers and checks the host package. It then moves to the executor to create a
 * PeerManager, its connection factory and the local video and audio tracks, and finally posts
 * createSignalling to the main thread. Methods that use peerManager throw if that setup has not
 * assigned it yet, and close also needs the signalling manager. Teardown closes signalling and
 * local media first, then peers, factory and EGL context on the executor, and reports onClosed on
 * the main thread.
 */
package app.rtc.peer;

import e.h.b.c.media.RtcManager;
import e.h.b.c.media.ViewParams;

import com.tst.vcp2plibrary.util.AppValidator;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;

import org.webrtc.AudioTrack;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoTrack;

public final class CallManager {

	private final CameraManager cameraManager;
	private final AudioManager audioManager;
	private final ExecutorService executor;
	private PeerConnectionFactory factory;
	private PeerManager peerManager;
	private RtcManager params;
	private VideoTrack localVideoTrack;
	private AudioTrack localAudioTrack;
	private PeerConfig peerEventManager;
	private SignallingManager signallingManager;

	public CallManager(RtcManager params) {
		// Any Throwable, including the invalid-package one, is rethrown unchanged through
		// sneakyThrow, so callers get it without a checked declaration.
		try {
			Intrinsics.checkNotNullParameter(params, "params");
			this.params = params;
			// The camera and audio managers are built before the package check, so the audio
			// engine has already started when the check fails.
			this.cameraManager = new CameraManager(params);
			this.audioManager = new AudioManager(params);
			this.executor = params.getExecutor();
			// Only host applications on the allowed list may use the library.
			if (!AppValidator.Companion.getAllowedPackages().contains(params.getContext().getApplicationInfo().packageName)) {
				throw new Throwable("Invalid application.");
			}

			// Setup runs off the calling thread; the fields it assigns are read later by executor
			// tasks and main-thread calls.
			this.executor.execute(() -> {
				PeerManager manager = new PeerManager(params);
				this.peerManager = manager;

				PeerConnectionFactory pcFactory = manager.createPeerConnectionFactory();
				Intrinsics.checkNotNull(pcFactory);
				this.factory = pcFactory;
				this.localVideoTrack = this.cameraManager.createVideoTrack(pcFactory);
				AudioTrack audioTrack = this.audioManager.createAudioTrack(pcFactory);
				this.localAudioTrack = audioTrack;

				// Both tracks come from the same factory and are handed over together.
				manager.setTracks(this.localVideoTrack, audioTrack);
				// Signalling is built on the main thread only after peerManager is assigned, which
				// createSignalling requires.
				params.getMainHandler().post(() -> createSignalling());
			});
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public final RtcManager getParams() {
		return this.params;
	}

	/**
	 * Runs on the executor; if setup has not assigned peerManager yet, the task throws there
	 * rather than in the caller.
	 */
	public void setAudioEnabled(boolean enabled) {
		this.executor.execute(()->{
			PeerManager manager = this.peerManager;
			if (manager == null) {
				Intrinsics.throwUninitializedPropertyAccessException("peerManager");
				throw null;
			} else {

				manager.setAudioEnabled(enabled);
			}
		});

	}

	/**
	 * Same pattern as setAudioEnabled, applied to video.
	 */
	public void setVideoEnabled(boolean enabled) {
		this.executor.execute(()->{
			PeerManager manager = this.peerManager;
			if (manager == null) {
				Intrinsics.throwUninitializedPropertyAccessException("peerManager");
				throw null;
			} else {

				manager.setVideoEnabled(enabled);
			}
		});

	}

	/**
	 * Needs createSignalling to have run first; otherwise it throws before releasing anything.
	 */
	public final void close() {
		SignallingManager signalling = this.signallingManager;
		if (signalling == null) {
			Intrinsics.throwUninitializedPropertyAccessException("signallingManger");
			throw null;
		} else {

			signalling.disconnect();
			// Camera and audio are released on the calling thread, before the executor task below
			// runs.
			this.cameraManager.dispose();
			AudioManager audio = this.audioManager;
			if (audio != null) {
				audio.dispose();
			}

			this.executor.execute(()-> {

				PeerManager manager = this.peerManager;
				if (manager == null) {
					Intrinsics.throwUninitializedPropertyAccessException("peerManager");
					throw null;
				} else {

					// Peers are closed before the factory that created them is disposed, and the
					// EGL context, used by camera capture and renderers, is released after both.
					manager.closeAll();
					PeerConnectionFactory pcFactory = this.factory;
					if (pcFactory == null) {
						Intrinsics.throwUninitializedPropertyAccessException("factory");
						throw null;
					} else {
						pcFactory.dispose();

						this.getParams().getEglBase().release();
						this.getParams().getMainHandler().post(()-> {
							getParams().getEvents().onClosed();
						});

					}
				}
			});
		}
	}

	/**
	 * Unlike close, nothing is disposed: capture stops and peers pause, so a later updateView can
	 * bring the preview and capture back.
	 */
	public final void stop() {
		CameraManager camera = this.cameraManager;
		if (camera != null) {
			camera.stopCapture();
		}

		PeerManager manager = this.peerManager;
		if (manager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("peerManager");
			throw null;
		} else {

			manager.pauseAll();
		}
	}

	/**
	 * After stop has cleared the camera's preview flag, initPreview reinitializes the view and
	 * restarts capture; otherwise it only logs a warning.
	 */
	public final void updateView(ViewParams viewParams) {
		Intrinsics.checkNotNullParameter(viewParams, "viewParams");
		CameraManager camera = this.cameraManager;

		if (camera != null) {
			camera.initPreview(viewParams.getPreview());
		}

		PeerManager manager = this.peerManager;
		if (manager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("peerManager");
			throw null;
		} else {

			manager.assignRenderers(viewParams.getRenders());
		}
	}

	/**
	 * Needs peerManager, which is why it is posted from the setup task only after that field is
	 * set.
	 */
	public final void createSignalling() {
		PeerManager manager = this.peerManager;
		if (manager == null) {
			Intrinsics.throwUninitializedPropertyAccessException("peerManager");
			throw null;
		} else {

			SignallingManager signalling = new SignallingManager(this.params, manager);
			this.signallingManager = signalling;
			PeerConfig eventManager = new PeerConfig(this.params, signalling);
			this.peerEventManager = eventManager;
			// The PeerConfig built around the signalling manager is what the peers send through.
			this.params.setPeerEventManager(eventManager);
		}
	}

	/**
	 * Calls switchCamera on the executor; the camera manager throws there if no capturer was ever
	 * created.
	 */
	public final void start() {
		this.executor.execute(() -> {
			CameraManager camera = this.cameraManager;
			if (camera != null) {
				camera.switchCamera();
			}
		});
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
