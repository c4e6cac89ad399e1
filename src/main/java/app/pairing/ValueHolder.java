/*
 * Wraps a single PreparedFile reference, stored as given, null included.
 */
package app.pairing;

import app.bridge.PreparedFile;

public final class ValueHolder {
    public final PreparedFile value;

    public ValueHolder(PreparedFile v) {
        this.value = v;
    }

}
