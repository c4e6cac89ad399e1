package app.island.anim

import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * The frame loop of a running [Transition] (launched by ShareTask kind 5): on each frame the play time advances by
 * the time since the first frame and the transition seeks to it. It ends once the transition has settled.
 */
class TransitionUpdateBlock(
    private val transition: Transition<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var firstFrameNanos = Long.MIN_VALUE
        while (scope.isActive) {
            withFrameNanos { frameTimeNanos ->
                if (firstFrameNanos == Long.MIN_VALUE) {
                    firstFrameNanos = frameTimeNanos
                }
                val playTime = frameTimeNanos - firstFrameNanos
                transition.playTimeNanos.longValue = playTime
                transition.seekTo(playTime, false)
            }
            if (!transition.transitionState.isRunning && transition.targetState.value == transition.currentState) {
                break
            }
        }
    }
}
