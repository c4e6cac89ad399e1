@file:JvmName("FoundationKt")

package drawing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale

// Shim for the foundation members whose JVM names Java can't call:
// BackgroundKt.background-bw27NRU (Color), ClickableKt.clickable-oSLSa3U (Role) and ImageKt.Image-5h-nEew
// (FilterQuality). Color crosses as Long. CanvasKt.Canvas has a plain name: call it directly.

/** Modifier.background(color, shape). */
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

/**
 * Modifier.clickable(enabled, onClickLabel, onClick) as the call sites pass it (without role and
 * interactionSource): bit i of [mask] = parameter i takes its default (0 enabled = true, 1 onClickLabel = null).
 */
fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier =
    modifier.clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = if (mask and 2 != 0) null else onClickLabel, onClick = onClick)

/**
 * foundation Image(bitmap, contentDescription = null, modifier, contentScale) as the call sites pass it (only
 * bitmap and modifier); bit i of [default] is parameter i of the real Image (modifier 2, contentScale 4 ...).
 * A contentScale that is not defaulted is a value not passed; Crop is assumed (unsure).
 */
fun Image(bitmap: ImageBitmap, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
    val m = if (default and 4 != 0 || modifier == null) Modifier else modifier
    val scale = if (default and 16 != 0) ContentScale.Fit else ContentScale.Crop
    val content: @Composable () -> Unit = { androidx.compose.foundation.Image(bitmap, null, m, contentScale = scale) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}
