@file:JvmName("ContextMenuSpecKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.foundation.contextmenu.ContextMenuSpec

// Shim for foundation's internal androidx.compose.foundation.contextmenu.ContextMenuSpec: its Dp getters are
// mangled (getDividerHeight-D9Ej5fM). Dp crosses as Float.

/** ContextMenuSpec.DividerHeight. */
fun getDividerHeight(): Float = ContextMenuSpec.DividerHeight.value

/** ContextMenuSpec.DividerVerticalPadding. */
fun getDividerVerticalPadding(): Float = ContextMenuSpec.DividerVerticalPadding.value
