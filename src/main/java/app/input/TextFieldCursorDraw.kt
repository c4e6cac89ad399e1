package app.input

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.support.Internals

// Shim for the draw-cursor block of foundation's legacy text field Modifier.cursor (TextFieldCursor.kt), kind 4
// of this class. The library compiles it to a private static method of the anonymous class
// TextFieldCursorKt$cursor$1, which neither Java nor Kotlin can name: it is called through app.support.Internals.
// The internal CursorAnimationState and LegacyTextFieldState cross as Any.

/** `drawWithContent { drawContent(); ... drawLine(cursorBrush, ...) }`; [kind] is 4. */
class TextFieldCursorDraw(
    private val cursorAnimation: Any, private val offsetMapping: OffsetMapping, private val value: TextFieldValue,
    private val state: Any, private val cursorBrush: Brush, private val kind: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        Internals.call(Class.forName("androidx.compose.foundation.text.TextFieldCursorKt\$cursor\$1"),
            "invoke\$lambda\$4\$lambda\$3", cursorAnimation, offsetMapping, value, state, cursorBrush, scope)
    }
}
