package com.bradaza.gcframework.helper;

import com.bradaza.gcframework.adapter.IntegerAdapter;
import com.bradaza.gcframework.adapter.StringAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

/**
 * The framework's Gson. Strings are read through StringAdapter, which keeps a string's quotes,
 * so the getters of GCSdkConfigBean strip them; ints are read through IntegerAdapter.
 */
public class GsonHelper {

    private static GsonHelper instance = null;

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(String.class, new StringAdapter())
            .registerTypeAdapter(int.class, new IntegerAdapter())
            .registerTypeAdapter(Integer.class, new IntegerAdapter())
            .create();

    public static synchronized GsonHelper getInstance() {
        if (instance == null) {
            instance = new GsonHelper();
        }
        return instance;
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(JsonElement json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public JsonElement toJsonTree(Object src) {
        return gson.toJsonTree(src);
    }
}
