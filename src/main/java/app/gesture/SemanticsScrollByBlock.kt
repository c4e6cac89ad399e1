package app.gesture

import kotlin.coroutines.Continuation

// Shim for the semantics scrollBy job of foundation's ScrollableNode (Scrollable.kt). The library's block is the
// anonymous suspend lambda ScrollableNode$setScrollSemanticsActions$1$1(node, x, y, completion), which Java can't
// construct: this builds the real one and delegates to it. The internal ScrollableNode crosses as Any.

/** `coroutineScope.launch { scrollingLogic.semanticsScrollBy(Offset(x, y)) }`'s block. */
@Suppress("UNCHECKED_CAST")
class SemanticsScrollByBlock(node: Any, x: Float, y: Float, completion: Continuation<*>?) : Function2<Any?, Any?, Any?> by (
    Class.forName("androidx.compose.foundation.gestures.ScrollableNode\$setScrollSemanticsActions\$1\$1").declaredConstructors.single()
        .apply { isAccessible = true }.newInstance(node, x, y, completion) as Function2<Any?, Any?, Any?>)
