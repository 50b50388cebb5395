/*
 * Tests the peer audio manager under Robolectric: the constraints and track it builds, and how it
 * holds the system audio mode. Both tests share one RtcManager built by the fixture for room-7.
 */
package app.rtc.peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.my_app.CallFixture;

import e.h.b.c.media.RtcManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.AudioTrack;

@RunWith(RobolectricTestRunner.class)
public class AudioManagerTest {
    private final RtcManager params = CallFixture.params(new CallFixture.Events(), "room-7", "alice", 1);
    private final android.media.AudioManager system = CallFixture.context().getSystemService(android.media.AudioManager.class);

    @Test
    public void withProcessingOnTheSourceGetsNoConstraintsAndTheTrackStartsEnabled() {
        AudioManager audio = new AudioManager(params);
        // No mandatory audio constraints are expected.
        assertTrue(audio.createAudioConstraints().mandatory.isEmpty());

        AudioTrack track = audio.createAudioTrack(new PeerManager(params).createPeerConnectionFactory());
        assertTrue(track.enabled());
    }

    @Test
    public void theEngineHoldsCallModeFromConstructionUntilDispose() {
        // Starting from ringtone mode makes the restored value distinct from both call mode and
        // the default.
        system.setMode(android.media.AudioManager.MODE_RINGTONE);

        AudioManager audio = new AudioManager(params);
        assertEquals(android.media.AudioManager.MODE_IN_COMMUNICATION, system.getMode());

        // dispose must bring back the mode that was in place at construction.
        audio.dispose();
        assertEquals(android.media.AudioManager.MODE_RINGTONE, system.getMode());
    }
}
