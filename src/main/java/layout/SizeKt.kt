@file:JvmName("SizeKt")

package layout

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Shim for androidx.compose.foundation.layout.SizeKt: Dp parameters mangle the JVM names (height-3ABfNKs ...).
// Dp crosses as Float. fillMaxWidth/fillMaxSize have plain names: call the real SizeKt for those.

/** Modifier.height(dp.dp). */
fun height(modifier: Modifier, dp: Float): Modifier = modifier.height(dp.dp)

/** Modifier.width(dp.dp) on Modifier (the receiver was folded away at the call sites). */
fun width(dp: Float): Modifier = Modifier.width(dp.dp)

/** Modifier.size(dp.dp). */
fun size(modifier: Modifier, dp: Float): Modifier = modifier.size(dp.dp)

/** Modifier.size(width.dp, height.dp). */
fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

/**
 * Modifier.requiredSizeIn(minWidth, minHeight, maxWidth, maxHeight) as `requiredSizeIn$default` is called: bit i of
 * [mask] = parameter i takes its default (Dp.Unspecified).
 */
fun requiredSizeIn(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, mask: Int): Modifier =
    modifier.requiredSizeIn(
        if (mask and 1 != 0) Dp.Unspecified else minWidth.dp, if (mask and 2 != 0) Dp.Unspecified else minHeight.dp,
        if (mask and 4 != 0) Dp.Unspecified else maxWidth.dp, if (mask and 8 != 0) Dp.Unspecified else maxHeight.dp,
    )
