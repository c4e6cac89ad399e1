/*
 * Pairs an outbox payload with the System.nanoTime reading taken at the moment it was queued.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class TimedPayload {
    public final byte[] payload;
    public final long timestamp;

    public TimedPayload(byte[] payload, long timestamp) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
