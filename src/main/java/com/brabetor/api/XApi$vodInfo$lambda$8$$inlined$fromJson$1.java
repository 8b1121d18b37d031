package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.core.data.Info;

/**
 * Gson type token of Info.
 */
public final class XApi$vodInfo$lambda$8$$inlined$fromJson$1 extends TypeToken<Info> {
}
