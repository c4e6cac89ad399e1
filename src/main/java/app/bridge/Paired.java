/*
 * Message holding the device key bytes from a pairing reply. equals and hashCode compare array
 * contents through Arrays rather than reference identity, so two messages with equal bytes match;
 * toString lists the bytes.
 */
package app.bridge;

import app.pairing.HashUtils;
import java.util.Arrays;

public final class Paired implements Message {
    public final byte[] deviceKey;

    public Paired(byte[] deviceKey) {
        this.deviceKey = deviceKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Paired) {
            byte[] otherKey = ((Paired) other).deviceKey;
            if (Arrays.equals(this.deviceKey, otherKey)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(deviceKey);
    }

    @Override
    public final String toString() {
        return HashUtils.concat("Paired(deviceKey=", Arrays.toString(deviceKey), ")");
    }
}
