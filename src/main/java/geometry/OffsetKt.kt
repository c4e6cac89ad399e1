@file:JvmName("OffsetKt")

package geometry

import androidx.compose.ui.geometry.Offset

// Offset crosses to Java as its packed long (x bits << 32 | y bits).

/** Java: `OffsetKt.minus(a, b)` = `a - b`. */
fun minus(a: Long, b: Long): Long = (Offset(a) - Offset(b)).packedValue

/** Java: `OffsetKt.plus(a, b)` = `a + b`. */
fun plus(a: Long, b: Long): Long = (Offset(a) + Offset(b)).packedValue

/** Java: `OffsetKt.getDistance(offset)` = `offset.getDistance()`. */
fun getDistance(offset: Long): Float = Offset(offset).getDistance()

/** Java: `OffsetKt.times(operand, offset)` = `offset * operand`. */
fun times(operand: Float, offset: Long): Long = (Offset(offset) * operand).packedValue

/** Java: `OffsetKt.copy(offset, value, mask)` = `Offset.copy` as `copy$default` is called with one value: mask 1 keeps x (y = value), mask 2 keeps y (x = value). */
fun copy(offset: Long, value: Float, mask: Int): Long =
    Offset(offset).let { if (mask and 1 != 0) it.copy(y = value) else it.copy(x = value) }.packedValue

/** Java: `OffsetKt.getPackedValue(offset)` = a boxed Offset's `packedValue` (its unbox-impl is mangled). */
fun getPackedValue(offset: Any): Long = (offset as Offset).packedValue

/** Java: `OffsetKt.box(packed)` = the boxed Offset of a packed value (its box-impl is mangled). */
fun box(packed: Long): Any = Offset(packed)
