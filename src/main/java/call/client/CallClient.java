/*
 * Public entry point that builds a CallManager from the given params and forwards close, start,
 * audio and video toggles, stop and view updates to it. The constructor always sets the manager or
 * fails when CallManager rejects the host package, so once an instance exists the null checks
 * always pass.
 */
package call.client;

import e.h.b.c.media.RtcManager;
import e.h.b.c.media.ViewParams;
import app.rtc.peer.CallManager;

import kotlin.jvm.internal.Intrinsics;

public final class CallClient {

	private CallManager manager;
	public CallClient(RtcManager params) {
		Intrinsics.checkNotNullParameter(params, "params");
		this.manager = new CallManager(params);
	}
	public void close() {
		CallManager callManager = this.manager;
		if (callManager != null) {
			callManager.close();
		}
	}
	public void start() {
		CallManager callManager = this.manager;
		if (callManager != null) {
			callManager.start();
		}
	}

	public void setAudioEnabled(boolean isEnabled) {
		CallManager callManager = this.manager;
		if (callManager != null) {
			callManager.setAudioEnabled(isEnabled);
		}
	}

	public void setVideoEnabled(boolean isEnabled) {
		CallManager callManager = this.manager;
		if (callManager != null) {
			callManager.setVideoEnabled(isEnabled);
		}
	}

	public void stop() {
		CallManager callManager = this.manager;
		if (callManager != null) {
			callManager.stop();
		}
	}

	public void updateView(ViewParams params) {
		Intrinsics.checkNotNullParameter(params, "params");
		CallManager callManager = this.manager;
		if (callManager != null) {
			callManager.updateView(params);
		}
	}

}
