@file:JvmName("AlignmentKt")

package layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

// Shim for androidx.compose.ui.Alignment: align takes IntSize and returns IntOffset (align-KFBX0sM, value
// classes), so Java can't name it. IntSize and IntOffset cross as their packed Longs (x/width << 32 | y/height).

/** `alignment.align(size, space, layoutDirection)`, as the packed IntOffset. */
fun align(alignment: Alignment, size: Long, space: Long, layoutDirection: LayoutDirection): Long {
    val offset = alignment.align(IntSize((size shr 32).toInt(), size.toInt()), IntSize((space shr 32).toInt(), space.toInt()), layoutDirection)
    return (offset.x.toLong() shl 32) or (offset.y.toLong() and 0xFFFFFFFFL)
}
