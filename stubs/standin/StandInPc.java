/*
 * Stand-in for the PC program that the phone pairs with (not part of the app). It plays the PC's side of
 * the link as the app's code defines it: it listens on a loopback port, answers the phone's hello with a
 * welcome, derives the per-direction keys, reads and writes ChaCha20-Poly1305 frames, answers ping with
 * pong, pairs a phone that says pairing:true, prints what the phone sends and sends what it is told.
 * It never sends "pro" on its own.
 *
 * Run: standin.StandInPc [port] [state-file]; it prints a selvedex://pair link for itself; each line typed
 * on its standard input is a JSON message sent to every connected phone ("file PATH" sends a file).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class StandInPc implements Closeable {
    private static final byte[] LABEL = utf8("selvedex-phone-v1");
    private static final int MAX_FRAME = 65536;
    private static final int CHUNK = 46080;

    public final String name;
    public final byte[] secret = new byte[32];
    /** device id to the device key this PC gave it when it paired */
    public final Map<String, byte[]> pairedKeys;
    private final ServerSocket server;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
    /** Files a phone sent, whole (file_start, file_chunk..., file_end), in the order they ended. */
    private final LinkedBlockingQueue<ReceivedFile> files = new LinkedBlockingQueue<>();
    private final Map<String, ReceivedFile> incoming = new ConcurrentHashMap<>();
    private volatile String holdAfter;
    private volatile java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(0);
    private final SecureRandom random = new SecureRandom();
    private volatile boolean printing;
    private Runnable onPaired = () -> { };

    public StandInPc(String name, int port, Map<String, byte[]> pairedKeys) throws IOException {
        this.name = name;
        this.pairedKeys = pairedKeys;
        random.nextBytes(secret);
        server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "standin-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The link the phone scans or opens to pair with this PC. */
    public String pairingLink() {
        return "selvedex://pair?v=1&name=" + URLEncoder.encode(name, StandardCharsets.UTF_8)
                + "&hosts=127.0.0.1&port=" + port() + "&secret=" + b64(secret);
    }

    /** The next message a phone sent (JSON text), or null when none comes within the timeout. */
    public String nextMessage(long timeoutMs) throws InterruptedException {
        return received.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /** The next message of the given type, skipping others; null on timeout. */
    public JsonObject nextOfType(String type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        for (long left = timeoutMs; left > 0; left = end - System.currentTimeMillis()) {
            String text = nextMessage(left);
            if (text == null) return null;
            JsonObject m = parse(text);
            if (type.equals(string(m, "type"))) return m;
        }
        return null;
    }

    /** The next file a phone sent whole, or null when none ends within the timeout. */
    public ReceivedFile nextFile(long timeoutMs) throws InterruptedException {
        return files.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /** Stops reading after the next message of this type, until resume(): the phone's writes then back up. */
    public void holdAfter(String type) {
        held = new java.util.concurrent.CountDownLatch(1);
        holdAfter = type;
    }

    public void resume() {
        holdAfter = null;
        held.countDown();
    }

    /** A file from the phone: its name and bytes. */
    public static final class ReceivedFile {
        public final String name;
        public final ByteArrayOutputStream data = new ByteArrayOutputStream();

        ReceivedFile(String name) {
            this.name = name;
        }
    }

    /** Keeps the pieces of the files a phone sends; a cancelled file is dropped. */
    private void assemble(JsonObject m) {
        String type = string(m, "type"), id = string(m, "id");
        if ("file_start".equals(type)) incoming.put(id, new ReceivedFile(string(m, "name")));
        ReceivedFile file = id == null ? null : incoming.get(id);
        if (file == null) return;
        if ("file_chunk".equals(type)) file.data.writeBytes(unb64(string(m, "data")));
        if ("file_end".equals(type)) files.add(incoming.remove(id));
        if ("file_cancel".equals(type)) incoming.remove(id);
    }

    /** Number of phones in an encrypted session now. */
    public int connectedPhones() {
        int n = 0;
        for (Session s : sessions) if (s.ready && !s.pairing) n++;
        return n;
    }

    public void onPaired(Runnable r) {
        onPaired = r;
    }

    /** Sends a JSON message to every phone in a normal (not pairing) session. */
    public void send(String json) throws IOException {
        for (Session s : sessions) if (s.ready && !s.pairing) s.write(utf8(json));
    }

    /** Sends a file as file_start, file_chunk... and file_end. */
    public void sendFile(String id, String fileName, String mime, byte[] data) throws IOException {
        send(object("type", "file_start", "id", id, "name", fileName, "size", data.length, "mime", mime));
        for (int off = 0; off < data.length; off += CHUNK) {
            byte[] part = java.util.Arrays.copyOfRange(data, off, Math.min(data.length, off + CHUNK));
            send(object("type", "file_chunk", "id", id, "offset", off, "data", b64(part)));
        }
        send(object("type", "file_end", "id", id));
    }

    /** Drops every phone's connection; the listener stays open. */
    public void dropConnections() {
        for (Session s : sessions) s.close();
    }

    @Override
    public void close() {
        resume();
        try {
            server.close();
        } catch (IOException ignored) {
        }
        dropConnections();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Session s = new Session(socket);
                Thread t = new Thread(s, "standin-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Session implements Runnable {
        final Socket socket;
        OutputStream out;
        byte[] writeKey, readKey;
        long writeCounter, readCounter;
        volatile boolean ready, pairing;

        Session(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (Socket ignored = socket) {
                out = socket.getOutputStream();
                InputStream in = socket.getInputStream();
                JsonObject hello = parse(new String(readFrame(in), StandardCharsets.UTF_8));
                String deviceId = string(hello, "device_id");
                pairing = "true".equals(content(hello, "pairing"));
                byte[] key = pairing ? secret : pairedKeys.get(deviceId);
                if (!"hello".equals(string(hello, "type")) || deviceId == null || key == null) {
                    log("refused a hello: " + hello);
                    return;
                }
                byte[] clientNonce = unb64(string(hello, "nonce"));
                byte[] serverNonce = new byte[16];
                random.nextBytes(serverNonce);
                byte[] welcomeProof = hmacParts(key, utf8("selvedex-welcome-v1"), utf8(deviceId), clientNonce, serverNonce);
                writeFrame(utf8(object("type", "welcome", "v", 1, "nonce", b64(serverNonce),
                        "proof", b64(welcomeProof), "desktop_name", name)));
                // A phone with the wrong key can't check the welcome: it fails there, and the link ends here.
                byte[] helloProof = hmacParts(key, utf8("selvedex-hello-v1"), utf8(deviceId), clientNonce);
                if (!MessageDigest.isEqual(helloProof, unb64(string(hello, "proof")))) {
                    log("hello proof from " + deviceId + " did not match");
                    return;
                }
                ByteArrayOutputStream salt = new ByteArrayOutputStream();
                salt.write(clientNonce);
                salt.write(serverNonce);
                byte[] prk = hmac(salt.toByteArray(), key);
                readKey = hmac(prk, concat(utf8("selvedex-phone-v1 phone-to-desktop"), new byte[] {1}));
                writeKey = hmac(prk, concat(utf8("selvedex-phone-v1 desktop-to-phone"), new byte[] {1}));
                ready = true;
                sessions.add(this);
                log((pairing ? "pairing with " : "connected to ") + string(hello, "device_name") + " (" + deviceId + ")");
                if (pairing) {
                    byte[] deviceKey = new byte[32];
                    random.nextBytes(deviceKey);
                    pairedKeys.put(deviceId, deviceKey);
                    write(utf8(object("type", "paired", "device_key", b64(deviceKey))));
                    onPaired.run();
                } else {
                    write(utf8(object("type", "features", "features",
                            new String[] {"battery", "reply", "ring", "share", "files", "island"})));
                }
                while (true) {
                    byte[] plain = crypt(Cipher.DECRYPT_MODE, readKey, readCounter, readFrame(in));
                    readCounter++;
                    String text = new String(plain, StandardCharsets.UTF_8);
                    JsonObject m = parse(text);
                    if ("ping".equals(string(m, "type"))) {
                        write(utf8(object("type", "pong")));
                        continue;
                    }
                    assemble(m);
                    received.add(text);
                    if (printing) System.out.println("phone> " + text);
                    if (holdAfter != null && holdAfter.equals(string(m, "type"))) held.await();
                }
            } catch (Exception e) {
                if (ready) log("link ended: " + e);
            } finally {
                sessions.remove(this);
                ready = false;
            }
        }

        synchronized void write(byte[] plain) throws IOException {
            try {
                writeFrame(crypt(Cipher.ENCRYPT_MODE, writeKey, writeCounter, plain));
                writeCounter++;
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }

        void writeFrame(byte[] payload) throws IOException {
            byte[] frame = new byte[payload.length + 4];
            frame[0] = (byte) (payload.length >>> 24);
            frame[1] = (byte) (payload.length >>> 16);
            frame[2] = (byte) (payload.length >>> 8);
            frame[3] = (byte) payload.length;
            System.arraycopy(payload, 0, frame, 4, payload.length);
            out.write(frame);
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void log(String line) {
        if (printing) System.out.println("pc: " + line);
    }

    private static byte[] readFrame(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        int length = data.readInt();
        if (length <= 0 || length > MAX_FRAME) throw new IOException("bad frame length " + length);
        byte[] payload = new byte[length];
        data.readFully(payload);
        return payload;
    }

    private static byte[] crypt(int mode, byte[] key, long counter, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("ChaCha20-Poly1305");
        byte[] nonce = new byte[12];
        for (int i = 0; i < 8; i++) nonce[11 - i] = (byte) (counter >>> (8 * i));
        cipher.init(mode, new SecretKeySpec(key, "ChaCha20"), new IvParameterSpec(nonce));
        cipher.updateAAD(LABEL);
        return cipher.doFinal(input);
    }

    private static byte[] hmac(byte[] key, byte[] input) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(input);
    }

    private static byte[] hmacParts(byte[] key, byte[]... parts) throws Exception {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) joined.write(0);
            joined.write(parts[i]);
        }
        return hmac(key, joined.toByteArray());
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static byte[] unb64(String text) {
        return Base64.getUrlDecoder().decode(text == null ? "" : text);
    }

    public static JsonObject parse(String text) {
        return JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(text));
    }

    private static String content(JsonObject m, String key) {
        JsonElement e = m.get(key);
        return e instanceof JsonPrimitive ? ((JsonPrimitive) e).getContent() : null;
    }

    /** A string field of a message, or null. */
    public static String string(JsonObject m, String key) {
        JsonElement e = m.get(key);
        return e instanceof JsonPrimitive && ((JsonPrimitive) e).isString() ? ((JsonPrimitive) e).getContent() : null;
    }

    /** A JSON object from key, value pairs: strings, numbers, booleans, string arrays and JSON text (JsonElement). */
    public static String object(Object... pairs) {
        Map<String, JsonElement> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            JsonElement e;
            if (v == null) continue;
            if (v instanceof JsonElement) e = (JsonElement) v;
            else if (v instanceof Number) e = JsonElementKt.JsonPrimitive((Number) v);
            else if (v instanceof Boolean) e = JsonElementKt.JsonPrimitive((Boolean) v);
            else if (v instanceof String[]) {
                List<JsonElement> items = new ArrayList<>();
                for (String s : (String[]) v) items.add(JsonElementKt.JsonPrimitive(s));
                e = new kotlinx.serialization.json.JsonArray(items);
            } else e = JsonElementKt.JsonPrimitive(v.toString());
            m.put((String) pairs[i], e);
        }
        return new JsonObject(m).toString();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File state = args.length > 1 ? new File(args[1]) : null;
        Map<String, byte[]> keys = new ConcurrentHashMap<>();
        Properties saved = new Properties();
        if (state != null && state.exists()) {
            try (InputStream in = new FileInputStream(state)) {
                saved.load(in);
            }
            for (String id : saved.stringPropertyNames()) keys.put(id, unb64(saved.getProperty(id)));
        }
        StandInPc pc = new StandInPc("Stand-in PC", port, keys);
        pc.printing = true;
        if (state != null) {
            pc.onPaired(() -> {
                Properties p = new Properties();
                for (Map.Entry<String, byte[]> e : keys.entrySet()) p.setProperty(e.getKey(), b64(e.getValue()));
                try (OutputStream out = new FileOutputStream(state)) {
                    p.store(out, "device keys of the phones paired with the stand-in PC");
                } catch (IOException e) {
                    System.out.println("pc: could not save " + state + ": " + e);
                }
            });
        }
        System.out.println("pc: listening on 127.0.0.1:" + pc.port());
        System.out.println("pc: pairing link " + pc.pairingLink());
        java.io.BufferedReader lines = new java.io.BufferedReader(new java.io.InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = lines.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("file ")) {
                File f = new File(line.substring(5).trim());
                byte[] id = new byte[16];
                pc.random.nextBytes(id);
                pc.sendFile(b64(id), f.getName(), Files.probeContentType(f.toPath()), Files.readAllBytes(f.toPath()));
            } else {
                pc.send(line);
            }
        }
        // standard input closed: keep serving until the process is stopped
        Thread.currentThread().join();
    }
}
