/*
 * Central holder for a call's shared state. The constructor creates the EGL context, a
 * single-thread executor, a main-looper Handler, Gson and the default audio and video configs,
 * then derives an RtcConfiguration from those configs. ICE servers, session parameters, view
 * parameters and the peer event manager arrive later through setters. The getters for the first
 * three throw an uninitialized-property exception if read first, so callers must set them
 * beforehand. getPeerEventManager returns null until its setter runs.
 */
package e.h.b.c.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.d.c.AudioDeviceConfig;
import e.h.b.events.CallEvents;
import app.rtc.peer.PeerConfig;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.EglBase;
import org.webrtc.PeerConnection;

public final class RtcManager {
    /**
     * Fixed at 4 in the constructor and never changed, since the field is final.
     */
    private final int maxParticipants;
    private CallEvents events;
    private String name;
    public SocketParams sessionParams;
    private Context context;
    private String id;
    private VideoConfig mediaOptions;
    private MediaConfig audioConfig;
    private EglBase eglBase;
    /**
     * A single worker thread, so submitted tasks run one at a time in submission order.
     */
    private ExecutorService executor;
    public ViewParams viewParams;
    private final AudioDeviceConfig audioDeviceConfig;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private Handler mainHandler;
    public List<? extends PeerConnection.IceServer> iceServers;
    private RtcConfiguration rtcConfig;
    private Gson gson;
    private PeerConfig peerEventManager;

    public RtcManager(Context context, CallEvents events, String name, String id) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        this.mediaOptions = new VideoConfig();
        this.audioConfig = new MediaConfig();
        // One EGL context is created per manager and handed out unchanged through getEglBase.
        EglBase eglBase = EglBase.create();
        Intrinsics.checkNotNullExpressionValue(eglBase, "create()");
        this.eglBase = eglBase;
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.name = name;
        this.id = id;
        this.context = context;
        this.events = events;
        this.audioDeviceConfig = new AudioDeviceConfig();
        this.maxParticipants = 4;
        this.gson = new Gson();
        // This must come after mediaOptions and audioConfig are assigned, because it reads both.
        // Arguments bind to RtcConfiguration's parameters purely by position, with ints boxed into
        // the Object slots. Reordering either this list or that constructor's parameters changes
        // which value each stored field receives.
        this.rtcConfig = new RtcConfiguration(this.mediaOptions.isActive(), this.audioConfig.isEnabled(), this.mediaOptions.isMirror(), this.mediaOptions.isAutoFocus(),
                this.mediaOptions.getHeight(), this.mediaOptions.getWidth(), this.mediaOptions.getFps(), this.mediaOptions.getMaxBitrate(),
                this.mediaOptions.getCodec(), this.mediaOptions.isHardwareEncoding(), this.mediaOptions.isFlipCamera(), this.audioConfig.getChannelCount(),
                this.audioConfig.getCodec(), this.audioConfig.isEchoCancellation(), this.audioConfig.isNoiseSuppression(), this.audioConfig.isAutoGainControl(),
                this.audioConfig.isTypingDetection(), this.audioConfig.isHighPassFilter(), this.audioConfig.isDtx(), this.audioConfig.isFec(), this.audioConfig.isRtx(),
                this.audioConfig.isStereo(), this.audioConfig.isMono(), null);
    }

    public final Gson getGson() {
        return this.gson;
    }

    public final PeerConfig getPeerEventManager() {
        return this.peerEventManager;
    }

    public final MediaConfig getAudioConfig() {
        return this.audioConfig;
    }

    public final Context getContext() {
        return this.context;
    }

    public final EglBase getEglBase() {
        return this.eglBase;
    }

    public final ExecutorService getExecutor() {
        return executor;
    }

    public final AudioDeviceConfig getAudioDeviceConfig() {
        return this.audioDeviceConfig;
    }

    // Fails when the ICE servers have not been set yet
    public final List<PeerConnection.IceServer> getIceServers() {
        List<? extends PeerConnection.IceServer> list = this.iceServers;
        if (list != null)
            return (List<PeerConnection.IceServer>)list;

        // The intrinsic always throws; the throw null only satisfies Java's rule that every path
        // must return or throw.
        Intrinsics.throwUninitializedPropertyAccessException("iceServers");
        throw null;
    }

    public final Handler getMainHandler() {
        return this.mainHandler;
    }

    public final int getMaxParticipants() {
        return this.maxParticipants;
    }

    public final CallEvents getEvents() {
        return this.events;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final RtcConfiguration getRtcConfig() {
        return this.rtcConfig;
    }

    public final SocketParams getSessionParams() {
        SocketParams sessionParams = this.sessionParams;
        if (sessionParams != null)
            return sessionParams;

        // The exception message names the property "signallingParams", not sessionParams.
        Intrinsics.throwUninitializedPropertyAccessException("signallingParams");
        throw null;
    }

    public final VideoConfig getMediaOptions() {
        return this.mediaOptions;
    }

    public final ViewParams getViewParams() {
        ViewParams viewParams = this.viewParams;
        if (viewParams != null)
            return viewParams;

        Intrinsics.throwUninitializedPropertyAccessException("viewParams");
        throw null;
    }

    public final void setIceServers(List<? extends PeerConnection.IceServer> iceServers) {
        // Only this setter rejects null. The field is public, so a direct assignment can still
        // leave it null and make getIceServers throw.
        Intrinsics.checkNotNullParameter(iceServers, "<set-?>");
        this.iceServers = iceServers;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPeerEventManager(PeerConfig peerEventManager) {
        Intrinsics.checkNotNullParameter(peerEventManager, "<set-?>");
        this.peerEventManager = peerEventManager;
    }

    /**
     * A null argument throws here. The field is also public, so direct assignment bypasses this
     * check.
     */
    public final void setSessionParams(SocketParams sessionParams) {
        Intrinsics.checkNotNullParameter(sessionParams, "<set-?>");
        this.sessionParams = sessionParams;
    }

    /**
     * After a non-null set, getViewParams returns this object instead of throwing, unless the
     * public field is later cleared directly.
     */
    public final void setViewParams(ViewParams viewParams) {
        Intrinsics.checkNotNullParameter(viewParams, "<set-?>");
        this.viewParams = viewParams;
    }
}
