/*
 * Gson maps JSON keys onto the annotated fields of this notification record, and isDismissed,
 * which has no annotation, maps under its own field name. Callers read and change it only through
 * the plain getters and setters.
 */
package com.brabetor.core.data;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public class AppNotification {


    /**
     * Title, description, backdrop and type start as empty strings, so a JSON object without those
     * keys leaves them empty rather than null. An explicit JSON null still sets them to null.
     */
    @SerializedName("title")
    @Nullable
    private String title = "";
    @SerializedName("description")
    @Nullable
    private String description = "";
    @SerializedName("backdrop")
    @Nullable
    private String backdrop = "";
    @SerializedName("ntype")
    @Nullable
    private String type = "";
    /**
     * Unlike the string fields above, reference has no initializer and stays null when its key is
     * absent.
     */
    @SerializedName("reference")
    @Nullable
    private String reference;
    /**
     * Being a primitive, dateCreated stays 0 when the key is missing.
     */
    @SerializedName("dateCreated")
    private long dateCreated;
    /**
     * Defaults to false and, with no serialized name, is read and written by Gson under the key
     * isDismissed.
     */
    private boolean isDismissed;


    @Nullable
    public final String getBackdrop() {
        return this.backdrop;
    }

    public final long getDateCreated() {
        return this.dateCreated;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getReference() {
        return this.reference;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final boolean isDismissed() {
        return this.isDismissed;
    }

    public final void setBackdrop(@Nullable String backdrop) {
        this.backdrop = backdrop;
    }

    public final void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setDismissed(boolean isDismissed) {
        this.isDismissed = isDismissed;
    }

    public final void setReference(@Nullable String reference) {
        this.reference = reference;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }
}
