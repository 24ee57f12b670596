/*
 * An eagerly created singleton holding one Gson, extended with SubclassBodyFactory, and one
 * JsonParser for the network layer.
 */
package com.android.net.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The Gson and JSON parser the network layer shares. */
public class GsonProvider {

    private static final GsonProvider INSTANCE = new GsonProvider();

    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new SubclassBodyFactory()).create();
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

    /**
     * A request body declared as a class that holds no fields of its own (a service takes the
     * module type, the caller hands in its request subclass) is written as the object it is, so
     * the subclass's fields are sent instead of "{}".
     */
    static final class SubclassBodyFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            // Applies only to a class that extends Object directly, isn't an interface or enum,
            // isn't from a java or javax package and declares no instance fields; for any other
            // type, null lets Gson pick its usual adapter.
            if (raw.getSuperclass() != Object.class || raw.isInterface() || raw.isEnum() || raw.getName().startsWith("java")
                    || hasInstanceFields(raw)) {
                return null;
            }
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @SuppressWarnings("unchecked")
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // When the runtime class differs, that class's adapter writes the value. The
                    // subclass extends raw, not Object, so this factory declines it and no loop
                    // arises. A field-less base type holding a subclass with a userId field is
                    // written with userId instead of as {}.
                    if (value != null && value.getClass() != raw) {
                        ((TypeAdapter<Object>) gson.getAdapter(value.getClass())).write(out, value);
                    } else {
                        delegate.write(out, value);
                    }
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // Reading has no subclass to go by, so it always builds the base type.
                    return delegate.read(in);
                }
            };
        }

        private static boolean hasInstanceFields(Class<?> raw) {
            for (Field field : raw.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    return true;
                }
            }
            return false;
        }
    }
}
