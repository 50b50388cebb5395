/*
 * Builds the signed JWT that MeetingService sends as the call session credential. createToken
 * fills a JSON payload with the room, the display name, fixed settings and fresh random values. It
 * then signs the payload with HS256 and a constant key. It also stores a random id in the static
 * lastId, which startCall reads immediately afterwards.
 */
package com.example.my_app;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.lang.Strings;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenGenerator {
    /**
     * Overwritten on each createToken call; it holds the id placed in the most recent token.
     */
    static String lastId = "";

    public static String createToken(String room, String displayname) {
        Random generator = new Random();
        // Three random numbers, each below 1000000, joined by hyphens, for example "42-917003-5".
        lastId = generator.nextInt(1000000) + "-" + generator.nextInt(1000000) + "-" + generator.nextInt(1000000);
        int uid = Math.abs(generator.nextInt());

        JSONObject jsonObject = new JSONObject();
        String token = "";

        try {
            jsonObject.put("id", lastId);
            jsonObject.put("room", room);
            // Concatenating with "" turns a null display name into the text "null".
            jsonObject.put("displayname", "" + displayname);
            jsonObject.put("bandwidth", 256);
            jsonObject.put("confid", "1234");
            jsonObject.put("protocol", "webrtc");
            jsonObject.put("domainid", "asd");
            jsonObject.put("uid", uid);
            jsonObject.put("ismyroom", true);
            jsonObject.put("uimg", "");
            jsonObject.put("nbf", generator.nextInt(1000000));
            byte[] signingKey = "JWT_SIGNING_SECRET".getBytes(Strings.UTF_8);
            JwtBuilder builder = Jwts.builder();
            builder.setPayload(jsonObject.toString());
            // Signs with the raw UTF-8 bytes of the key string.
            builder.signWith(SignatureAlgorithm.HS256, signingKey);
            token = builder.compact();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return token;
    }
}
