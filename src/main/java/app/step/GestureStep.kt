package app.step

import app.support.Internals
import kotlinx.coroutines.Job

// Shim for the beforeFrame lambda of foundation's ContentInViewNode.launchAnimation (the scroll block's
// `animationState.animateToZero(beforeFrame = { delta -> ... })`): scrolls by each frame's delta and cancels the
// animation job when the scroll can't be consumed. The library compiles that body into a private static method of
// its block class, which this calls. Node, animation state and scope cross as Any (they are internal to foundation).
class GestureStep(
    private val node: Any,
    private val animationState: Any,
    private val animationJob: Job,
    private val scope: Any,
) : (Float) -> Unit {
    override fun invoke(delta: Float) {
        Internals.call(BLOCK, "invokeSuspend\$lambda\$1", node, animationState, animationJob, scope, delta)
    }

    private companion object {
        val BLOCK: Class<*> = Class.forName("androidx.compose.foundation.gestures.ContentInViewNode\$launchAnimation\$2\$1")
    }
}
