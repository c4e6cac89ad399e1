@file:JvmName("SingleValueAnimationKt")

package animation

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

// Shim for androidx.compose.animation.SingleValueAnimationKt: animateColorAsState takes a Color
// (animateColorAsState-euL9pac), so Java can't name it. Color crosses as Long.

/**
 * animateColorAsState(targetValue, animationSpec) as the call sites pass it (without label and
 * finishedListener; the label is not known, so the default label is used); bit i of [default] is
 * parameter i of the real function (1 animationSpec, 2 label, 3 finishedListener).
 */
fun animateColorAsState(targetValue: Long, animationSpec: AnimationSpec<Color>?, composer: Composer, changed: Int, default: Int): State<Color> {
    lateinit var state: State<Color>
    val content: @Composable () -> Unit = {
        state = if (default and 2 != 0 || animationSpec == null) {
            animateColorAsState(Color(targetValue.toULong()))
        } else {
            animateColorAsState(Color(targetValue.toULong()), animationSpec)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
    return state
}
