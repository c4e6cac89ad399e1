@file:JvmName("OutlineShape")

package app.canvas

import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope

// Shim for androidx.compose.ui.graphics.OutlineKt: drawOutline takes a Color (drawOutline-wDX37Ww), and the
// ColorProducer that supplies it returns one (invoke-0d7_KjU), so Java can name neither.

/** `DrawScope.drawOutline(outline, color = color())`, the other parameters at their defaults. */
fun draw(scope: DrawScope, outline: Outline, color: ColorProducer) = scope.drawOutline(outline, color())
