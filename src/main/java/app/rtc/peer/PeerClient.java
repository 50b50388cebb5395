/*
 * Wraps one remote user's peer connection and the view that shows that user's video. A helper
 * created with this client builds the connection and supplies the SDP observer and constraints
 * used for offers, answers and remote descriptions. Remote frames pass through a proxy sink named
 * by the user's id; startRendering points it at a view, and pause and close detach it.
 * getPeerConnection throws until createConnection or setPeerConnection has assigned the
 * connection, so every connection call depends on that.
 */
package app.rtc.peer;

import e.h.b.c.media.RtcManager;
import e.h.b.c.signalling.RemoteUser;

import com.tst.vcp2plibrary.util.Logger;
import com.tst.vcp2plibrary.util.TSTVideoView;

import kotlin.jvm.internal.Intrinsics;

import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public final class PeerClient {

	private final String logTag;
	private RemoteUser user;
	private RtcManager params;
	private PeerClientHelper peerConnectionHelper;
	/**
	 * Its target is localRenderer while rendering and null otherwise.
	 */
	private ProxyVideoSink rendererHolder;
	public PeerConnection peerConnection;
	/**
	 * Set once a remote description has been submitted, not when it succeeds.
	 */
	private boolean rendered;
	private boolean started;
	private SurfaceViewRenderer localRenderer;
	/**
	 * Keeps startRendering from initializing a view twice; pause clears it.
	 */
	private boolean rendererInitialized;

	public PeerClient(RtcManager params, RemoteUser user) {

		Intrinsics.checkNotNullParameter(params, "params");
		Intrinsics.checkNotNullParameter(user, "user");
		this.logTag = "PeerClient";
		this.user = user;
		this.params = params;
		this.peerConnectionHelper = new PeerClientHelper(params, this);
		this.rendererHolder = new ProxyVideoSink(user.getId());
		Logger.Companion.d(this.logTag, "creating peer client for '" + user.getName() + "' with id '" + user.getId() + '\'');
	}

	public void addIceCandidate(IceCandidate candidates) {
		Logger.Companion.d(this.logTag, "addIceCandidates .");
		PeerConnection connection = this.getPeerConnection();
		if (connection != null) {
			connection.addIceCandidate(candidates);
		}

	}

	/**
	 * Closes and then disposes the connection before releasing the view. The final detach covers
	 * the case where no view was attached, since pause does nothing then.
	 */
	public void close() {
		PeerConnection connection = this.getPeerConnection();
		if (connection != null) {
			connection.close();
		}
		PeerConnection connection1 = this.getPeerConnection();
		if (connection1 != null) {
			connection1.dispose();
		}

		this.pause();
		ProxyVideoSink holder = this.rendererHolder;
		if (holder != null) {
			holder.setTargetSink(null);
		}
	}

	public void setRendering(boolean render) {
		SurfaceViewRenderer renderer = render ? this.localRenderer : null;
		ProxyVideoSink holder = this.rendererHolder;
		if (holder != null) {
			holder.setTargetSink(renderer);
		}

	}

	/**
	 * The answer arrives asynchronously at the helper's SDP observer.
	 */
	public void createAnswer() {
		Logger.Companion.d(this.logTag, "Creating answer ...");
		PeerConnection connection = this.getPeerConnection();
		if (connection != null) {
			connection.createAnswer(this.peerConnectionHelper.getSdpObserver(), this.peerConnectionHelper.getSdpMediaConstraints());
		}

	}

	/**
	 * Uses the same observer and constraints as createAnswer.
	 */
	public void createOffer() {
		Logger.Companion.d(this.logTag, "Creating offer ...");
		PeerConnection connection = this.getPeerConnection();
		if (connection != null) {
			connection.createOffer(this.peerConnectionHelper.getSdpObserver(), this.peerConnectionHelper.getSdpMediaConstraints());
		}

	}

	public void createConnection(PeerConnectionFactory factory, VideoTrack video, AudioTrack audio) {
		Intrinsics.checkNotNullParameter(factory, "factory");
		Logger.Companion.d(this.logTag, "Creating peer connections ...");
		// Constraints are built on the helper before it creates the connection with the local
		// tracks.
		this.peerConnectionHelper.createConstraints(!this.user.isVideoEnabled(), true);

		PeerConnection connection = this.peerConnectionHelper.createPeerConnection(factory, video, audio);
		Intrinsics.checkNotNull(connection);
		this.setPeerConnection(connection);
	}



	public final boolean isStarted() {
		return this.started;
	}

	public final RtcManager getParams() {
		return this.params;
	}

	/**
	 * Throws an uninitialized-property exception while peerConnection is unset.
	 */
	public final PeerConnection getPeerConnection() {
		PeerConnection connection = this.peerConnection;
		if (connection == null) {
			Intrinsics.throwUninitializedPropertyAccessException("peerConnection");

			throw null;
		} else {
			return connection;
		}
	}

	public final boolean isRendered() {
		return this.rendered;
	}

	public final ProxyVideoSink getRendererHolder() {
		return this.rendererHolder;
	}

	public final RemoteUser getUser() {
		return this.user;
	}

	/**
	 * Acts only when a view was attached; clearing rendererInitialized lets startRendering
	 * initialize a view again.
	 */
	public void pause() {
		SurfaceViewRenderer renderer = this.localRenderer;
		if (renderer != null) {
			this.rendererInitialized = false;
			this.setRendering(false);
			renderer.clearImage();
			renderer.release();
			Logger.Companion.d(this.logTag, "pause");
		}
	}

	public void startRendering(TSTVideoView render) {
		Intrinsics.checkNotNullParameter(render, "render");
		if (!this.rendererInitialized) {
			Logger.Companion.i(this.logTag, "Renderer intilizing");
			// The view is initialized with the shared EGL context before the sink is pointed at
			// it.
			render.init(this.getParams().getEglBase().getEglBaseContext(), null);
			render.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
			this.setLocalRenderer(render);
			this.setRendering(true);
			this.rendererInitialized = true;
		} else {
			Logger.Companion.w(this.logTag, "Renderer already initlized");
		}

	}

	public final void setPeerConnection(PeerConnection peerConnection) {
		Intrinsics.checkNotNullParameter(peerConnection, "<set-?>");
		this.peerConnection = peerConnection;
	}

	/**
	 * rendered is set as soon as the asynchronous call is issued; success or failure is reported
	 * to the SDP observer.
	 */
	public void setRemoteDescription(SessionDescription description) {
		Logger.Companion.d(this.logTag, "SetRemoteDescription .");
		PeerConnection connection = this.getPeerConnection();
		if (connection != null) {
			connection.setRemoteDescription(this.peerConnectionHelper.getSdpObserver(), description);
			this.rendered = true;
		}

	}

	public final void setLocalRenderer(SurfaceViewRenderer renderer) {
		this.localRenderer = renderer;
	}


}
