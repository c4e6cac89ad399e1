@file:JvmName("KeyboardOptionsKt")

package app.input

import androidx.compose.ui.text.input.ImeAction

// Shim for the androidx.compose.foundation.text.KeyboardOptions constructor: it takes value classes
// (ImeAction, KeyboardType ...), so Java can't call it.

/**
 * KeyboardOptions(imeAction = ...) as the call site passes it: the one given parameter (imeAction,
 * Send: the field's KeyboardActions has onSend) is not passed, only the mask; bit i of [mask] = parameter i of the
 * real constructor takes its default (3 imeAction).
 */
fun KeyboardOptions(mask: Int): androidx.compose.foundation.text.KeyboardOptions =
    androidx.compose.foundation.text.KeyboardOptions(imeAction = if (mask and 8 != 0) ImeAction.Unspecified else ImeAction.Send)
