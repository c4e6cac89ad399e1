package app.compose

import kotlin.coroutines.Continuation

// Shim for the show job of foundation's TextContextMenuGestureNode.tryShowContextMenu (TextContextMenuGesturesModifier.kt).
// The library's block is the anonymous suspend lambda TextContextMenuGestureNode$tryShowContextMenu$1(node, provider,
// dataProvider, completion), which Java can't construct: this builds the real one and delegates to it. The node and
// the TextContextMenuProvider cross as Any; [position] is already in [action] (the library takes it from there).

/** `coroutineScope.launch { ... provider.showTextContextMenu(dataProvider) }`'s block. */
@Suppress("UNCHECKED_CAST")
class ShowContextMenuJob(node: Any, position: Long, target: Any, action: ClickContextMenuDataProvider, completion: Continuation<*>?) : Function2<Any?, Any?, Any?> by (
    Class.forName("androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuGestureNode\$tryShowContextMenu\$1").declaredConstructors.single()
        .apply { isAccessible = true }.newInstance(node, target, action.real, completion) as Function2<Any?, Any?, Any?>)
