/*
 * Turns the list of saved PCs into JSON array text and back again. encode writes each PC as an
 * object with six fields, and decode reads the same field names, so a list that encode wrote reads
 * back entry for entry. In decode, unreadable text or bad entries are dropped instead of throwing.
 * BridgeStore keeps this text under its "pcs" preference.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.support.JsonValues;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/**
 * The saved PCs as the JSON text kept under the "pcs" preference.
 */
public final class PcSerializer {
    private PcSerializer() {
    }

    public static String encode(List<SavedPc> pcs) {
        List<JsonElement> items = new ArrayList<>();
        for (SavedPc pc : pcs) {
            List<JsonElement> hosts = new ArrayList<>();
            for (Object host : (List) pc.hosts) hosts.add(JsonElementKt.JsonPrimitive((String) host));
            // A LinkedHashMap keeps the fields in the order they are put, so every entry's JSON
            // has the same field order.
            Map<String, JsonElement> m = new LinkedHashMap<>();
            m.put("id", JsonElementKt.JsonPrimitive(pc.id));
            m.put("name", JsonElementKt.JsonPrimitive(pc.name));
            m.put("hosts", new JsonArray(hosts));
            m.put("port", JsonElementKt.JsonPrimitive(pc.port));
            m.put("key", JsonElementKt.JsonPrimitive(pc.sealedKey));
            m.put("paired_at", JsonElementKt.JsonPrimitive(pc.pairedAt));
            items.add(new JsonObject(m));
        }
        return new JsonArray(items).toString();
    }

    /** The PCs in the text; an entry that lacks a field is skipped, and text that is not a list gives none. */
    public static List<SavedPc> decode(String text) {
        List<SavedPc> pcs = new ArrayList<>();
        JsonArray items;
        try {
            // Text that is not JSON, or JSON that is not an array, fails here and yields the empty
            // list.
            items = JsonElementKt.getJsonArray(ProtocolCodec.jsonMapper.parseToJsonElement(text));
        } catch (IllegalArgumentException e) {
            return pcs;
        }
        for (JsonElement item : items) {
            try {
                JsonObject m = JsonElementKt.getJsonObject(item);
                List<String> hosts = new ArrayList<>();
                for (JsonElement host : JsonElementKt.getJsonArray(m.get("hosts"))) {
                    hosts.add(JsonElementKt.getJsonPrimitive(host).getContent());
                }
                String id = ProtocolCodec.getString(m, "id");
                String name = ProtocolCodec.getString(m, "name");
                String key = ProtocolCodec.getString(m, "key");
                Long port = JsonValues.getLong(m, "port");
                Long pairedAt = JsonValues.getLong(m, "paired_at");
                // A missing field drops only this entry; the entries around it are still read.
                if (id == null || name == null || key == null || port == null || pairedAt == null) continue;
                // The port is read as a Long and narrowed with intValue, so values beyond the int
                // range wrap around.
                pcs.add(new SavedPc(id, name, hosts, port.intValue(), key, pairedAt));
            } catch (IllegalArgumentException | NullPointerException e) {
                // not an object, or hosts missing: skipped
            }
        }
        return pcs;
    }
}
