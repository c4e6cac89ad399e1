/*
 * Stateless helpers for the wire protocol: length-prefixed framing over streams, JSON parsing into
 * objects, lenient field reads, Base64url keys and ids, name cleanup, and HMAC-SHA256 over joined
 * parts. Malformed input surfaces as a ProtocolException carrying an ErrorCode message. getString
 * and decodeKey return null instead of throwing.
 */
package app.bridge;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * The protocol's framing, JSON, Base64 and HMAC helpers. Holds no state.
 */
public abstract class ProtocolCodec {
    /**
     * Lenient parser: keys the code does not read are ignored rather than rejected.
     */
    public static final Json jsonMapper = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });

    /**
     * Largest payload in bytes, not counting the 4-byte length header.
     */
    public static final int maxFrame = 65536;
    public static final byte[] protocolLabel =
            "selvedex-phone-v1".getBytes(StandardCharsets.UTF_8);


    /** Reads one frame: a 4-byte big-endian length, then the payload. */
    public static byte[] readFrame(InputStream input) throws IOException, ProtocolException {
        byte[] header = new byte[4];
        int off = 0;
        // read may return fewer bytes than asked for, so the loop runs until all four header bytes
        // arrive. End of stream before that raises EOFException.
        while (off < 4) {
            int n = input.read(header, off, 4 - off);
            if (n < 0) throw new EOFException();
            off += n;
        }
        // Example: header bytes 00 00 01 00 give 256. A set top bit makes the length negative, and
        // the check below rejects that along with zero.
        int length = ((header[0] & 0xff) << 24) | ((header[1] & 0xff) << 16) |
                ((header[2] & 0xff) << 8) | (header[3] & 0xff);
        if (length <= 0 || length > maxFrame) {
            throw new ProtocolException(ErrorCode.BadFrame.message);
        }
        byte[] payload = new byte[length];
        off = 0;
        while (off < length) {
            int n = input.read(payload, off, length - off);
            if (n < 0) throw new EOFException();
            off += n;
        }
        return payload;
    }

    public static void writeFrame(OutputStream output, byte[] payload) throws IOException {
        // Uses the same bounds that readFrame enforces, so any frame written here can be read
        // back.
        if (payload.length == 0 || payload.length > maxFrame) {
            throw new IllegalArgumentException("frame size " + payload.length);
        }
        byte[] frame = new byte[payload.length + 4];
        int length = payload.length;
        frame[0] = (byte) (length >>> 24);
        frame[1] = (byte) (length >>> 16);
        frame[2] = (byte) (length >>> 8);
        frame[3] = (byte) length;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        // Header and payload go out as one array and are then flushed, so the whole frame reaches
        // the stream at once.
        output.write(frame);
        output.flush();
    }

    public static JsonObject parseMessage(byte[] payload) throws ProtocolException {
        try {
            // Invalid UTF-8 becomes replacement characters. Any parse error, or valid JSON that is
            // not an object, is reported as BadMessage.
            return JsonElementKt.getJsonObject(jsonMapper.parseToJsonElement(new String(payload, StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new ProtocolException(ErrorCode.BadMessage.message);
        }
    }

    /**
     * The string value of {@code key}, or null when it is absent, null,
     * not a primitive or not a string.
     */
    public static String getString(JsonObject m, String key) {
        try {
            JsonElement e = m.get(key);
            if (e == null) return null;
            // This throws for objects and arrays; the catch below turns that into null.
            JsonPrimitive p = JsonElementKt.getJsonPrimitive(e);
            if (!p.isString() || p instanceof JsonNull) return null;
            return p.getContent();
        } catch (Throwable t) {
            return null;
        }
    }

    /** Decodes a Base64url key; null unless it is exactly 32 bytes. */
    public static byte[] decodeKey(String text) {
        if (text == null) return null;
        byte[] k = null;
        try {
            // Bad Base64 makes decodeUrl throw, which is swallowed here and leaves k null. A
            // 32-byte key is 43 characters without padding.
            k = decodeUrl(text);
        } catch (Throwable ignore) {}
        return k != null && k.length == 32 ? k : null;
    }

    /** Drops control characters, keeps at most 64 characters and trims. */
    public static String sanitizeName(String raw) {
        StringBuilder cleaned = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (!Character.isISOControl(c)) cleaned.append(c);
        }
        // Control characters are dropped before counting, and truncation happens before trimming.
        // So leading or trailing spaces within the first 64 characters can leave the result
        // shorter than 64.
        return StringsKt.trim((CharSequence) StringsKt.take(cleaned.toString(), 64)).toString();
    }

    public static byte[] decodeUrl(String text) throws ProtocolException {
        try {
            return Base64.getUrlDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new ProtocolException(ErrorCode.BadMessage.message);
        }
    }

    public static String encodeUrl(byte[] bytes) {
        // Output omits the '=' padding; the decoder used by decodeUrl accepts input with or
        // without it.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** 1 to 64 characters from A-Z, a-z, 0-9, '-' and '_'. */
    public static boolean isValidId(String id) {
        if (id.length() > 0 && id.length() <= 64) {
            for (int i = 0; i < id.length(); i++) {
                char c = id.charAt(i);
                // The exclusive bounds '[', '{' and ':' are the characters right after 'Z', 'z'
                // and '9', so these are inclusive letter and digit ranges.
                if (!((c >= 'A' && c < '[') || (c >= 'a' && c < '{') ||
                        (c >= '0' && c < ':') || c == '-' || c == '_')) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static byte[] hmacSha256(byte[] key, byte[] input) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(input);
    }

    public static byte[] hmacParts(byte[] key, byte[]... parts) throws IOException, GeneralSecurityException {
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        int index = 0;
        for (byte[] p : parts) {
            index++;
            // Example: parts "ab" and "c" are MACed as the bytes a, b, 0x00, c. There is no
            // separator before the first part, and an empty parts list MACs an empty input.
            if (index > 1) msg.write(0); // zero byte between parts
            msg.write(p);
        }
        return hmacSha256(key, msg.toByteArray());
    }

    public static void fail(ErrorCode code) throws ProtocolException {
        // Always throws, so callers can treat the call as ending that path.
        throw new ProtocolException(code.message);
    }
}
