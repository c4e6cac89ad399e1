@file:JvmName("TextStyle")

package styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

// Shim for the androidx.compose.ui.text.TextStyle constructor: it takes value classes (Color, TextUnit ...), so
// Java can't call it. Color and TextUnit cross as Long.

/**
 * TextStyle(color, fontSize) as the call sites pass it, 6 of the 24 parameters; bit i of [mask] =
 * parameter i of the real constructor takes its default (0 color, 1 fontSize, 2 fontWeight, 7 letterSpacing,
 * 15 textAlign, 17 lineHeight). The call sites default all but color and fontSize.
 */
@JvmName("TextStyle")
fun TextStyle(color: Color, fontSize: TextUnit, fontWeight: FontWeight?, letterSpacing: TextUnit, textAlign: Int, lineHeight: TextUnit, mask: Int): androidx.compose.ui.text.TextStyle {
    fun isDefault(bit: Int) = mask and (1 shl bit) != 0
    return androidx.compose.ui.text.TextStyle(
        color = if (isDefault(0)) Color.Unspecified else color,
        fontSize = if (isDefault(1)) TextUnit.Unspecified else fontSize,
        fontWeight = if (isDefault(2)) null else fontWeight,
        letterSpacing = if (isDefault(7)) TextUnit.Unspecified else letterSpacing,
        lineHeight = if (isDefault(17)) TextUnit.Unspecified else lineHeight,
    )
}
