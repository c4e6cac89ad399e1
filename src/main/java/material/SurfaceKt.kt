@file:JvmName("SurfaceKt")

package material

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// Shim for androidx.compose.material3.SurfaceKt: Surface takes Color/Dp (Surface-T9BRK9s), so Java can't
// name it. Color crosses as Long, Dp as Float.

/**
 * material3 Surface(modifier, shape, color, tonalElevation, content) as called from lowered code (these 5 of
 * the 8 parameters); bit i of [default] is parameter i of the real Surface (modifier 0, shape 1,
 * color 2, contentColor 3, tonalElevation 4, shadowElevation 5, border 6, content 7).
 */
fun surface(
    modifier: Modifier?, shape: Shape?, color: Long, tonalElevation: Float, content: @Composable () -> Unit,
    composer: Composer, changed: Int, default: Int,
) {
    fun isDefault(bit: Int) = default and (1 shl bit) != 0
    val m = if (isDefault(0) || modifier == null) Modifier else modifier
    val s = if (isDefault(1) || shape == null) RectangleShape else shape
    val e = if (isDefault(4)) 0.dp else tonalElevation.dp
    val body: @Composable () -> Unit = {
        val c = if (isDefault(2)) MaterialTheme.colorScheme.surface else Color(color.toULong())
        Surface(m, s, c, contentColorFor(c), e, content = content)
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 1)
}
