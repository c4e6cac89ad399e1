package app.support;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The owner of TransportContextWriter's failure callback: the ML Kit / Play services telemetry logger,
 * which holds back its log calls for a while after one fails (not a dependency of the app). Only the
 * member the callback writes.
 */
public final class TelemetryLogger {
    /** When the last failed log call was made (elapsed realtime, ms); -1 before any. */
    public final AtomicLong requestMs = new AtomicLong(-1L);
}
