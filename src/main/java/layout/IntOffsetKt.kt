@file:JvmName("IntOffsetKt")

package layout

import androidx.compose.ui.unit.IntOffset

// Shim for androidx.compose.ui.unit.IntOffset: boxing is IntOffset.box-impl (value class), so Java can't name it.

/** The boxed IntOffset of its packed long (x << 32 | y); `box` to Java (layout.IntSizeKt already has a Kotlin `box`). */
@JvmName("box")
fun boxIntOffset(packed: Long): IntOffset? = IntOffset((packed shr 32).toInt(), packed.toInt())
