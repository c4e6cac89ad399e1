@file:JvmName("TextFieldValueKt")

package app.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** Java: `TextFieldValueKt.getSelection(value)` = `TextFieldValue.selection`, as TextRange's packed long (start << 32 | end). */
fun getSelection(value: TextFieldValue): Long =
    value.selection.let { (it.start.toLong() shl 32) or (it.end.toLong() and 0xFFFFFFFFL) }

/**
 * Java: `TextFieldValueKt.copyWith(value, text, selection, mask)` = `TextFieldValue.copy` as `copy-3r_uNRQ$default` is
 * called: bit i of [mask] = parameter i keeps its current value (1 annotatedString, 2 selection, 4 composition;
 * composition is never passed). selection is TextRange's packed long.
 */
fun copyWith(value: TextFieldValue, text: AnnotatedString, selection: Long, mask: Int): TextFieldValue = value.copy(
    annotatedString = if (mask and 1 != 0) value.annotatedString else text,
    selection = if (mask and 2 != 0) value.selection else TextRange((selection shr 32).toInt(), selection.toInt()),
)
