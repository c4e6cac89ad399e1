/*
 * Immutable pairing details (a PC name, a host list, a port and a secret byte array) that are
 * compared by value.
 */
package app.bridge;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PairingInvite {
    public final String name;
    public final Object hosts;
    public final int port;
    public final byte[] secret;

    public PairingInvite(String name, List hosts, int port, byte[] secret) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.hosts = hosts;
        this.port = port;
        this.secret = secret;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PairingInvite) {
            PairingInvite invite = (PairingInvite) other;
            String otherName = invite.name;
            // The secret is compared by content through Arrays.equals, because an array's own
            // equals compares identity; two invites holding equal bytes in separate arrays are
            // therefore equal.
            if (Intrinsics.areEqual(this.name, otherName) && this.hosts.equals(invite.hosts)
                    && this.port == invite.port && Arrays.equals(this.secret, invite.secret)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash mixes only the name and the hosts and leaves out the port and the secret. It
        // still agrees with equals, because equal invites have equal names and hosts. Example: a
        // name hash of 2 and a hosts hash of 5 give 2*31+5 = 67.
        int nameHash = this.name.hashCode() * 31;
        return this.hosts.hashCode() + nameHash;
    }

    @Override
    public final String toString() {
        String name = this.name;
        Object hosts = this.hosts;
        int port = this.port;
        String secretText = Arrays.toString(this.secret);
        StringBuilder sb = new StringBuilder("PairingInvite(name=");
        sb.append(name);
        sb.append(", hosts=");
        sb.append(hosts);
        sb.append(", port=");
        sb.append(port);
        sb.append(", secret=");
        sb.append(secretText);
        sb.append(")");
        return sb.toString();
    }
}
