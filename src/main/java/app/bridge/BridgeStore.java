package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * The link's settings: the saved PCs (key "pcs"), the forwarding switches, and the phone's own id and
 * name for the handshake. Changes to the saved PCs happen under LOCK.
 */
public final class BridgeStore {
    public static final Object LOCK = new Object();

    public final SharedPreferences prefs;

    public BridgeStore(Context context) {
        this.prefs = context.getSharedPreferences("bridge", Context.MODE_PRIVATE);
    }

    public final List<SavedPc> getSavedPcs() {
        String text = prefs.getString("pcs", null);
        return text == null ? new ArrayList<>() : PcSerializer.decode(text);
    }

    /** The phone's id toward every PC: made once, then kept. */
    public final String getDeviceId() {
        synchronized (LOCK) {
            String id = prefs.getString("device_id", null);
            if (id == null) {
                id = ProtocolCodec.encodeUrl(randomBytes(16));
                prefs.edit().putString("device_id", id).commit();
            }
            return id;
        }
    }

    public final String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Saves the PC just paired, with the key it gave this phone. A PC already saved under the same name
     * is replaced, so pairing again keeps one entry.
     */
    public final SavedPc savePc(PairingInvite invite, String desktopName, byte[] deviceKey) {
        String name = invite.name.length() > 0 ? invite.name : desktopName != null ? desktopName : "PC";
        SavedPc pc = new SavedPc(ProtocolCodec.encodeUrl(randomBytes(8)), name, (List) invite.hosts, invite.port,
                ProtocolCodec.encodeUrl(deviceKey), System.currentTimeMillis());
        synchronized (LOCK) {
            List<SavedPc> pcs = new ArrayList<>();
            for (SavedPc saved : getSavedPcs()) {
                if (!saved.name.trim().equalsIgnoreCase(name.trim())) pcs.add(saved);
            }
            pcs.add(pc);
            prefs.edit().putString("pcs", PcSerializer.encode(pcs)).commit();
        }
        return pc;
    }

    /** The key of a saved PC; it is kept as its Base64url text. */
    public static byte[] key(SavedPc pc) {
        return ProtocolCodec.decodeKey(pc.sealedKey);
    }

    private static byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}
