/*
 * Supplies the bodies of composable lambdas through one Function3 whose kind, fixed when it is
 * built, selects a branch on every invoke. Most kinds draw one fixed text label inside a button's
 * RowScope. One kind draws a content-less Box styled as a thin line colored from a
 * ContextMenuColors. Another extends a Modifier with a drawWithCache block remembered against the
 * text selection handle color, and the rest forward to a wrapped content lambda. Every branch but
 * the Modifier one first asks composer.shouldExecute whether to run, and otherwise calls
 * skipToGroupEnd.
 */
package app.pairing;

import app.delivery.IslandStateAction;

import app.input.SelectionColors;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;

import material.TextKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/** Composable lambda bodies selected by kind: mostly button labels, plus a background box, a modifier and a content wrapper. */
public final class ComposableContent implements Function3 {
    /**
     * Fixed at construction; selects the branch in invoke on every call.
     */
    public final int kind;

    /**
     * Any int is accepted without a check: 0 to 23 pick their own case, and anything else, such as
     * -1 or 24, lands in the default branch and needs a Function2 receiver.
     */
    public ComposableContent(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0–21 each render one fixed label and take a RowScope receiver. Kind 22 takes a ContextMenuColors,
     * kind 23 a Modifier, and every other kind, negative ones included, a Function2. A receiver of the
     * wrong type throws ClassCastException. changedArg must be a non-null Integer, or unboxing
     * throws NullPointerException.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // Kind 23 returns the Modifier it builds; every other kind returns Unit.INSTANCE.
        switch (this.kind) {
            case 0: {
                // A null receiver passes this cast unchanged, so the checkNotNullParameter call
                // below is what rejects it; a non-null receiver of another type fails here first.
                RowScope $this$Button = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                // The string is only the name reported in the exception. The receiver is not used
                // after this check, so the label does not depend on the row it is placed in.
                Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
                // Bit 1 is passed on its own. The first argument is false only when bits 1 and 16
                // together equal exactly 16: $changed 16 gives false, while 0 or 17 gives true.
                // Every label case uses this same test.
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // The arguments after the label are the same in every label case except kind
                    // 10, so a new label should copy this call.
                    TextKt.text("Scan QR code", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    // Breaking out of the switch reaches the single return of Unit.INSTANCE at the
                    // end of invoke.
                    break;
                } else {
                    // When the test fails, the composer skips the rest of this group and keeps
                    // what it emitted on the previous pass, so the label text is not composed
                    // again.
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 1: {
                RowScope $this$OutlinedButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // Same call as kind 14. appInfoButton uses this kind, so editing it changes
                    // that token.
                    TextKt.text("App info", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 2: {
                RowScope $this$Button = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // allowNotificationsButton wraps this kind. Kinds 2, 12 and 15 hold three
                    // different notification labels, each in its own case.
                    TextKt.text("Allow notifications", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 3: {
                RowScope $this$OutlinedButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // allowPhoneButton wraps this kind; kind 16 holds the longer wording and is
                    // not wrapped by any field of ComposableTokens.
                    TextKt.text("Allow Phone permission", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 4: {
                RowScope $this$TextButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // pairButton in ComposableTokens wraps this kind.
                    TextKt.text("Pair", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 5: {
                RowScope $this$TextButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // Kinds 5, 7 and 21 make the identical "Cancel" call; editing one leaves the
                    // others unchanged.
                    TextKt.text("Cancel", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 6: {
                RowScope $this$TextButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // Plain "Unpair" label used by unpairTextButton; unpairButton uses kind 10,
                    // which draws the same word in the error color.
                    TextKt.text("Unpair", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 7: {
                RowScope $this$TextButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    TextKt.text("Cancel", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 8: {
                RowScope $this$OutlinedButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // Same label as kind 0; only the receiver's local name differs.
                    TextKt.text("Scan QR code", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 9: {
                RowScope $this$TextButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // pasteCodeButton wraps this kind.
                    TextKt.text("Paste the code instead", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 10: {
                RowScope $this$TextButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // This is the only case whose third argument is not 0L; it is read from
                    // composer.consume(ColorSchemeKt.getLocalColorScheme()). It is also the only case whose last argument is 262138
                    // instead of 262142, a difference of 4.
                    TextKt.text("Unpair", null, material.ColorScheme.getError((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 11: {
                RowScope $this$OutlinedButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // sendFilesButton wraps this kind.
                    TextKt.text("Send files to PC", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 12: {
                RowScope $this$Button = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // notificationAccessButton wraps this kind.
                    TextKt.text("Open notification access", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 13: {
                RowScope $this$Button = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // Kinds 13 to 23 are not wrapped by any field of ComposableTokens.
                    TextKt.text("Turn on", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 14: {
                RowScope $this$OutlinedButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // Editing only this copy leaves appInfoButton, which is built on kind 1,
                    // showing the old text.
                    TextKt.text("App info", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 15: {
                RowScope $this$OutlinedButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // The wording differs from kind 12's "Open notification access" and kind 2's
                    // "Allow notifications"; changing one of the three leaves the other two as
                    // they are.
                    TextKt.text("Allow notification access", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 16: {
                RowScope $this$OutlinedButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // Kind 3 uses the shorter label without "(for calls)".
                    TextKt.text("Allow Phone permission (for calls)", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 17: {
                RowScope $this$OutlinedButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // Kinds 17, 19 and 20 draw "Choose", "Clear" and "Done", each under its own
                    // receiver name but with the same text arguments.
                    TextKt.text("Choose", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 18: {
                RowScope $this$Button = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    TextKt.text("Try it", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 19: {
                RowScope $this$OutlinedButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    TextKt.text("Clear", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 20: {
                RowScope $this$TextButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    TextKt.text("Done", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 21: {
                RowScope $this$TextButton = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
                    // Third identical "Cancel" case; ComposableTokens wraps kinds 5 and 7 but not
                    // this one.
                    TextKt.text("Cancel", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 22: {
                // Only the icon color is read from this receiver; a non-null receiver that is not
                // a ContextMenuColors fails at this cast.
                ContextMenuColors spec = (ContextMenuColors) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                // Bits 2 and 4 are filled in only when both are clear: 4 when composer.changed(spec) is
                // true, 2 otherwise. $changed 0 becomes 4 or 2, and $changed 6 is left as is.
                if (($changed & 6) == 0) {
                    // composer.changed compares spec by equality with the value it recorded at
                    // this position on the last pass and records the new one; true marks the
                    // receiver as changed.
                    if (composer.changed(spec)) {
                        $changed |= 4;
                    } else {
                        $changed |= 2;
                    }
                }
                // Mask 19 adds bit 2 to the label test, so the first argument is false only for a
                // masked value of exactly 18. For example, 18 and 22 give false, and 20 gives
                // true.
                if (composer.shouldExecute(($changed & 19) != 18, $changed & 1)) {
                    // The modifier is built inside out from Modifier.Companion: padding with the
                    // divider vertical padding value, fillMaxWidth(1.0f), the divider height, then
                    // a rectangle-shaped background in spec's icon color. The Box has no content
                    // of its own and is passed flags 0.
                    BoxKt.Box(drawing.FoundationKt.background(layout.SizeKt.height(SizeKt.fillMaxWidth(layout.PaddingKt.padding(Modifier.Companion, 0.0f, app.compose.ContextMenuSpecKt.getDividerVerticalPadding(), 1), 1.0f), app.compose.ContextMenuSpecKt.getDividerHeight()), app.compose.ContextMenuColorsKt.getIconColor(spec), RectangleShapeKt.getRectangleShape()), composer, 0);
                    break;
                } else {
                    // Skipping keeps the divider emitted on the previous pass.
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 23: {
                Modifier backgroundUiModifier = (Modifier) receiver;
                // The changed flags are unboxed but never used, so a null changedArg still throws
                // while every Integer value behaves the same; this case has no skip test and
                // always builds a new Modifier.
                Composer composer$iv = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // startReplaceGroup(-2126899193) here and endReplaceGroup() below stay paired around the body. The return
                // comes after endReplaceGroup(), so any added exit must pass through it too.
                composer$iv.startReplaceGroup(-2126899193);
                // The handle color is read from the composition local for text selection colors,
                // so it follows whatever selection colors are provided above this call.
                long themeColor = SelectionColors.getHandleColor((TextSelectionColors) composer$iv.consume(TextSelectionColorsKt.getLocalTextSelectionColors()));
                // changed records themeColor and reports whether it differs from the previous
                // pass; it comes before rememberedValue because the two read consecutive slots in
                // this group.
                boolean changed = composer$iv.changed(themeColor);
                // On the first pass this returns Composer.Companion.getEmpty(), which the check
                // below treats the same as a changed color.
                Object remembered = composer$iv.rememberedValue();
                // Rebuild the cached block when the color changed or nothing was remembered yet
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    // The new block is built from themeColor, so it is rebuilt exactly when that
                    // color changes.
                    remembered = new IslandStateAction(8, themeColor);
                    // Storing the new block makes rememberedValue return it on later passes while
                    // themeColor stays equal, so the same IslandStateAction object is reused.
                    composer$iv.updateRememberedValue(remembered);
                }
                // When no rebuild happens, whatever rememberedValue() returned must be a Function1, or this cast
                // throws ClassCastException.
                Function1 block = (Function1) remembered;
                // then keeps the elements of backgroundUiModifier first and appends the
                // drawWithCache element after them.
                Modifier modifierThen = backgroundUiModifier.then(DrawModifierKt.drawWithCache(Modifier.Companion, block));
                composer$iv.endReplaceGroup();
                return modifierThen;
            }
            default: {
                // A null receiver passes this cast and only fails once content.invoke runs; a
                // receiver of another type fails here.
                Function2 content = (Function2) receiver;
                Composer composer = (Composer) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                // Same bit fill as kind 22, but decided by composer.changedInstance(content) instead of changed.
                if (($changed & 6) == 0) {
                    // changedInstance compares by reference rather than equals, so a new lambda
                    // object counts as changed even if it behaves like the old one.
                    if (composer.changedInstance(content)) {
                        $changed |= 4;
                    } else {
                        $changed |= 2;
                    }
                }
                // For example, $changed 16 with unchanged content is filled to 18 and skips, while
                // changed content makes it 20 and runs.
                if (composer.shouldExecute(($changed & 19) != 18, $changed & 1)) {
                    // Only bits 2, 4 and 8 are forwarded; for example, $changed 7 or 23 passes 6.
                    content.invoke(composer, $changed & 14);
                    break;
                } else {
                    // Skipping leaves content's output from the previous pass in place.
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }

}
