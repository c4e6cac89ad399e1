package app.session;

import java.util.List;

/**
 * What one dial of a PC needs: its addresses, the key, and the phone's id and name.
 */
public final class DialTarget {
    public final List hosts;
    public final byte[] secret;
    public final String deviceId;
    public final String deviceName;

    public DialTarget(List hosts, byte[] secret, String deviceId, String deviceName) {
        this.hosts = hosts;
        this.secret = secret;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }
}
