/*
 * Appends one element to a StringBuilder as text, and uses a supplied transform in preference to
 * the element's own type.
 */
package app.support;

import kotlin.jvm.functions.Function1;

import java.io.IOException;

public abstract class AppendableUtil {

    public static void appendValue(StringBuilder sb, Object element, Function1 transform) throws IOException {

        Appendable builder;

        // When a transform is given, it is used even for null or text elements, and its result
        // must be a CharSequence.
        if (transform != null) {
            builder = (Appendable) sb;
            CharSequence text = (CharSequence) transform.invoke(element);
            builder.append(text);
            return;
        }

        // A null element reaches append as a null CharSequence, which Appendable writes as the
        // text null.
        if (element == null || element instanceof CharSequence) {

            builder = (Appendable) sb;
            CharSequence text = (CharSequence) element;

            builder.append(text);
            return;

        } if (element instanceof Character) {

            char c = (Character) element;

            ((Appendable) sb).append((char) c);
            return;

        }

        String text = element.toString();
        builder = (Appendable) sb;

        builder.append(text);
    }
}
