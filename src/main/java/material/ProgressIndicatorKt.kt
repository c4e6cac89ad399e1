@file:JvmName("ProgressIndicatorKt")

package material

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

// Shim for androidx.compose.material3.ProgressIndicatorKt: CircularProgressIndicator takes Color/Dp/StrokeCap
// (CircularProgressIndicator-4lLiAd8), so Java can't name it. Color crosses as Long, Dp as Float.

/**
 * Indeterminate material3 CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize)
 * as called from lowered code, without the $default int; the call sites pass 0 for the parameters left at
 * their defaults, which this treats as "default".
 */
@OptIn(ExperimentalMaterial3Api::class)
fun CircularProgressIndicator(
    modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
    composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = {
        CircularProgressIndicator(
            modifier ?: Modifier,
            if (color == 0L) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
            if (strokeWidth == 0f) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
            if (trackColor == 0L) ProgressIndicatorDefaults.circularIndeterminateTrackColor else Color(trackColor.toULong()),
            when (strokeCap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> ProgressIndicatorDefaults.CircularIndeterminateStrokeCap },
            if (gapSize == 0f) ProgressIndicatorDefaults.CircularIndicatorTrackGapSize else gapSize.dp,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}
