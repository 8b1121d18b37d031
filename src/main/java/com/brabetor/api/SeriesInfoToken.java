package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.core.data.SeriesInfo;

/**
 * Gson type token of SeriesInfo.
 */
public final class SeriesInfoToken extends TypeToken<SeriesInfo> {
}
