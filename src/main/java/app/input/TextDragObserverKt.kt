@file:JvmName("TextDragObserverKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.input

import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.ui.geometry.Offset

// Shim for androidx.compose.foundation.text.TextDragObserver: its members take an Offset (onDrag-k-4lQ0M), so Java
// can't name them. Offset crosses as its packed Long; the internal TextDragObserver as Any.

/** `observer.onDrag(delta)`. */
fun onDrag(observer: Any, delta: Long) = (observer as TextDragObserver).onDrag(Offset(delta))
