// Stand-in for WebRTC's CameraEnumerationAndroid (k0): the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import android.graphics.ImageFormat;

import java.util.ArrayList;
import java.util.List;

public class k0 {
    // A short fixed list of common capture sizes, smallest first.
    static List<c_2> commonFormats() {
        List<c_2> formats = new ArrayList<>();
        int[][] sizes = {{320, 180}, {320, 240}, {640, 360}, {640, 480}, {1280, 720}, {1920, 1080}};
        for (int[] size : sizes) {
            formats.add(new c_2(size[0], size[1]));
        }
        return formats;
    }

    // CaptureFormat: a width, b height, d image format
    public static class c_2 {
        public final int a;
        public final int b;
        public final int d = ImageFormat.NV21;

        public c_2(int width, int height) {
            this.a = width;
            this.b = height;
        }
    }
}
