/*
 * Finds the Compose roots in an activity's window and in its showing dialogs, flattens their
 * unmerged semantics trees into one list, and reads texts from it or runs its click and set-text
 * actions as a user would. nodes() is rebuilt on every query, so texts, clickable, switchAfter and
 * type each see the screen as it is at that moment. Taps and typing then run the main looper
 * briefly through idle so the UI settles before the next query. The waits poll texts() the same
 * way until a deadline.
 */
package com.evdetia.selvedex;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.robolectric.shadows.ShadowDialog;

/** For tests: reads and taps the Compose screen of an activity and of the dialogs it shows, as a user would. */
public final class Screen {
    /**
     * The window whose decor view is searched; dialogs are found through Robolectric's record of
     * shown dialogs, not through this activity.
     */
    private final Activity activity;

    public Screen(Activity activity) {
        this.activity = activity;
    }

    /** Runs the main looper for a while, so that coroutines on other threads can post back. */
    public static void idle(long ms) {
        // The do-while makes even idle(0) run one pass. Each pass advances the looper's clock by
        // 50 ms but sleeps only 20 ms of real time, so idle(200) runs about ten passes and moves
        // the looper clock about 500 ms.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The interruption becomes an unchecked exception so that callers need not declare it.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        } while (System.currentTimeMillis() < end);
    }

    /** Waits until the screen shows the text (exactly), or fails. */
    public void waitFor(String text, long ms) {
        long end = System.currentTimeMillis() + ms;
        // contains compares whole strings, so a node reading "Send files to PC (2)" does not
        // satisfy waitFor("Send files to PC").
        while (!texts().contains(text)) {
            // The deadline is checked only after a miss, so a text that is already shown passes
            // even with ms of 0.
            if (System.currentTimeMillis() > end) throw new AssertionError("never shown: " + text + " in " + texts());
            idle(100);
        }
    }

    /** Waits until a text starting with prefix shows, and gives it. */
    public String waitForStart(String prefix, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            // Returns the first match in node order, so an activity text wins over a dialog text
            // with the same prefix.
            for (String t : texts()) if (t.startsWith(prefix)) return t;
            if (System.currentTimeMillis() > end) throw new AssertionError("never shown: " + prefix + "... in " + texts());
            idle(100);
        }
    }

    /**
     * Depth-first through the view hierarchy; it keeps descending past a match, so a Compose root
     * nested inside another view's subtree is still collected.
     */
    private static void roots(View v, List<ViewRootForTest> out) {
        if (v instanceof ViewRootForTest) out.add((ViewRootForTest) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) roots(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Pre-order: a parent is added before its children, so in nodes() an outer node always
     * precedes the nodes inside it.
     */
    private static void walk(SemanticsNode n, List<SemanticsNode> out) {
        out.add(n);
        for (SemanticsNode c : n.getChildren()) walk(c, out);
    }

    /** Every semantics node of the activity and of its showing dialogs, in drawing order (dialogs last). */
    public List<SemanticsNode> nodes() {
        List<ViewRootForTest> roots = new ArrayList<>();
        // The activity's roots come first and the dialogs' after, which gives dialogs the later
        // positions that clickable relies on.
        roots(activity.getWindow().getDecorView(), roots);
        // Dialogs that were shown but have since been dismissed are skipped through isShowing.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots(d.getWindow().getDecorView(), roots);
        List<SemanticsNode> out = new ArrayList<>();
        // The unmerged tree keeps each Text as its own node instead of folding it into its
        // clickable parent.
        for (ViewRootForTest r : roots) walk(r.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    public static String text(SemanticsNode n) {
        // Gives null when the node has no Text property at all, which texts() skips, as opposed to
        // "" for an empty text. The property is a list, joined with no separator: the parts "Send
        // " and "files" give "Send files".
        if (!n.getConfig().contains(SemanticsProperties.INSTANCE.getText())) return null;
        StringBuilder sb = new StringBuilder();
        for (AnnotatedString a : n.getConfig().get(SemanticsProperties.INSTANCE.getText())) sb.append(a.getText());
        return sb.toString();
    }

    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : nodes()) { String t = text(n); if (t != null) out.add(t); }
        return out;
    }

    /**
     * True when the node itself or any descendant has exactly the text s.
     */
    private static boolean holds(SemanticsNode n, String s) {
        if (s.equals(text(n))) return true;
        for (SemanticsNode c : n.getChildren()) if (holds(c, s)) return true;
        return false;
    }

    /** The last clickable node (the innermost, or the one in the topmost dialog) that holds the text. */
    public SemanticsNode clickable(String s) {
        SemanticsNode found = null;
        // found is overwritten on every match, so the last one in pre-order wins: a clickable
        // nested inside another clickable that holds the same text comes later, as does any
        // clickable in a dialog.
        for (SemanticsNode n : nodes()) if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && holds(n, s)) found = n;
        assertNotNull("nothing to tap with " + s + " in " + texts(), found);
        return found;
    }

    /** The first switch after the text s. */
    public SemanticsNode switchAfter(String s) {
        // The node that carries the text is never taken as the switch itself (else branch); the
        // first toggleable node after it in pre-order is returned, however far down the list it
        // lies.
        boolean seen = false;
        for (SemanticsNode n : nodes()) {
            if (s.equals(text(n))) seen = true;
            else if (seen && n.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) return n;
        }
        throw new AssertionError("no switch after " + s);
    }

    public static boolean enabled(SemanticsNode n) {
        // Enabled means only that the Disabled property is absent.
        return !n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
    }

    public static void tap(SemanticsNode n) {
        // Calls the node's OnClick action directly; no touch events are dispatched, so bounds and
        // hit testing play no part.
        AccessibilityAction<Function0<Boolean>> a = n.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        a.getAction().invoke();
        // Lets the click's effects and any coroutines they start post back before the caller reads
        // the screen.
        idle(200);
    }

    public void tap(String s) {
        tap(clickable(s));
    }

    /** Types into the first text field. */
    public void type(String s) {
        // Uses the first node in pre-order that offers SetText and replaces its whole content with
        // s; later fields are left untouched.
        for (SemanticsNode n : nodes()) {
            if (!n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) continue;
            AccessibilityAction<Function1<AnnotatedString, Boolean>> a = n.getConfig().get(SemanticsActions.INSTANCE.getSetText());
            a.getAction().invoke(new AnnotatedString(s, java.util.Collections.emptyList()));
            idle(200);
            return;
        }
        throw new AssertionError("no text field");
    }
}
