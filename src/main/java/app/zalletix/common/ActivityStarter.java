/*
 * Builds Intents whose extras come from Kotlin key/value pairs and starts activities with them.
 * start checks its arguments, asks createIntent for the Intent and hands it to the given Context;
 * createIntent calls putExtras only when at least one pair was passed. putExtras picks an
 * Intent.putExtra overload by testing each value's runtime type in a fixed order. Any failure
 * inside it, including a value whose type matches none of the branches, is rethrown unchanged
 * through sneakyThrow, so callers need not declare checked exceptions.
 */
package app.zalletix.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

@kotlin.Metadata
public final class ActivityStarter {
    /**
     * Static createIntent reaches the private instance method putExtras through this shared
     * object; the class holds no state, so one instance serves every call.
     */
    public static final ActivityStarter instance = new ActivityStarter();

    private ActivityStarter() {
    }

    /**
     * Each Intrinsics check throws if its argument is null, before any Intent is built.
     */
    public static final void start(Context ctx, Class<? extends Activity> activity, kotlin.Pair<String, ? extends Object>... params) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(params, "params");
        ctx.startActivity(createIntent(ctx, activity, params));
    }

    /**
     * With no pairs the Intent carries only its target class; e.g. createIntent(ctx, X.class,
     * Pair("id", 5), Pair("count", 5L)) yields an Intent for X with int extra "id" = 5 and long
     * extra "count" = 5.
     */
    public static final <T> Intent createIntent(Context ctx, Class<? extends T> clazz, kotlin.Pair<String, ? extends Object>... params) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(params, "params");
        Intent intent = new Intent(ctx, clazz);
        if (params.length != 0) {
            instance.putExtras(intent, params);
        }

        return intent;
    }

    /**
     * Pairs are applied in order, so a key repeated later overwrites the earlier extra. The boxed
     * number, Character and Boolean checks sit before the Serializable check because those boxes
     * are Serializable too; moving them below it would store them as Serializable extras instead
     * of primitive ones.
     */
    private final void putExtras(Intent intent, kotlin.Pair<String, ? extends Object>... params) {
        try {
            for (kotlin.Pair p : params) {
                Object value = p.getSecond();
                // A null value is stored as a null extra under its key rather than skipped.
                if (value == null) {
                    intent.putExtra((String) p.getFirst(), (Serializable) null);
                } else if (value instanceof Integer) {
                    intent.putExtra((String) p.getFirst(), ((Number) p.getSecond()).intValue());
                } else if (value instanceof Long) {
                    intent.putExtra((String) p.getFirst(), ((Number) p.getSecond()).longValue());
                } else if (value instanceof CharSequence) {
                    intent.putExtra((String) p.getFirst(), (CharSequence) p.getSecond());
                } else if (value instanceof String) {
                    intent.putExtra((String) p.getFirst(), (String) p.getSecond());
                } else if (value instanceof Float) {
                    intent.putExtra((String) p.getFirst(), ((Number) p.getSecond()).floatValue());
                } else if (value instanceof Double) {
                    intent.putExtra((String) p.getFirst(), ((Number) p.getSecond()).doubleValue());
                } else if (value instanceof Character) {
                    intent.putExtra((String) p.getFirst(), ((Character) p.getSecond()).charValue());
                } else if (value instanceof Short) {
                    intent.putExtra((String) p.getFirst(), ((Number) p.getSecond()).shortValue());
                } else if (value instanceof Boolean) {
                    intent.putExtra((String) p.getFirst(), ((Boolean) p.getSecond()).booleanValue());
                } else if (value instanceof Serializable) {
                    intent.putExtra((String) p.getFirst(), (Serializable) p.getSecond());
                } else if (value instanceof Bundle) {
                    intent.putExtra((String) p.getFirst(), (Bundle) p.getSecond());
                } else if (value instanceof Parcelable) {
                    intent.putExtra((String) p.getFirst(), (Parcelable) p.getSecond());
                } else {
                    // Reached only when none of the object types above matched.
                    Object[] array;
                    if (value instanceof Object[]) {
                        array = (Object[]) p.getSecond();
                        if (array instanceof CharSequence[]) {
                            intent.putExtra((String) p.getFirst(), (Serializable) p.getSecond());
                        } else if (array instanceof String[]) {
                            intent.putExtra((String) p.getFirst(), (Serializable) p.getSecond());
                        } else {
                            if (!(array instanceof Parcelable[])) {
                                throw new Exception("Intent extra " + p.getFirst() + " has wrong type " + array.getClass().getName());
                            }

                            intent.putExtra((String) p.getFirst(), (Serializable) p.getSecond());
                        }
                    } else if (value instanceof int[]) {
                        intent.putExtra((String) p.getFirst(), (int[]) p.getSecond());
                    } else if (value instanceof long[]) {
                        intent.putExtra((String) p.getFirst(), (long[]) p.getSecond());
                    } else if (value instanceof float[]) {
                        intent.putExtra((String) p.getFirst(), (float[]) p.getSecond());
                    } else if (value instanceof double[]) {
                        intent.putExtra((String) p.getFirst(), (double[]) p.getSecond());
                    } else if (value instanceof char[]) {
                        intent.putExtra((String) p.getFirst(), (char[]) p.getSecond());
                    } else if (value instanceof short[]) {
                        intent.putExtra((String) p.getFirst(), (short[]) p.getSecond());
                    } else {
                        if (!(value instanceof boolean[])) {
                            throw new Exception("Intent extra " + p.getFirst() + " has wrong type " + value.getClass().getName());
                        }

                        intent.putExtra((String) p.getFirst(), (boolean[]) p.getSecond());
                    }
                }
            }
        } catch (Throwable thrown) {
            // A ClassCastException from a non-String key, or the checked Exception thrown for an
            // unmatched type, leaves here as it was, not wrapped.
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, is thrown without
        // wrapping; the method never returns, and its RuntimeException return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
