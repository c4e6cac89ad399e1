@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("SelectionHandleInfos")

package app.input

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.ui.geometry.Offset

// Shim for the foundation-internal SelectionHandleInfo constructor: its position is an Offset (a value class), so
// the JVM constructor Java sees is synthetic. Offset crosses as its packed Long; the internal enums cross as Any
// (a public function may not expose their types).

/** SelectionHandleInfo(handle, position, anchor, visible). */
fun SelectionHandleInfo(handle: Any, position: Long, anchor: Any, visible: Boolean): Any =
    SelectionHandleInfo(handle as Handle, Offset(position), anchor as SelectionHandleAnchor, visible)
