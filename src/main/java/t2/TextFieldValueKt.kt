@file:JvmName("TextFieldValueKt")

package t2

import androidx.compose.ui.text.input.TextFieldValue

// Shim for the androidx.compose.ui.text.input.TextFieldValue member whose JVM name is mangled
// (getSelection-d9O1mEE: TextRange is a value class; it crosses as its packed Long).

/** `TextFieldValue.selection`, as the packed TextRange. */
fun getSelection(value: TextFieldValue): Long = value.selection.let { (it.start.toLong() shl 32) or (it.end.toLong() and 0xFFFFFFFFL) }
