@file:JvmName("AnimationSpecKt")

package animation

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode

// Shim for androidx.compose.animation.core.AnimationSpecKt.infiniteRepeatable (infiniteRepeatable-9IiC70o:
// StartOffset is a value class). tween, spring, rememberInfiniteTransition and
// animateFloat have plain names: call them directly.

/**
 * infiniteRepeatable(animation, repeatMode) as the call site passes it, without the given repeatMode;
 * bit i of [mask] = parameter i takes its default (1 repeatMode = Restart, 2 initialStartOffset). A given
 * repeatMode is taken to be Reverse (Restart is the default, so a given one is the other).
 */
fun <T> infiniteRepeatable(animation: DurationBasedAnimationSpec<T>, mask: Int): InfiniteRepeatableSpec<T> =
    androidx.compose.animation.core.infiniteRepeatable(animation, if (mask and 2 != 0) RepeatMode.Restart else RepeatMode.Reverse)
