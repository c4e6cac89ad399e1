@file:JvmName("TextContextMenuDataTraverseKey")

package app.compose

import app.support.Internals

// Shim for foundation's TextContextMenuDataTraverseKey (the traverse key of AddTextContextMenuDataComponentsNode):
// the object is file-private (package-private on the JVM), so Java can't name it.

/** `TextContextMenuDataTraverseKey`, the object itself. */
@JvmField val INSTANCE: Any = Internals.get(Class.forName("androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuDataTraverseKey"), "INSTANCE")
