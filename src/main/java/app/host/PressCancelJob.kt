package app.host

import kotlin.coroutines.Continuation

// Shim for the focus-loss job of foundation's AbstractClickableNode.onFocusChange (Clickable.kt). The library's
// block is the anonymous suspend lambda AbstractClickableNode$onFocusChange$1$1(node, press, completion), which Java
// can't construct: this builds the real one and delegates to it. The node and its PressInteraction.Press cross as
// Any; [kind] (0 a pressed key, 1 the current press) is not needed, the library has the one block for both.

/** `coroutineScope.launch { interactionSource?.emit(PressInteraction.Cancel(press)) }`'s block. */
@Suppress("UNCHECKED_CAST")
class PressCancelJob(node: Any, press: Any?, completion: Continuation<*>?, kind: Int) : Function2<Any?, Any?, Any?> by (
    Class.forName("androidx.compose.foundation.AbstractClickableNode\$onFocusChange\$1\$1").declaredConstructors.single()
        .apply { isAccessible = true }.newInstance(node, press, completion) as Function2<Any?, Any?, Any?>)
