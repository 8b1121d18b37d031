/*
 * Gson wrapper whose single field takes the VodInfo object found under the JSON key info, left
 * null when absent.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class Info{
    @SerializedName("info")
    @Nullable
    private VodInfo info;

    @Nullable
    public final VodInfo getInfo() {
        return this.info;
    }

    public final void setInfo(@Nullable VodInfo info) {
        this.info = info;
    }
}
