/*
 * Gson fills these fields from the portal's series JSON by their serialized names, and as a
 * RealmModel the same object can be stored as a Realm row.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;

/**
 * A series of the portal; its episodes come with its SeriesInfo.
 */
public class Series implements RealmModel {
    @SerializedName("name")
    private String name;
    @SerializedName("series_id")
    private int seriesId;
    @SerializedName("cover")
    private String cover;

    public final String getName() {
        return this.name;
    }

    public final int getSeriesId() {
        return this.seriesId;
    }

    public final String getCover() {
        return this.cover;
    }
}
