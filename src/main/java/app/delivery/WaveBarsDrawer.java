package app.delivery;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import drawing.Drawing;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Canvas onDraw of NotificationComposables.WaveBars: one rounded vertical bar per animated value,
 * spread evenly across the canvas with a bar-wide gap between bars and centred vertically. While
 * playing, each bar's height is its animated fraction (0.25 to 1) of the canvas height; while
 * paused every bar rests at a low fixed height.
 */
public final class WaveBarsDrawer implements Function1 {
    public static final float PAUSED_FRACTION = 0.3F;
    public final List bars;
    public final boolean playing;
    public final long color;

    public WaveBarsDrawer(List bars, boolean playing, long color) {
        this.bars = bars;
        this.playing = playing;
        this.color = color;
    }

    private static long pack(float first, float second) {
        return (long) Float.floatToRawIntBits(first) << 32 | Float.floatToRawIntBits(second) & 0xffffffffL;
    }

    @Override
    public final Object invoke(Object receiver) {
        DrawScope scope = (DrawScope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
        int count = this.bars.size();
        if (count == 0) {
            return Unit.INSTANCE;
        }
        long size = Drawing.getSize(scope);
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) (size & 0xffffffffL));
        // n bars and n - 1 gaps of the same width fill the canvas: 4 bars on 22 px are ~3.1 px each.
        float barWidth = width / (2 * count - 1);
        long corner = pack(barWidth / 2, barWidth / 2);
        for (int index = 0; index < count; index++) {
            float fraction = this.playing ? ((Float) ((State) this.bars.get(index)).getValue()).floatValue() : PAUSED_FRACTION;
            float barHeight = Math.max(barWidth, Math.min(1.0F, fraction) * height);
            float left = index * 2 * barWidth;
            float top = (height - barHeight) / 2;
            Drawing.drawRoundRect(scope, this.color, pack(left, top), pack(barWidth, barHeight), corner, null, 16);
        }
        return Unit.INSTANCE;
    }
}
