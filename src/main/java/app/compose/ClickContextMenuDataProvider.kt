package app.compose

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider

// Shim for foundation's TextContextMenuGestureNode.ClickTextContextMenuDataProvider (TextContextMenuGesturesModifier.kt):
// an inner class of a file-private node (package-private on the JVM), so Java can't construct it. This builds the
// real one ([real], which ShowContextMenuJob hands to the library) and delegates to it. The node crosses as Any.

/** `ClickTextContextMenuDataProvider(localClickOffset)` of [node]; [position] is the packed Offset. */
class ClickContextMenuDataProvider private constructor(val real: TextContextMenuDataProvider) : TextContextMenuDataProvider by real {
    constructor(node: Any, position: Long) : this(
        Class.forName("androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuGestureNode\$ClickTextContextMenuDataProvider")
            .declaredConstructors.single { it.parameterCount == 3 }
            .apply { isAccessible = true }.newInstance(node, position, null) as TextContextMenuDataProvider)
}
