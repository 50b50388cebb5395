/*
 * Checks how two signalling models read their raw inputs: a description's type from JSON through
 * Gson, and a remote user's audio and video flags under a bit mask.
 */
package e.h.b.c.signalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.webrtc.SessionDescription;

public class SignallingMessagesTest {
    private static SessionDescription.Type typeOf(String json) {
        return new Gson().fromJson(json, DescriptionHolder.class).getType();
    }

    @Test
    public void descriptionTypeAnswerReadsAsAnswerAndAnythingElseAsOffer() {
        assertEquals(SessionDescription.Type.ANSWER, typeOf("{\"type\":\"answer\",\"sdp\":\"v=0\"}"));
        assertEquals(SessionDescription.Type.OFFER, typeOf("{\"type\":\"offer\",\"sdp\":\"v=0\"}"));
        // An empty object has no type, and that also reads as OFFER.
        assertEquals(SessionDescription.Type.OFFER, typeOf("{}"));
    }

    @Test
    public void maskBitFourForcesAudioOffAndBitEightVideoOff() {
        // Both booleans are true, yet mask 4 (binary 100) alone turns audio off, and 8 (binary
        // 1000) alone turns video off.
        RemoteUser noAudio = new RemoteUser("Bob", "bob", true, true, 4, null);
        assertFalse(noAudio.isAudioEnabled());
        assertTrue(noAudio.isVideoEnabled());

        RemoteUser noVideo = new RemoteUser("Bob", "bob", true, true, 8, null);
        assertTrue(noVideo.isAudioEnabled());
        assertFalse(noVideo.isVideoEnabled());
    }
}
