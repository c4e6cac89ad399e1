@file:JvmName("ContextMenuColorsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.foundation.contextmenu.ContextMenuColors

// Shim for foundation's internal androidx.compose.foundation.contextmenu.ContextMenuColors: its Color getters
// are mangled (getIconColor-0d7_KjU). Color crosses as Long; the (internal) colors object as Any.

/** ContextMenuColors.iconColor. */
fun getIconColor(colors: Any): Long = (colors as ContextMenuColors).iconColor.value.toLong()
