package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.core.data.Stream;

import java.util.List;

/**
 * Gson type token of List<Stream>.
 */
public final class LiveStreamsToken extends TypeToken<List<Stream>> {
}
