/*
 * Draws a circular progress ring. A full 360-degree track is drawn in a colour derived from the
 * accent with 0.25, then an accent arc from -90 degrees (the top) whose sweep is the progress
 * fraction of 360. Both arcs share one stroke and are inset by half its width, so the stroke stays
 * inside the canvas.
 */
package app.delivery;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;
import drawing.Drawing;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ProgressRingDrawer implements Function1 {
    public final long accent;
    public final float progress;

    public ProgressRingDrawer(float progress, long accent) {
        this.accent = accent;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object receiver) {
        DrawScope drawScope = (DrawScope) receiver;
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        float strokeWidth;
        // The stroke width is 2.5 dp passed through toPx. Half of it is used below as the
        // inset.
        Stroke stroke = drawing.StrokeKt.Stroke(strokeWidth = Drawing.toPx(drawScope, (float) 2.5), 0.0F, 1, 0, 26);
        float half = strokeWidth / 2;
        // The canvas size is a packed long, with the width's float bits in the high half and the
        // height's in the low half. Subtracting one stroke width means a 48 px box with a 6 px
        // stroke gives 42 px bounds at offset (3, 3).
        float width = Float.intBitsToFloat((int) (Drawing.getSize(drawScope) >> 32)) - strokeWidth;
        float height = Float.intBitsToFloat((int) (Drawing.getSize(drawScope) & 0xffffffffL)) - strokeWidth;
        // Packed (width, height) of the arc bounds
        long size = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
        long accent = this.accent;
        long trackColour = drawing.ColorKt.copy(0.25F, accent);
        long trackOffsetX = Float.floatToRawIntBits(half);
        // The top-left offset packs half into both halves of a long, the same way size is packed.
        Drawing.drawArc(drawScope, trackColour, 0.0F, 360.0F, Float.floatToRawIntBits(half) & 0xffffffffL | trackOffsetX << 32, size, stroke);
        // Progress is clamped to 0..1. For example, 0.4 sweeps 144 degrees, 1.3 draws a full
        // circle, and -0.2 draws nothing.
        float sweep = RangesKt.coerceIn(progress, 0.0F, 1.0F) * 360.0F;
        long arcOffsetX = Float.floatToRawIntBits(half);
        Drawing.drawArc(drawScope, accent, -90.0F, sweep, Float.floatToRawIntBits(half) & 0xffffffffL | arcOffsetX << 32, size, stroke);
        return Unit.INSTANCE;
    }
}
