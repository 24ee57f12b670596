/*
 * Wraps every type Gson asks this factory for: writes pick an adapter by the value's runtime
 * class, while reads always use the declared type's own adapter.
 */
package app.zalletix.presenter.request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter of the request bodies that ApiService declares by a base class (AddressModule,
 * BirthdayModule, ...) while the screens send a bean that extends it (AddressRequest,
 * BirthdayRequest, ...): the body is written with the fields of the bean sent, not only those of
 * the declared class.
 */
public final class RequestBodyAdapter implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so declared is the next adapter for the type and
        // not this wrapper.
        TypeAdapter<T> declared = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // Example: declared AddressModule, value AddressRequest, so the AddressRequest
                // adapter runs. A null or exact-type value goes to declared, which also ends the
                // loop when getAdapter reaches this factory again for the subclass.
                if (value != null && value.getClass() != type.getRawType()) {
                    writeAsSent(gson, out, value);
                } else {
                    declared.write(out, value);
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                return declared.read(in);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <V> void writeAsSent(Gson gson, JsonWriter out, V value) throws IOException {
        ((TypeAdapter<V>) gson.getAdapter(value.getClass())).write(out, value);
    }
}
