package com.brabetor.core.common;

import com.google.gson.reflect.TypeToken;
import com.brabetor.core.data.Episode;

/**
 * Gson type token of one episode of a series.
 */
public final class EpisodeToken extends TypeToken<Episode> {
}
