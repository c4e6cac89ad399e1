package app.support;

import kotlin.jvm.functions.Function1;

import java.io.IOException;

public abstract class AppendableUtil {

    /**
     * A formatter, when given, takes precedence over the value's type.
     */
    public static void appendValue(StringBuilder sb, Object Obj, Function1 actionFunction) throws IOException {

        Appendable builder;

        if (actionFunction != null) {
            builder = (Appendable) sb;
            CharSequence text = (CharSequence) actionFunction.invoke(Obj);
            builder.append(text);
            return;
        }

        // A null value goes through the CharSequence path, so a StringBuilder appends "null".
        if (Obj == null || Obj instanceof CharSequence) {

            builder = (Appendable) sb;
            CharSequence text = (CharSequence) Obj;

            builder.append(text);
            return;

        } if (Obj instanceof Character) {

            // A Character is appended as one char, not through toString.
            char c = (Character) Obj;

            ((Appendable) sb).append((char) c);
            return;

        }

        String text1 = Obj.toString();
        builder = (Appendable) sb;

        builder.append(text1);
    }
}
