package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.core.data.Series;

import java.util.List;

/**
 * Gson type token of List<Series>.
 */
public final class SeriesToken extends TypeToken<List<Series>> {
}
