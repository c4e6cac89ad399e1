@file:JvmName("SelectionColors")

package app.input

import androidx.compose.foundation.text.selection.TextSelectionColors

// Shim for androidx.compose.foundation.text.selection.TextSelectionColors: its Color getters are mangled
// (getHandleColor-0d7_KjU). Color crosses as Long.

/** TextSelectionColors.handleColor. */
fun getHandleColor(colors: TextSelectionColors): Long = colors.handleColor.value.toLong()
