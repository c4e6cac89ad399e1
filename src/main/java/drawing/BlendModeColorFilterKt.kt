@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("BlendModeColorFilterKt")

package drawing

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color

// Shim for the androidx.compose.ui.graphics.BlendModeColorFilter constructor (it takes Color and BlendMode, value
// classes, so Java can't call it). Color crosses as Long, BlendMode as its Int value (5 = SrcIn).

/** BlendModeColorFilter(color, blendMode); the argument order is the call sites'. */
fun BlendModeColorFilter(blendMode: Int, color: Long): BlendModeColorFilter =
    BlendModeColorFilter(Color(color.toULong()), BlendMode(blendMode))
