package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Where the portal serves its streams, as its login reply gives it; stored as one Realm row.
 */
public class ServerInfo extends RealmObject {
    @SerializedName("url")
    private String url;
    @SerializedName("port")
    private String port;
    /**
     * "http" or "https".
     */
    @SerializedName("server_protocol")
    private String protocol;

    public final String getUrl() {
        return this.url;
    }

    public final String getPort() {
        return this.port;
    }

    public final String getProtocol() {
        return this.protocol;
    }
}
