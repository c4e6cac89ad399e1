package app.pairing

import app.support.Internals

// Merged `() -> Unit` lambdas; kind picks the body. Only kind 3 is built (SelectionOrScrollBlock kind 1):
// kind 3 is the afterFrame lambda of foundation's ContentInViewNode.launchAnimation
// (`animationState.animateToZero(afterFrame = { ... })`), which sets the animation's value to the scroll delta still
// needed after each frame. The library compiles that body into a private static method of its block class, which this
// calls. The captured node, animation state and BringIntoViewSpec cross as Any.
class GestureEndCallback(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> Internals.call(
                Class.forName("androidx.compose.foundation.gestures.ContentInViewNode\$launchAnimation\$2\$1"),
                "invokeSuspend\$lambda\$4", first, second, third
            )
            else -> throw IllegalStateException("GestureEndCallback kind $kind")
        }
    }
}
