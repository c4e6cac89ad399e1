package app.pairing;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Small steps shared by the data classes' hashCode and toString and by the JSON builders: each
 * hash step adds a field's hash to the running value and multiplies by the factor.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int hashString(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }

    public static int hashLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    public static int hashBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int hashFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int mixInt(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    public static String concat(String start, String middle, String end) {
        return start + middle + end;
    }

    /** Puts the string as a JSON primitive under key; returns what the key held before. */
    public static Object putString(String value, String name, Map map, String key) {
        JsonPrimitive element = JsonElementKt.JsonPrimitive(value);
        Intrinsics.checkNotNullParameter(element, name);
        return map.put(key, element);
    }
}
