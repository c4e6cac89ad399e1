/*
 * A single Function1 with ten behaviours chosen by kind, all sharing one captured long. Kinds 0 to
 * 4 map an IslandState to a new one. Kinds 5 and 6 draw icons on a canvas. Kind 7 runs a frame
 * callback and resumes its continuation. Kind 8 caches a cursor-handle image. The default kind
 * sets selection-handle semantics. The long is read as a time only by the IslandState kinds and
 * kind 7; the drawing and semantics kinds pass it through unchanged as an argument to those calls.
 */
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

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;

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
                IslandState state = (IslandState) obj;
                Intrinsics.checkNotNullParameter(state, "it");
                // expand receives timeMs and produces the whole new state.
                return state.expand(timeMs);
            }
            case 1: {
                IslandState state = (IslandState) obj;
                Intrinsics.checkNotNullParameter(state, "it");
                // With a focused item, the copy sets its third argument to true and its fourth to
                // 8000 ms past timeMs (timeMs 1000 gives 9000), then extendLeaveAt(timeMs) runs on
                // the copy. Without a focused item, the same instance is returned unchanged.
                return state.findFocusedItem() != null ? IslandState.copy$default(state, null, null, true, Long.valueOf(8000L + timeMs), null, null, false, false, false, 499).extendLeaveAt(timeMs) : state;
            }
            case 2: {
                IslandState state = (IslandState) obj;
                Intrinsics.checkNotNullParameter(state, "it");
                // Kinds 2 and 3 differ only in the boolean passed to cycleFocus.
                return state.cycleFocus(timeMs, true);
            }
            case 3: {
                IslandState state = (IslandState) obj;
                Intrinsics.checkNotNullParameter(state, "it");
                return state.cycleFocus(timeMs, false);
            }
            case 4: {
                IslandState state = (IslandState) obj;
                Intrinsics.checkNotNullParameter(state, "it");
                IslandItem secondary = state.findSecondaryItem();
                // The secondary item's id goes into the copy's second argument and its third
                // argument is false. With no secondary item, the state is returned as is.
                return secondary != null ? IslandState.copy$default(state, null, secondary.id, false, null, null, null, false, false, false, 497).extendLeaveAt(timeMs) : state;
            }
            case 5: {
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                // getSize packs the canvas size as float bits, with width in the high 32 bits and
                // height in the low 32 bits.
                float width = Float.intBitsToFloat((int) (Drawing.getSize(drawScope) >> 32));
                float height = Float.intBitsToFloat((int) (Drawing.getSize(drawScope) & 0xffffffffL));
                AndroidPath canvasPath = (AndroidPath) AndroidPath_androidKt.Path();
                Path path = canvasPath.getInternalPath();
                // Every vertex is a fraction of the canvas. On a 100 by 100 canvas the outline
                // runs (58,0), (18,56), (46,56), (38,100), (82,42), (54,42) and closes back to the
                // start.
                path.moveTo(0.58f * width, 0.0f);
                canvasPath.lineTo(width * 0.18f, height * 0.56f);
                canvasPath.lineTo(width * 0.46f, height * 0.56f);
                canvasPath.lineTo(width * 0.38f, height);
                canvasPath.lineTo(0.82f * width, 0.42f * height);
                canvasPath.lineTo(width * 0.54f, 0.42f * height);
                // close acts on the same android Path the wrapper fills, so it joins the last
                // lineTo back to the moveTo point.
                path.close();
                Drawing.drawPath(drawScope, canvasPath, timeMs, null, 60);
                return unit;
            }
            case 6: {
                DrawScope drawScope = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                float width = Float.intBitsToFloat((int) (Drawing.getSize(drawScope) >> 32));
                float height = Float.intBitsToFloat((int) (Drawing.getSize(drawScope) & 0xffffffffL));
                float two = 2;
                // px is toPx(2), two units converted to pixels, and it serves as the stroke width for
                // all three shapes.
                float px = Drawing.toPx(drawScope, two);
                // Packed (x, y) offsets and sizes: high 32 bits hold x, low 32 bits hold y
                long topLeft = (long) Float.floatToRawIntBits(px / two) << 32
                        | Float.floatToRawIntBits(0.12F * height) & 0xffffffffL;
                long size = (long) Float.floatToRawIntBits(width - px) << 32
                        | Float.floatToRawIntBits(0.58F * height) & 0xffffffffL;
                float cornerPx = Drawing.toPx(drawScope, 3);
                // Both corner radii use the same value, so the corners are circular.
                long cornerRadius = (long) Float.floatToRawIntBits(cornerPx) << 32 | Float.floatToRawIntBits(cornerPx) & 0xffffffffL;
                Stroke stroke = drawing.StrokeKt.Stroke(px, 0.0F, 0, 0, 30);
                Drawing.drawRoundRect(drawScope, timeMs, topLeft, size, cornerRadius, stroke, 224);
                float centerX = width / two;
                long centerXBits = Float.floatToRawIntBits(centerX);
                // A vertical line at the horizontal centre, from 0.72 to 0.86 of the height.
                Drawing.drawLine(drawScope, timeMs, Float.floatToRawIntBits(height * 0.72F) & 0xffffffffL | centerXBits << 32,
                        (long) Float.floatToRawIntBits(centerX) << 32
                        | Float.floatToRawIntBits(0.86F * height) & 0xffffffffL, px, 496);
                // A horizontal line at 0.88 of the height, from 0.28 to 0.72 of the width; on a 40
                // by 100 canvas, from (11.2, 88) to (28.8, 88).
                float lineY = height * 0.88f;
                long leftBits = Float.floatToRawIntBits(0.28F * width);
                Drawing.drawLine(drawScope, timeMs, Float.floatToRawIntBits(lineY) & 0xffffffffL | leftBits << 32,
                        (long) Float.floatToRawIntBits(width * 0.72F) << 32
                        | Float.floatToRawIntBits(lineY) & 0xffffffffL, px, 480);
                return unit;
            }
            case 7: {
                final Object actionTask = obj;
                // Both values are read by name from obj through Internals.get, so obj only has to
                // carry entries called onFrame and continuation.
                final Function1 actionFunction = (Function1) Internals.get(actionTask, "onFrame");
                CancellableContinuation resultSink = (CancellableContinuation) Internals.get(actionTask, "continuation");
                // Runs only when both the function and the sink are present. A throw is wrapped by
                // ResultKt.createFailure and still handed to the sink, so the sink gets exactly one result.
                if (actionFunction != null && resultSink != null) {
                    Object result;
                    try {
                        // timeMs is boxed to a Long and handed to the frame function. Its return
                        // value becomes the continuation's result.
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
                float halfWidth = Float.intBitsToFloat((int) (drawing.CacheDrawScopeKt.getSize(clipScope) >> 32)) / 2.0f;
                ImageBitmap shape = AndroidSelectionHandles_androidKt.createHandleImage(clipScope, halfWidth);
                BlendModeColorFilter layerOptions = drawing.BlendModeColorFilterKt.BlendModeColorFilter(5, timeMs);
                // The image and filter are built in the cache block, so they are rebuilt only when
                // the cache is invalidated, while CursorHandleDraw runs on every draw.
                return clipScope.onDrawWithContent(new CursorHandleDraw(halfWidth, shape, layerOptions));
            }
            default: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                // Kind 9 and any other value outside 0 to 8 end here. The handle info marks a
                // cursor handle, anchored in the middle and visible.
                semantics.set(SelectionHandlesKt.getSelectionHandleInfoKey(), (SelectionHandleInfo) app.input.SelectionHandleInfos.SelectionHandleInfo(Handle.Cursor, timeMs, SelectionHandleAnchor.Middle, true));
                return unit;
            }
        }
    }
}
