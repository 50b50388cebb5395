/*
 * Bundles the media handles and transport switches for a call. The constructor accepts 24
 * positional arguments but keeps only seven Object handles and four boolean switches. The other
 * values are not stored, including audioCodec once it passes its null check. The getters expose
 * only the stored booleans, and isAudioProcessingDisabled is constant.
 */
package e.h.b.c.media;

import kotlin.jvm.internal.Intrinsics;

public final class RtcConfiguration {
    private Object remoteVideo;
    private Object dataChannel;
    private Object localVideo;
    private Object audioSource;
    private Object videoSource;
    private Object audioTrack;
    private Object stats;
    private boolean useHardwareEncoder;
    private boolean sendAudio;
    private boolean sendVideo;
    private boolean useHardwareDecoder;

    /**
     * A null audioCodec throws before any field is set. The trailing Void argument is never read,
     * and RtcManager passes null for it.
     */
    public RtcConfiguration(boolean isActive, boolean isEnabled, boolean isMirror, boolean isAutoFocus, Object videoSource, Object audioSource, Object localVideo, Object remoteVideo, Object audioTrack, boolean hardwareEncoding, Object dataChannel, Object stats, String audioCodec, boolean useHardwareEncoder, boolean noiseSuppression, boolean useHardwareDecoder, boolean sendAudio, boolean highPassFilter, boolean sendVideo, boolean fec, boolean rtx, boolean stereo, boolean mono, Void unused) {
        Intrinsics.checkNotNullParameter(audioCodec, "audioCodec");
        this.videoSource = videoSource;
        this.audioSource = audioSource;
        this.localVideo = localVideo;
        this.remoteVideo = remoteVideo;
        this.audioTrack = audioTrack;
        this.dataChannel = dataChannel;
        this.stats = stats;
        // These four switches are the only booleans kept, and each getter returns its flag exactly
        // as it was passed in.
        this.useHardwareEncoder = useHardwareEncoder;
        this.useHardwareDecoder = useHardwareDecoder;
        this.sendAudio = sendAudio;
        this.sendVideo = sendVideo;
    }

    public final boolean isUseHardwareEncoder() {
        return this.useHardwareEncoder;
    }

    public final boolean isSendVideo() {
        return this.sendVideo;
    }

    public final boolean isSendAudio() {
        return this.sendAudio;
    }

    /**
     * No argument turns audio processing off, so it stays on.
     */
    public final boolean isAudioProcessingDisabled() {
        return false;
    }

    public final boolean isUseHardwareDecoder() {
        return this.useHardwareDecoder;
    }
}
