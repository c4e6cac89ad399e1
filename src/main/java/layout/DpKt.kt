@file:JvmName("DpKt")

package layout

import androidx.compose.ui.unit.Dp

// Shim for androidx.compose.ui.unit.Dp: boxing is Dp.box-impl (value class), so Java can't name it.

/** The boxed Dp of [value] (what `new Dp(value)` would be). */
fun box(value: Float): Dp? = Dp(value)
