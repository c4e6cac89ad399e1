package app.bridge;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.input.pointer.util.VelocityTracker1D;

public final class ActiveTransfer {
    /**
     * Bytes of the file already sent; pumpTransfer adds each chunk's length after the chunk is
     * sent.
     */
    public long offset;
    public final Object info;
    public final Object stream;

    /**
     * This form fills both fields with VelocityTracker1D objects, which addSample casts to.
     */
    public ActiveTransfer() {
        this.info = new VelocityTracker1D();
        this.stream = new VelocityTracker1D();
    }

    // The packed value holds two floats: the high 32 bits go to the first window, the low 32 bits to the second.
    public void addSample(long timeNanos, long packed) {
        // Example: packed 0x3F800000_40000000 adds 1.0f to the first window and 2.0f to the
        // second.
        float high = Float.intBitsToFloat((int) (packed >> 32));
        ((VelocityTracker1D) this.info).addDataPoint(timeNanos, high);
        float low = Float.intBitsToFloat((int) (packed & 0xffffffffL));
        ((VelocityTracker1D) this.stream).addDataPoint(timeNanos, low);
    }

    /**
     * This form holds the OutgoingFile in info and its open InputStream in stream, and offset
     * starts at 0.
     */
    public ActiveTransfer(OutgoingFile info, InputStream input) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.info = info;
        this.stream = input;
    }
}
