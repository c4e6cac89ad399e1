package app.delivery;

import android.graphics.Path;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandleInfo;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import app.draw.CursorHandleDraw;
import app.support.Internals;
import drawing.Drawing;

import com.evdetia.selvedex.island.IslandService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;

/**
 * One function object whose behavior depends on kind. Kinds 0 to 4 map an IslandState to a new
 * state. Kinds 5 and 6 draw on a Canvas scope, and 7 runs a queued task. 8 builds a clip layer,
 * and any other kind sets cursor semantics. Outside kinds 0 to 4, timeMs is only passed through as
 * a draw, layer or cursor argument.
 */
public final class IslandStateAction implements Function1 {
    public final int kind;
    public final long timeMs;

    public IslandStateAction(int kind, long timeMs) {
        this.kind = kind;
        this.timeMs = timeMs;
    }

    @Override
    public final Object invoke(Object obj) {
        final int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        final long timeMs = this.timeMs;
        switch (kind) {
            case 0: {
                IslandState islandState = (IslandState) obj;
                int zeroValue = IslandService.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(islandState, "it");
                return islandState.expand(timeMs);
            }
            case 1: {
                IslandState islandState2 = (IslandState) obj;
                int zeroValue = IslandService.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(islandState2, "it");
                // With a focused item, the fourth copy argument becomes now + 8000 ms (timeMs 1000
                // gives 9000). With no focused item, the state is returned unchanged.
                return islandState2.findFocusedItem() != null ? IslandState.copy$default(islandState2, null, null, true, Long.valueOf(8000L + timeMs), null, null, false, false, false, 499).extendLeaveAt(timeMs) : islandState2;
            }
            case 2: {
                IslandState islandState3 = (IslandState) obj;
                int zeroValue = IslandService.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(islandState3, "it");
                return islandState3.cycleFocus(timeMs, true);
            }
            case 3: {
                IslandState islandState4 = (IslandState) obj;
                int zeroValue = IslandService.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(islandState4, "it");
                return islandState4.cycleFocus(timeMs, false);
            }
            case 4: {
                IslandState islandState5 = (IslandState) obj;
                int zeroValue = IslandService.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(islandState5, "it");
                IslandItem findSecondaryItem = islandState5.findSecondaryItem();
                // The secondary item's id goes in as the second copy argument. With no secondary
                // item, the state is returned unchanged.
                return findSecondaryItem != null ? IslandState.copy$default(islandState5, null, findSecondaryItem.id, false, null, null, null, false, false, false, 497).extendLeaveAt(timeMs) : islandState5;
            }
            case 5: {
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                // getSize packs the canvas size as float bits, with width in the high 32 bits and
                // height in the low 32 bits.
                float intBitsToFloat = Float.intBitsToFloat((int) (Drawing.getSize(drawScope) >> 32));
                float intBitsToFloat2 = Float.intBitsToFloat((int) (Drawing.getSize(drawScope) & 0xffffffffL));
                AndroidPath canvasPath = (AndroidPath) AndroidPath_androidKt.Path();
                Path path = canvasPath.getInternalPath();
                // A closed six-point outline with every vertex a fraction of the size. A 100 x 50
                // canvas starts at (58, 0).
                path.moveTo(0.58f * intBitsToFloat, 0.0f);
                canvasPath.lineTo(intBitsToFloat * 0.18f, intBitsToFloat2 * 0.56f);
                canvasPath.lineTo(intBitsToFloat * 0.46f, intBitsToFloat2 * 0.56f);
                canvasPath.lineTo(intBitsToFloat * 0.38f, intBitsToFloat2);
                canvasPath.lineTo(0.82f * intBitsToFloat, 0.42f * intBitsToFloat2);
                canvasPath.lineTo(intBitsToFloat * 0.54f, 0.42f * intBitsToFloat2);
                path.close();
                Drawing.drawPath(drawScope, canvasPath, timeMs, null, 60);
                return unit;
            }
            case 6: {
                DrawScope drawScope2 = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(drawScope2, "$this$Canvas");
                float intBitsToFloat3 = Float.intBitsToFloat((int) (Drawing.getSize(drawScope2) >> 32));
                float intBitsToFloat4 = Float.intBitsToFloat((int) (Drawing.getSize(drawScope2) & 0xffffffffL));
                float two = 2;
                // px is toPx(2), two units converted to pixels, and it serves as the stroke width for
                // all three shapes.
                float px = Drawing.toPx(drawScope2, two);
                // Packed (x, y) offsets and sizes: high 32 bits hold x, low 32 bits hold y
                long topLeft = (long) Float.floatToRawIntBits(px / two) << 32
                        | Float.floatToRawIntBits(0.12F * intBitsToFloat4) & 0xffffffffL;
                // x starts at px/2 and the width is the canvas width minus px, so the stroke stays
                // inside. Width 100 with px 4 gives x 2 and width 96, so the right edge is at 98.
                long size = (long) Float.floatToRawIntBits(intBitsToFloat3 - px) << 32
                        | Float.floatToRawIntBits(0.58F * intBitsToFloat4) & 0xffffffffL;
                float cornerPx = Drawing.toPx(drawScope2, 3);
                // The same radius is packed into both the x and y halves.
                long cornerRadius = (long) Float.floatToRawIntBits(cornerPx) << 32 | Float.floatToRawIntBits(cornerPx) & 0xffffffffL;
                Stroke stroke = m1.StrokeKt.Stroke(px, 0.0F, 0, 0, 30);
                Drawing.drawRoundRect(drawScope2, timeMs, topLeft, size, cornerRadius, stroke, 224);
                float centerX = intBitsToFloat3 / two;
                long centerXBits = Float.floatToRawIntBits(centerX);
                // Vertical line at the horizontal center, from 72% to 86% of the height.
                Drawing.drawLine(drawScope2, timeMs, Float.floatToRawIntBits(intBitsToFloat4 * 0.72F) & 0xffffffffL | centerXBits << 32,
                        (long) Float.floatToRawIntBits(centerX) << 32
                        | Float.floatToRawIntBits(0.86F * intBitsToFloat4) & 0xffffffffL, px, 496);
                float f = intBitsToFloat4 * 0.88f;
                long leftBits = Float.floatToRawIntBits(0.28F * intBitsToFloat3);
                // Horizontal line at 88% of the height, from 28% to 72% of the width.
                Drawing.drawLine(drawScope2, timeMs, Float.floatToRawIntBits(f) & 0xffffffffL | leftBits << 32,
                        (long) Float.floatToRawIntBits(intBitsToFloat3 * 0.72F) << 32
                        | Float.floatToRawIntBits(f) & 0xffffffffL, px, 480);
                return unit;
            }
            case 7: {
                final Object actionTask = obj;
                final Function1 actionFunction = (Function1) Internals.get(actionTask, "onFrame");
                CancellableContinuation resultSink = (CancellableContinuation) Internals.get(actionTask, "continuation");
                // Runs only when both the function and the sink are present. A throw is wrapped by
                // ResultKt.createFailure and still handed to the sink, so the sink gets exactly one result.
                if (actionFunction != null && resultSink != null) {
                    Object result;
                    try {
                        result = actionFunction.invoke(timeMs);
                    } catch (Throwable th) {
                        result = ResultKt.createFailure(th);
                    }
                    resultSink.resumeWith(result);
                }
                return unit;
            }
            case 8: {
                CacheDrawScope clipScope = (CacheDrawScope) obj;
                // Half the clip width, used both for the shape and for CursorHandleDraw.
                float intBitsToFloat5 = Float.intBitsToFloat((int) (h1.CacheDrawScopeKt.getSize(clipScope) >> 32)) / 2.0f;
                ImageBitmap shape = AndroidSelectionHandles_androidKt.createHandleImage(clipScope, intBitsToFloat5);
                BlendModeColorFilter layerOptions = k1.BlendModeColorFilterKt.BlendModeColorFilter(5, timeMs);
                return clipScope.onDrawWithContent(new CursorHandleDraw(intBitsToFloat5, shape, layerOptions));
            }
            default: {
                SemanticsPropertyReceiver animationScope = (SemanticsPropertyReceiver) obj;
                animationScope.set(SelectionHandlesKt.getSelectionHandleInfoKey(), (SelectionHandleInfo) k0.i0_2.SelectionHandleInfo(Handle.Cursor, timeMs, SelectionHandleAnchor.Middle, true));
                return unit;
            }
        }
    }
}
