/*
 * Turns one raw protocol frame into a typed Message. parse hands the bytes to
 * ProtocolCodec.parseMessage to get a JSON object, reads its "type" string and switches on it;
 * each branch reads that type's fields and builds the matching message. A required field that is
 * missing or malformed ends in ProtocolException("invalid message"). Optional reads are wrapped in
 * catch (Throwable), stored as a Result failure and then treated as null, so they fall back to
 * defaults instead of failing. A missing type, or any type not listed, returns the shared
 * UnknownMessage instance rather than throwing.
 */
package app.bridge;

import app.support.JsonValues;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class MessageParser {

    /**
     * Keeps no state between calls, so each result depends only on the given bytes. The result is
     * never null, since every path either returns a message or throws.
     */
    public static Message parse(byte[] bytes) throws ProtocolException {
        JsonObject root = ProtocolCodec.parseMessage(bytes);
        String type = ProtocolCodec.getString(root, "type");
        // A null type skips the switch and lands on the UnknownMessage return at the end.
        if (type != null) {
            switch (type) {
                case "paired": {
                    String keyStr = ProtocolCodec.getString(root, "device_key");
                    byte[] key;
                    // The key text is decoded only when it is present. The assignment inside the
                    // condition keeps decodeKey's result, and a null result is rejected just like
                    // a missing field.
                    if (keyStr == null || (key = ProtocolCodec.decodeKey(keyStr)) == null) {
                        throw new ProtocolException("invalid message");
                    }
                    return new Paired(key);
                }
                case "pong":
                    // Pong has no fields, so the shared instance is returned.
                    return Pong.INSTANCE;
                case "features": {
                    // Any failure while reading the list yields an empty feature set.
                    Object featuresResult;
                    try {
                        // A missing features field leaves the result null, and the fallback below
                        // turns that into an empty set.
                        JsonElement arrEl = root.get("features");
                        if (arrEl != null) {
                            // getJsonArray throws when the value is not an array; the catch below
                            // turns that into an empty feature set.
                            JsonArray arr = JsonElementKt.getJsonArray(arrEl);
                            ArrayList<String> names = new ArrayList<>();
                            // Elements that are JsonNull, or whose text comes back null, are skipped
                            // rather than failing the whole list.
                            for (JsonElement el : (List<JsonElement>) arr) {
                                // getJsonPrimitive throws on an element that is a nested object or
                                // array, and that single throw discards the whole list, not just
                                // that one element.
                                JsonPrimitive prim = JsonElementKt.getJsonPrimitive(el);
                                String f;
                                if (prim instanceof JsonNull) {
                                    f = null;
                                } else {
                                    f = prim.getContent();
                                }
                                if (f != null) names.add(f);
                            }
                            // toSet drops duplicates, so a list a, a, b becomes the two-entry set
                            // {a, b}.
                            featuresResult = CollectionsKt.toSet(names);
                        } else {
                            featuresResult = null;
                        }
                    } catch (Throwable e) {
                        featuresResult = ResultKt.createFailure(e);
                    }
                    // A missing "features" field and a failed read both end up in the fallback
                    // below, so PcFeatures never receives a null set.
                    Set parsed = (Set) (featuresResult instanceof Result.Failure ? null : featuresResult);
                    // For example, a features value of 5, or a list holding an object, both end
                    // here as an empty set.
                    Set features = parsed == null ? EmptySet.INSTANCE : parsed;
                    return new PcFeatures(features);
                }
                case "file_start": {
                    // id, name and size are required and are checked in that order; the first
                    // missing one throws.
                    String id = ProtocolCodec.getString(root, "id");
                    if (id == null) throw new ProtocolException("invalid message");
                    String name = ProtocolCodec.getString(root, "name");
                    if (name == null) throw new ProtocolException("invalid message");
                    Long size = JsonValues.getLong(root, "size");
                    if (size == null) throw new ProtocolException("invalid message");
                    // A missing mime is passed through as null; FileStart.hashCode allows for
                    // that.
                    String mime = ProtocolCodec.getString(root, "mime");
                    return new FileStart(id, name, size, mime);
                }
                case "file_chunk": {
                    // A chunk needs id, offset and data, each checked in turn; the first missing
                    // one throws.
                    String id = ProtocolCodec.getString(root, "id");
                    if (id == null) throw new ProtocolException("invalid message");
                    Long off = JsonValues.getLong(root, "offset");
                    if (off == null) throw new ProtocolException("invalid message");
                    // The chunk payload stays as the JSON string, with no decoding here.
                    String data = ProtocolCodec.getString(root, "data");
                    if (data == null) throw new ProtocolException("invalid message");
                    return new FileChunk(id, off, data);
                }
                case "file_end": {
                    String id = ProtocolCodec.getString(root, "id");
                    if (id == null) throw new ProtocolException("invalid message");
                    return new FileEnd(id);
                }
                case "file_cancel": {
                    String id = ProtocolCodec.getString(root, "id");
                    if (id == null) throw new ProtocolException("invalid message");
                    String reason = ProtocolCodec.getString(root, "reason");
                    // reason is optional; an absent one becomes an empty string, so FileCancel
                    // never gets null from this branch.
                    return new FileCancel(id, reason != null ? reason : "");
                }
                case "card": {
                    // card stays null unless every required card field checks out; the null check
                    // after this block turns any such miss into a single ProtocolException.
                    PcCard card = null;
                    Object cardResult;
                    // Each optional sub-read is wrapped in catch (Throwable), so one malformed
                    // field cannot escape parse. A result that is an Result.Failure is treated as absent.
                    try {
                        JsonElement objEl = root.get("card");
                        // A card value that is not an object makes getJsonObject throw, which
                        // leaves obj null, and the card is then rejected below.
                        cardResult = objEl != null ? JsonElementKt.getJsonObject(objEl) : null;
                    } catch (Throwable e) {
                        cardResult = ResultKt.createFailure(e);
                    }
                    JsonObject obj = (JsonObject) (cardResult instanceof Result.Failure ? null : cardResult);
                    if (obj != null) {
                        // Card fields are read from the nested card object, not from the root.
                        String id = ProtocolCodec.getString(obj, "id");
                        if (id != null) {
                            // An empty id counts as missing, so a card with an empty id is
                            // rejected just like one without an id.
                            if (id.length() <= 0) {
                                id = null;
                            }
                            if (id != null) {
                                Object actionsResult;
                                try {
                                    JsonElement actionsEl = obj.get("actions");
                                    actionsResult = actionsEl != null ? JsonElementKt.getJsonArray(actionsEl) : null;
                                } catch (Throwable e) {
                                    actionsResult = ResultKt.createFailure(e);
                                }
                                // A non-array actions value is treated the same as a missing one.
                                List rawActions = (List) (actionsResult instanceof Result.Failure ? null : actionsResult);
                                // Without an "actions" array the loop runs over EmptyList.INSTANCE instead
                                // of null.
                                Iterable actions = rawActions != null ? rawActions : EmptyList.INSTANCE;
                                List<PcButton> buttons = new ArrayList<>();
                                // Entries are read one at a time; an entry that is not an object,
                                // or that lacks id or label, yields no button and is skipped
                                // without affecting the rest.
                                for (JsonElement btnEl : (Iterable<JsonElement>) actions) {
                                    Object btnResult;
                                    try {
                                        btnResult = JsonElementKt.getJsonObject(btnEl);
                                    } catch (Throwable e) {
                                        btnResult = ResultKt.createFailure(e);
                                    }
                                    if (btnResult instanceof Result.Failure) {
                                        btnResult = null;
                                    }
                                    JsonObject btnObj = (JsonObject) btnResult;
                                    PcButton btn = null;
                                    if (btnObj != null) {
                                        String btnId = ProtocolCodec.getString(btnObj, "id");
                                        if (btnId != null) {
                                            String label = ProtocolCodec.getString(btnObj, "label");
                                            if (label != null) {
                                                // url is optional and stays null when it is absent.
                                                String url = ProtocolCodec.getString(btnObj, "url");
                                                btn = new PcButton(btnId, label, url);
                                            }
                                        }
                                    }
                                    if (btn != null) buttons.add(btn);
                                }
                                // Only the first three valid buttons are kept, counted after
                                // invalid entries are skipped: with five valid actions the last
                                // two are dropped, and an invalid first entry takes no slot.
                                List<PcButton> buttonsTrimmed = CollectionsKt.take(buttons, 3);

                                Object mediaResult;
                                try {
                                    JsonElement mediaEl = obj.get("media");
                                    // media is optional; a missing or non-object value leaves
                                    // media null without rejecting the card.
                                    mediaResult = mediaEl != null ? JsonElementKt.getJsonObject(mediaEl) : null;
                                } catch (Throwable e) {
                                    mediaResult = ResultKt.createFailure(e);
                                }
                                JsonObject mediaObj = (JsonObject) (mediaResult instanceof Result.Failure ? null : mediaResult);
                                PcMedia media = null;
                                if (mediaObj != null) {
                                    // Each media field is read on its own; artist, app and the
                                    // three timings may be null, while playing comes back as a
                                    // plain boolean.
                                    String artist = ProtocolCodec.getString(mediaObj, "artist");
                                    String app = ProtocolCodec.getString(mediaObj, "app");
                                    boolean playing = JsonValues.getBoolean(mediaObj, "playing");
                                    Long positionMs = JsonValues.getLong(mediaObj, "position_ms");
                                    Long positionAt = JsonValues.getLong(mediaObj, "position_at");
                                    Long durationMs = JsonValues.getLong(mediaObj, "duration_ms");
                                    media = new PcMedia(artist, app, playing, positionMs, positionAt, durationMs);
                                }

                                String from = ProtocolCodec.getString(obj, "from");
                                // from and title default to empty strings, while subtitle keeps
                                // null when it is absent.
                                String fromText = from == null ? "" : from;
                                String title = ProtocolCodec.getString(obj, "title");
                                String titleText = title == null ? "" : title;
                                String subtitle = ProtocolCodec.getString(obj, "subtitle");
                                String kind = ProtocolCodec.getString(obj, "kind");
                                // kind falls back to status when it is missing or empty: an empty
                                // value is first cleared to null and then replaced, so both cases
                                // give the same default.
                                if (kind != null) {
                                    if (kind.length() <= 0) {
                                        kind = null;
                                    }
                                    if (kind == null) {
                                        kind = "status";
                                    }
                                } else {
                                    kind = "status";
                                }
                                // state follows the same rule as kind and defaults to active.
                                String state = ProtocolCodec.getString(obj, "state");
                                if (state != null) {
                                    if (state.length() <= 0) {
                                        state = null;
                                    }
                                    if (state == null) {
                                        state = "active";
                                    }
                                } else {
                                    state = "active";
                                }

                                // urgent comes back as a plain boolean, so the card always has a
                                // value for it.
                                boolean urgent = JsonValues.getBoolean(obj, "urgent");

                                Object progressResult;
                                try {
                                    JsonElement progEl = obj.get("progress");
                                    if (progEl != null) {
                                        // getJsonPrimitive throws for an object or an array; the
                                        // outer catch turns that into null progress.
                                        JsonPrimitive prim = JsonElementKt.getJsonPrimitive(progEl);
                                        // When prim.isString() is true, no number is read, so progress
                                        // stays null.
                                        if (prim.isString()) {
                                            prim = null;
                                        }
                                        if (prim != null) {
                                            String progText = prim.getContent();
                                            try {
                                                // Text is parsed only after toDoubleOrNull accepts it.
                                                // NumberFormatException is still caught, so any text
                                                // that fails to parse gives null progress rather
                                                // than an error.
                                                if (StringsKt.toDoubleOrNull(progText) != null) {
                                                    progressResult = Double.parseDouble(progText);
                                                } else {
                                                    progressResult = null;
                                                }
                                            } catch (NumberFormatException e) {
                                                progressResult = null;
                                            }
                                        } else {
                                            progressResult = null;
                                        }
                                    } else {
                                        progressResult = null;
                                    }
                                } catch (Throwable e) {
                                    progressResult = ResultKt.createFailure(e);
                                }
                                Double prog = (Double) (progressResult instanceof Result.Failure ? null : progressResult);
                                // A null progress is kept as null, not 0, so the card carries no
                                // progress value at all. Only a parsed number goes through
                                // coerceIn with bounds 0.0 and 1.0.
                                if (prog != null) {
                                    // Out-of-range values are clamped: 1.5 becomes 1.0, -0.25
                                    // becomes 0.0, and 0.4 is kept as is.
                                    prog = RangesKt.coerceIn(prog.doubleValue(), 0.0, 1.0);
                                }

                                // started_at, ends_at and icon are optional and may be null.
                                Long startedAt = JsonValues.getLong(obj, "started_at");
                                Long endsAt = JsonValues.getLong(obj, "ends_at");
                                String icon = ProtocolCodec.getString(obj, "icon");

                                // The button list passed here holds at most three entries.
                                card = new PcCard(
                                    id,
                                    fromText,
                                    titleText,
                                    subtitle,
                                    kind,
                                    state,
                                    urgent,
                                    prog,
                                    startedAt,
                                    endsAt,
                                    icon,
                                    buttonsTrimmed,
                                    media
                                );
                            }
                        }
                    }
                    // Reached with a null card when card is absent, is not an object, or has a
                    // missing or empty id.
                    if (card == null) throw new ProtocolException("invalid message");
                    // sent_at is read from the top-level object, not from inside card, and it is
                    // required.
                    Long sentAt = JsonValues.getLong(root, "sent_at");
                    if (sentAt == null) throw new ProtocolException("invalid message");
                    return new Card(card, sentAt);
                }
                case "action": {
                    // Both target_id and action are required.
                    String targetId = ProtocolCodec.getString(root, "target_id");
                    if (targetId == null) throw new ProtocolException("invalid message");
                    String action = ProtocolCodec.getString(root, "action");
                    if (action == null) throw new ProtocolException("invalid message");
                    return new Action(targetId, action);
                }
                case "reply": {
                    String targetId = ProtocolCodec.getString(root, "target_id");
                    if (targetId == null) throw new ProtocolException("invalid message");
                    String text = ProtocolCodec.getString(root, "text");
                    // Only a null text is rejected; an empty string still gives a Reply.
                    if (text == null) throw new ProtocolException("invalid message");
                    return new Reply(targetId, text);
                }
                case "card_removed": {
                    String id = ProtocolCodec.getString(root, "id");
                    if (id == null) throw new ProtocolException("invalid message");
                    return new CardRemoved(id);
                }
                case "pro": {
                    Object activeResult;
                    try {
                        JsonElement actEl = root.get("active");
                        // getBooleanOrNull yields null for a value that is not a boolean, and
                        // getJsonPrimitive throws for an object or an array. Both cases end as
                        // null and fail the check below, so active has no default.
                        activeResult = actEl != null ? JsonElementKt.getBooleanOrNull(JsonElementKt.getJsonPrimitive(actEl)) : null;
                    } catch (Throwable e) {
                        activeResult = ResultKt.createFailure(e);
                    }
                    Boolean active = (Boolean) (activeResult instanceof Result.Failure ? null : activeResult);
                    if (active == null) throw new ProtocolException("invalid message");
                    return new Pro(active);
                }
                case "ring": {
                    Object onResult;
                    try {
                        JsonElement onEl = root.get("on");
                        // on is read the same way as active in the pro branch: a missing or
                        // non-boolean value throws ProtocolException instead of defaulting to
                        // false.
                        onResult = onEl != null ? JsonElementKt.getBooleanOrNull(JsonElementKt.getJsonPrimitive(onEl)) : null;
                    } catch (Throwable e) {
                        onResult = ResultKt.createFailure(e);
                    }
                    Boolean on = (Boolean) (onResult instanceof Result.Failure ? null : onResult);
                    if (on == null) throw new ProtocolException("invalid message");
                    return new Ring(on);
                }
                case "share": {
                    String text = ProtocolCodec.getString(root, "text");
                    // As with reply, only a missing text is rejected.
                    if (text == null) throw new ProtocolException("invalid message");
                    return new Share(text);
                }
            }
        }
        // Any type outside the cases above, as well as a missing type, ends here instead of
        // throwing.
        return UnknownMessage.INSTANCE;
    }
}
