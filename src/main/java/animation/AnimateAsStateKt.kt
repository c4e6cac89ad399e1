@file:JvmName("AnimateAsStateKt")

package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Shim for androidx.compose.animation.core.AnimateAsStateKt: animateDpAsState takes a Dp
// (animateDpAsState-AjpBEmI), so Java can't name it. Dp crosses as Float.

/**
 * animateDpAsState(targetValue, animationSpec, label) as the call sites pass it (without finishedListener);
 * bit i of [default] is parameter i of the real function (1 animationSpec, 2 label, 3 finishedListener).
 */
fun animateDpAsState(targetValue: Float, animationSpec: AnimationSpec<Dp>?, label: String?, composer: Composer, changed: Int, default: Int): State<Dp> {
    lateinit var state: State<Dp>
    val content: @Composable () -> Unit = {
        state = if (default and 2 != 0 || animationSpec == null) {
            animateDpAsState(targetValue.dp, label = if (default and 4 != 0 || label == null) "DpAnimation" else label)
        } else {
            animateDpAsState(targetValue.dp, animationSpec, if (default and 4 != 0 || label == null) "DpAnimation" else label)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
    return state
}
