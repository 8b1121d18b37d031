package com.brabetor.core.data;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The portal's series info: the episodes of each season, by season number.
 */
public final class SeriesInfo {
    @SerializedName("episodes")
    private Map<Integer, List<Episode>> episodes;

    public final Map<Integer, List<Episode>> getEpisodes() {
        return this.episodes;
    }

    /**
     * The seasons come as an object keyed by season number; a series without episodes comes as []
     * (an array of season lists, each episode giving its season).
     */
    public static final class SeasonDeserializer implements JsonDeserializer<Map<Integer, List<Episode>>> {
        @Override
        public Map<Integer, List<Episode>> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            Map<Integer, List<Episode>> seasons = new TreeMap<>();
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> season : json.getAsJsonObject().entrySet()) {
                    seasons.put(Integer.valueOf(season.getKey()), episodes(season.getValue(), context));
                }
            } else {
                for (JsonElement season : json.getAsJsonArray()) {
                    for (Episode episode : episodes(season, context)) {
                        seasons.computeIfAbsent(episode.getSeason(), k -> new ArrayList<>()).add(episode);
                    }
                }
            }
            return seasons;
        }

        private static List<Episode> episodes(JsonElement season, JsonDeserializationContext context) {
            List<Episode> episodes = new ArrayList<>();
            for (JsonElement episode : season.getAsJsonArray()) {
                episodes.add(context.deserialize(episode, Episode.class));
            }
            return episodes;
        }
    }

    /**
     * Decodes an episode; its info goes through the caller's VodInfo adapter, which copes with [].
     */
    public static final class EpisodeDeserializer implements JsonDeserializer<Episode> {
        private static final Gson GSON = new Gson();

        @Override
        public Episode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject fields = json.getAsJsonObject().deepCopy();
            JsonElement info = fields.remove("info");
            Episode episode = GSON.fromJson(fields, Episode.class);
            episode.info = context.deserialize(info, VodInfo.class);
            return episode;
        }
    }
}
