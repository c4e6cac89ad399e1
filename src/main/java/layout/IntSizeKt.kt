@file:JvmName("IntSizeKt")

package layout

import androidx.compose.ui.unit.IntSize

// Shim for androidx.compose.ui.unit.IntSize: boxing is IntSize.box-impl (value class), so Java can't name it.

/** The boxed IntSize of its packed long (width << 32 | height). */
fun box(packed: Long): IntSize? = IntSize((packed shr 32).toInt(), packed.toInt())

/** IntSize equality of two packed longs (IntSize.equals-impl0). */
fun same(a: Long, b: Long): Boolean = box(a) == box(b)
