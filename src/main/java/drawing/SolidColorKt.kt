@file:JvmName("SolidColorKt")

package drawing

import androidx.compose.ui.graphics.Color

// Shim for the androidx.compose.ui.graphics.SolidColor constructor (it takes a Color, so Java can't call it).
// Color crosses as Long.

/** SolidColor(color). */
fun SolidColor(color: Long): androidx.compose.ui.graphics.SolidColor = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))

/** `SolidColor.value`, as the Color's Long (16L is Color.Unspecified). */
fun getValue(brush: androidx.compose.ui.graphics.SolidColor): Long = brush.value.value.toLong()
