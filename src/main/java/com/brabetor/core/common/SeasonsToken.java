package com.brabetor.core.common;

import com.google.gson.reflect.TypeToken;
import com.brabetor.core.data.Episode;

import java.util.List;
import java.util.Map;

/**
 * Gson type token of the seasons of a series: episodes by season number.
 */
public final class SeasonsToken extends TypeToken<Map<Integer, List<Episode>>> {
}
