package app.bridge;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/**
 * The JSON payloads of the messages the phone sends, encoded as UTF-8.
 */
public final class OutgoingMessages {
    /**
     * The keepalive message.
     */
    public static final byte[] pingFrame =
            "{\"type\":\"ping\"}".getBytes(StandardCharsets.UTF_8);

    /**
     * A call message. When {@code caller} is null the field is omitted.
     */
    public static byte[] callMessage(String id, String state,
                                     String caller) {
        // LinkedHashMap keeps insertion order, so "type" is always the first key. Example: ("a1",
        // "ringing", null) gives {"type":"call","id":"a1","state":"ringing"}.
        LinkedHashMap<String, JsonElement> m = new LinkedHashMap<>();
        m.put("type", JsonElementKt.JsonPrimitive("call"));
        m.put("id", JsonElementKt.JsonPrimitive(id));
        m.put("state", JsonElementKt.JsonPrimitive(state));
        if (caller != null) {
            m.put("caller", JsonElementKt.JsonPrimitive(caller));
        }
        // Encoded as UTF-8 for writeFrame, which rejects payloads larger than maxFrame bytes.
        return new JsonObject(m).toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The list of features we support.
     */
    public static byte[] featuresMessage(List<String> features) {
        // Features are written in list order. An empty list gives "features":[].
        ArrayList<JsonElement> arr = new ArrayList<JsonElement>();
        for (String f : features) arr.add(JsonElementKt.JsonPrimitive(f));
        LinkedHashMap<String, JsonElement> m = new LinkedHashMap<>();
        m.put("type", JsonElementKt.JsonPrimitive("features"));
        m.put("features", new JsonArray(arr));
        return new JsonObject(m).toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Cancels the file transfer {@code id}, with the given reason.
     */
    public static byte[] fileCancelMessage(String id, String reason) {
        LinkedHashMap<String, JsonElement> m = new LinkedHashMap<>();
        m.put("type", JsonElementKt.JsonPrimitive("file_cancel"));
        m.put("id", JsonElementKt.JsonPrimitive(id));
        m.put("reason", JsonElementKt.JsonPrimitive(reason));
        return new JsonObject(m).toString().getBytes(StandardCharsets.UTF_8);
    }
}
