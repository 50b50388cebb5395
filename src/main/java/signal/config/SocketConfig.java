/*
 * Holds the signalling server URL and socket path, both fixed values, together with the display
 * name passed in; getters return all three.
 */
package signal.config;

import kotlin.jvm.internal.Intrinsics;

public final class SocketConfig {
	private String url;
	private String path;
	private String name;

	public SocketConfig(String room, String name, int appId) {
		Intrinsics.checkNotNullParameter(room, "room");
		Intrinsics.checkNotNullParameter(name, "name");

		this.url = "https://p2p.signal.example/";
		this.path = "/webconf/socket.io";
		this.name = name;
	}

	public final String getUrl() {
		return this.url;
	}

	public final String getName() {
		return this.name;
	}

	public final String getPath() {
		return this.path;
	}

}
