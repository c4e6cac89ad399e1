/*
 * Serves three roles, picked by constructor and caller. As a failure listener it stores
 * nextRequestMs into a TelemetryLogger's AtomicLong. As a database function it upserts
 * nextRequestMs into transport_contexts for a TransportContext's backend and priority. In
 * computeDelta it reuses nextRequestMs as an accumulated pair of packed floats, with delegate as
 * an optional Orientation. A delegate of the wrong type for the method called throws
 * ClassCastException.
 */
package app.support;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import geometry.OffsetKt;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.datatransport.Priority;

import java.util.concurrent.atomic.AtomicLong;

import androidx.compose.foundation.gestures.Orientation;

/**
 * Serves two uses: as a failure callback, delegate is a TelemetryLogger; as a database
 * transaction, delegate is a TransportContext. The transaction interface, SQLiteEventStore.Function, is
 * package-private, so the JDK Function of the same shape stands in for it.
 */
public final class TransportContextWriter implements OnFailureListener, java.util.function.Function {

    public Object delegate;
    /**
     * Holds a millisecond time for onFailure and apply, but computeDelta keeps a running pair of
     * floats in it, high half first and then low half.
     */
    public long nextRequestMs;

    public TransportContextWriter(long nextRequestMs, Object delegate) {
        this.delegate = delegate;
        this.nextRequestMs = nextRequestMs;
    }

    public TransportContextWriter(Orientation orientation) {
        this(0L, orientation);
    }

    /**
     * Leaves delegate null, which computeDelta treats as free movement measured by getDistance
     * rather than along one axis.
     */
    public TransportContextWriter() {}

    @Override
    public void onFailure(Exception exception) {
        // The logger's requestMs field is read as an AtomicLong, and the value is set, not added.
        TelemetryLogger logger = (TelemetryLogger) this.delegate;
            ((AtomicLong) logger.requestMs).set(nextRequestMs);
            return;
    }

    @Override
    public Object apply(Object input) {
        long nextRequestMs = this.nextRequestMs;
        String[] selectionArgs = new String[2];
        TransportContext request = (TransportContext) this.delegate;

        SQLiteDatabase db = (SQLiteDatabase) input;
        Priority defaultPriority = Priority.DEFAULT;

        ContentValues values = new ContentValues();
        values.put("next_request_ms", Long.valueOf(nextRequestMs));
        selectionArgs[0] = request.getBackendName();
        Priority jobPriority = request.getPriority();
        selectionArgs[1] = String.valueOf(PriorityMapping.toInt(jobPriority));
        int i = db.update("transport_contexts", values, "backend_name = ? and priority = ?", selectionArgs);
        // When no row matched the backend name and the priority's integer mapping, a new row is
        // inserted with those key columns and the same next_request_ms.
        if (i < 1) {
            values.put("backend_name", request.getBackendName());
            values.put("priority", Integer.valueOf(PriorityMapping.toInt(jobPriority)));
            db.insert("transport_contexts", null, values);
        }
        return null;
    }

    public long computeDelta(float maxVelocity, long delta1, long delta2) {
        long normalizedVariable = OffsetKt.minus(delta1, delta2);

        // The difference of the two deltas is added to the running total kept in the field, so
        // successive calls accumulate.
        this.nextRequestMs = OffsetKt.plus(this.nextRequestMs, normalizedVariable);
        // Without an orientation the threshold test uses the whole getDistance; with one, it uses
        // only the absolute value of the axis component.
        float absVelocity = (Orientation) this.delegate == null ? OffsetKt.getDistance(nextRequestMs) : Math.abs(axisValue(nextRequestMs));

        if (absVelocity >= maxVelocity) {
            long dampedVelocity;
            if ((Orientation) this.delegate == null) {
                long velocity = this.nextRequestMs;
                float magnitude = OffsetKt.getDistance(velocity);
                float x = Float.intBitsToFloat((int) (velocity >> 32)) / magnitude;
                float y = Float.intBitsToFloat((int) (velocity & 0xFFFFFFFFL)) / magnitude;
                long packedX = Float.floatToRawIntBits(x);
                long packedY = Float.floatToRawIntBits(y);
                long normalizedVelocity = (packedX << 32) | (packedY & 0xFFFFFFFFL);
                // Each half of the running total is divided by its distance, the result is scaled
                // by maxVelocity, and that is subtracted from the total.
                dampedVelocity = OffsetKt.times(maxVelocity, normalizedVelocity);
                return OffsetKt.minus(this.nextRequestMs, dampedVelocity);
            } else {
                float component = axisValue(this.nextRequestMs);
                // Moves the axis component toward zero by maxVelocity. With Horizontal, a total of
                // (-7, 3) and maxVelocity 5 give -7 + 5 = -2, which is returned as (-2, 3).
                float dampedAxis = component - Math.signum(axisValue(this.nextRequestMs)) * maxVelocity;
                long velocity = this.nextRequestMs;
                float perp = Float.intBitsToFloat((int) ((Orientation) this.delegate == Orientation.Horizontal ? velocity & 0xFFFFFFFFL : velocity >> 32));
                if ((Orientation) this.delegate == Orientation.Horizontal) {
                    long packedDamped = Float.floatToRawIntBits(dampedAxis);
                    long packedPerp = Float.floatToRawIntBits(perp);
                    return (packedDamped << 32) | (packedPerp & 0xFFFFFFFFL);
                } else {
                    long packedPerp = Float.floatToRawIntBits(perp);
                    long packedDamped = Float.floatToRawIntBits(dampedAxis);
                    return (packedPerp << 32) | (packedDamped & 0xFFFFFFFFL);
                }
            }
        } else {
            // Both packed components NaN: no value.
            return 9205357640488583168L;
        }
    }

    public float axisValue(long velocity) {
        // Horizontal reads the high half; any other value, including Vertical, reads the low half.
        int raw = (int) ((Orientation) this.delegate == Orientation.Horizontal ? velocity >> 32 : velocity & 0xFFFFFFFFL);
        return Float.intBitsToFloat(raw);
    }
}
