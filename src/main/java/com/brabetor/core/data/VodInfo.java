package com.brabetor.core.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Details of a movie or an episode.
 */
public final class VodInfo {
    private String movieImage;

    public final String getMovieImage() {
        return this.movieImage;
    }

    /**
     * The portal sends an empty info, or an empty field, as [] instead of an object or a string:
     * those give an empty VodInfo and a null field.
     */
    public static final class Desrializer implements JsonDeserializer<VodInfo> {
        @Override
        public VodInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            VodInfo vodInfo = new VodInfo();
            JsonElement image = json.isJsonObject() ? json.getAsJsonObject().get("movie_image") : null;
            if (image != null && image.isJsonPrimitive()) {
                vodInfo.movieImage = image.getAsString();
            }
            return vodInfo;
        }
    }
}
