package app.invite;

import java.util.List;

/**
 * What one dial of a PC needs: its addresses, the key, and the phone's id and name (the name is held
 * in nonce).
 */
public final class PairingOffer {
    public final List hosts;
    public final byte[] secret;
    public final String deviceId;
    public final String nonce;

    public PairingOffer(List hosts, byte[] secret, String deviceId, String nonce) {
        this.hosts = hosts;
        this.secret = secret;
        this.deviceId = deviceId;
        this.nonce = nonce;
    }
}
