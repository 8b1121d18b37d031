/*
 * Gson target for a login reply, holding the user_info and server_info objects, each null if its
 * key is missing.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoginResponse {

    @SerializedName("user_info")
    @Nullable
    private UserInfo userInfo;
    @SerializedName("server_info")
    @Nullable
    private ServerInfo serverInfo;

    @Nullable
    public final ServerInfo getServerInfo() {
        return this.serverInfo;
    }

    public final void setServerInfo(@Nullable ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    @Nullable
    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    public final void setUserInfo(@Nullable UserInfo userInfo) {
        this.userInfo = userInfo;
    }


    /**
     * Built by string concatenation, so a missing part prints as null, for example "null,null"
     * when both are absent; otherwise each part's own toString decides the text.
     */
    @Override
    @NotNull
    public String toString() {
        UserInfo userInfo = this.userInfo;
        ServerInfo serverInfo = this.serverInfo;
        return userInfo + "," + serverInfo;
    }
}
