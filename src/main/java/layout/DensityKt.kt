@file:JvmName("DensityKt")

package layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// Shim for androidx.compose.ui.unit.Density: roundToPx takes a Dp (roundToPx-0680j_4), so Java can't name it.
// Dp crosses as Float. (Placeable.PlacementScope is a Density, so placement lambdas pass their scope.)

/** `with(density) { dp.roundToPx() }`. */
fun roundToPx(density: Density, dp: Float): Int = with(density) { dp.dp.roundToPx() }
