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

    public static Long getLong(JsonObject message, String key) {
        try {
            JsonElement element = message.get(key);
            return element == null ? null : JsonElementKt.getLongOrNull(JsonElementKt.getJsonPrimitive(element));
        } catch (IllegalArgumentException notPrimitive) {
            return null;
        }
    }

    public static boolean getBoolean(JsonObject message, String key) {
        try {
            JsonElement element = message.get(key);
            Boolean value = element == null ? null : JsonElementKt.getBooleanOrNull(JsonElementKt.getJsonPrimitive(element));
            return value != null && value;
        } catch (IllegalArgumentException notPrimitive) {
            return false;
        }
    }
}
