package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.core.data.Category;

import java.util.List;

/**
 * Gson type token of List<Category>.
 */
public final class VodCategoriesToken extends TypeToken<List<Category>> {
}
