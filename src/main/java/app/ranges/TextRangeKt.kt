@file:JvmName("TextRangeKt")

package app.ranges

import androidx.compose.ui.text.TextRange

/** A TextRange from its JVM form, the packed long (start << 32 | end). */
private fun range(packed: Long): TextRange = TextRange((packed shr 32).toInt(), packed.toInt())

/** Java: `TextRangeKt.getMin(packed)` = `TextRange.min`. */
fun getMin(packed: Long): Int = range(packed).min

/** Java: `TextRangeKt.getMax(packed)` = `TextRange.max`. */
fun getMax(packed: Long): Int = range(packed).max

/** Java: `TextRangeKt.equalsRange(a, b)` = TextRange equality of two packed ranges (`TextRange.equals-impl0`). */
fun equalsRange(a: Long, b: Long): Boolean = range(a) == range(b)

/** Java: `TextRangeKt.getCollapsed(packed)` = `TextRange.collapsed`. */
fun getCollapsed(packed: Long): Boolean = range(packed).collapsed

/** Java: `TextRangeKt.box(packed)` = the boxed TextRange of a packed range (`TextRange.box-impl`; nullable so that it crosses boxed). */
fun box(packed: Long): TextRange? = range(packed)
