package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The account as the portal's login reply gives it; stored as one Realm row.
 */
public class UserInfo extends RealmObject {
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    /**
     * "Active" for a usable account.
     */
    @SerializedName("status")
    private String status;
    /**
     * 1 when the portal accepted the credentials, 0 otherwise.
     */
    @SerializedName("auth")
    private int auth;
    /**
     * Seconds since the epoch at which the subscription ends; the portal sends them as a string,
     * or null for an account that does not end, which stays 0.
     */
    @SerializedName("exp_date")
    private long expDate;

    public final String getUsername() {
        return this.username;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getStatus() {
        return this.status;
    }

    public final int getAuth() {
        return this.auth;
    }

    public final long getExpDate() {
        return this.expDate;
    }
}
