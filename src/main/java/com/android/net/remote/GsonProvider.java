package com.android.net.remote;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/** The Gson and JSON parser the network layer shares. */
public class GsonProvider {

    private static final GsonProvider INSTANCE = new GsonProvider();

    private final Gson gson = new Gson();
    private final JsonParser parser = new JsonParser();

    public static GsonProvider getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }

    public JsonParser getParser() {
        return parser;
    }
}
