/*
 * Gson fills these fields from the portal's JSON by their serialized names, and as a RealmModel
 * the same object is stored as a Realm row.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;

/**
 * A live channel or a movie of the portal.
 */
public class Stream implements RealmModel {
    @SerializedName("name")
    private String name;
    /**
     * Joins favorites to their stored streams and forms the last path segment of a live stream
     * URL.
     */
    @SerializedName("stream_id")
    private int streamId;
    @SerializedName("stream_icon")
    private String streamIcon;
    @SerializedName("category_id")
    private int categoryId;

    public final String getName() {
        return this.name;
    }

    public final int getStreamId() {
        return this.streamId;
    }

    public final String getStreamIcon() {
        return this.streamIcon;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }
}
