/*
 * Returns a fresh fixed-size list on each call, in the order VP8, VP9, H264, so callers cannot add
 * or remove entries.
 */
package com.tst.vcp2plibrary.util;

import java.util.Arrays;
import java.util.List;

/**
 * The video codecs the hardware encoder may use.
 */
public final class VideoCodecSupport {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final List<String> get() {
            return Arrays.asList("VP8", "VP9", "H264");
        }
    }
}
