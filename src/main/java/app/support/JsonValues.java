package app.support;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/**
 * Number and boolean fields of a message: null, or false, when the field is absent or not of
 * that kind.
 */
public final class JsonValues {
    private JsonValues() {
    }

    public static Long getLong(JsonObject obj, String key) {
        try {
            JsonElement e = obj.get(key);
            return e == null ? null : JsonElementKt.getLongOrNull(JsonElementKt.getJsonPrimitive(e));
        } catch (IllegalArgumentException notPrimitive) {
            return null;
        }
    }

    public static boolean getBoolean(JsonObject obj, String key) {
        try {
            JsonElement e = obj.get(key);
            Boolean b = e == null ? null : JsonElementKt.getBooleanOrNull(JsonElementKt.getJsonPrimitive(e));
            return b != null && b;
        } catch (IllegalArgumentException notPrimitive) {
            return false;
        }
    }
}
