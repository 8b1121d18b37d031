package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.core.data.SeriesInfo;

/**
 * Gson type token of SeriesInfo.
 */
public final class XApi$seriesInfo$lambda$6$$inlined$fromJson$1 extends TypeToken<SeriesInfo> {
}
