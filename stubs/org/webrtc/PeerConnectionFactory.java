// Stand-in for WebRTC's PeerConnectionFactory: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import android.content.Context;

import org.webrtc.audio.a;

public class PeerConnectionFactory {
    public boolean disposed;

    // initialize
    public static void o(c_2 options) {
    }

    // builder
    public static b_2 c() {
        return new b_2();
    }

    // createAudioSource
    public c0 f(MediaConstraints constraints) {
        return new c0(constraints);
    }

    // createAudioTrack
    public AudioTrack g(String id, c0 source) {
        return new AudioTrack();
    }

    // createVideoSource
    public f2 k(boolean isScreencast) {
        return new f2();
    }

    // createVideoTrack
    public VideoTrack m(String id, f2 source) {
        return new VideoTrack();
    }

    // createPeerConnection
    public PeerConnection i(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        return new PeerConnection(configuration, observer);
    }

    // dispose
    public void n() {
        disposed = true;
    }

    // InitializationOptions
    public static class c_2 {
        // builder
        public static a_2 a(Context context) {
            return new a_2();
        }

        public static class a_2 {
            // createInitializationOptions
            public c_2 a() {
                return new c_2();
            }
        }
    }

    // Builder
    public static class b_2 {
        // setAudioDeviceModule
        public b_2 b(a audioDeviceModule) {
            return this;
        }

        // setVideoDecoderFactory
        public b_2 c(VideoDecoderFactory decoderFactory) {
            return this;
        }

        // setVideoEncoderFactory
        public b_2 d(VideoEncoderFactory encoderFactory) {
            return this;
        }

        // createPeerConnectionFactory
        public PeerConnectionFactory a() {
            return new PeerConnectionFactory();
        }
    }
}
