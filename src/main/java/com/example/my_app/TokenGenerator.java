package com.example.my_app;

import f.d.e_2;
import f.d.h_2;
import f.d.k.g_2;

import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenGenerator {
    static String lastId = "";

    public static String createToken(String room, String displayname) {
        Random generator = new Random();
        lastId = generator.nextInt(1000000) + "-" + generator.nextInt(1000000) + "-" + generator.nextInt(1000000);
        int uid = Math.abs(generator.nextInt());

        JSONObject jsonObject = new JSONObject();
        String token = "";

        try {
            UUID.randomUUID().toString();
            jsonObject.put("id", lastId);
            jsonObject.put("room", room);
            jsonObject.put("displayname", "" + displayname);
            jsonObject.put("bandwidth", 256);
            jsonObject.put("confid", "1234");
            jsonObject.put("protocol", "webrtc");
            jsonObject.put("domainid", "asd");
            jsonObject.put("uid", uid);
            jsonObject.put("ismyroom", true);
            jsonObject.put("uimg", "");
            jsonObject.put("nbf", generator.nextInt(1000000));
            byte[] signingKey = "JWT_SIGNING_SECRET".getBytes(g_2.a);
            e_2 builder = f.d.g_2.a();
            builder.a(jsonObject.toString());
            builder.c(h_2.HS256, signingKey);
            token = builder.b();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return token;
    }
}
