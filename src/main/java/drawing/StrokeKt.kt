@file:JvmName("StrokeKt")
package drawing

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Shim for the `drawscope.Stroke` constructor (cap/join are value classes, so Java cannot call it).
 * Java: `StrokeKt.Stroke(width, miter, cap, join, mask)`; bit i of mask = parameter i takes its default
 * (0 width, 1 miter, 2 cap, 3 join, 4 pathEffect; pathEffect is never passed, so it is always null).
 */
fun Stroke(width: Float, miter: Float, cap: Int, join: Int, mask: Int): Stroke = Stroke(
    width = if (mask and 1 != 0) Stroke.HairlineWidth else width,
    miter = if (mask and 2 != 0) Stroke.DefaultMiter else miter,
    cap = if (mask and 4 != 0) Stroke.DefaultCap else when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
    join = if (mask and 8 != 0) Stroke.DefaultJoin else when (join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
)
