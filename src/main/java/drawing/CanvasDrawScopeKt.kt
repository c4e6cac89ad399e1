@file:JvmName("CanvasDrawScopeKt")

package drawing

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

// Shim for CanvasDrawScope members whose JVM names are mangled (Size is a value class; it crosses as Long).

/** Java: `CanvasDrawScopeKt.getSize(scope)` = `scope.drawContext.size` (its drawParams.size), as the packed Size. */
fun getSize(scope: CanvasDrawScope): Long = scope.drawContext.size.packedValue

/** Java: `CanvasDrawScopeKt.setSize(scope, size)` = `scope.drawContext.size = size` (sets its drawParams.size). */
fun setSize(scope: CanvasDrawScope, size: Long) {
    scope.drawContext.size = Size(size)
}
