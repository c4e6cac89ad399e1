package app.island.anim

import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * The frame loop of a running [Transition] (launched by ShareTask kind 5): on each frame the transition seeks to the
 * frame's time, which it measures from its first frame. It ends once the transition has settled.
 */
class TransitionUpdateBlock(
    private val transition: Transition<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            withFrameNanos { frameTimeNanos -> transition.seekTo(frameTimeNanos, false) }
            if (!transition.transitionState.isRunning && transition.targetState.value == transition.currentState) {
                break
            }
        }
    }
}
