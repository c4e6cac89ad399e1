@file:JvmName("ShapesKt")

package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// Shim for androidx.compose.foundation.shape.RoundedCornerShapeKt: the Dp overload is RoundedCornerShape-0680j_4
// (the plain RoundedCornerShape(int) takes a percentage).

/** RoundedCornerShape(radius.dp). */
fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
