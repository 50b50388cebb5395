// Stand-in for WebRTC's JavaAudioDeviceModule: the native engine can't run on the JVM, so it records and plays nothing.
package org.webrtc.audio;

import android.content.Context;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    public static Builder builder(Context context) {
        return new Builder();
    }

    @Override
    public void release() {
    }

    public static class Builder {
        /**
         * These setters ignore their flags, unlike WebRTC's builder, which applies them.
         */
        public Builder setUseHardwareAcousticEchoCanceler(boolean enabled) {
            return this;
        }

        public Builder setUseHardwareNoiseSuppressor(boolean enabled) {
            return this;
        }

        public AudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule();
        }
    }
}
