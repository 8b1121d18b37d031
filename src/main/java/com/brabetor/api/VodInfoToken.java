package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.core.data.Info;

/**
 * Gson type token of Info.
 */
public final class VodInfoToken extends TypeToken<Info> {
}
