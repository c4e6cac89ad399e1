@file:JvmName("Drawing")
package drawing

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// Shim for DrawScope members whose JVM names are mangled (Dp/Size/Offset/Color are value classes).

/** `Density.toPx(Dp)`; dp crosses as Float. */
fun toPx(scope: DrawScope, dp: Float): Float = with(scope) { dp.dp.toPx() }

/** `DrawScope.size`, as the packed Size. */
fun getSize(scope: DrawScope): Long = scope.size.packedValue

/** `DrawScope.drawArc(color, startAngle, sweepAngle, useCenter = false, topLeft, size, style = style)`. */
fun drawArc(scope: DrawScope, color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: DrawStyle) =
    scope.drawArc(Color(color.toULong()), startAngle, sweepAngle, false, Offset(topLeft), Size(size), style = style)

/**
 * `DrawScope.drawPath(path, brush, alpha, style)` as `drawPath$default` is called: bit i of [mask] = parameter i
 * takes its default (2 alpha = 1f, 3 style = Fill; 4 colorFilter and 5 blendMode are never passed).
 */
fun drawPath(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, mask: Int) =
    scope.drawPath(path, brush, if (mask and 4 != 0) 1f else alpha, if (mask and 8 != 0 || style == null) Fill else style)

/**
 * `DrawScope.drawPath(path, color, style = style)` as `drawPath-LG529CI$default` is called (without alpha): bit i
 * of [mask] = parameter i of the real function takes its default (2 alpha = 1f, 3 style = Fill; 4 colorFilter and
 * 5 blendMode are never passed).
 */
fun drawPath(scope: DrawScope, path: Path, color: Long, style: DrawStyle?, mask: Int) =
    scope.drawPath(path, Color(color.toULong()), style = if (mask and 8 != 0 || style == null) Fill else style)

/**
 * `DrawScope.drawRoundRect(color, topLeft, size, cornerRadius, style)` as `drawRoundRect-u-Aw5IA$default` is called;
 * Offset, Size and CornerRadius cross as their packed Longs. Bit i of [mask] = parameter i takes its default
 * (1 topLeft, 2 size, 3 cornerRadius, 4 style; 5 alpha, 6 colorFilter and 7 blendMode are never passed).
 */
fun drawRoundRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle?, mask: Int) {
    val origin = if (mask and 2 != 0) Offset.Zero else Offset(topLeft)
    scope.drawRoundRect(
        Color(color.toULong()), origin,
        if (mask and 4 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else Size(size),
        if (mask and 8 != 0) CornerRadius.Zero else CornerRadius(cornerRadius),
        if (mask and 16 != 0 || style == null) Fill else style,
    )
}

/**
 * `DrawScope.drawLine(color, start, end, strokeWidth)` as `drawLine-NGM6Ib0$default` is called (without cap, so its
 * one value across the calls is taken as the default butt cap); Offset crosses as its packed Long. Bit i of [mask] = parameter i takes its
 * default (3 strokeWidth = hairline; 4 cap, 5 pathEffect, 6 alpha, 7 colorFilter and 8 blendMode are never passed).
 */
fun drawLine(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, mask: Int) =
    scope.drawLine(Color(color.toULong()), Offset(start), Offset(end), if (mask and 8 != 0) Stroke.HairlineWidth else strokeWidth)
