@file:JvmName("TextRangeKt")

package o2

import androidx.compose.ui.text.TextRange

// Shim for androidx.compose.ui.text.TextRange, a value class (its members' JVM names are mangled: getCollapsed-impl,
// box-impl). TextRange crosses as its packed Long (start in the high 32 bits, end in the low 32).

/** `TextRange.collapsed` of a packed range. */
fun getCollapsed(range: Long): Boolean = box(range)!!.collapsed

/** The boxed TextRange of a packed range (`TextRange.box-impl`; nullable so that it crosses boxed). */
fun box(range: Long): TextRange? = TextRange((range ushr 32).toInt(), range.toInt())
