package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.core.data.LoginResponse;

/**
 * Gson type token of LoginResponse.
 */
public final class XApi$login$lambda$2$$inlined$fromJson$1 extends TypeToken<LoginResponse> {
}
