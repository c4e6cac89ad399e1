@file:JvmName("ColorKt")
package drawing

import androidx.compose.ui.graphics.Color

// Shim for `Color` members whose JVM names are mangled (Color is a value class; it crosses as Long).

/** `Color.copy(alpha = alpha)`; the argument order is the call sites'. */
fun copy(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** `Color.White`. */
@JvmField val White: Long = Color.White.value.toLong()

/** The boxed Color of [color] (`Color.box-impl`). */
fun box(color: Long): Color? = Color(color.toULong())

/** `Color.value` of a boxed Color (`Color.unbox-impl`). */
@JvmName("getValue")
fun getValue(color: Color?): Long = color!!.value.toLong()
