/*
 * Holds up to four captured values and, depending on mode, runs one of three composable bodies
 * when invoked with a receiver, a Composer and change flags. Mode 0 lays out the expanded view of
 * an IslandItem after finding its position among the visible items. Mode 1 renders a context-menu
 * item whose label is produced during composition. Any other mode builds a Modifier that draws a
 * text-field cursor. Each branch caches objects in the composer's remembered slots and rebuilds
 * them only when an input changed, so the order of rememberedValue calls within a branch must stay
 * the same from one composition to the next.
 */
package app.delivery;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.input.internal.CursorAnimationState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LaunchedEffectImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IslandContent implements Function3 {
    /**
     * 0 and 1 pick their own branches in invoke, and any other value takes the cursor branch. The
     * Object fields are cast to branch-specific types only inside invoke, so a type mismatch
     * surfaces there as a ClassCastException, not at construction.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Always selects mode 1, the context-menu branch.
     */
    public IslandContent(Function2 labelFactory, Object defaults, Function3 content, Function0 action) {
        this.mode = 1;
        this.first = labelFactory;
        this.second = defaults;
        this.third = content;
        this.fourth = action;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flags) {
        // Each cached value below is reused unless one of its inputs changed or its slot still
        // holds Composer.Empty.
        switch (this.mode) {
            case 0:
                {
                    IslandItem islandItem = (IslandItem) this.first;
                    IslandState islandState = (IslandState) this.second;
                    Function1 onAction = (Function1) this.fourth;
                    Function3 content = (Function3) this.third;
                    AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) receiver;
                    Composer composer = (Composer) composerArg;
                    ((Integer) flags).getClass();
                    Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
                    // When the item is null, a replace group with a different key is still opened
                    // and later closed, keeping the group structure balanced while drawing
                    // nothing.
                    if (islandItem != null) {
                        composer.startReplaceGroup(-1434109229);
                        // Both the count and the index come from visibleItems. The index is
                        // matched by id, not by equals, so an updated copy of the same card is
                        // still found.
                        int size = islandState.visibleItems().size();
                        Iterator iterator = islandState.visibleItems().iterator();
                        // Position of this item among the visible ones, -1 if absent
                        int indexOfItem = 0;
                        // A linear scan: visible ids [a, b, c] and item id b give indexOfItem 1.
                        // An id that is absent runs the iterator out and sets -1.
                        while (true) {
                            if (!iterator.hasNext()) {
                                indexOfItem = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(((IslandItem) iterator.next()).id, islandItem.id)) {
                                break;
                            }
                            indexOfItem++;
                        }
                        // The non-short-circuit | makes both changed calls run. Each call records
                        // its input in the composer's slot table, so skipping one would shift
                        // every later slot.
                        boolean changed = composer.changed(content) | composer.changedInstance(islandItem);
                        Object nextSlotForCache = composer.rememberedValue();
                        if (changed || nextSlotForCache == Composer.Companion.getEmpty()) {
                            nextSlotForCache = new app.delivery.ItemCallback(7, content, islandItem);
                            composer.updateRememberedValue(nextSlotForCache);
                        }
                        NotificationComposables.ExpandedContent(islandItem, size, indexOfItem, onAction, (Function2) nextSlotForCache, composer, 0);
                    } else {
                        composer.startReplaceGroup(-1441724596);
                    }
                    // Closes whichever of the two replace groups was opened above.
                    composer.endReplaceGroup();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Function2 labelFactory = (Function2) this.first;
                    Object defaults = this.second;
                    Function3 content = (Function3) this.third;
                    Function0 action = (Function0) this.fourth;
                    ContextMenuColors rowScope = (ContextMenuColors) receiver;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flags;
                    // When the caller left bits 1-2 unset, they are filled with 4 or 2 depending
                    // on composer.changed(rowScope).
                    if ((intValue & 6) == 0) {
                        intValue |= composer.changed(rowScope) ? 4 : 2;
                    }
                    // (intValue & 0x13) == 18 only when bits 0x10 and 0x02 are set and bit 0x01 is
                    // clear. For example, flags 16 with an unchanged rowScope become 18, and the
                    // body may be skipped. Flags 0 with an unchanged rowScope become 2, and the
                    // body runs.
                    if (composer.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
                        // The label is recomputed each time the body runs, by calling labelFactory
                        // with this composer and flags 0.
                        String resolveLabel = (String) labelFactory.invoke(composer, 0);
                        // A blank label is reported through throwIllegalStateException before it is passed on.
                        if (StringsKt.isBlank(resolveLabel)) {
                            InlineClassHelperKt.throwIllegalStateException("Label must not be blank");
                        }
                        // defaults is only null-checked here. getClass throws NullPointerException
                        // when it is null.
                        defaults.getClass();
                        Boolean enabled = Boolean.TRUE;
                        // Moves the three change bits 0xE (bits 1 to 3) up by 9 into 0x1C00. For
                        // example, a state of 2 becomes 0x400. All other caller bits are dropped.
                        Integer changedFlags = intValue << 9 & 0x1c00;
                        ContextMenuUi_androidKt.ContextMenuItem(resolveLabel, enabled, rowScope, null, content, action, composer, changedFlags, 8);
                    } else {
                        // When skipped, the previously emitted item stays in place and
                        // labelFactory is not called.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // This branch expects a SolidColor in first, the text-field state in second,
                    // an OffsetMapping in third and a TextFieldValue in fourth.
                    SolidColor cursorColor = (SolidColor) this.first;
                    LegacyTextFieldState manager = (LegacyTextFieldState) this.second;
                    TextFieldValue value = (TextFieldValue) this.fourth;
                    // selection is a packed long taken from value. Below, it is tested for a
                    // collapsed cursor and boxed into a TextRange.
                    long selection = app.input.TextFieldValueKt.getSelection(value);
                    OffsetMapping offsetMapping = (OffsetMapping) this.third;
                    Modifier modifier = (Modifier) receiver;
                    Composer composer = (Composer) composerArg;
                    ((Integer) flags).getClass();
                    composer.startReplaceGroup(-84507373);
                    // Reading LocalCursorBlinkEnabled ties this group to that composition local,
                    // so a change to it recomposes the group.
                    boolean booleanValue = (Boolean) composer.consume(CompositionLocalsKt.getLocalCursorBlinkEnabled());
                    boolean changed = composer.changed(booleanValue);
                    Object nextSlotForCache = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || nextSlotForCache == empty) {
                        // cursorAlpha is recreated whenever the boolean read from LocalCursorBlinkEnabled
                        // changes.
                        nextSlotForCache = new CursorAnimationState(booleanValue);
                        composer.updateRememberedValue(nextSlotForCache);
                    }
                    CursorAnimationState cursorAlpha = (CursorAnimationState) nextSlotForCache;
                    // 16L marks an unspecified colour
                    int colourSpecified = drawing.SolidColorKt.getValue(cursorColor) == 16L ? 0 : 1;
                    Modifier result;
                    // The cursor is drawn only when all four conditions hold: the window has
                    // focus, the field has focus, the selection is collapsed, and the colour is
                    // specified. If any one fails, the plain Modifier.Companion is returned
                    // instead of a wrapped modifier.
                    if (((WindowInfo) composer.consume(CompositionLocalsKt.getLocalWindowInfo())).isWindowFocused() && manager.getHasFocus() && app.ranges.TextRangeKt.getCollapsed(selection) && colourSpecified != 0) {
                        composer.startReplaceGroup(-707487962);
                        AnnotatedString text = value.getAnnotatedString();
                        TextRange range = app.ranges.TextRangeKt.box(selection);
                        // The blink effect block is remembered per CursorAnimationState instance,
                        // so it is replaced whenever cursorAlpha is recreated.
                        boolean changed2 = composer.changedInstance(cursorAlpha);
                        Object nextSlotForCache2 = composer.rememberedValue();
                        if (changed2 || nextSlotForCache2 == empty) {
                            nextSlotForCache2 = new app.input.CursorBlinkEffect(cursorAlpha, null, 10);
                            composer.updateRememberedValue(nextSlotForCache2);
                        }
                        Function2 effectBlock = (Function2) nextSlotForCache2;
                        CoroutineContext coroutineContext = composer.getApplyCoroutineContext();
                        // A new LaunchedEffectImpl is stored when the text or the selection range
                        // changes. Replacing a remembered effect cancels the old coroutine and
                        // launches a new one, so the effect restarts on every edit or cursor move.
                        boolean changed3 = composer.changed(text) | composer.changed(range);
                        Object nextSlotForCache3 = composer.rememberedValue();
                        if (changed3 || nextSlotForCache3 == empty) {
                            nextSlotForCache3 = new LaunchedEffectImpl(coroutineContext, effectBlock);
                            composer.updateRememberedValue(nextSlotForCache3);
                        }
                        LaunchedEffectImpl launchedEffect = (LaunchedEffectImpl) nextSlotForCache3;
                        // The draw lambda is rebuilt when any of its five captured inputs changes,
                        // for example a new value after typing.
                        boolean changed4 = composer.changedInstance(cursorAlpha) | composer.changedInstance(offsetMapping) | composer.changed(value) | composer.changedInstance(manager) | composer.changed(cursorColor);
                        Object nextSlotForCache4 = composer.rememberedValue();
                        if (changed4 || nextSlotForCache4 == empty) {
                            nextSlotForCache4 = new app.input.TextFieldCursorDraw(cursorAlpha, offsetMapping, value, manager, cursorColor, 4);
                            composer.updateRememberedValue(nextSlotForCache4);
                        }
                        // drawWithContent wraps the incoming modifier, so the lambda draws the
                        // cursor together with the field's own content.
                        result = DrawModifierKt.drawWithContent(modifier, (Function1) nextSlotForCache4);
                        composer.endReplaceGroup();
                    } else {
                        // An empty group in the other branch keeps the group structure the same
                        // shape whichever way the condition goes.
                        composer.startReplaceGroup(-705473241);
                        composer.endReplaceGroup();
                        result = Modifier.Companion;
                    }
                    // Closes the group opened at the start of this branch.
                    composer.endReplaceGroup();
                    return result;
                }
        }
    }

    /**
     * The parameter order differs from the field order: the third parameter is stored in fourth
     * and the fourth in third. For example, the cursor branch's TextFieldValue is passed third and
     * read back from fourth.
     */
    public IslandContent(Object first, Object second, Object fourth, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }
}
