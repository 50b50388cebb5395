/*
 * Default video capture and encoding settings: a 360 by 640 frame at 25 fps, a max bitrate of 256,
 * H264 with hardware encoding, aspect ratio 1.7 capped at 1.8, and a max width of 640. Only fps,
 * width and height can change after construction. Codec, hardwareEncoding, fixedAspect and
 * adaptive are final. Mirror, autoFocus and flipCamera stay false because nothing assigns them.
 * RtcManager builds one and reads it into its RtcConfiguration.
 */
package e.h.b.c.media;

public final class VideoConfig {
    private boolean active;
    private int width;
    private int height;
    private int fps;
    private int maxBitrate;
    private final String codec;
    private boolean flipCamera;
    private final boolean hardwareEncoding;
    private final boolean fixedAspect;
    private final boolean adaptive;
    private float aspectRatio;
    private float maxAspectRatio;
    private int maxWidth;
    private boolean mirror;
    private boolean autoFocus;

    public VideoConfig() {
        this.active = true;
        this.width = 360;
        // These give a portrait frame: 640 / 360 ≈ 1.78, which falls between aspectRatio 1.7 and
        // maxAspectRatio 1.8.
        this.height = 640;
        this.fps = 25;
        this.maxBitrate = 256;
        this.codec = "H264";
        this.hardwareEncoding = true;
        this.fixedAspect = true;
        this.adaptive = true;
        this.aspectRatio = 1.7f;
        this.maxAspectRatio = 1.8f;
        this.maxWidth = 640;
    }

    public final boolean isAdaptive() {
        return this.adaptive;
    }

    public final boolean isFixedAspect() {
        return this.fixedAspect;
    }

    public final boolean isMirror() {
        return this.mirror;
    }

    public final boolean isAutoFocus() {
        return this.autoFocus;
    }

    public final boolean isFlipCamera() {
        return this.flipCamera;
    }

    public final boolean isHardwareEncoding() {
        return this.hardwareEncoding;
    }

    public final float getMaxAspectRatio() {
        return this.maxAspectRatio;
    }

    public final float getAspectRatio() {
        return this.aspectRatio;
    }

    public final int getMaxWidth() {
        return this.maxWidth;
    }

    public final int getMaxBitrate() {
        return this.maxBitrate;
    }

    public final String getCodec() {
        return this.codec;
    }

    public final int getFps() {
        return this.fps;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final boolean isActive() {
        return this.active;
    }

    /**
     * There is no range check, so zero or negative values are stored as given. aspectRatio is not
     * recomputed when width or height change.
     */
    public final void setFps(int fps) {
        this.fps = fps;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }
}
