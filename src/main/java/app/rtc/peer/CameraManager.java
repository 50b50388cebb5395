/*
 * Owns local camera capture: it picks a camera, chooses a capture format from the media options,
 * feeds frames through a video source into a track, and routes that track to a preview view
 * through a proxy sink. createVideoTrack drives setup in a fixed order: enumerator and device,
 * source and capturer initialization, format selection, then capture start and preview set-up
 * posted to the main handler. The shared media options object in params carries the chosen width,
 * height and fps from selectFormat to initCapturer. stopCapture and initPreview toggle
 * previewInitialized, so the preview can be released and rebuilt around a pause.
 */
package app.rtc.peer;

import e.h.b.c.media.RtcManager;
import e.h.b.c.media.VideoConfig;

import com.tst.vcp2plibrary.util.Logger;
import com.tst.vcp2plibrary.util.TSTVideoView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Builds the local camera video track and its preview. createVideoTrack must run before
 * switchCamera, stopCapture or dispose, which throw while videoCapturer is unset.
 */
public final class CameraManager implements CameraVideoCapturer.CameraSwitchHandler {

	private final String logTag;
	private RtcManager params;
	private SurfaceTextureHelper textureHelper;
	/**
	 * Added to the track as its sink; setRendererEnabled points it at the preview view or at null.
	 */
	private ProxyVideoSink videoRenderer;
	private VideoTrack videoTrack;
	private CameraVideoCapturer videoCapturer;

	/**
	 * Set by pickDevice and read by selectFormat to list the formats the chosen device supports.
	 */
	private CameraEnumerator cameraEnumerator;
	private String selectedDevice;
	private VideoSource videoSource;
	/**
	 * True between a successful initPreview and the next stopCapture, and keeps the view from
	 * being initialized twice.
	 */
	private boolean previewInitialized;
	private SurfaceViewRenderer previewView;

	public CameraManager(RtcManager params) {
		Intrinsics.checkNotNullParameter(params, "params");
		this.logTag = "CameraManager";
		this.params = params;
		// The helper's capture thread uses the same EGL context from params that initPreview gives
		// the preview view.
		SurfaceTextureHelper helper = SurfaceTextureHelper.create("CaptureThread", params.getEglBase().getEglBaseContext());
		Intrinsics.checkNotNullExpressionValue(helper, "create(\"CaptureThread\", params.eglBase.eglBaseContext)");
		this.textureHelper = helper;
		this.videoRenderer = new ProxyVideoSink("CameraManager");
	}

	/**
	 * Both capturer callbacks are left empty; switchCamera registers this object with the
	 * capturer.
	 */
	@Override
	public void onCameraSwitchError(String error) {
	}

	@Override
	public void onCameraSwitchDone(boolean isFrontCamera) {
	}

	/**
	 * Reads isAdaptive from the media options; createCapturer uses it to let camera2 set-up
	 * proceed and as the camera1 texture flag.
	 */
	private final boolean isCamera2Enabled() {
		RtcManager rtcManager = this.params;
		Boolean enabled = null;
		if (rtcManager != null) {
			VideoConfig mediaOptions = rtcManager.getMediaOptions();
			if (mediaOptions != null) {
				enabled = mediaOptions.isAdaptive();
			}
		}
		return enabled;
	}

	// Prefers front-facing cameras and falls back to the remaining ones.
	private final VideoCapturer pickDevice(CameraEnumerator enumerator) {
		// Remembered so selectFormat can query formats for the chosen device later.
		this.cameraEnumerator = enumerator;
		String[] deviceNames = enumerator.getDeviceNames();
		Intrinsics.checkNotNullExpressionValue(deviceNames, "deviceNames");
		int length = deviceNames.length;
		int backIndex = 0;
		int frontIndex = 0;
		// A front camera whose capturer cannot be created is skipped and the scan moves on;
		// selectedDevice is set before each attempt, so it names the last device tried even when
		// null is returned.
		while (frontIndex < length) {
			String deviceName = deviceNames[frontIndex];
			frontIndex++;
			if (enumerator.isFrontFacing(deviceName)) {
				Intrinsics.checkNotNullExpressionValue(deviceName, "deviceName");
				this.selectedDevice = deviceName;
				CameraVideoCapturer capturer = enumerator.createCapturer(deviceName, null);
				if (capturer == null) {
					continue;
				}
				return capturer;
			}
		}

		// The second pass repeats the scan over non-front devices. For example, names [back0,
		// front1] return front1 from the first pass, while [back0] alone returns back0 from this
		// one.
		int backLength = deviceNames.length;
		while (backIndex < backLength) {
			String deviceName = deviceNames[backIndex];
			backIndex++;
			if (!enumerator.isFrontFacing(deviceName)) {
				Intrinsics.checkNotNullExpressionValue(deviceName, "deviceName");
				this.selectedDevice = deviceName;
				CameraVideoCapturer capturer = enumerator.createCapturer(deviceName, null);
				if (capturer == null) {
					continue;
				}
				return capturer;
			}
		}
		// No usable camera, so createVideoTrack skips creating a source.
		return null;
	}

	private final VideoCapturer createCapturer() {
		CameraEnumerator enumerator;

		// camera2 is used only when the platform supports it and isFixedAspect is set; otherwise
		// camera1 is used.
		if (this.isCamera2Available()) {
			// With camera2 available, isAdaptive must also be true, or setup stops here with
			// an exception.
			if (!this.isCamera2Enabled()) {
				throw new IllegalStateException("camera2 texture only error");
			}

			Logger.Companion.d(this.logTag, "createCameraCapture: Creating capturer using camera2 API.");
			enumerator = new Camera2Enumerator(this.params.getContext());
		} else {
			Logger.Companion.d(this.logTag, "createVideoCapturer: Creating capturer using camera1 API.");
			// Camera1Enumerator's argument is its capture-to-texture flag, taken here from
			// isAdaptive.
			enumerator = new Camera1Enumerator(this.isCamera2Enabled());
		}

		return pickDevice(enumerator);
	}

	private final VideoConfig selectFormat() {
		// Throws unless pickDevice has already run and chosen a device.
		CameraEnumerator enumerator = this.cameraEnumerator;
		if (enumerator == null) {
			Intrinsics.throwUninitializedPropertyAccessException("cameraEnumerator");
			throw null;
		}
		String device = this.selectedDevice;
		if (device == null) {
			Intrinsics.throwUninitializedPropertyAccessException("selectedDevice");
			throw null;
		}
		List<CameraEnumerationAndroid.CaptureFormat> formats = enumerator.getSupportedFormats(device);
		Intrinsics.checkNotNullExpressionValue(formats, "cameraEnumerator.getSupportedFormats(selectedDevice)");
		// Sorted widest first, so the loop's first match is the widest format within the aspect
		// and width limits; if none matches, the options keep their earlier values.
		CollectionsKt.sortWith(formats, new ResolutionComparator<>());
		for (CameraEnumerationAndroid.CaptureFormat format : formats) {
			// The float cast keeps the fraction. For example, width=1280 and height=720 give about 1.78,
			// which passes when aspectRatio <= 1.78 <= maxAspectRatio and maxWidth >= 1280.
			float aspectRatio = (float) format.width / format.height;
			if (aspectRatio >= this.params.getMediaOptions().getAspectRatio() && aspectRatio <= this.params.getMediaOptions().getMaxAspectRatio() && format.width <= this.params.getMediaOptions().getMaxWidth()) {
				// Field width is stored as height and height as width. initCapturer passes height first, so
				// width reaches the capturer's first argument again.
				this.params.getMediaOptions().setHeight(format.width);
				this.params.getMediaOptions().setWidth(format.height);
				Logger.Companion.d(this.logTag, "selected resolution '" + format.width + "' x '" + format.height + "'  with image format '" + format.imageFormat + '\'');
				break;
			}
		}

		return this.params.getMediaOptions();
	}

	/**
	 * A null capturer is ignored, so this does nothing when no camera was found.
	 */
	private final void initCapturer(VideoCapturer videoCapturer) {
		if (videoCapturer != null) {
			videoCapturer.startCapture(this.params.getMediaOptions().getHeight(), this.params.getMediaOptions().getWidth(), this.params.getMediaOptions().getFps());
		}

	}

	/**
	 * Returns true only when camera2 is supported for this context and the options' isFixedAspect
	 * flag is set.
	 */
	private final boolean isCamera2Available() {
		RtcManager rtcManager = this.params;
		Boolean preferred = null;
		if (Camera2Enumerator.isSupported(rtcManager == null ? null : rtcManager.getContext())) {
			RtcManager rtcManager1 = this.params;
			if (rtcManager1 != null) {
				VideoConfig mediaOptions = rtcManager1.getMediaOptions();
				if (mediaOptions != null) {
					preferred = mediaOptions.isFixedAspect();
				}
			}
			if (preferred) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Releases in this order: capture and preview, track, source, texture helper, then capturer.
	 * videoTrack, videoSource and videoCapturer must all be set, so this throws if
	 * createVideoTrack never produced them.
	 */
	public void dispose() {
		this.stopCapture();
		VideoTrack track = this.videoTrack;
		if (track == null) {
			Intrinsics.throwUninitializedPropertyAccessException("videoTrack");
			throw null;
		}
		track.setEnabled(false);
		track.dispose();
		VideoSource source = this.videoSource;
		if (source == null) {
			Intrinsics.throwUninitializedPropertyAccessException("videoSource");
			throw null;
		}
		source.dispose();
		Logger.Companion.d(this.logTag, "videoSource cleaned");
		SurfaceTextureHelper helper = this.textureHelper;
		if (helper != null) {
			helper.dispose();
			Logger.Companion.d(this.logTag, "surfaceTextureHelper cleaned");
		}

		VideoCapturer capturer = this.videoCapturer;
		if (capturer == null) {
			Intrinsics.throwUninitializedPropertyAccessException("videoCapturer");
			throw null;
		}
		capturer.dispose();
	}

	/**
	 * Disabling sends frames nowhere by pointing the proxy at null; enabling targets previewView,
	 * which stays null until initPreview has run.
	 */
	public void setRendererEnabled(boolean enabled) {
		SurfaceViewRenderer renderer = enabled ? this.previewView : null;
		ProxyVideoSink sink = this.videoRenderer;
		if (sink != null) {
			sink.setTargetSink(renderer);
		}
	}

	public VideoTrack createVideoTrack(PeerConnectionFactory factory) {
		Intrinsics.checkNotNullParameter(factory, "factory");

		VideoCapturer capturer = this.createCapturer();
		if (capturer != null) {
			VideoSource source = factory.createVideoSource(capturer.isScreencast());
			Intrinsics.checkNotNull(source);
			this.videoSource = source;
			// The cast holds because pickDevice only returns capturers created by a camera
			// enumerator.
			this.videoCapturer = (CameraVideoCapturer) capturer;
			// Frames from the capturer go to the source's observer, on the texture helper's
			// thread.
			capturer.initialize(this.textureHelper, this.params.getContext(), source.getCapturerObserver());
			// Needs the selectedDevice that pickDevice set, so it only runs once a capturer was
			// found.
			VideoConfig format = this.selectFormat();
			this.params.getMediaOptions().setHeight(format.getHeight());
			this.params.getMediaOptions().setWidth(format.getWidth());
			this.params.getMediaOptions().setFps(format.getFps());
			// Capture is started on the main thread with the values just chosen.
			this.params.getMainHandler().post(() -> initCapturer(capturer));
		}

		// If no camera was found, videoSource is still unset here and this throws.
		VideoSource source = this.videoSource;
		if (source == null) {
			Intrinsics.throwUninitializedPropertyAccessException("videoSource");
			throw null;
		}
		VideoTrack track = factory.createVideoTrack("ARDAMSv0", source);
		Intrinsics.checkNotNullExpressionValue(track, "factory.createVideoTrack(PeerClient.TRACK_ID_VIDEO, videoSource)");
		this.videoTrack = track;
		track.setEnabled(true);
		// Frames reach the preview only through the proxy sink, whose target setRendererEnabled
		// switches.
		track.addSink(this.videoRenderer);
		Logger.Companion.d(this.logTag, "Created VideoTrack");
		this.setRendererEnabled(true);
		// Preview set-up is posted once the track exists; initPreview also calls initCapturer.
		this.params.getMainHandler().post(() -> initPreview(params.getViewParams().getPreview()));
		return track;
	}

	public void stopCapture() {
		VideoCapturer capturer = this.videoCapturer;
		if (capturer == null) {
			Intrinsics.throwUninitializedPropertyAccessException("videoCapturer");
			throw null;
		}
		capturer.stopCapture();
		// Releases the preview and clears the flag so a later initPreview rebuilds it; the
		// capturer is kept for a restart.
		SurfaceViewRenderer preview = this.previewView;
		if (preview != null) {
			this.previewInitialized = false;
			setRendererEnabled(false);
			preview.clearImage();
			preview.release();
			this.previewView = null;
			Logger.Companion.d(this.logTag, "videoSource cleaned");
		}
	}

	public void initPreview(TSTVideoView render) {
		Intrinsics.checkNotNullParameter(render, "render");
		if (!this.previewInitialized) {
			Logger.Companion.i(this.logTag, "Initlizing preview renders");
			// The view is initialized with the shared EGL context before the sink is pointed at
			// it.
			render.init(this.params.getEglBase().getEglBaseContext(), null);
			render.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
			// Media-overlay z-order draws this surface above other surface views in the window.
			render.setZOrderMediaOverlay(true);
			render.setEnableHardwareScaler(true);
			this.previewView = render;
			this.setRendererEnabled(true);
			this.previewInitialized = true;
			CameraVideoCapturer capturer = this.videoCapturer;
			if (capturer == null) {
				Intrinsics.throwUninitializedPropertyAccessException("videoCapturer");
				throw null;
			}
			// Capture restarts here too, which is what resumes video after stopCapture.
			this.initCapturer(capturer);
		} else {
			Logger.Companion.w(this.logTag, "Already initlized preview ");
		}

	}

	/**
	 * The capturer reports the result to the empty callbacks above, so nothing acts on the
	 * outcome.
	 */
	public void switchCamera() {
		CameraVideoCapturer capturer = this.videoCapturer;
		if (capturer == null) {
			Intrinsics.throwUninitializedPropertyAccessException("videoCapturer");
			throw null;
		}
		capturer.switchCamera(this);
	}
}
