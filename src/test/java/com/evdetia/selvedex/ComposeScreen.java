package com.evdetia.selvedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import kotlin.jvm.functions.Function0;

/** For tests: reads and taps an activity's Compose screen through its semantics, as accessibility would. */
final class ComposeScreen {
    private ComposeScreen() {
    }

    private static ViewRootForTest root(View view) {
        if (view instanceof ViewRootForTest) return (ViewRootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = root(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    private static List<SemanticsNode> nodes(Activity activity) {
        List<SemanticsNode> all = new ArrayList<>();
        collect(root(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), all);
        return all;
    }

    private static String text(SemanticsNode node) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text == null) return null;
        StringBuilder b = new StringBuilder();
        for (AnnotatedString s : text) b.append(s.getText());
        return b.toString();
    }

    /** Lets the main thread run a while: frames, recompositions and what other threads posted. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Every text on the screen now. */
    static List<String> texts(Activity activity) {
        idle();
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            String t = text(node);
            if (t != null) texts.add(t);
        }
        return texts;
    }

    /** Waits until a text starting with prefix shows; gives it. */
    static String await(Activity activity, String prefix) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (String t : texts(activity)) if (t.startsWith(prefix)) return t;
        }
        throw new AssertionError("no \"" + prefix + "\" on the screen: " + texts(activity));
    }

    /** Taps the clickable that holds the text. */
    static void click(Activity activity, String label) {
        idle();
        for (SemanticsNode node : nodes(activity)) {
            if (!label.equals(text(node))) continue;
            for (SemanticsNode n = node; n != null; n = n.getParent()) {
                AccessibilityAction<Function0<Boolean>> onClick = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                if (onClick != null) {
                    onClick.getAction().invoke();
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("nothing to tap labelled \"" + label + "\": " + texts(activity));
    }
}
