@file:JvmName("RectKt")

package geometry

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

// Shim for androidx.compose.ui.geometry.Rect: translate(Offset), contains(Offset) and center are value-class mangled
// (translate-k-4lQ0M, contains-k-4lQ0M, getCenter-F1C5BW0), so Java can't name them. Offset crosses as its packed Long.

/** rect.translate(offset). */
fun translate(rect: Rect, offset: Long): Rect = rect.translate(Offset(offset))

/** rect.contains(offset). */
fun contains(rect: Rect, offset: Long): Boolean = rect.contains(Offset(offset))

/** rect.center, as the packed Offset. */
fun getCenter(rect: Rect): Long = rect.center.packedValue
