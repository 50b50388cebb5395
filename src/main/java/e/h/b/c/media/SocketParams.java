/*
 * Immutable connection settings for the signalling socket. The caller supplies the token, base URL
 * and path, while every instance carries the fixed token key "token" and protocol "websocket".
 * RtcManager holds one through setSessionParams.
 */
package e.h.b.c.media;

import kotlin.jvm.internal.Intrinsics;

public final class SocketParams {
    private final String token;
    private final String baseUrl;
    private final String path;
    private final String tokenKey = "token";
    private final String protocol = "websocket";

    public SocketParams(String token, String baseUrl, String path) {
        // All three arguments are required; a null throws before any field is assigned.
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(path, "path");
        this.token = token;
        this.baseUrl = baseUrl;
        this.path = path;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTokenKey() {
        return this.tokenKey;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getProtocol() {
        return this.protocol;
    }
}
