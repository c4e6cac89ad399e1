package app.support;

import android.view.inputmethod.ExtractedText;

import androidx.compose.ui.text.input.TextFieldValue;

import app.input.TextFieldValueKt;
import app.ranges.TextRangeKt;
import kotlin.text.StringsKt;

public abstract class ExtractedTextFactory {

    /**
     * Always reports the whole text, starting at offset 0.
     */
    public static final ExtractedText toExtractedText(TextFieldValue other) {

        ExtractedText extractedText = new ExtractedText();
        String text = other.getText();

        extractedText.text = text;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = text.length();
        // A partial start of -1 marks the full text as replaced rather than a changed range.
        extractedText.partialStartOffset = -1;
        long j = TextFieldValueKt.getSelection(other);
        // Selection start and end are unpacked from one packed long.
        extractedText.selectionStart = TextRangeKt.getMin(j);
        extractedText.selectionEnd = TextRangeKt.getMax(j);
        // Single-line flag when the text has no line break.
        extractedText.flags = !StringsKt.contains(other.getText(), '\n', false) ? 1 : 0;
        return extractedText;
    }
}
