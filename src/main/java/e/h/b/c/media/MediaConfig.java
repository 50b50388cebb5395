/*
 * Holds a call's audio settings as read-only values. The constructor fixes the codec at "opus",
 * enabled at true and the channel count at 8; nothing in the class assigns the remaining flags, so
 * they keep Java's default of false. RtcManager reads these getters when it builds its
 * RtcConfiguration.
 */
package e.h.b.c.media;

public final class MediaConfig {
    private final int channelCount;
    private final String codec;
    private final boolean enabled;
    private String preferredCodec;
    /**
     * No code in this class assigns these flags, so every is* getter below returns false;
     * isEnabled is the one exception.
     */
    private boolean stereo;
    private boolean mono;
    private boolean autoGainControl;
    private boolean noiseSuppression;
    private boolean echoCancellation;
    private boolean typingDetection;
    private boolean highPassFilter;
    private boolean dtx;
    private boolean fec;
    private boolean rtx;

    public MediaConfig() {
        this.preferredCodec = "opus";
        this.enabled = true;
        this.codec = "opus";
        // The value is fixed here, so getChannelCount returns 8 for every instance.
        this.channelCount = 8;
    }

    public final int getChannelCount() {
        return channelCount;
    }

    public final String getCodec() {
        return codec;
    }

    public final boolean isRtx() {
        return rtx;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isStereo() {
        return stereo;
    }

    public final boolean isNoiseSuppression() {
        return noiseSuppression;
    }

    public final boolean isEchoCancellation() {
        return echoCancellation;
    }

    public final boolean isTypingDetection() {
        return typingDetection;
    }

    public final boolean isHighPassFilter() {
        return highPassFilter;
    }

    public final boolean isDtx() {
        return dtx;
    }

    public final boolean isFec() {
        return fec;
    }

    public final boolean isAutoGainControl() {
        return autoGainControl;
    }

    public final boolean isMono() {
        return mono;
    }

}
