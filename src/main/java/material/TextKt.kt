@file:JvmName("TextKt")

package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

// Shim for androidx.compose.material3.TextKt: Text takes value classes (Text-Nvy7gAk), so Java can't name it.
// Color and TextUnit cross as Long, TextOverflow as Int.

private fun textUnit(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
    0x100000000L -> Float.fromBits(packed.toInt()).sp
    0x200000000L -> Float.fromBits(packed.toInt()).em
    else -> TextUnit.Unspecified
}

private fun overflow(v: Int): TextOverflow = when (v) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    4 -> TextOverflow.StartEllipsis
    5 -> TextOverflow.MiddleEllipsis
    else -> TextOverflow.Clip
}

/**
 * material3 Text(text, modifier, color, fontSize, fontWeight, letterSpacing, lineHeight, overflow, softWrap,
 * maxLines, minLines, style) as called from lowered code: the call sites pass 12 of the parameters;
 * bit i of [default] is parameter i of the real 18-parameter Text (text 0, modifier 1, color 2, fontSize 4,
 * fontWeight 6, letterSpacing 8, lineHeight 11, overflow 12, softWrap 13, maxLines 14, minLines 15, style 17).
 */
fun text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) {
    fun isDefault(bit: Int) = default and (1 shl bit) != 0
    val m = if (isDefault(1) || modifier == null) Modifier else modifier
    val c = if (isDefault(2)) Color.Unspecified else Color(color.toULong())
    val fs = if (isDefault(4)) TextUnit.Unspecified else textUnit(fontSize)
    val fw = if (isDefault(6)) null else fontWeight
    val ls = if (isDefault(8)) TextUnit.Unspecified else textUnit(letterSpacing)
    val lh = if (isDefault(11)) TextUnit.Unspecified else textUnit(lineHeight)
    val ov = if (isDefault(12)) TextOverflow.Clip else overflow(overflow)
    val sw = if (isDefault(13)) true else softWrap
    val ml = if (isDefault(14)) Int.MAX_VALUE else maxLines
    val mn = if (isDefault(15)) 1 else minLines
    val st = if (isDefault(17)) null else style
    val content: @Composable () -> Unit = {
        Text(text, m, c, fontSize = fs, fontWeight = fw, letterSpacing = ls, lineHeight = lh, overflow = ov,
            softWrap = sw, maxLines = ml, minLines = mn, style = st ?: LocalTextStyle.current)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}
