package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.core.data.LoginResponse;

/**
 * Gson type token of LoginResponse.
 */
public final class LoginToken extends TypeToken<LoginResponse> {
}
