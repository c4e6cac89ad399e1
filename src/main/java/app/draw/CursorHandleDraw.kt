package app.draw

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.support.Internals

// Shim for the onDrawWithContent block of foundation's drawCursorHandle (AndroidCursorHandle.android.kt). The
// library compiles it to a private static method of the anonymous class
// AndroidCursorHandle_androidKt$drawCursorHandle$1, which neither Java nor Kotlin can name: it is called through
// app.support.Internals.

/** `onDrawWithContent { drawContent(); ... drawImage(handleImage, colorFilter = colorFilter) }`. */
class CursorHandleDraw(private val radius: Float, private val image: ImageBitmap, private val filter: ColorFilter) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        Internals.call(Class.forName("androidx.compose.foundation.text.AndroidCursorHandle_androidKt\$drawCursorHandle\$1"),
            "invoke\$lambda\$4\$lambda\$3\$lambda\$2", radius, image, filter, scope)
    }
}
