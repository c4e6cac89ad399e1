package app.input

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

// Shim for the coroutineScope block of foundation's legacy TextFieldCursorHandle pointer input (CoreTextField.kt).
// The library's block is the anonymous suspend lambda
// CoreTextFieldKt$TextFieldCursorHandle$2$1$1(scope, observer, manager, completion), which Java can't construct:
// this builds the real one and delegates to it. The internal TextDragObserver and TextFieldSelectionManager cross
// as Any.

/** `coroutineScope { ... detectDownAndDragGesturesWithObserver(observer) ... }`'s block. */
@Suppress("UNCHECKED_CAST")
class CursorHandleDragBlock(scope: PointerInputScope, observer: Any, manager: Any, completion: Continuation<*>?) : Function2<Any?, Any?, Any?> by (
    Class.forName("androidx.compose.foundation.text.CoreTextFieldKt\$TextFieldCursorHandle\$2\$1\$1").declaredConstructors.single()
        .apply { isAccessible = true }.newInstance(scope, observer, manager, completion) as Function2<Any?, Any?, Any?>)
