/*
 * Draws a notification island and its parts with Jetpack Compose, calling the Composer API
 * directly instead of going through annotated composable functions. Each composable opens a
 * restart group and builds a dirty mask from its changed argument plus its own comparisons. It
 * skips its body when every slot reports unchanged and registers a restart lambda before
 * returning. Island is the entry point: it reads a DrawnState, asks the IslandState for the mode
 * and the focused and secondary items, and animates the pill's width, corners and color. It lays
 * out the leading and trailing slots, the expanded body (ExpandedContent) and the side bubble.
 * User input goes back out through the onGesture, onAction and onTyping callbacks. resolveColor,
 * progressFraction and formatDuration are plain helpers shared by the item renderers.
 */
package app.delivery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.CrossfadeKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.Spring;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.pairing.EffectLambda;
import app.pairing.PcRemoval;
import app.pairing.ShareTask;

import layout.ArrangementKt;
import layout.PaddingKt;
import material.TextKt;
import runtime.ComposeUpdater;
import shapes.ShapesKt;

public abstract class NotificationComposables {
    /**
     * Shared palette, each a packed color long passed to Compose's Color(long). ColorBlack fills
     * the collapsed pill and the bubble. ColorSmoke is used for primary text, the current page dot
     * and buttons without a color. ColorGray is used for secondary text, time labels and the other
     * dots. ColorSurface backs uncolored buttons and the reply field. ColorAccent is the fallback
     * in resolveColor.
     */
    public static final long ColorBlack = ColorKt.Color(4278190080L);
    public static final long ColorSmoke = ColorKt.Color(4294112504L);
    public static final long ColorGray = ColorKt.Color(4288324530L);
    public static final long ColorSurface = ColorKt.Color(4280033320L);
    public static final long ColorAccent = ColorKt.Color(4287280383L);

    /** Item types that show the posting app's icon when one is available. */
    public static final Set appIconKinds = SetsKt.setOf(new IslandType[]{
            IslandType.Notification, IslandType.Music, IslandType.Delivery, IslandType.Payment});

    // <editor-fold desc="Shared components">

    /** Thin horizontal progress bar: a faint track with the filled part on top. */
    public static final void ProgressBar(long color, float progress, Composer composer, int changed) {
        // Every composable below uses the same frame: open a restart group, build the dirty mask,
        // test whether it may skip, then close the group and register a restart lambda.
        // startRestartGroup and endRestartGroup must pair on every path, early returns included,
        // or the slot table is corrupted.
        composer.startRestartGroup(1871596283);
        // Each parameter has a three-bit slot: color uses bits 1 to 3 and progress uses bits 4 to
        // 6. A value of 4 (or 32) means changed and 2 (or 16) means the same. The mask 0x13 keeps
        // bit 0 and the low bit of each slot, so the result 18 means both slots are the same and
        // nothing forces recomposition, and only then is the body skipped.
        int dirty = (composer.changed(color) ? 4 : 2) | changed | (composer.changed(progress) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            // The track and the fill share this 4 dp height, so the fill lies exactly over the
            // track.
            float height = 4;
            Modifier track = ClipKt.clip(layout.SizeKt.height(fullWidth, height), RoundedCornerShapeKt.getCircleShape());
            // The track is the bar's own color at 25% alpha, so the unfilled part stays faintly
            // tinted in the same hue.
            long trackColor = drawing.ColorKt.copy(0.25F, color);
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            Modifier background = drawing.FoundationKt.background(track, trackColor, rectangle);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, background);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // The node is emitted by hand: on first composition it is created from the factory,
            // and on later passes the existing node is reused. The four setters then push the
            // measure policy, composition locals, key hash and modifier onto it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy, composer);
            ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap, composer);
            ComposeUpdater.setCompositeKeyHash(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), materialized, composer);
            // The fill's width fraction is clamped to 0..1 here, so callers may pass raw values.
            // For example, 1.3 draws a full bar, -0.2 draws nothing and 0.4 fills 40% of the
            // track.
            BoxKt.Box(drawing.FoundationKt.background(ClipKt.clip(layout.SizeKt.height(SizeKt.fillMaxWidth(companion, RangesKt.coerceIn(progress, 0.0F, 1.0F)), height), RoundedCornerShapeKt.getCircleShape()), color, rectangle), composer, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the same color, progress and changed, so only this scope
            // is recomposed when its state reads change.
            scope.updateScope(new ProgressBarContent(color, progress, changed));
        }
    }

    /** Four animated equalizer bars drawn on a canvas; they move while playing. */
    public static final void WaveBars(long color, boolean playing, Composer composer, int changed) {
        composer.startRestartGroup(-1382714042);
        // Color sits in slot 1 (bits 1 to 3) and playing in slot 2 (bits 4 to 6). The skip test at
        // the next line uses the same 0x13/18 rule as ProgressBar.
        int dirty = (composer.changed(color) ? 4 : 2) | changed | (composer.changed(playing) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // One infinite transition drives all four bars, so their animations share a single
            // frame clock.
            InfiniteTransition transition = InfiniteTransitionKt.rememberInfiniteTransition(null, composer, 0, 1);
            // The replace group wraps the loop that calls animateFloat. The fixed count of four
            // keeps the number of remembered animation slots the same on every pass.
            composer.startReplaceGroup(-1643295730);
            IntRange range = RangesKt.until(0, 4);
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator iterator = range.iterator();
            while (true) {
                IntProgressionIterator intIterator = (IntProgressionIterator) iterator;
                if (!intIterator.hasNext()) {
                    break;
                }
                int index = intIterator.nextInt();
                // Each bar animates between 0.25 and 1 with its own tween length, index * 90 + 420
                // ms: 420, 510, 600 and 690 ms for bars 0 to 3. This keeps the bars out of step.
                // Each gets a label from "bar0" to "bar3".
                list.add(InfiniteTransitionKt.animateFloat(transition, 0.25F, 1.0F, animation.AnimationSpecKt.infiniteRepeatable(AnimationSpecKt.tween(index * 90 + 420, 0, EasingKt.getFastOutSlowInEasing()), 4),
                        "bar" + index, composer, 0, 0));
            }
            composer.endReplaceGroup();
            Modifier sized = layout.SizeKt.size(Modifier.Companion, 22, 16);
            // The drawer is rebuilt when the animation list instance changes, when playing's slot
            // reports a change ((dirty & 0x70) == 32) or when color's slot does ((dirty & 0xe) ==
            // 4). Otherwise the remembered drawer is reused.
            boolean inputsChanged = composer.changedInstance(list) | (dirty & 0x70) == 32 | (dirty & 0xe) == 4;
            Object cached = composer.rememberedValue();
            if (inputsChanged || cached == Composer.Companion.getEmpty()) {
                cached = new WaveBarsDrawer(list, playing, color);
                composer.updateRememberedValue(cached);
            }
            // The remembered drawer is handed to Canvas as its draw lambda. The flags value 6
            // passes through unchanged from every canvas call in this file.
            CanvasKt.Canvas(sized, (Function1) cached, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WaveBarsContent(changed, color, playing));
        }
    }

    /** Canvas glyph in the given color (drawer variant 6). */
    public static final void MonitorIcon(long color, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(107058703);
        // Only color is compared here. The modifier slot (bits 4 to 6) comes from the caller's
        // changed alone, and NotificationIcon passes 48, which sets bit 4 so the 0x13/18 skip test
        // can pass.
        int dirty = (composer.changed(color) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The drawer depends only on color, so a new modifier does not rebuild it; Canvas
            // receives the modifier directly.
            boolean colorChanged = (dirty & 0xe) == 4;
            Object cached = composer.rememberedValue();
            if (colorChanged || cached == Composer.Companion.getEmpty()) {
                // The drawer is IslandStateAction with variant 6 and the color captured at
                // creation. That is why it must be rebuilt when color changes.
                cached = new IslandStateAction(6, color);
                composer.updateRememberedValue(cached);
            }
            CanvasKt.Canvas(modifier, (Function1) cached, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeBoxLambda(color, modifier, changed, 1));
        }
    }

    /** Canvas that draws a progress indicator for the given fraction. */
    public static final void ProgressBadge(long color, float progress, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(1961398993);
        int dirty = (composer.changed(color) ? 4 : 2) | changed | (composer.changed(progress) ? 32 : 16);
        // The mask 0x93 adds bit 7, the low bit of the modifier slot, which is never compared
        // here. NotificationIcon passes 384, which sets bits 7 and 8, so skipping depends only on
        // whether color and progress changed.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // Bit masks 0xe and 0x70 pick out the color and progress slots. A value of 4 or 32 in
            // them means that argument differs from the last composition.
            boolean inputsChanged = (dirty & 0xe) == 4 | (dirty & 0x70) == 32;
            Object cached = composer.rememberedValue();
            if (inputsChanged || cached == Composer.Companion.getEmpty()) {
                // ProgressRingDrawer captures progress and color when it is built, so it is
                // rebuilt whenever either changes and reused otherwise.
                cached = new ProgressRingDrawer(progress, color);
                composer.updateRememberedValue(cached);
            }
            CanvasKt.Canvas(modifier, (Function1) cached, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new GaugeContent(color, progress, modifier, changed));
        }
    }

    /** Circle in the given color with the first letter of the label, or of the title. */
    public static final void AvatarInitial(IslandItem item, long color, Composer composer, int changed) {
        composer.startRestartGroup(1436608666);
        // item is compared by identity with changedInstance. A new IslandItem object with equal
        // fields still counts as changed and recomposes the avatar.
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changed(color) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            String name = item.label;
            // When label is null the title is used, and it must then be non-null because
            // length() is called on it.
            if (name == null) {
                name = item.title;
            }
            Character character;
            if (name.length() == 0) {
                character = null;
            } else {
                character = name.charAt(0);
            }
            String initial;
            // String.valueOf never returns null, so only an empty name reaches the fallback glyph.
            // Worked: the label "order 12" gives "O".
            if (character == null || (initial = String.valueOf(Character.toUpperCase(character.charValue()))) == null) {
                initial = "\u2022";
            }
            // The initial is drawn centred in a 22 dp circle filled with the given color, as white
            // 12 sp extra-bold text.
            float size = 22;
            Modifier background = drawing.FoundationKt.background(ClipKt.clip(layout.SizeKt.size(Modifier.Companion, size), RoundedCornerShapeKt.getCircleShape()), color, RectangleShapeKt.getRectangleShape());
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, background);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy, composer);
            ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap, composer);
            ComposeUpdater.setCompositeKeyHash(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), materialized, composer);
            TextKt.text(initial, null, drawing.ColorKt.White, TextUnitKt.getSp(12), FontWeight.Companion.getExtraBold(), 0L, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // ComposeFieldLambda variant 2 carries item, color and changed for the restart.
            // SymbolText and CaptionText use variants 0 and 1.
            scope.updateScope(new ComposeFieldLambda(item, color, changed, 2));
        }
    }

    /** Symbol on a faint circle of the given color. */
    public static final void SymbolText(String symbol, long color, Composer composer, int changed) {
        composer.startRestartGroup(-807736927);
        // The symbol's slot is not compared. It comes only from the caller's changed, and both
        // callers in NotificationIcon pass 6 for their constant symbols.
        int dirty = changed | (composer.changed(color) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The circle is 22 dp with the symbol's color at 20% alpha. The symbol itself is drawn
            // at full strength on top.
            Modifier background = drawing.FoundationKt.background(ClipKt.clip(layout.SizeKt.size(Modifier.Companion, 22), RoundedCornerShapeKt.getCircleShape()), drawing.ColorKt.copy(0.2F, color), RectangleShapeKt.getRectangleShape());
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, background);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy, composer);
            ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap, composer);
            ComposeUpdater.setCompositeKeyHash(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), materialized, composer);
            // dirty << 3 & 0x380 moves color's slot (bits 4 to 6) into bits 7 to 9, the slot the
            // text call reads for its third argument. For example, a changed color sets bit 5
            // (32), which becomes 256 inside 0x380.
            TextKt.text(symbol, null, color, TextUnitKt.getSp(14), FontWeight.Companion.getExtraBold(), 0L, 0L, 0, false, 0, 0, null, composer, 0x186006 | dirty << 3 & 0x380,
                    0, 262058);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeFieldLambda(symbol, color, changed, 0));
        }
    }

    /** Text computed from the current time; an effect keyed on the item keeps the time ticking. */
    public static final void LiveTimeText(IslandItem item, Function1 formatter, Composer composer, int changed) {
        composer.startRestartGroup(1465279022);
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changedInstance(formatter) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The clock state is remembered with no key, so it starts at the wall-clock time of
            // first composition and keeps the same MutableLongState for this call site's lifetime.
            Object cached = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cached == empty) {
                long currentTimeMillis = System.currentTimeMillis();
                cached = SnapshotLongStateKt.mutableLongStateOf(currentTimeMillis);
                composer.updateRememberedValue(cached);
            }
            MutableLongState now = (MutableLongState) cached;
            String id = item.id;
            Object effect = composer.rememberedValue();
            if (effect == empty) {
                // TimerLambda variant 0 is built once around the same now state. Changing the item
                // does not create a new lambda, only a restart of the effect below.
                effect = new TimerLambda(now, null, 0);
                composer.updateRememberedValue(effect);
            }
            // LaunchedEffect keyed on item.id cancels its running coroutine and starts the
            // remembered lambda again whenever the id changes. It keeps writing into the same now
            // state.
            EffectsKt.LaunchedEffect(id, (Function2) effect, composer, 0);
            // Reading now.getLongValue() during composition subscribes this scope to the state, so
            // each write to now recomposes the text. The formatter's result is cast to String and
            // must be one.
            TextKt.text((String) formatter.invoke(now.getLongValue()), null, resolveColor(item), TextUnitKt.getSp(14), FontWeight.Companion.getBold(), 0L, 0L, 0, false, 1, 0, null,
                    composer, 1597440, 24576, 245674);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new app.delivery.ItemCallback(changed, 6, item, formatter));
        }
    }

    /** Single-line caption in the given color. */
    public static final void CaptionText(String text, long color, Composer composer, int changed) {
        composer.startRestartGroup(2029932733);
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changed(color) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            TextKt.text(text, null, color, TextUnitKt.getSp(13), FontWeight.Companion.getSemiBold(), 0L, 0L, 2, false, 1, 0, null, composer,
                    dirty & 0xe | 0x186000 | dirty << 3 & 0x380, 24960, 241578);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeFieldLambda(text, color, changed, 1));
        }
    }

    /** Progress bar for the item; with a clock it also shows elapsed and total time. */
    public static final void ItemProgress(IslandItem item, Composer composer, int changed) {
        composer.startRestartGroup(-967701612);
        // ItemProgress has a single parameter, so its skip test (dirty & 3) != 2 checks only bit 0
        // and the low bit of item's slot.
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2);
        ScopeUpdateScope scope;
        ComposeStepLambda restart;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            MediaClock clock = item.media;
            Long endTime = item.endsAt;
            IslandType type = item.kind;
            IslandType timer = IslandType.Timer;
            // The bar ticks when the item has a media clock, or when it is a Timer with an end
            // time. For example, a Timer without endsAt and without a clock renders from stored
            // progress and starts no effect.
            boolean ticking = clock != null || (type == timer && endTime != null);
            // The now state is remembered before the ticking branch, so its slot position is the
            // same whether or not the effect group follows.
            Object cached = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cached == empty) {
                long currentTimeMillis = System.currentTimeMillis();
                cached = SnapshotLongStateKt.mutableLongStateOf(currentTimeMillis);
                composer.updateRememberedValue(cached);
            }
            MutableLongState now = (MutableLongState) cached;
            if (ticking) {
                // The two branches use different replace group keys. When ticking turns false, the
                // effect's group is removed and its coroutine is cancelled instead of being
                // misread as the other branch.
                composer.startReplaceGroup(-978017818);
                String id = item.id;
                Object effect = composer.rememberedValue();
                if (effect == empty) {
                    effect = new TimerLambda(now, null, 1);
                    composer.updateRememberedValue(effect);
                }
                EffectsKt.LaunchedEffect(id, (Function2) effect, composer, 0);
            } else {
                composer.startReplaceGroup(-993377202);
            }
            composer.endReplaceGroup();
            Float fraction;
            if (clock != null) {
                long nowMillis = now.getLongValue();
                long clockDuration = clock.durationMs;
                if (clockDuration > 0L) {
                    // The clock fraction is not clamped here; ProgressBar clamps it when drawing.
                    // For example, a position of 30000 ms in a 120000 ms track gives 0.25.
                    fraction = (float) clock.positionAt(nowMillis) / clockDuration;
                } else {
                    // A clock whose duration is zero or negative yields no fraction at all, so the
                    // item shows no bar and does not fall back to its stored progress.
                    fraction = null;
                }
            } else if (type == timer && endTime != null) {
                // For a ticking Timer the share comes from progressFraction at the ticking now
                // value, so the bar counts down as now advances.
                fraction = progressFraction(item, now.getLongValue());
            } else {
                // Items that neither have a clock nor are Timers with an end use their stored
                // progress, which may be null.
                fraction = item.progress;
            }
            // With no fraction nothing is emitted, not even the spacer. The restart group must
            // still be closed and the restart lambda registered before returning.
            if (fraction == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new ComposeStepLambda(item, changed, 2);
                    scope.updateScope(restart);
                    return;
                }
                return;
            }
            float value = fraction;
            Modifier.Companion companion = Modifier.Companion;
            // A 10 dp spacer separates the bar from the content above it. It is emitted only when
            // a bar follows.
            SpacerKt.Spacer(layout.SizeKt.height(companion, 10), composer, 0);
            ProgressBar(resolveColor(item), value, composer, 0);
            long totalDuration;
            // The elapsed and total labels need a clock with a positive duration. Timer items and
            // items with stored progress get the bar alone.
            if (clock != null && (totalDuration = clock.durationMs) > 0L) {
                composer.startReplaceGroup(-977504489);
                Modifier padded = PaddingKt.padding(SizeKt.fillMaxWidth(companion, 1.0F), 0.0F, 4, 0.0F, 0.0F, 13);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
                int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                ComposeUiNode.Companion.getClass();
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy, composer);
                ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap, composer);
                ComposeUpdater.setCompositeKeyHash(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), materialized, composer);
                long position = clock.positionAt(now.getLongValue());
                long millisPerSecond = 1000;
                // Milliseconds are truncated to whole seconds before formatting. For example, a
                // position of 75000 ms shows "1:15", and a 3725000 ms duration shows "1:02:05".
                String elapsed = formatDuration(position / millisPerSecond);
                long labelSize = TextUnitKt.getSp(11);
                long labelColor = ColorGray;
                TextKt.text(elapsed, null, labelColor, labelSize, null, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                if (!(1.0F > 0.0)) {
                    InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                }
                // The weighted spacer takes all remaining width, pushing the total duration to the
                // row's right end while the elapsed time stays at the start.
                SpacerKt.Spacer(new LayoutWeightElement(1.0F, true), composer, 0);
                TextKt.text(formatDuration(totalDuration / millisPerSecond), null, labelColor, TextUnitKt.getSp(11), null, 0L, 0L, 0, false, 0, 0,
                        null, composer, 24960, 0, 262122);
                composer.endNode();
            } else {
                composer.startReplaceGroup(-993377202);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new ComposeStepLambda(item, changed, 3);
        scope.updateScope(restart);
    }

    /** Second line of an item: wave bars, a live text or a caption, depending on the type. */
    public static final void NotificationContent(IslandItem item, Composer composer, int changed) {
        composer.startRestartGroup(218631165);
        int dirty = (composer.changedInstance(item) ? 4 : 2) | changed;
        // playing starts true and only the ordinal 1 branch reads it. It becomes false only
        // through the rule described in that branch.
        boolean playing = true;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            IslandType type = item.kind;
            String subtitle = item.label;
            // Branching uses IslandType's ordinal, so reordering that enum's constants would
            // change which second line each type gets.
            int ordinal = type.ordinal();
            if (ordinal != 1) {
                Object empty = Composer.Companion.getEmpty();
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        // This caption branch covers every ordinal except 1, 2 and 3, including
                        // ordinal 0.
                        composer.startReplaceGroup(-348833173);
                        // Items without a code use ColorSmoke instead of their own color. A
                        // null label falls back to the title.
                        CaptionText(subtitle == null ? item.title : subtitle, item.code != null ? resolveColor(item) : ColorSmoke,
                                composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-348842038);
                        // The text builder is rebuilt whenever the item differs. `dirty & 0xe`
                        // forwards the item's slot because item is also LiveTimeText's first
                        // argument.
                        boolean itemChanged = composer.changedInstance(item);
                        Object cached = composer.rememberedValue();
                        if (itemChanged || cached == empty) {
                            // IslandTimeText variant 1 is the formatter, built around the current
                            // item and handed to LiveTimeText.
                            cached = new IslandTimeText(item, 1);
                            composer.updateRememberedValue(cached);
                        }
                        LiveTimeText(item, (Function1) cached, composer, dirty & 0xe);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(-348837825);
                    // Until startedAt is set, the item shows a fixed caption, "Calling" unless a
                    // label is given. After that it shows a live text built by
                    // IslandTimeText variant 2.
                    if (item.startedAt != null) {
                        composer.startReplaceGroup(-348837008);
                        boolean itemChanged = composer.changedInstance(item);
                        Object cached = composer.rememberedValue();
                        if (itemChanged || cached == empty) {
                            cached = new IslandTimeText(item, 2);
                            composer.updateRememberedValue(cached);
                        }
                        LiveTimeText(item, (Function1) cached, composer, dirty & 0xe);
                    } else {
                        composer.startReplaceGroup(-348835190);
                        // For example, an item with no startedAt and no label shows "Calling" in
                        // the item's resolved color.
                        CaptionText(subtitle == null ? "Calling" : subtitle, resolveColor(item), composer, 0);
                    }
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(-348845270);
                long color = resolveColor(item);
                MediaClock clock = item.media;
                // The clock's playing flag wins. Without a clock, only the Intrinsics.areEqual check of the
                // label against "Paused" can set playing to false.
                if (clock != null) {
                    playing = clock.playing;
                } else if (Intrinsics.areEqual(subtitle, "Paused")) {
                    playing = false;
                }
                // WaveBars is called with changed 0, so it compares color and playing itself on
                // each pass.
                WaveBars(color, playing, composer, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeStepLambda(item, changed, 4));
        }
    }

    /** Leading glyph of an item: a cached art bitmap, the app icon, or a drawing for its type. */
    public static final void NotificationIcon(IslandItem item, Composer composer, int changed) {
        composer.startRestartGroup(1855660274);
        // As in ItemProgress, only item's slot feeds the skip test (dirty & 3) != 2.
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2);
        ScopeUpdateScope scope;
        ComposeStepLambda restart;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            long color = resolveColor(item);
            Float progress = item.progress;
            IslandType type = item.kind;
            // The Android Context is read from the composition local so the PackageManager can
            // load app icons below.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            String iconKey = item.art;
            Bitmap artBitmap;
            // An art bitmap stored under item.art takes precedence over everything else, including
            // the app icon.
            if (iconKey != null) {
                // The art bitmap is looked up by item.art in IslandRegistry.iconBitmaps on every
                // pass. It is not remembered, so a bitmap stored later shows on the next
                // recomposition.
                artBitmap = (Bitmap) IslandRegistry.iconBitmaps.get(iconKey);
            } else {
                artBitmap = null;
            }
            Modifier.Companion companion = Modifier.Companion;
            if (artBitmap != null) {
                composer.startReplaceGroup(1451325242);
                // Art is drawn as a 24 dp image with corners rounded by 6, slightly larger than
                // the 20 to 22 dp glyphs used for the other cases.
                drawing.FoundationKt.Image(new AndroidImageBitmap(artBitmap), ClipKt.clip(layout.SizeKt.size(companion, 24), ShapesKt.rounded(6)), composer, 24624, 232);
                composer.endReplaceGroup();
                // The art path closes its replace group, ends the restart group and registers the
                // restart lambda before returning. This keeps the group balance required on every
                // exit.
                ScopeUpdateScope earlyScope = composer.endRestartGroup();
                if (earlyScope != null) {
                    earlyScope.updateScope(new ComposeStepLambda(item, changed, 5));
                    return;
                }
                return;
            }
            composer.startReplaceGroup(1442600912);
            composer.endReplaceGroup();
            // The app icon is tried only for the types in appIconKinds. Every other type goes
            // straight to its per-type drawing.
            if (appIconKinds.contains(type)) {
                composer.startReplaceGroup(1451514776);
                String packageName = item.packageName;
                Bitmap appIcon;
                if (packageName == null) {
                    // The null-package and non-null-package groups use keys one apart. Switching
                    // between them never lets the remembered icon slot be read by the wrong
                    // branch.
                    composer.startReplaceGroup(1451547294);
                    composer.endReplaceGroup();
                    appIcon = null;
                } else {
                    composer.startReplaceGroup(1451547295);
                    // The icon is remembered against packageName, so the lookup and any rendering
                    // run again only when the package name changes.
                    boolean packageChanged = composer.changed(packageName);
                    Object cached = composer.rememberedValue();
                    if (packageChanged || cached == Composer.Companion.getEmpty()) {
                        ConcurrentHashMap appIcons = IslandRegistry.appIcons;
                        // The shared appIcons map is checked first, so an icon rendered once is
                        // reused by every item from the same package without touching the
                        // PackageManager.
                        Bitmap known = (Bitmap) appIcons.get(packageName);
                        if (known == null) {
                            Object result;
                            try {
                                // getApplicationIcon throws when the package is not installed. The
                                // catch below turns that, or any other failure while rendering,
                                // into a null icon.
                                Drawable applicationIcon = context.getPackageManager().getApplicationIcon(packageName);
                                // Every icon is rendered at a fixed 96 × 96 ARGB_8888 size,
                                // whatever the drawable's own size, and shared through
                                // IslandRegistry.appIcons.
                                Bitmap rendered = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
                                result = rendered;
                                applicationIcon.setBounds(0, 0, 96, 96);
                                applicationIcon.draw(new Canvas(rendered));
                                // Only a successful rendering is put in the shared map. A failed
                                // package is not cached there and is tried again by the next
                                // composition that remembers it afresh.
                                appIcons.put(packageName, result);
                            } catch (Throwable error) {
                                result = ResultKt.createFailure(error);
                            }
                            // A failure becomes null, and that null is remembered until
                            // packageName changes. The item then falls through to its per-type
                            // drawing.
                            cached = (Bitmap) (result instanceof Result.Failure ? null : result);
                        } else {
                            cached = known;
                        }
                        composer.updateRememberedValue(cached);
                    }
                    appIcon = (Bitmap) cached;
                    composer.endReplaceGroup();
                }
                if (appIcon != null) {
                    composer.startReplaceGroup(1451625105);
                    // The app icon is clipped to a 22 dp circle. The flags 48 and 248 pass through
                    // unchanged to the Image call.
                    drawing.FoundationKt.Image(new AndroidImageBitmap(appIcon), ClipKt.clip(layout.SizeKt.size(companion, 22), RoundedCornerShapeKt.getCircleShape()), composer, 48, 248);
                    composer.endReplaceGroup();
                    // Both the inner image group and the outer app-icon group must be closed
                    // before the early return, then the restart group ends.
                    composer.endReplaceGroup();
                    scope = composer.endRestartGroup();
                    if (scope != null) {
                        restart = new ComposeStepLambda(item, changed, 0);
                        scope.updateScope(restart);
                        return;
                    }
                    return;
                }
                composer.startReplaceGroup(1442600912);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1442600912);
            }
            composer.endReplaceGroup();
            // The per-type drawings are reached when there is no art and either the type takes no
            // app icon or none could be loaded. The case is picked by IslandType's ordinal.
            int ordinal = type.ordinal();
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            float noProgress = 0.0F;
            switch (ordinal) {
                case 0:
                    composer.startReplaceGroup(878136802);
                    // dirty & 0xe forwards item's slot unchanged, since item is also
                    // AvatarInitial's first argument.
                    AvatarInitial(item, color, composer, dirty & 0xe);
                    composer.endReplaceGroup();
                    break;
                case 1:
                    composer.startReplaceGroup(878116300);
                    // Ordinal 1 draws a 22 dp square with corners rounded by 6, filled with the
                    // item color at 85% alpha.
                    BoxKt.Box(drawing.FoundationKt.background(ClipKt.clip(layout.SizeKt.size(companion, 22), ShapesKt.rounded(6)), drawing.ColorKt.copy(0.85F, color), rectangle), composer, 0);
                    composer.endReplaceGroup();
                    break;
                case 2:
                    composer.startReplaceGroup(878133222);
                    // Ordinal 2 draws a 20 dp circle in a fixed color that does not follow the
                    // item's own color.
                    BoxKt.Box(drawing.FoundationKt.background(ClipKt.clip(layout.SizeKt.size(companion, 20), RoundedCornerShapeKt.getCircleShape()), ColorKt.Color(4281648985L), rectangle), composer, 0);
                    composer.endReplaceGroup();
                    break;
                case 3:
                    composer.startReplaceGroup(878119880);
                    // The time is read once per composition and nothing here ticks, so this badge
                    // refreshes only when the icon recomposes. Passing 384 marks the modifier slot
                    // so ProgressBadge skips on color and progress alone.
                    ProgressBadge(color, progressFraction(item, System.currentTimeMillis()), layout.SizeKt.size(companion, 20), composer, 384);
                    composer.endReplaceGroup();
                    break;
                case 4:
                    composer.startReplaceGroup(878131535);
                    BoltIcon(color, layout.SizeKt.size(companion, 20), composer, 48);
                    composer.endReplaceGroup();
                    break;
                case 5:
                    composer.startReplaceGroup(878122436);
                    // Ordinal 5 uses the stored progress, and a null progress draws as 0.
                    ProgressBadge(color, progress != null ? progress.floatValue() : noProgress, layout.SizeKt.size(companion, 20), composer, 384);
                    composer.endReplaceGroup();
                    break;
                case 6:
                    composer.startReplaceGroup(878124658);
                    MonitorIcon(color, layout.SizeKt.size(companion, 20), composer, 48);
                    composer.endReplaceGroup();
                    break;
                case 7:
                    composer.startReplaceGroup(878126532);
                    // Ordinal 7 uses the same stored-progress badge as ordinal 5, with null drawn
                    // as 0.
                    ProgressBadge(color, progress != null ? progress.floatValue() : noProgress, layout.SizeKt.size(companion, 20), composer, 384);
                    composer.endReplaceGroup();
                    break;
                case 8:
                    composer.startReplaceGroup(878128896);
                    // Passing 6 marks the constant symbol's slot, so SymbolText compares only the
                    // color.
                    SymbolText("\u20b9", color, composer, 6);
                    composer.endReplaceGroup();
                    break;
                case 9:
                    composer.startReplaceGroup(878130240);
                    SymbolText("\u2191", color, composer, 6);
                    composer.endReplaceGroup();
                    break;
                default:
                    composer.startReplaceGroup(878115604);
                    composer.endReplaceGroup();
                    // Any ordinal beyond 9 throws NoWhenBranchMatchedException after closing its
                    // empty group. Adding an IslandType constant requires a new case here.
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new ComposeStepLambda(item, changed, 1);
        scope.updateScope(restart);
    }

    /** Pill button; without a color it uses the surface color and light text. */
    public static final void ActionButton(String label, Modifier modifier, Color color, Function0 onClick, Composer composer, int changed,
            int defaults) {
        composer.startRestartGroup(-1576689915);
        // When the caller's bits 1 and 2 are both zero, the label is compared here. Otherwise the
        // caller's own value for the label slot is trusted; the Send and Cancel calls pass 6 for
        // their literal labels.
        int dirty = ((changed & 6) == 0 ? changed | (composer.changed(label) ? 4 : 2) : changed) | (composer.changed(modifier) ? 32 : 16);
        // Bit 4 of defaults means the color argument was omitted. In that case the slot is set to
        // 0x180 instead of being compared, so an omitted color never blocks skipping.
        int colorDefault = defaults & 4;
        int dirtyWithColor;
        Color buttonColor;
        if (colorDefault != 0) {
            dirtyWithColor = dirty | 0x180;
            buttonColor = color;
        } else {
            buttonColor = color;
            dirtyWithColor = dirty | (composer.changed(color) ? 256 : 128);
        }
        int dirtyAll = dirtyWithColor | (composer.changedInstance(onClick) ? 2048 : 1024);
        // The mask 0x493 keeps bit 0 and the low bit of each of the four slots, so 1170 means
        // label, modifier, color and onClick all report unchanged.
        if (composer.shouldExecute((dirtyAll & 0x493) != 1170, dirtyAll & 1)) {
            if (colorDefault != 0) {
                // An omitted color is forced to null here whatever value was passed. This is what
                // sends the button to ColorSurface with smoke text.
                buttonColor = null;
            }
            // The clip, background, click handler and padding are chained in that order, so the
            // click area matches the pill-shaped background.
            Modifier clickable = PaddingKt.padding(drawing.FoundationKt.clickable(drawing.FoundationKt.background(ClipKt.clip(modifier, RoundedCornerShapeKt.getCircleShape()), buttonColor != null ? drawing.ColorKt.getValue(buttonColor) : ColorSurface,
                    RectangleShapeKt.getRectangleShape()), false, null, onClick, 15), 0.0F, 10, 1);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, clickable);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy, composer);
            ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap, composer);
            ComposeUpdater.setCompositeKeyHash(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), materialized, composer);
            // Text is white on a colored button and ColorSmoke on the surface color. dirtyAll &
            // 0xe forwards the label's slot as the text's first slot.
            TextKt.text(label, null, buttonColor != null ? drawing.ColorKt.White : ColorSmoke, TextUnitKt.getSp(14), FontWeight.Companion.getSemiBold(), 0L, 0L, 0, false, 1, 0, null,
                    composer, dirtyAll & 0xe | 0x186000, 24576, 245674);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda gets buttonColor and the original defaults, so a re-run with bit
            // 4 set makes the color null again.
            scope.updateScope(new IslandTextContent(label, modifier, buttonColor, onClick, changed, defaults));
        }
    }

    /** Canvas glyph in the given color (drawer variant 5). */
    public static final void BoltIcon(long color, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(2054282726);
        // As in MonitorIcon, the modifier's slot comes only from changed, and the caller passes 48.
        int dirty = (composer.changed(color) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The drawer, IslandStateAction variant 5, is rebuilt only when color's slot reports a
            // change, as in MonitorIcon.
            boolean colorChanged = (dirty & 0xe) == 4;
            Object cached = composer.rememberedValue();
            if (colorChanged || cached == Composer.Companion.getEmpty()) {
                cached = new IslandStateAction(5, color);
                composer.updateRememberedValue(cached);
            }
            CanvasKt.Canvas(modifier, (Function1) cached, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeBoxLambda(color, modifier, changed, 0));
        }
    }

    // </editor-fold>

    // <editor-fold desc="Expanded content">

    /** Expanded body of an item: texts, progress, inline reply or action buttons, and page dots. */
    public static final void ExpandedContent(IslandItem item, int pageCount, int currentPage, Function1 onTyping, Function2 onAction,
            Composer composer, int changed) {
        Alignment.Vertical top = Alignment.Companion.getTop();
        composer.startRestartGroup(1440293454);
        // There are five slots: item in bits 1 to 3 (0xe), pageCount 0x70, currentPage 0x380,
        // onTyping 0x1c00 and onAction 0xe000. A value of 2048 or 16384 in the last two means that
        // callback changed.
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changed(pageCount) ? 32 : 16) | (composer.changed(currentPage) ? 256 : 128)
                | (composer.changedInstance(onTyping) ? 2048 : 1024) | (composer.changedInstance(onAction) ? 16384 : 8192);
        // The mask 0x2493 keeps bit 0 and each slot's low bit, so 9362 means all five arguments
        // report unchanged.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            String id = item.id;
            Collection actions = item.actions;
            boolean idChanged = composer.changed(id);
            Object cachedReplying = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The reply-mode flag and the reply text are both remembered against item.id. For
            // example, paging to another item resets replying to false and the text to "", so a
            // half-typed reply does not carry over.
            if (idChanged || cachedReplying == empty) {
                cachedReplying = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedReplying);
            }
            MutableState replying = (MutableState) cachedReplying;
            boolean idChangedForText = composer.changed(id);
            Object cachedText = composer.rememberedValue();
            if (idChangedForText || cachedText == empty) {
                cachedText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedText);
            }
            MutableState replyText = (MutableState) cachedText;
            // The dispose-effect lambda, ShareTask variant 9, is rebuilt when the replying state
            // object or onTyping changes.
            boolean replyingChanged = composer.changed(replying);
            int onTypingBits = dirty & 0x1c00;
            boolean disposeChanged = replyingChanged | onTypingBits == 2048;
            Object cachedDispose = composer.rememberedValue();
            if (disposeChanged || cachedDispose == empty) {
                cachedDispose = new ShareTask(9, onTyping, replying);
                composer.updateRememberedValue(cachedDispose);
            }
            // DisposableEffect keyed on item.id runs again when the id changes and disposes when
            // this content leaves composition.
            EffectsKt.DisposableEffect(id, (Function1) cachedDispose, composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            float horizontalPadding = 18;
            Modifier padded = PaddingKt.padding(fullWidth, horizontalPadding, 0.0F, horizontalPadding, 16, 2);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUpdater.set(setMeasurePolicy, columnPolicy, composer);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUpdater.set(setLocalMap, localMap, composer);
            Integer keyHash = compositeKeyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeUpdater.setCompositeKeyHash(composer, keyHash, setKeyHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUpdater.set(setModifier, materialized, composer);
            // from is optional. The absent and present branches use neighbouring keys, so adding
            // or removing a header does not misalign the groups after it.
            String header = item.from;
            if (header == null) {
                composer.startReplaceGroup(-1122809727);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1122809726);
                TextKt.text(header, null, resolveColor(item), TextUnitKt.getSp(12), FontWeight.Companion.getSemiBold(), 0L, 0L, 2, false, 1, 0, null, composer, 1597440, 24960,
                        241578);
                composer.endReplaceGroup();
            }
            String title = item.title;
            long titleSize = TextUnitKt.getSp(17);
            FontWeight titleWeight = FontWeight.Companion.getBold();
            long textColor = ColorSmoke;
            // The title always shows, in ColorSmoke 17 sp bold, with the item-colored header above
            // it and the gray subtitle below.
            TextKt.text(title, null, textColor, titleSize, titleWeight, 0L, 0L, 2, false, 1, 0, null, composer, 1597824, 24960, 241578);
            String text = item.subtitle;
            if (text == null) {
                composer.startReplaceGroup(-1122495542);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1122495541);
                long bodySize = TextUnitKt.getSp(14);
                TextKt.text(text, null, ColorGray, bodySize, null, 0L, 0L, 2, false, 3, 0, null, composer, 24960, 24960, 241642);
                composer.endReplaceGroup();
            }
            // `dirty & 0xe` forwards only the item's slot, since item is ItemProgress's first
            // argument as well.
            ItemProgress(item, composer, dirty & 0xe);
            // Reading replying here subscribes ExpandedContent to it. Opening or closing the reply
            // field recomposes this body and swaps reply mode for the action row.
            boolean isReplying = (Boolean) replying.getValue();
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            if (isReplying) {
                composer.startReplaceGroup(-1122289763);
                // A 12 dp gap separates the reply field from the content above.
                SpacerKt.Spacer(layout.SizeKt.height(companion, 12), composer, 0);
                Object cachedFocus = composer.rememberedValue();
                // The focus requester is created only once. The effect that uses it is passed the
                // constant Unit.INSTANCE, so no changing key rebuilds it.
                if (cachedFocus == empty) {
                    cachedFocus = new FocusRequester();
                    composer.updateRememberedValue(cachedFocus);
                }
                FocusRequester focusRequester = (FocusRequester) cachedFocus;
                String value = (String) replyText.getValue();
                TextStyle style = styles.TextStyle.TextStyle(textColor, TextUnitKt.getSp(15), null, 0L, 0, 0L, 16777212);
                // The cursor is drawn in the item's resolved color, tying the field to the item's
                // accent.
                SolidColor cursorBrush = drawing.SolidColorKt.SolidColor(resolveColor(item));
                KeyboardOptions keyboardOptions = app.input.KeyboardOptionsKt.KeyboardOptions(119);
                boolean sendInputsChanged = composer.changed(replyText) | composer.changed(replying) | onTypingBits == 2048;
                int onActionBits = dirty & 0xe000;
                boolean sendChanged = onActionBits == 16384 | sendInputsChanged;
                Object cachedSend = composer.rememberedValue();
                // The IME send handler, EffectLambda, is built from the same four values
                // submitReply takes. It is rebuilt when replyText, replying, onTyping or onAction
                // changes.
                if (sendChanged || cachedSend == empty) {
                    cachedSend = new EffectLambda(onTyping, onAction, replyText, replying);
                    composer.updateRememberedValue(cachedSend);
                }
                Function1 onSend = (Function1) cachedSend;
                // KeyboardActions' sixth argument is onSend, so only the keyboard's send action
                // triggers the handler above; the other actions are null.
                KeyboardActions keyboardActions = new KeyboardActions(null, null, null, null, null, onSend);
                Modifier fieldModifier = FocusRequesterModifierKt.focusRequester(PaddingKt.padding(drawing.FoundationKt.background(ClipKt.clip(SizeKt.fillMaxWidth(companion, 1.0F), ShapesKt.rounded(horizontalPadding)),
                        ColorSurface, rectangle), 14, 10), focusRequester);
                boolean textStateChanged = composer.changed(replyText);
                Object cachedChange = composer.rememberedValue();
                // The text-change lambda, TextChange variant 5, depends only on the replyText
                // state, so it is rebuilt only when that state object changes.
                if (textStateChanged || cachedChange == empty) {
                    cachedChange = new app.delivery.TextChange(replyText, 5);
                    composer.updateRememberedValue(cachedChange);
                }
                BasicTextFieldKt.BasicTextField(value, (Function1) cachedChange, fieldModifier, false, false, style, keyboardOptions, keyboardActions, false, 4, 0, null,
                        null, null, cursorBrush, null, composer, 807075840, 0, 48408);
                Object cachedFocusEffect = composer.rememberedValue();
                if (cachedFocusEffect == empty) {
                    cachedFocusEffect = new app.compose.MergedSuspendLambda(focusRequester, null, 12);
                    composer.updateRememberedValue(cachedFocusEffect);
                }
                // Because this group sits inside the reply branch, closing reply mode forgets the
                // requester and cancels the effect. The next time the field opens, a fresh
                // requester and effect are created.
                EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) cachedFocusEffect, composer, 0);
                float spacing = 8;
                SpacerKt.Spacer(layout.SizeKt.height(companion, spacing), composer, 0);
                Arrangement.HorizontalOrVertical arrangement = ArrangementKt.spacedBy(spacing);
                Modifier rowWidth = SizeKt.fillMaxWidth(companion, 1.0F);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement, top, composer, 6);
                int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowWidth);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(setMeasurePolicy, rowPolicy, composer);
                ComposeUpdater.set(setLocalMap, rowLocalMap, composer);
                ComposeUpdater.setCompositeKeyHash(composer, rowKeyHash, setKeyHash);
                ComposeUpdater.set(setModifier, rowMaterialized, composer);
                // Cancel and Send each take weight 1, so they split the row evenly with the 8 dp
                // spacing between them.
                Modifier cancelModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                boolean cancelChanged = composer.changed(replying) | onTypingBits == 2048;
                Object cachedCancel = composer.rememberedValue();
                if (cancelChanged || cachedCancel == empty) {
                    // SetStateAction variant 1 is the Cancel handler. It is rebuilt when the
                    // replying state or onTyping changes.
                    cachedCancel = new SetStateAction(onTyping, replying, 1);
                    composer.updateRememberedValue(cachedCancel);
                }
                // Passing defaults 4 omits the color, so Cancel uses ColorSurface with smoke text.
                // changed 6 marks its literal label.
                ActionButton("Cancel", cancelModifier, null, (Function0) cachedCancel, composer, 6, 4);
                Modifier sendModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                long accent = resolveColor(item);
                // The accent is boxed into a non-null Color, so Send gets a colored background and
                // white text in ActionButton.
                Color sendColor = drawing.ColorKt.box(accent);
                boolean sendClickChanged = onTypingBits == 2048 | (composer.changed(replyText) | composer.changed(replying)) | onActionBits == 16384;
                Object cachedSendClick = composer.rememberedValue();
                if (sendClickChanged || cachedSendClick == empty) {
                    // SendReplyClick variant 2 is built from the same four values as the IME
                    // handler, so tapping Send and pressing the keyboard's send key see the same
                    // state.
                    SendReplyClick sendClick = new SendReplyClick(onTyping, onAction, replyText, replying, 2);
                    composer.updateRememberedValue(sendClick);
                    cachedSendClick = sendClick;
                }
                ActionButton("Send", sendModifier, sendColor, (Function0) cachedSendClick, composer, 6, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (!actions.isEmpty()) {
                composer.startReplaceGroup(-1120665208);
                SpacerKt.Spacer(layout.SizeKt.height(companion, 12), composer, 0);
                Arrangement.HorizontalOrVertical arrangement = ArrangementKt.spacedBy(8);
                Modifier rowWidth = SizeKt.fillMaxWidth(companion, 1.0F);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement, top, composer, 6);
                int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowWidth);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(setMeasurePolicy, rowPolicy, composer);
                ComposeUpdater.set(setLocalMap, rowLocalMap, composer);
                ComposeUpdater.setCompositeKeyHash(composer, rowKeyHash, setKeyHash);
                ComposeUpdater.set(setModifier, rowMaterialized, composer);
                composer.startReplaceGroup(-371822450);
                // at most three action buttons, sharing the row evenly
                for (IslandAction action : (List<IslandAction>) CollectionsKt.take(actions, 3)) {
                    String label = action.label;
                    if (!(1.0F > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                    }
                    LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                    // Each button's click handler, PcRemoval, is rebuilt when the action, the item
                    // instance, the replying state, onTyping or onAction reports a change.
                    boolean clickChanged = composer.changed(action) | composer.changedInstance(item) | composer.changed(replying) | onTypingBits == 2048
                            | (dirty & 0xe000) == 16384;
                    Object cachedClick = composer.rememberedValue();
                    if (clickChanged || cachedClick == empty) {
                        PcRemoval click = new PcRemoval(action, item, onTyping, onAction, replying);
                        composer.updateRememberedValue(click);
                        cachedClick = click;
                    }
                    // changed 0 makes ActionButton compare the label, and defaults 4 gives every
                    // action button the surface color.
                    ActionButton(label, weight, null, (Function0) cachedClick, composer, 0, 4);
                }
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1134066818);
                composer.endReplaceGroup();
            }
            // Page dots appear only for two or more pages; a single page shows none.
            if (pageCount > 1) {
                composer.startReplaceGroup(-1120050881);
                SpacerKt.Spacer(layout.SizeKt.height(companion, 10), composer, 0);
                Modifier dotsWidth = SizeKt.fillMaxWidth(companion, 1.0F);
                MeasurePolicy dotsPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), top, composer, 6);
                int dotsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap dotsLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier dotsMaterialized = ComposedModifierKt.materializeModifier(composer, dotsWidth);
                ComposeUiNode.Companion.getClass();
                Function0 dotsFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(dotsFactory);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), dotsPolicy, composer);
                ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), dotsLocalMap, composer);
                ComposeUpdater.setCompositeKeyHash(composer, dotsKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), dotsMaterialized, composer);
                composer.startReplaceGroup(-1441633315);
                // at most six page dots; the current page is highlighted
                int dotCount = 6;
                if (pageCount <= 6) {
                    dotCount = pageCount;
                }
                for (int index = 0; index < dotCount; index++) {
                    // Each dot is 5 dp with padding around it. The current page uses ColorSmoke
                    // and the rest use ColorGray at 40% alpha.
                    BoxKt.Box(drawing.FoundationKt.background(ClipKt.clip(layout.SizeKt.size(PaddingKt.padding(companion, 3, 0.0F, 2), 5), RoundedCornerShapeKt.getCircleShape()),
                            index == currentPage ? ColorSmoke : drawing.ColorKt.copy(0.4F, ColorGray), rectangle), composer, 0);
                }
                composer.endReplaceGroup();
                composer.endNode();
            } else {
                composer.startReplaceGroup(-1134066818);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeWrapperLambda(item, pageCount, currentPage, onTyping, onAction, changed));
        }
    }

    /** Sends the trimmed reply text, if any, and closes the reply field. */
    public static final void submitReply(Function1 onTyping, Function2 onAction, MutableState replyText, MutableState replying) {
        // Surrounding whitespace is trimmed before the empty check. For example, "  hi " sends
        // "hi", while whitespace-only input returns early and leaves the field open with its text.
        String text = StringsKt.trim((String) replyText.getValue()).toString();
        if (text.length() == 0) {
            return;
        }
        Boolean closed = Boolean.FALSE;
        // The field is closed and emptied, and onTyping gets false, before the reply goes to onAction.
        replying.setValue(closed);
        replyText.setValue("");
        onTyping.invoke(closed);
        // The action name "reply" and the trimmed text are passed to onAction only after the state
        // is reset. A callback that reads replyText will already see "".
        onAction.invoke("reply", text);
    }

    /** The whole island: animated pill with leading and trailing slots, expanded body and a secondary bubble. */
    public static final void Island(DrawnState drawn, Function1 onGesture, Function3 onAction, Function1 onTyping, Composer composer,
            int changed) {
        // density divides every pixel value below, from width and row height to hole position, gap
        // and bubble size, so it must not be zero.
        float density = drawn.density;
        composer.startRestartGroup(667483268);
        // There are four slots: drawn 0xe, onGesture 0x70, onAction 0x380 and onTyping 0x1c00. The
        // 0x493/1170 test skips only when all four report unchanged.
        int dirty = changed | (composer.changedInstance(drawn) ? 4 : 2) | (composer.changedInstance(onGesture) ? 32 : 16) | (composer.changedInstance(onAction) ? 256 : 128)
                | (composer.changedInstance(onTyping) ? 2048 : 1024);
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            IslandState state = drawn.state;
            IslandMode mode = state.resolveMode();
            Frame bounds = drawn.frame;
            // The width animates on a spring with damping 0.78 and stiffness 400, so changes in
            // the pill's width settle with a slight overshoot.
            SpringSpec spring = AnimationSpecKt.spring(0.78F, 400.0F, null);
            int width = bounds.width;
            int bubbleSize = bounds.bubble;
            // Frame widths are in pixels and are divided by density to get dp. For example, 300 px
            // at density 2.5 animates toward 120 dp.
            State animatedWidth = animation.AnimateAsStateKt.animateDpAsState(width / density, spring, "width", composer, 432, 8);
            float height = bounds.rowHeight / density;
            IslandMode expanded = IslandMode.Expanded;
            // The corner animates to 28 dp when expanded and to half the row height otherwise,
            // which makes the collapsed pill fully round. For example, a row of 90 px at density 3
            // is 30 dp tall, with 15 dp corners.
            State animatedCorner = animation.AnimateAsStateKt.animateDpAsState(mode == expanded ? 28 : height / 2, null, "corner", composer, 384, 10);
            HapticFeedback haptics = (HapticFeedback) composer.consume(CompositionLocalsKt.getLocalHapticFeedback());
            IslandItem primary = state.findFocusedItem();
            IslandItem secondary = state.findSecondaryItem();
            long bubbleColor = ColorBlack;
            long backgroundColor;
            // Only expanded mode uses drawn.card. Other modes animate back to
            // ColorBlack, the same color the bubble uses.
            if (mode == expanded) {
                backgroundColor = ColorKt.Color(drawn.card);
            } else {
                backgroundColor = bubbleColor;
            }
            // The background color animates between drawn.card and ColorBlack with the default
            // spec, so expanding fades into the card color.
            State animatedBackground = animation.SingleValueAnimationKt.animateColorAsState(backgroundColor, null, composer, 384, 10);
            Alignment topCenter = Alignment.Companion.getTopCenter();
            Modifier.Companion companion = Modifier.Companion;
            // wrapContentSize with TopCenter keeps the pill and bubble row at its own size,
            // centred along the top of whatever contains it.
            Modifier wrapped = SizeKt.wrapContentSize(companion, topCenter, false);
            Alignment.Vertical top = Alignment.Companion.getTop();
            Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
            MeasurePolicy outerPolicy = RowKt.rowMeasurePolicy(start, top, composer, 48);
            int outerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap outerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier outerMaterialized = ComposedModifierKt.materializeModifier(composer, wrapped);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUpdater.set(setMeasurePolicy, outerPolicy, composer);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUpdater.set(setLocalMap, outerLocalMap, composer);
            Integer keyHash = outerKeyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeUpdater.setCompositeKeyHash(composer, keyHash, setKeyHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUpdater.set(setModifier, outerMaterialized, composer);
            // The animated width and corner values are read here during composition, so each
            // animation frame recomposes this modifier chain.
            Modifier shaped = ClipKt.clip(layout.SizeKt.width(((Dp) animatedWidth.getValue()).getValue()), ShapesKt.rounded(((Dp) animatedCorner.getValue()).getValue()));
            long background = drawing.ColorKt.getValue((Color) animatedBackground.getValue());
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            Modifier filled = drawing.FoundationKt.background(shaped, background, rectangle);
            boolean hapticsChanged = composer.changedInstance(haptics);
            int onGestureBits = dirty & 0x70;
            boolean gestureChanged = onGestureBits == 32 | hapticsChanged;
            Object cachedHandler = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (gestureChanged || cachedHandler == empty) {
                // GesturePointerHandler variant 0 gets the haptics and onGesture, and is rebuilt
                // when either instance changes.
                cachedHandler = new GesturePointerHandler(0, haptics, onGesture);
                composer.updateRememberedValue(cachedHandler);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) cachedHandler;
            Unit unit = Unit.INSTANCE;
            Modifier withHandler = SuspendingPointerInputFilterKt.pointerInput(filled, unit, handler);
            boolean onGestureChanged = onGestureBits == 32;
            Object cachedSecondHandler = composer.rememberedValue();
            if (onGestureChanged || cachedSecondHandler == empty) {
                cachedSecondHandler = new IslandPointerHandler(onGesture, 1);
                composer.updateRememberedValue(cachedSecondHandler);
            }
            // Two pointer-input handlers are layered on the pill, both keyed on Unit. Replacing
            // them relies on the remembered handler objects above, not on the key.
            Modifier withHandlers = SuspendingPointerInputFilterKt.pointerInput(withHandler, unit, (PointerInputEventHandler) cachedSecondHandler);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, withHandlers);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(setMeasurePolicy, columnPolicy, composer);
            ComposeUpdater.set(setLocalMap, columnLocalMap, composer);
            ComposeUpdater.setCompositeKeyHash(composer, columnKeyHash, setKeyHash);
            ComposeUpdater.set(setModifier, columnMaterialized, composer);
            // The top row is always one row height tall, so the collapsed pill keeps a fixed
            // height while the body below expands.
            Modifier topRow = SizeKt.fillMaxWidth(layout.SizeKt.height(companion, height), 1.0F);
            MeasurePolicy topRowPolicy = RowKt.rowMeasurePolicy(start, Alignment.Companion.getCenterVertically(), composer, 48);
            int topRowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap topRowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier topRowMaterialized = ComposedModifierKt.materializeModifier(composer, topRow);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(setMeasurePolicy, topRowPolicy, composer);
            ComposeUpdater.set(setLocalMap, topRowLocalMap, composer);
            ComposeUpdater.setCompositeKeyHash(composer, topRowKeyHash, setKeyHash);
            ComposeUpdater.set(setModifier, topRowMaterialized, composer);
            // The leading and trailing slots fill only when there is a focused item and the mode
            // is neither Idle nor Hidden. Otherwise the top row stays empty.
            if (primary != null && (mode != IslandMode.Idle && mode != IslandMode.Hidden)) {
                composer.startReplaceGroup(-783156841);
                int leading = bounds.holeX;
                float leadingWidth = leading / density;
                // holeX and holeWidth are pixels, converted to dp. For example, holeX 270 and
                // holeWidth 90 at density 3 give a 90 dp leading slot and a 30 dp gap.
                float trailingStart = (leading + bounds.holeWidth) / density;
                Dp leadingDp = layout.DpKt.box(leadingWidth);
                float zero = 0;
                Dp zeroDp = layout.DpKt.box(zero);
                // A negative leading width is clamped to 0 dp before it is used, so a hole left of
                // the pill's origin cannot produce a negative width.
                Modifier leadingSlot = PaddingKt.padding(layout.SizeKt.width((((Comparable) leadingDp).compareTo(zeroDp) < 0 ? zeroDp : leadingDp).getValue()), 12, 0.0F, 0.0F, 0.0F, 14);
                MeasurePolicy leadingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenterStart(), false);
                int leadingKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap leadingLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier leadingMaterialized = ComposedModifierKt.materializeModifier(composer, leadingSlot);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(setMeasurePolicy, leadingPolicy, composer);
                ComposeUpdater.set(setLocalMap, leadingLocalMap, composer);
                ComposeUpdater.setCompositeKeyHash(composer, leadingKeyHash, setKeyHash);
                ComposeUpdater.set(setModifier, leadingMaterialized, composer);
                // The crossfade is keyed on the focused item's id, so switching to another item
                // fades the leading content. ComposeButtonLambda variant 0 renders it.
                CrossfadeKt.Crossfade(primary.id, null, null, "left", (Function3) ComposableLambdaKt.rememberComposableLambda(981972513, true, new ComposeButtonLambda(primary, 0), composer, 54), composer,  27648, 6);
                composer.endNode();
                Dp gapDp = layout.DpKt.box(trailingStart - leadingWidth);
                Dp zeroGapDp = layout.DpKt.box(zero);
                // The gap equals holeWidth / density, clamped at 0 dp. It keeps the trailing slot
                // clear of the hole.
                SpacerKt.Spacer(layout.SizeKt.width((((Comparable) gapDp).compareTo(zeroGapDp) < 0 ? zeroGapDp : gapDp).getValue()), composer, 0);
                if (!(1.0F > 0.0)) {
                    InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                }
                // The trailing slot takes the remaining width and aligns its content to the end.
                // Variant 1 of ComposeButtonLambda fills it below.
                Modifier trailingSlot = PaddingKt.padding(new LayoutWeightElement(1.0F, true), 0.0F, 0.0F, 14, 0.0F, 11);
                MeasurePolicy trailingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenterEnd(), false);
                int trailingKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap trailingLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier trailingMaterialized = ComposedModifierKt.materializeModifier(composer, trailingSlot);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(setMeasurePolicy, trailingPolicy, composer);
                ComposeUpdater.set(setLocalMap, trailingLocalMap, composer);
                ComposeUpdater.setCompositeKeyHash(composer, trailingKeyHash, setKeyHash);
                ComposeUpdater.set(setModifier, trailingMaterialized, composer);
                CrossfadeKt.Crossfade(primary.id, null, null, "right", (Function3) ComposableLambdaKt.rememberComposableLambda(-821415208, true, new ComposeButtonLambda(primary, 1), composer, 54), composer,  27648, 6);
                composer.endNode();
            } else {
                composer.startReplaceGroup(-789709280);
            }
            composer.endReplaceGroup();
            composer.endNode();
            // The body is shown only when the mode is expanded and there is a primary item.
            // IslandContent still receives primary and state while hidden, including a null
            // primary.
            boolean showBody = mode == expanded && primary != null;
            EnterTransition enterBase = EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(160, 0, EasingKt.getFastOutSlowInEasing()), 0.0F);
            long oneIn = 1;
            // The visibility threshold packs width 1 into the high 32 bits and height 1 into the
            // low 32 bits, giving IntSize(1, 1), so the spring settles once within one pixel each
            // way.
            SpringSpec enterSpring = AnimationSpecKt.spring(Spring.DampingRatioNoBouncy, 400.0F, layout.IntSizeKt.box(oneIn & 0xffffffffL | oneIn << 32));
            Alignment.Vertical enterAlignment = Alignment.Companion.getBottom();
            Alignment enterOrigin = enterAlignment.equals(Alignment.Companion.getTop()) ? Alignment.Companion.getTopCenter() : enterAlignment.equals(enterAlignment) ? Alignment.Companion.getBottomCenter() : Alignment.Companion.getCenter();
            // expandVertically(spec, Bottom) is expandIn(spec, enterOrigin, clip, { IntSize(it.width, 0) }); its size lambda is library-private.
            EnterTransition enter = enterBase.plus(EnterExitTransitionKt.expandVertically(enterSpring, enterAlignment, true, fullHeight -> 0));
            ExitTransition exitBase = EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(100, 0, EasingKt.getFastOutSlowInEasing()), 0.0F);
            long oneOut = 1;
            SpringSpec exitSpring = AnimationSpecKt.spring(Spring.DampingRatioNoBouncy, 400.0F, layout.IntSizeKt.box(oneOut & 0xffffffffL | oneOut << 32));
            Alignment.Vertical exitAlignment = Alignment.Companion.getBottom();
            Alignment exitOrigin = exitAlignment.equals(Alignment.Companion.getTop()) ? Alignment.Companion.getTopCenter() : exitAlignment.equals(exitAlignment) ? Alignment.Companion.getBottomCenter() : Alignment.Companion.getCenter();
            // The exit is a faster 100 ms fade with a matching vertical shrink. IslandContent
            // variant 0 renders the body inside the column scope.
            AnimatedVisibilityKt.AnimatedVisibility(ColumnScopeInstance.INSTANCE, showBody, null, enter, exitBase.plus(EnterExitTransitionKt.shrinkVertically(exitSpring, exitAlignment, true, fullHeight -> 0)), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1355245770, true, new IslandContent(primary, state, onTyping, onAction, 0), composer, 54), composer, 1600518, 18);
            composer.endNode();
            // The bubble appears only when there is a secondary item and the frame gives it a
            // positive size.
            if (secondary != null && bubbleSize > 0) {
                composer.startReplaceGroup(237304914);
                SpacerKt.Spacer(layout.SizeKt.width(bounds.gap / density), composer, 0);
                // The bubble is a circle of bubble / density dp, always in ColorBlack whatever
                // mode or card color the pill has.
                Modifier bubble = drawing.FoundationKt.background(ClipKt.clip(layout.SizeKt.size(companion, bubbleSize / density), RoundedCornerShapeKt.getCircleShape()), bubbleColor, rectangle);
                String secondaryId = secondary.id;
                boolean bubbleGestureChanged = onGestureBits == 32;
                Object cachedBubbleHandler = composer.rememberedValue();
                if (bubbleGestureChanged || cachedBubbleHandler == empty) {
                    cachedBubbleHandler = new IslandPointerHandler(onGesture, 2);
                    composer.updateRememberedValue(cachedBubbleHandler);
                }
                // The bubble's pointer input is keyed on the secondary item's id, so its gesture
                // handling restarts whenever a different item takes the bubble.
                Modifier bubbleWithHandler = SuspendingPointerInputFilterKt.pointerInput(bubble, secondaryId, (PointerInputEventHandler) cachedBubbleHandler);
                MeasurePolicy bubblePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int bubbleKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap bubbleLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier bubbleMaterialized = ComposedModifierKt.materializeModifier(composer, bubbleWithHandler);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(setMeasurePolicy, bubblePolicy, composer);
                ComposeUpdater.set(setLocalMap, bubbleLocalMap, composer);
                ComposeUpdater.setCompositeKeyHash(composer, bubbleKeyHash, setKeyHash);
                ComposeUpdater.set(setModifier, bubbleMaterialized, composer);
                // The bubble's crossfade is keyed on the secondary id and uses ComposeButtonLambda
                // variant 2.
                CrossfadeKt.Crossfade(secondary.id, null, null, "bubble", (Function3) ComposableLambdaKt.rememberComposableLambda(1348116743, true, new ComposeButtonLambda(secondary, 2), composer, 54), composer,
                         27648, 6);
                composer.endNode();
            } else {
                composer.startReplaceGroup(229318074);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // IslandRestart carries all four arguments and changed, so a restart redraws from the
            // same DrawnState and callbacks.
            scope.updateScope(new IslandRestart(drawn, onGesture, onAction, onTyping, changed));
        }
    }

    // </editor-fold>

    /** Item's own color, or the accent color when it has none. */
    public static final long resolveColor(IslandItem item) {
        Number color = item.accent;
        if (color != null) {
            // The accent is a Number widened to long and passed to Compose's Color(long). Any
            // numeric type stored in accent works.
            return ColorKt.Color(color.longValue());
        }
        return ColorAccent;
    }

    /** Remaining share of the item's time span at the given moment, or its stored progress. */
    public static final float progressFraction(IslandItem item, long now) {
        Long endTime = item.endsAt;
        if (endTime != null) {
            long end = endTime;
            long span = end - item.postedAt;
            // The divisor is never below 1 ms, so an end time at or before the start cannot divide
            // by zero. Worked: start 0, end 60000, now 15000 gives 45000 / 60000 = 0.75, so the
            // share counts down. Once now passes end the quotient is negative before RangesKt.coerceIn is
            // applied with 0 and 1.
            return RangesKt.coerceIn((float) (end - now) / (span < 1L ? 1L : span), 0.0F, 1.0F);
        }
        Float progress = item.progress;
        if (progress != null) {
            // A stored progress is returned unclamped. ProgressBar clamps when drawing, but
            // ProgressBadge's drawer receives the raw value.
            return progress;
        }
        // With neither an end time nor stored progress the share is 0, which draws an empty bar or
        // badge.
        return 0.0F;
    }

    /** Formats seconds as m:ss, or h:mm:ss from one hour on. */
    public static final String formatDuration(long totalSeconds) {
        long secondsPerHour = 3600;
        long hours = totalSeconds / secondsPerHour;
        long remainder = totalSeconds % secondsPerHour;
        long secondsPerMinute = 60;
        long minutes = remainder / secondsPerMinute;
        // Seconds come from totalSeconds % 60, the same as remainder % 60 because 3600 is a
        // multiple of 60. For example, 59 gives "0:59" and 3600 gives "1:00:00".
        long seconds = totalSeconds % secondsPerMinute;
        if (hours > 0L) {
            // From one hour on, minutes and seconds are zero-padded to two digits. For example,
            // 3725 gives hours 1, minutes 2 and seconds 5, shown as "1:02:05".
            return String.format("%d:%02d:%02d",
                    Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        }
        // Under one hour the minutes are not padded, so 125 seconds shows "2:05" and 5 seconds
        // shows "0:05".
        return String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
    }
}
