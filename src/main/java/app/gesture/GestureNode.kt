package app.gesture

import androidx.compose.foundation.gestures.BringIntoViewSpec
import app.support.Internals

// Shim for foundation's ContentInViewNode (the bring-into-view scroller of scrollables), whose calculateScrollDelta is
// private: the scroll block of its launchAnimation (SelectionOrScrollBlock kind 1) reaches it here. The node crosses as
// Any (the class is internal to foundation).
object GestureNode {
    /**
     * `calculateScrollDelta(bringIntoViewSpec)` of [node]: how far it must still scroll to bring the requested
     * bounds into view. [viewportSize] is the size the block captured; foundation 1.9 reads the node's own.
     */
    @Suppress("UNUSED_PARAMETER")
    fun calculateScrollDelta(node: Any, spec: BringIntoViewSpec, viewportSize: Long): Float =
        Internals.call(node, "calculateScrollDelta", spec) as Float
}
