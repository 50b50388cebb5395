/*
 * Parses a TokenGenerator token with the JJWT parser and the key it must be signed with, checking
 * the algorithm and the room, display name and id claims.
 */
package com.example.my_app;

import static org.junit.Assert.assertEquals;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.Jwts;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class TokenGeneratorTest {
    @Test
    public void tokenIsAnHs256JwtWithTheRoomNameAndLastId() {
        String token = TokenGenerator.createToken("room-5", "Alice");

        // parseClaimsJws checks the signature against this key and throws if it does not match,
        // failing the test.
        Jws<Claims> jws = Jwts.parser().setSigningKey("JWT_SIGNING_SECRET".getBytes(StandardCharsets.UTF_8)).parseClaimsJws(token);
        assertEquals("HS256", jws.getHeader().getAlgorithm());
        assertEquals("room-5", jws.getBody().get("room"));
        assertEquals("Alice", jws.getBody().get("displayname"));
        assertEquals(TokenGenerator.lastId, jws.getBody().get("id"));
    }
}
