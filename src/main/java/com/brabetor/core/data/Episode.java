package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

/**
 * One episode of a series, as the portal's series info gives it.
 */
public class Episode {
    @SerializedName("id")
    private String id;
    @SerializedName("episode_num")
    private int episodeNum;
    @SerializedName("season")
    private int season;
    @SerializedName("container_extension")
    private String containerExtension;
    /**
     * Set by SeriesInfo.EpisodeDeserializer.
     */
    VodInfo info;

    public final int getEpisodeNum() {
        return this.episodeNum;
    }

    public final int getSeason() {
        return this.season;
    }

    public final VodInfo getInfo() {
        return this.info;
    }

    /**
     * The episode's stream on that server, for example http://host:8080/series/user/pass/1001.mkv.
     */
    public final String channelUrl(UserInfo userInfo, ServerInfo serverInfo) {
        return serverInfo.getProtocol() + "://" + serverInfo.getUrl() + ":" + serverInfo.getPort() + "/series/"
                + userInfo.getUsername() + "/" + userInfo.getPassword() + "/" + this.id + "." + this.containerExtension;
    }
}
