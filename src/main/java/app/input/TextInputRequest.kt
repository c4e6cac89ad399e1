@file:JvmName("TextInputRequest")

package app.input

import androidx.compose.ui.text.input.TextFieldValue

/** Java: `TextInputRequest.getSelection(value)` = `TextFieldValue.selection`, as TextRange's packed long (start << 32 | end). */
fun getSelection(value: TextFieldValue): Long =
    value.selection.let { (it.start.toLong() shl 32) or (it.end.toLong() and 0xFFFFFFFFL) }
