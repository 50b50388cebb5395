// Stand-in for WebRTC's CameraEnumerationAndroid: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import android.graphics.ImageFormat;

import java.util.ArrayList;
import java.util.List;

public class CameraEnumerationAndroid {
    // A short fixed list of common capture sizes, smallest first.
    static List<CaptureFormat> commonFormats() {
        List<CaptureFormat> formats = new ArrayList<>();
        int[][] sizes = {{320, 180}, {320, 240}, {640, 360}, {640, 480}, {1280, 720}, {1920, 1080}};
        for (int[] size : sizes) {
            formats.add(new CaptureFormat(size[0], size[1]));
        }
        return formats;
    }

    /**
     * No frame-rate range here, unlike WebRTC's CaptureFormat.
     */
    public static class CaptureFormat {
        public final int width;
        public final int height;
        public final int imageFormat = ImageFormat.NV21;

        public CaptureFormat(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
