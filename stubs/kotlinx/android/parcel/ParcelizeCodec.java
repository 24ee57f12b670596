// Stands in for the code the Parcelize compiler plugin of Android's Gradle build generates (the
// served kotlin-parcelize-compiler 1.9.24 is built for the embeddable compiler and does not load
// in kotlin-maven-plugin 1.9.24): writes the primary-constructor properties of a @Parcelize class
// to a Parcel and builds the object back from them. Values a Parcel can hold go as they are,
// others as JSON of their declared type.
package kotlinx.android.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class ParcelizeCodec {
    private static final Gson GSON = new Gson();

    private ParcelizeCodec() {
    }

    /**
     * Takes the non-synthetic constructor with the most parameters, skipping Kotlin's
     * default-argument bridges; the Parcelize plugin knows the primary constructor outright.
     */
    private static Constructor<?> primaryConstructor(Class<?> type) {
        Constructor<?> best = null;
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (c.isSynthetic()) continue;
            Class<?>[] params = c.getParameterTypes();
            if (params.length > 0 && params[params.length - 1].getName().equals("kotlin.jvm.internal.DefaultConstructorMarker")) continue;
            if (best == null || params.length > best.getParameterCount()) best = c;
        }
        best.setAccessible(true);
        return best;
    }

    private static List<Field> properties(Class<?> type, int count) {
        List<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
            f.setAccessible(true);
            fields.add(f);
            if (fields.size() == count) break;
        }
        return fields;
    }

    public static void write(Object value, Parcel dest) {
        Class<?> type = value.getClass();
        try {
            // Writes 0 before a value Parcel.writeValue takes and 1 before a Gson JSON string;
            // generated Parcelize code has no such marker and rejects unsupported property types
            // at build time unless marked @RawValue.
            for (Field field : properties(type, primaryConstructor(type).getParameterCount())) {
                Object v = field.get(value);
                Parcel probe = Parcel.obtain();
                boolean plain;
                try {
                    probe.writeValue(v);
                    plain = true;
                } catch (RuntimeException e) {
                    plain = false;
                } finally {
                    probe.recycle();
                }
                dest.writeInt(plain ? 0 : 1);
                if (plain) dest.writeValue(v); else dest.writeString(GSON.toJson(v, field.getGenericType()));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> Parcelable.Creator<T> creator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                Constructor<?> constructor = primaryConstructor(type);
                List<Field> fields = properties(type, constructor.getParameterCount());
                Object[] args = new Object[fields.size()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = source.readInt() == 0 ? source.readValue(type.getClassLoader())
                            : GSON.fromJson(source.readString(), fields.get(i).getGenericType());
                }
                try {
                    return type.cast(constructor.newInstance(args));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
