// Stand-in for WebRTC's JavaAudioDeviceModule: the native engine can't run on the JVM, so it records and plays nothing.
package org.webrtc.audio;

import android.content.Context;

public class JavaAudioDeviceModule implements a {
    // builder
    public static f_2 c(Context context) {
        return new f_2();
    }

    @Override
    public void a() {
    }

    // Builder
    public static class f_2 {
        // setUseHardwareAcousticEchoCanceler
        public f_2 b(boolean enabled) {
            return this;
        }

        // setUseHardwareNoiseSuppressor
        public f_2 c(boolean enabled) {
            return this;
        }

        // createAudioDeviceModule
        public a a() {
            return new JavaAudioDeviceModule();
        }
    }
}
