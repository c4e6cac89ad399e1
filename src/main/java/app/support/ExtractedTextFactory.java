/*
 * Builds an Android ExtractedText that reports the whole current content of the text field at
 * once, for an input method to read.
 */
package app.support;

import android.view.inputmethod.ExtractedText;

import androidx.compose.ui.text.input.TextFieldValue;

import app.input.TextFieldValueKt;
import app.ranges.TextRangeKt;
import kotlin.text.StringsKt;

public abstract class ExtractedTextFactory {

    public static final ExtractedText toExtractedText(TextFieldValue value) {

        ExtractedText extractedText = new ExtractedText();
        String text = value.getText();

        extractedText.text = text;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = text.length();
        // A partialStartOffset of -1 marks the report as the full text rather than a changed
        // range, with partialEndOffset set to the text length.
        extractedText.partialStartOffset = -1;
        long selection = TextFieldValueKt.getSelection(value);
        // The selection bounds come from the min and max helpers applied to the packed selection
        // range.
        extractedText.selectionStart = TextRangeKt.getMin(selection);
        extractedText.selectionEnd = TextRangeKt.getMax(selection);
        // Single-line flag when the text has no line break.
        extractedText.flags = !StringsKt.contains(value.getText(), '\n', false) ? ExtractedText.FLAG_SINGLE_LINE : 0;
        return extractedText;
    }
}
