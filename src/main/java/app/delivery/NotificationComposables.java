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

import kotlinx.coroutines.flow.MutableStateFlow;

import m0.v2_2;

import p0.n2_2;

public abstract class NotificationComposables {
    public static final long ColorBlack = k1.y_2.d(4278190080L);
    public static final long ColorSmoke = k1.y_2.d(4294112504L);
    public static final long ColorGray = k1.y_2.d(4288324530L);
    public static final long ColorSurface = k1.y_2.d(4280033320L);
    public static final long ColorAccent = k1.y_2.d(4287280383L);

    /** Item types that show the posting app's icon when one is available. */
    public static final Set appIconKinds = SetsKt.setOf(new IslandType[]{
            IslandType.Notification, IslandType.Music, IslandType.Delivery, IslandType.Payment});

    // <editor-fold desc="Shared components">

    /** Thin horizontal progress bar: a faint track with the filled part on top. */
    public static final void ProgressRing(long color, float progress, p0.p_2 composer, int changed) {
        composer.X(1871596283);
        // Each parameter has its own 3-bit slot in dirty. Color uses bits 1–3 (2 or 4) and
        // progress uses bits 4–6 (16 or 32), and bit 0 comes from changed.
        int dirty = (composer.e(color) ? 4 : 2) | changed | (composer.c(progress) ? 32 : 16);
        // The mask 0x13 keeps bit 0 and the low bit of each slot. It equals 18 only when bit 0 is
        // clear and both slots hold 2 and 16. Worked: changed 0 with neither input reporting a
        // change gives 2 | 16 = 18, so false is passed; a 4 or 32 in either slot makes it true.
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            d1.n_2 companion = d1.n_2.a;
            d1.q_2 fullWidth = s.e1_2.b(companion, 1.0F);
            float height = 4;
            d1.q_2 track = h1.g_2.a(s.e1_2.c(fullWidth, height), y.e_2.a());
            long trackColor = k1.s_2.b(0.25F, color);
            k1.g0_2 rectangle = k1.y_2.b;
            d1.q_2 background = n.l_2.e(track, trackColor, rectangle);
            b2.t0_2 measurePolicy = s.l_2.d(d1.d_2.d, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            p0.h1_2 localMap = composer.l();
            d1.q_2 materialized = d1.a_2.c(background, composer);
            d2.h_2.a.getClass();
            d2.f_2 factory = d2.g_2.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            p0.q_2.y(d2.g_2.f, measurePolicy, composer);
            p0.q_2.y(d2.g_2.e, localMap, composer);
            p0.q_2.q(composer, compositeKeyHash, d2.g_2.g);
            p0.q_2.u(composer, d2.g_2.h);
            p0.q_2.y(d2.g_2.d, materialized, composer);
            s.l_2.a(n.l_2.e(h1.g_2.a(s.e1_2.c(s.e1_2.b(companion, RangesKt.coerceIn(progress, 0.0F, 1.0F)), height), y.e_2.a()), color, rectangle), composer, 0);
            composer.p(true);
        } else {
            composer.R();
        }
        p0.l1_2 scope = composer.r();
        if (scope != null) {
            // The restart lambda captures the arguments with the caller's changed, not dirty.
            scope.d = new BarContent(color, progress, changed);
        }
    }

    /** Four animated equalizer bars drawn on a canvas; they move while playing. */
    public static final void WaveBars(long color, boolean playing, p0.p_2 composer, int changed) {
        composer.X(-1382714042);
        int dirty = (composer.e(color) ? 4 : 2) | changed | (composer.g(playing) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            l.e0_2 transition = l.d_2.k(composer, 0);
            composer.W(-1643295730);
            IntRange range = RangesKt.until(0, 4);
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator iterator = range.iterator();
            while (true) {
                IntProgressionIterator intIterator = (IntProgressionIterator) iterator;
                if (!intIterator.hasNext()) {
                    break;
                }
                int index = intIterator.nextInt();
                // Each bar gets its own duration: 420 ms for index 0 plus 90 ms for each later
                // index. This puts the bars out of phase with one another.
                list.add(l.d_2.d(transition, 0.25F, 1.0F, l.d_2.j(l.d_2.m(index * 90 + 420, 6, null), 4),
                        "bar" + index, composer, 0));
            }
            composer.p(false);
            d1.q_2 sized = s.e1_2.j(d1.n_2.a, 22, 16);
            // `(dirty & 0x70) == 32` is playing's slot reporting a change, and `(dirty & 0xe) ==
            // 4` is color's. The list itself is compared too, so the drawer is rebuilt when any of
            // the three differs.
            boolean inputsChanged = composer.h(list) | (dirty & 0x70) == 32 | (dirty & 0xe) == 4;
            Object cached = composer.L();
            if (inputsChanged || cached == p0.l_2.a) {
                cached = new k0.i_2(list, playing, color);
                composer.g0(cached);
            }
            n.l_2.a(sized, (Function1) cached, composer, 6);
        } else {
            composer.R();
        }
        p0.l1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new BarContentWaves(changed, color, playing);
        }
    }

    /** Canvas glyph in the given color (drawer variant 6). */
    public static final void TintedIcon(long color, d1.q_2 modifier, p0.p_2 composer, int changed) {
        composer.X(107058703);
        // The modifier's slot (bits 4–6) is not computed here, so its state comes only from
        // changed. The caller in this file passes 48.
        int dirty = (composer.e(color) ? 4 : 2) | changed;
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            boolean colorChanged = (dirty & 0xe) == 4;
            Object cached = composer.L();
            if (colorChanged || cached == p0.l_2.a) {
                cached = new SolidColorLambda(6, color);
                composer.g0(cached);
            }
            n.l_2.a(modifier, (Function1) cached, composer, 6);
        } else {
            composer.R();
        }
        p0.l1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new TintedBoxLambda(color, modifier, changed, 1);
        }
    }

    /** Canvas that draws a progress indicator for the given fraction. */
    public static final void ProgressBadge(long color, float progress, d1.q_2 modifier, p0.p_2 composer, int changed) {
        composer.X(1961398993);
        int dirty = (composer.e(color) ? 4 : 2) | changed | (composer.c(progress) ? 32 : 16);
        // The mask 0x93 here also covers bit 7, the low bit of the modifier's slot (bits 7–9).
        // That slot is never computed in this method, so it comes only from changed. Callers in
        // this file pass 384.
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            // The drawer is rebuilt when color's slot (4) or progress's slot (32) reports a
            // change, or when nothing is stored yet.
            boolean inputsChanged = (dirty & 0xe) == 4 | (dirty & 0x70) == 32;
            Object cached = composer.L();
            if (inputsChanged || cached == p0.l_2.a) {
                cached = new ProgressRingDrawer(progress, color);
                composer.g0(cached);
            }
            n.l_2.a(modifier, (Function1) cached, composer, 6);
        } else {
            composer.R();
        }
        p0.l1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new GaugeContent(color, progress, modifier, changed);
        }
    }

    /** Circle in the given color with the first letter of the subtitle, or of the title. */
    public static final void AvatarInitial(IslandItem item, long color, p0.p_2 composer, int changed) {
        composer.X(1436608666);
        int dirty = changed | (composer.h(item) ? 4 : 2) | (composer.e(color) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            String name = item.subtitle;
            // When subtitle is null the title is used, and it must then be non-null because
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
            // Worked: the subtitle "order 12" gives "O".
            if (character == null || (initial = String.valueOf(Character.toUpperCase(character.charValue()))) == null) {
                initial = "\u2022";
            }
            float size = 22;
            d1.q_2 background = n.l_2.e(h1.g_2.a(s.e1_2.i(d1.n_2.a, size), y.e_2.a()), color, k1.y_2.b);
            b2.t0_2 measurePolicy = s.l_2.d(d1.d_2.h, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            p0.h1_2 localMap = composer.l();
            d1.q_2 materialized = d1.a_2.c(background, composer);
            d2.h_2.a.getClass();
            d2.f_2 factory = d2.g_2.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            p0.q_2.y(d2.g_2.f, measurePolicy, composer);
            p0.q_2.y(d2.g_2.e, localMap, composer);
            p0.q_2.q(composer, compositeKeyHash, d2.g_2.g);
            p0.q_2.u(composer, d2.g_2.h);
            p0.q_2.y(d2.g_2.d, materialized, composer);
            v2_2.b(initial, null, k1.s_2.b, l5.k_2.b(12), s2.k_2.i, 0L, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058);
            composer.p(true);
        } else {
            composer.R();
        }
        p0.l1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new ComposeFieldLambda(item, color, changed, 2);
        }
    }

    /** Symbol on a faint circle of the given color. */
    public static final void SymbolText(String symbol, long color, p0.p_2 composer, int changed) {
        composer.X(-807736927);
        // Symbol's slot (bits 1–3) comes only from changed. Both callers pass 6 along with a fixed
        // literal.
        int dirty = changed | (composer.e(color) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            d1.q_2 background = n.l_2.e(h1.g_2.a(s.e1_2.i(d1.n_2.a, 22), y.e_2.a()), k1.s_2.b(0.2F, color), k1.y_2.b);
            b2.t0_2 measurePolicy = s.l_2.d(d1.d_2.h, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            p0.h1_2 localMap = composer.l();
            d1.q_2 materialized = d1.a_2.c(background, composer);
            d2.h_2.a.getClass();
            d2.f_2 factory = d2.g_2.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            p0.q_2.y(d2.g_2.f, measurePolicy, composer);
            p0.q_2.y(d2.g_2.e, localMap, composer);
            p0.q_2.q(composer, compositeKeyHash, d2.g_2.g);
            p0.q_2.u(composer, d2.g_2.h);
            p0.q_2.y(d2.g_2.d, materialized, composer);
            // `dirty << 3 & 0x380` moves color's slot from bits 4–6 up to bits 7–9. That is the
            // slot of the text call's third argument, where color is passed. Worked: 32 becomes
            // 256.
            v2_2.b(symbol, null, color, l5.k_2.b(14), s2.k_2.i, 0L, 0L, 0, false, 0, 0, null, composer, 0x186006 | dirty << 3 & 0x380,
                    0, 262058);
            composer.p(true);
        } else {
            composer.R();
        }
        p0.l1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new ComposeFieldLambda(symbol, color, changed, 0);
        }
    }

    /** Text computed from the current time; an effect keyed on the item keeps the time ticking. */
    public static final void ReplyField(IslandItem item, Function1 formatter, p0.p_2 composer, int changed) {
        composer.X(1465279022);
        int dirty = changed | (composer.h(item) ? 4 : 2) | (composer.h(formatter) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            Object cached = composer.L();
            p0.e_2 empty = p0.l_2.a;
            if (cached == empty) {
                // The time is read only when nothing is stored yet. Later passes reuse the same
                // holder, which is also handed to TimerLambda.
                long currentTimeMillis = System.currentTimeMillis();
                cached = new p0.b1_2(currentTimeMillis);
                composer.g0(cached);
            }
            p0.b1_2 now = (p0.b1_2) cached;
            String id = item.id;
            Object effect = composer.L();
            if (effect == empty) {
                // The effect is built once (variant 0) and passed item.id, so it is tied to the
                // item's id rather than to the whole item.
                effect = new TimerLambda(now, null, 0);
                composer.g0(effect);
            }
            p0.q_2.e((Function2) effect, id, composer);
            v2_2.b((String) formatter.invoke(now.g()), null, resolveColor(item), l5.k_2.b(14), s2.k_2.h, 0L, 0L, 0, false, 1, 0, null,
                    composer, 1597440, 24576, 245674);
        } else {
            composer.R();
        }
        p0.l1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new e0.o_2(changed, 6, item, formatter);
        }
    }

    /** Single-line caption in the given color. */
    public static final void CaptionText(String text, long color, p0.p_2 composer, int changed) {
        composer.X(2029932733);
        int dirty = changed | (composer.f(text) ? 4 : 2) | (composer.e(color) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            // Text is the first argument of both calls, so `dirty & 0xe` keeps its slot as is.
            // Color moves from the second slot to the third because the text call's second
            // argument is the null modifier.
            v2_2.b(text, null, color, l5.k_2.b(13), s2.k_2.g, 0L, 0L, 2, false, 1, 0, null, composer,
                    dirty & 0xe | 0x186000 | dirty << 3 & 0x380, 24960, 241578);
        } else {
            composer.R();
        }
        p0.l1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new ComposeFieldLambda(text, color, changed, 1);
        }
    }

    /** Progress bar for the item; with a clock it also shows elapsed and total time. */
    public static final void TimerProgress(IslandItem item, p0.p_2 composer, int changed) {
        composer.X(-967701612);
        int dirty = changed | (composer.h(item) ? 4 : 2);
        p0.l1_2 scope;
        ComposeStepLambda restart;
        // There is only one parameter, so just bit 0 and item's low bit are tested. The value 2
        // means the item reports no change.
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            MediaClock clock = item.clock;
            Long endTime = item.endTime;
            IslandType type = item.type;
            IslandType timer = IslandType.Timer;
            // Only items with a clock, or Timer items with an end time, start the effect. Other
            // items show a progress that doesn't depend on the time.
            boolean ticking = clock != null || (type == timer && endTime != null);
            Object cached = composer.L();
            p0.e_2 empty = p0.l_2.a;
            if (cached == empty) {
                long currentTimeMillis = System.currentTimeMillis();
                cached = new p0.b1_2(currentTimeMillis);
                composer.g0(cached);
            }
            p0.b1_2 now = (p0.b1_2) cached;
            if (ticking) {
                composer.W(-978017818);
                String id = item.id;
                Object effect = composer.L();
                if (effect == empty) {
                    effect = new TimerLambda(now, null, 1);
                    composer.g0(effect);
                }
                p0.q_2.e((Function2) effect, id, composer);
            } else {
                composer.W(-993377202);
            }
            composer.p(false);
            Float fraction;
            if (clock != null) {
                long nowMillis = now.g();
                long clockDuration = clock.duration;
                // A clock with a duration of zero or less yields no fraction, so both the bar and
                // the labels are skipped. Worked: position 30000 of 120000 gives 0.25.
                if (clockDuration > 0L) {
                    fraction = (float) clock.positionAt(nowMillis) / clockDuration;
                } else {
                    fraction = null;
                }
            } else if (type == timer && endTime != null) {
                // Timer bars show the remaining share, so they empty as the end approaches.
                fraction = progressFraction(item, now.g());
            } else {
                fraction = item.progress;
            }
            // With no fraction nothing is drawn, but this exit still stores a restart lambda
            // (variant 2) with the same item and changed.
            if (fraction == null) {
                scope = composer.r();
                if (scope != null) {
                    restart = new ComposeStepLambda(item, changed, 2);
                    scope.d = restart;
                    return;
                }
                return;
            }
            float value = fraction;
            d1.n_2 companion = d1.n_2.a;
            s.b_2.f(s.e1_2.c(companion, 10), composer);
            ProgressRing(resolveColor(item), value, composer, 0);
            long totalDuration;
            // The time labels appear only for a clock with a positive duration. A Timer item gets
            // the bar alone.
            if (clock != null && (totalDuration = clock.duration) > 0L) {
                composer.W(-977504489);
                d1.q_2 padded = s.b_2.t(s.e1_2.b(companion, 1.0F), 0.0F, 4, 0.0F, 0.0F, 13);
                s.a1_2 rowPolicy = s.z0_2.a(s.h_2.a, d1.d_2.m, composer, 0);
                int compositeKeyHash = Long.hashCode(composer.T);
                p0.h1_2 localMap = composer.l();
                d1.q_2 materialized = d1.a_2.c(padded, composer);
                d2.h_2.a.getClass();
                d2.f_2 factory = d2.g_2.b;
                composer.Z();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.j0();
                }
                p0.q_2.y(d2.g_2.f, rowPolicy, composer);
                p0.q_2.y(d2.g_2.e, localMap, composer);
                p0.q_2.q(composer, compositeKeyHash, d2.g_2.g);
                p0.q_2.u(composer, d2.g_2.h);
                p0.q_2.y(d2.g_2.d, materialized, composer);
                long position = clock.positionAt(now.g());
                long millisPerSecond = 1000;
                // Positions are in milliseconds and formatDuration takes whole seconds. Worked:
                // 95500 ms becomes 95 s, shown as "1:35".
                String elapsed = formatDuration(position / millisPerSecond);
                long labelSize = l5.k_2.b(11);
                long labelColor = ColorGray;
                v2_2.b(elapsed, null, labelColor, labelSize, null, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                if (!(1.0F > 0.0)) {
                    t.a_2.a("invalid weight; must be greater than zero");
                }
                s.b_2.f(new s.q0_2(1.0F, true), composer);
                v2_2.b(formatDuration(totalDuration / millisPerSecond), null, labelColor, l5.k_2.b(11), null, 0L, 0L, 0, false, 0, 0,
                        null, composer, 24960, 0, 262122);
                composer.p(true);
            } else {
                composer.W(-993377202);
            }
            composer.p(false);
        } else {
            composer.R();
        }
        scope = composer.r();
        if (scope == null) {
            return;
        }
        restart = new ComposeStepLambda(item, changed, 3);
        scope.d = restart;
    }

    /** Second line of an item: wave bars, a live text or a caption, depending on the type. */
    public static final void NotificationContent(IslandItem item, p0.p_2 composer, int changed) {
        composer.X(218631165);
        int dirty = (composer.h(item) ? 4 : 2) | changed;
        boolean playing = true;
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            IslandType type = item.type;
            String subtitle = item.subtitle;
            // These branches depend on IslandType's constant order. Moving a constant changes
            // which second line each type shows.
            int ordinal = type.ordinal();
            if (ordinal != 1) {
                p0.e_2 empty = p0.l_2.a;
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        composer.W(-348833173);
                        // Items without a highlight use ColorSmoke instead of their own color. A
                        // null subtitle falls back to the title.
                        CaptionText(subtitle == null ? item.title : subtitle, item.highlight != null ? resolveColor(item) : ColorSmoke,
                                composer, 0);
                        composer.p(false);
                    } else {
                        composer.W(-348842038);
                        // The text builder is rebuilt whenever the item differs. `dirty & 0xe`
                        // forwards the item's slot because item is also ReplyField's first
                        // argument.
                        boolean itemChanged = composer.h(item);
                        Object cached = composer.L();
                        if (itemChanged || cached == empty) {
                            cached = new IslandTextContent(item, 1);
                            composer.g0(cached);
                        }
                        ReplyField(item, (Function1) cached, composer, dirty & 0xe);
                        composer.p(false);
                    }
                } else {
                    composer.W(-348837825);
                    // Until connectedAt is set, the item shows a fixed caption, "Calling" unless a
                    // subtitle is given. After that it shows a live text built by
                    // IslandTextContent variant 2.
                    if (item.connectedAt != null) {
                        composer.W(-348837008);
                        boolean itemChanged = composer.h(item);
                        Object cached = composer.L();
                        if (itemChanged || cached == empty) {
                            cached = new IslandTextContent(item, 2);
                            composer.g0(cached);
                        }
                        ReplyField(item, (Function1) cached, composer, dirty & 0xe);
                    } else {
                        composer.W(-348835190);
                        CaptionText(subtitle == null ? "Calling" : subtitle, resolveColor(item), composer, 0);
                    }
                    composer.p(false);
                    composer.p(false);
                }
            } else {
                composer.W(-348845270);
                long color = resolveColor(item);
                MediaClock clock = item.clock;
                // The clock's playing flag wins. Without a clock, only the Intrinsics.areEqual check of the
                // subtitle against "Paused" can set playing to false.
                if (clock != null) {
                    playing = clock.playing;
                } else if (Intrinsics.areEqual(subtitle, "Paused")) {
                    playing = false;
                }
                WaveBars(color, playing, composer, 0);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        p0.l1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new ComposeStepLambda(item, changed, 4);
        }
    }

    /** Leading glyph of an item: a cached label bitmap, the app icon, or a drawing for its type. */
    public static final void NotificationIcon(IslandItem item, p0.p_2 composer, int changed) {
        composer.X(1855660274);
        int dirty = changed | (composer.h(item) ? 4 : 2);
        p0.l1_2 scope;
        ComposeStepLambda restart;
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            long color = resolveColor(item);
            Float progress = item.progress;
            IslandType type = item.type;
            Context context = (Context) composer.j(e2.n0_2.b);
            String iconKey = item.iconKey;
            Bitmap labelBitmap;
            // A label bitmap stored under iconKey takes precedence over everything else, including
            // the app icon.
            if (iconKey != null) {
                labelBitmap = (Bitmap) IconCache.iconBitmaps.get(iconKey);
            } else {
                labelBitmap = null;
            }
            d1.n_2 companion = d1.n_2.a;
            if (labelBitmap != null) {
                composer.W(1451325242);
                n.l_2.c(new k1.f_2(labelBitmap), h1.g_2.a(s.e1_2.i(companion, 24), y.e_2.b(6)), composer, 24624, 232);
                composer.p(false);
                // This exit and the app-icon exit each store their own ComposeStepLambda variant
                // (5 and 0). The normal end stores variant 1, and all three capture the same item
                // and changed.
                p0.l1_2 earlyScope = composer.r();
                if (earlyScope != null) {
                    earlyScope.d = new ComposeStepLambda(item, changed, 5);
                    return;
                }
                return;
            }
            composer.W(1442600912);
            composer.p(false);
            // Only the kinds in appIconKinds try an app icon. When none is found they fall through
            // to the per-type drawing below.
            if (appIconKinds.contains(type)) {
                composer.W(1451514776);
                String packageName = item.packageName;
                Bitmap appIcon;
                if (packageName == null) {
                    composer.W(1451547294);
                    composer.p(false);
                    appIcon = null;
                } else {
                    composer.W(1451547295);
                    boolean packageChanged = composer.f(packageName);
                    Object cached = composer.L();
                    // The lookup runs again only when packageName differs or nothing is stored
                    // yet. A failed lookup stores null here, so it is not retried for the same
                    // package.
                    if (packageChanged || cached == p0.l_2.a) {
                        MutableStateFlow iconScope = IconCache.scope;
                        ConcurrentHashMap appIcons = IconCache.appIcons;
                        Bitmap known = (Bitmap) appIcons.get(packageName);
                        if (known == null) {
                            Object result;
                            try {
                                // getApplicationIcon throws when the package isn't installed. The
                                // catch takes any Throwable, and the instanceof check below turns
                                // that result into null.
                                Drawable applicationIcon = context.getPackageManager().getApplicationIcon(packageName);
                                // Every icon is rendered at a fixed 96 × 96 ARGB_8888 size,
                                // whatever the drawable's own size, and shared through
                                // IconCache.appIcons.
                                Bitmap rendered = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
                                result = rendered;
                                applicationIcon.setBounds(0, 0, 96, 96);
                                applicationIcon.draw(new Canvas(rendered));
                                // Only a successful render is put into appIcons, so a failure
                                // leaves the shared map unchanged.
                                appIcons.put(packageName, result);
                            } catch (Throwable error) {
                                result = ResultKt.createFailure(error);
                            }
                            cached = (Bitmap) (result instanceof Result.Failure ? null : result);
                        } else {
                            cached = known;
                        }
                        composer.g0(cached);
                    }
                    appIcon = (Bitmap) cached;
                    composer.p(false);
                }
                if (appIcon != null) {
                    composer.W(1451625105);
                    n.l_2.c(new k1.f_2(appIcon), h1.g_2.a(s.e1_2.i(companion, 22), y.e_2.a()), composer, 48, 248);
                    composer.p(false);
                    composer.p(false);
                    scope = composer.r();
                    if (scope != null) {
                        restart = new ComposeStepLambda(item, changed, 0);
                        scope.d = restart;
                        return;
                    }
                    return;
                }
                composer.W(1442600912);
                composer.p(false);
            } else {
                composer.W(1442600912);
            }
            composer.p(false);
            // The switch is keyed on IslandType's ordinal, so reordering the constants changes
            // which drawing each type gets. An ordinal of 10 or more reaches default, which
            // throws.
            int ordinal = type.ordinal();
            k1.g0_2 rectangle = k1.y_2.b;
            float noProgress = 0.0F;
            switch (ordinal) {
                case 0:
                    composer.W(878136802);
                    AvatarInitial(item, color, composer, dirty & 0xe);
                    composer.p(false);
                    break;
                case 1:
                    composer.W(878116300);
                    s.l_2.a(n.l_2.e(h1.g_2.a(s.e1_2.i(companion, 22), y.e_2.b(6)), k1.s_2.b(0.85F, color), rectangle), composer, 0);
                    composer.p(false);
                    break;
                case 2:
                    composer.W(878133222);
                    s.l_2.a(n.l_2.e(h1.g_2.a(s.e1_2.i(companion, 20), y.e_2.a()), k1.y_2.d(4281648985L), rectangle), composer, 0);
                    composer.p(false);
                    break;
                case 3:
                    composer.W(878119880);
                    // The timer badge reads System.currentTimeMillis on each pass instead of a
                    // stored time. The value 384 sets bits 7 and 8, the slot of the modifier,
                    // which is the third argument.
                    ProgressBadge(color, progressFraction(item, System.currentTimeMillis()), s.e1_2.i(companion, 20), composer, 384);
                    composer.p(false);
                    break;
                case 4:
                    composer.W(878131535);
                    // The value 48 sets bits 4 and 5, the slot of the modifier, which is the
                    // second argument.
                    TintedBox(color, s.e1_2.i(companion, 20), composer, 48);
                    composer.p(false);
                    break;
                case 5:
                    composer.W(878122436);
                    // A missing progress is drawn as 0.
                    ProgressBadge(color, progress != null ? progress.floatValue() : noProgress, s.e1_2.i(companion, 20), composer, 384);
                    composer.p(false);
                    break;
                case 6:
                    composer.W(878124658);
                    TintedIcon(color, s.e1_2.i(companion, 20), composer, 48);
                    composer.p(false);
                    break;
                case 7:
                    composer.W(878126532);
                    ProgressBadge(color, progress != null ? progress.floatValue() : noProgress, s.e1_2.i(companion, 20), composer, 384);
                    composer.p(false);
                    break;
                case 8:
                    composer.W(878128896);
                    SymbolText("\u20b9", color, composer, 6);
                    composer.p(false);
                    break;
                case 9:
                    composer.W(878130240);
                    SymbolText("\u2191", color, composer, 6);
                    composer.p(false);
                    break;
                default:
                    composer.W(878115604);
                    composer.p(false);
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            composer.R();
        }
        scope = composer.r();
        if (scope == null) {
            return;
        }
        restart = new ComposeStepLambda(item, changed, 1);
        scope.d = restart;
    }

    /** Pill button; without a color it uses the surface color and light text. */
    public static final void ActionButton(String label, d1.q_2 modifier, k1.s_2 color, Function0 onClick, p0.p_2 composer, int changed,
            int defaults) {
        composer.X(-1576689915);
        // The label is compared only when bits 1–2 of the caller's changed are both clear. Cancel
        // and Send pass 6 with fixed literals, while the action-row buttons pass 0.
        int dirty = ((changed & 6) == 0 ? changed | (composer.f(label) ? 4 : 2) : changed) | (composer.f(modifier) ? 32 : 16);
        int colorDefault = defaults & 4;
        int dirtyWithColor;
        k1.s_2 buttonColor;
        // With bit 2 of defaults set, the color argument is ignored. Its slot is marked 0x180, and
        // the body replaces it with null, which selects ColorSurface and ColorSmoke text.
        if (colorDefault != 0) {
            dirtyWithColor = dirty | 0x180;
            buttonColor = color;
        } else {
            buttonColor = color;
            dirtyWithColor = dirty | (composer.f(color) ? 256 : 128);
        }
        int dirtyAll = dirtyWithColor | (composer.h(onClick) ? 2048 : 1024);
        // The mask covers bit 0 plus the low bit of the four slots: label, modifier, color and
        // onClick. The value 1170 is 0x492, so the comparison is false only when bit 0 is clear
        // and no slot reports a change.
        if (composer.O(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
            if (colorDefault != 0) {
                buttonColor = null;
            }
            d1.q_2 clickable = s.b_2.s(n.l_2.h(n.l_2.e(h1.g_2.a(modifier, y.e_2.a()), buttonColor != null ? buttonColor.a : ColorSurface,
                    k1.y_2.b), false, null, onClick, 15), 0.0F, 10, 1);
            b2.t0_2 measurePolicy = s.l_2.d(d1.d_2.h, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            p0.h1_2 localMap = composer.l();
            d1.q_2 materialized = d1.a_2.c(clickable, composer);
            d2.h_2.a.getClass();
            d2.f_2 factory = d2.g_2.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            p0.q_2.y(d2.g_2.f, measurePolicy, composer);
            p0.q_2.y(d2.g_2.e, localMap, composer);
            p0.q_2.q(composer, compositeKeyHash, d2.g_2.g);
            p0.q_2.u(composer, d2.g_2.h);
            p0.q_2.y(d2.g_2.d, materialized, composer);
            v2_2.b(label, null, buttonColor != null ? k1.s_2.b : ColorSmoke, l5.k_2.b(14), s2.k_2.g, 0L, 0L, 0, false, 1, 0, null,
                    composer, dirtyAll & 0xe | 0x186000, 24576, 245674);
            composer.p(true);
        } else {
            composer.R();
        }
        p0.l1_2 scope = composer.r();
        if (scope != null) {
            // The restart lambda keeps buttonColor, which is already null under the default,
            // together with the original defaults.
            scope.d = new ActionButtonLambda(label, modifier, buttonColor, onClick, changed, defaults);
        }
    }

    /** Canvas glyph in the given color (drawer variant 5). */
    public static final void TintedBox(long color, d1.q_2 modifier, p0.p_2 composer, int changed) {
        composer.X(2054282726);
        // As in TintedIcon, the modifier's slot comes only from changed, and the caller passes 48.
        int dirty = (composer.e(color) ? 4 : 2) | changed;
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            boolean colorChanged = (dirty & 0xe) == 4;
            Object cached = composer.L();
            if (colorChanged || cached == p0.l_2.a) {
                cached = new SolidColorLambda(5, color);
                composer.g0(cached);
            }
            n.l_2.a(modifier, (Function1) cached, composer, 6);
        } else {
            composer.R();
        }
        p0.l1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new TintedBoxLambda(color, modifier, changed, 0);
        }
    }

    // </editor-fold>

    // <editor-fold desc="Expanded content">

    /** Expanded body of an item: texts, progress, inline reply or action buttons, and page dots. */
    public static final void ExpandedContent(IslandItem item, int pageCount, int currentPage, Function1 onTyping, Function2 onAction,
            p0.p_2 composer, int changed) {
        d1.h_2 centerVertically = d1.d_2.m;
        composer.X(1440293454);
        // The five arguments occupy the slots at bits 1, 4, 7, 10 and 13. The value 9362 is
        // 0x2492, so the comparison is false only when bit 0 is clear and none of them reports a
        // change.
        int dirty = changed | (composer.h(item) ? 4 : 2) | (composer.d(pageCount) ? 32 : 16) | (composer.d(currentPage) ? 256 : 128)
                | (composer.h(onTyping) ? 2048 : 1024) | (composer.h(onAction) ? 16384 : 8192);
        if (composer.O(dirty & 1, (dirty & 0x2493) != 9362)) {
            String id = item.id;
            Collection actions = item.actions;
            boolean idChanged = composer.f(id);
            Object cachedReplying = composer.L();
            p0.e_2 empty = p0.l_2.a;
            // Both states are rebuilt when the item id changes. Switching to another item
            // therefore closes the reply field and drops its text.
            if (idChanged || cachedReplying == empty) {
                cachedReplying = p0.q_2.s(Boolean.FALSE);
                composer.g0(cachedReplying);
            }
            p0.u0_2 replying = (p0.u0_2) cachedReplying;
            boolean idChangedForText = composer.f(id);
            Object cachedText = composer.L();
            if (idChangedForText || cachedText == empty) {
                cachedText = p0.q_2.s("");
                composer.g0(cachedText);
            }
            p0.u0_2 replyText = (p0.u0_2) cachedText;
            boolean replyingChanged = composer.f(replying);
            // onTypingBits == 2048 means onTyping's slot reports a change. Every cached lambda
            // below that captures onTyping tests it.
            int onTypingBits = dirty & 0x1c00;
            boolean disposeChanged = replyingChanged | onTypingBits == 2048;
            Object cachedDispose = composer.L();
            if (disposeChanged || cachedDispose == empty) {
                cachedDispose = new j6.u_2(9, onTyping, replying);
                composer.g0(cachedDispose);
            }
            p0.q_2.c(id, (Function1) cachedDispose, composer);
            d1.n_2 companion = d1.n_2.a;
            d1.q_2 fullWidth = s.e1_2.b(companion, 1.0F);
            float horizontalPadding = 18;
            d1.q_2 padded = s.b_2.t(fullWidth, horizontalPadding, 0.0F, horizontalPadding, 16, 2);
            s.q_2 columnPolicy = s.p_2.a(s.h_2.c, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.T);
            p0.h1_2 localMap = composer.l();
            d1.q_2 materialized = d1.a_2.c(padded, composer);
            d2.h_2.a.getClass();
            d2.f_2 factory = d2.g_2.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            d2.e_2 setMeasurePolicy = d2.g_2.f;
            p0.q_2.y(setMeasurePolicy, columnPolicy, composer);
            d2.e_2 setLocalMap = d2.g_2.e;
            p0.q_2.y(setLocalMap, localMap, composer);
            Integer keyHash = compositeKeyHash;
            d2.e_2 setKeyHash = d2.g_2.g;
            p0.q_2.q(composer, keyHash, setKeyHash);
            d2.d_2 applyBlock = d2.g_2.h;
            p0.q_2.u(composer, applyBlock);
            d2.e_2 setModifier = d2.g_2.d;
            p0.q_2.y(setModifier, materialized, composer);
            String header = item.header;
            if (header == null) {
                composer.W(-1122809727);
                composer.p(false);
            } else {
                composer.W(-1122809726);
                v2_2.b(header, null, resolveColor(item), l5.k_2.b(12), s2.k_2.g, 0L, 0L, 2, false, 1, 0, null, composer, 1597440, 24960,
                        241578);
                composer.p(false);
            }
            String title = item.title;
            long titleSize = l5.k_2.b(17);
            s2.k_2 titleWeight = s2.k_2.h;
            long textColor = ColorSmoke;
            v2_2.b(title, null, textColor, titleSize, titleWeight, 0L, 0L, 2, false, 1, 0, null, composer, 1597824, 24960, 241578);
            String text = item.text;
            if (text == null) {
                composer.W(-1122495542);
                composer.p(false);
            } else {
                composer.W(-1122495541);
                long bodySize = l5.k_2.b(14);
                v2_2.b(text, null, ColorGray, bodySize, null, 0L, 0L, 2, false, 3, 0, null, composer, 24960, 24960, 241642);
                composer.p(false);
            }
            // `dirty & 0xe` forwards only the item's slot, since item is TimerProgress's first
            // argument as well.
            TimerProgress(item, composer, dirty & 0xe);
            boolean isReplying = (Boolean) replying.getValue();
            k1.g0_2 rectangle = k1.y_2.b;
            if (isReplying) {
                composer.W(-1122289763);
                s.b_2.f(s.e1_2.c(companion, 12), composer);
                Object cachedFocus = composer.L();
                // The focus requester is created only once. The effect that uses it is passed the
                // constant Unit.INSTANCE, so no changing key rebuilds it.
                if (cachedFocus == empty) {
                    cachedFocus = new i1.s_2();
                    composer.g0(cachedFocus);
                }
                i1.s_2 focusRequester = (i1.s_2) cachedFocus;
                String value = (String) replyText.getValue();
                o2.o0_2 style = new o2.o0_2(textColor, l5.k_2.b(15), null, 0L, 0, 0L, 16777212);
                k1.l0_2 cursorBrush = new k1.l0_2(resolveColor(item));
                z.k0_2 keyboardOptions = new z.k0_2(119);
                boolean sendInputsChanged = composer.f(replyText) | composer.f(replying) | onTypingBits == 2048;
                int onActionBits = dirty & 0xe000;
                boolean sendChanged = onActionBits == 16384 | sendInputsChanged;
                Object cachedSend = composer.L();
                if (sendChanged || cachedSend == empty) {
                    cachedSend = new j6.d_2(onTyping, onAction, replyText, replying);
                    composer.g0(cachedSend);
                }
                Function1 onSend = (Function1) cachedSend;
                z.j0_2 keyboardActions = new z.j0_2(onSend, 31);
                // The 18 used as side padding also serves as the field's corner size here.
                d1.q_2 fieldModifier = i1.c_2.j(s.b_2.r(n.l_2.e(h1.g_2.a(s.e1_2.b(companion, 1.0F), y.e_2.b(horizontalPadding)),
                        ColorSurface, rectangle), 14, 10), focusRequester);
                boolean textStateChanged = composer.f(replyText);
                Object cachedChange = composer.L();
                if (textStateChanged || cachedChange == empty) {
                    cachedChange = new e0.l_2(replyText, 5);
                    composer.g0(cachedChange);
                }
                z.f_2.a(value, (Function1) cachedChange, fieldModifier, false, style, keyboardOptions, keyboardActions, false, 4, 0, null,
                        null, null, cursorBrush, null, composer, 807075840, 0, 48408);
                Object cachedFocusEffect = composer.L();
                if (cachedFocusEffect == empty) {
                    cachedFocusEffect = new androidx.lifecycle.c0_2(focusRequester, null, 12);
                    composer.g0(cachedFocusEffect);
                }
                p0.q_2.e((Function2) cachedFocusEffect, Unit.INSTANCE, composer);
                float spacing = 8;
                s.b_2.f(s.e1_2.c(companion, spacing), composer);
                s.f_2 arrangement = s.h_2.g(spacing);
                d1.q_2 rowWidth = s.e1_2.b(companion, 1.0F);
                s.a1_2 rowPolicy = s.z0_2.a(arrangement, centerVertically, composer, 6);
                int rowKeyHash = Long.hashCode(composer.T);
                p0.h1_2 rowLocalMap = composer.l();
                d1.q_2 rowMaterialized = d1.a_2.c(rowWidth, composer);
                composer.Z();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.j0();
                }
                p0.q_2.y(setMeasurePolicy, rowPolicy, composer);
                p0.q_2.y(setLocalMap, rowLocalMap, composer);
                p0.q_2.q(composer, rowKeyHash, setKeyHash);
                p0.q_2.u(composer, applyBlock);
                p0.q_2.y(setModifier, rowMaterialized, composer);
                d1.q_2 cancelModifier = s.b1_2.a();
                boolean cancelChanged = composer.f(replying) | onTypingBits == 2048;
                Object cachedCancel = composer.L();
                if (cancelChanged || cachedCancel == empty) {
                    cachedCancel = new ReplyStateLambda(onTyping, replying, 1);
                    composer.g0(cachedCancel);
                }
                // Cancel passes defaults 4 and gets the default surface look. Send passes its
                // accent color with defaults 0.
                ActionButton("Cancel", cancelModifier, null, (Function0) cachedCancel, composer, 6, 4);
                d1.q_2 sendModifier = s.b1_2.a();
                long accent = resolveColor(item);
                k1.s_2 sendColor = new k1.s_2(accent);
                boolean sendClickChanged = onTypingBits == 2048 | (composer.f(replyText) | composer.f(replying)) | onActionBits == 16384;
                Object cachedSendClick = composer.L();
                if (sendClickChanged || cachedSendClick == empty) {
                    j6.y_2 sendClick = new j6.y_2(onTyping, onAction, replyText, replying, 2);
                    composer.g0(sendClick);
                    cachedSendClick = sendClick;
                }
                ActionButton("Send", sendModifier, sendColor, (Function0) cachedSendClick, composer, 6, 0);
                composer.p(true);
                composer.p(false);
            } else if (!actions.isEmpty()) {
                composer.W(-1120665208);
                s.b_2.f(s.e1_2.c(companion, 12), composer);
                s.f_2 arrangement = s.h_2.g(8);
                d1.q_2 rowWidth = s.e1_2.b(companion, 1.0F);
                s.a1_2 rowPolicy = s.z0_2.a(arrangement, centerVertically, composer, 6);
                int rowKeyHash = Long.hashCode(composer.T);
                p0.h1_2 rowLocalMap = composer.l();
                d1.q_2 rowMaterialized = d1.a_2.c(rowWidth, composer);
                composer.Z();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.j0();
                }
                p0.q_2.y(setMeasurePolicy, rowPolicy, composer);
                p0.q_2.y(setLocalMap, rowLocalMap, composer);
                p0.q_2.q(composer, rowKeyHash, setKeyHash);
                p0.q_2.u(composer, applyBlock);
                p0.q_2.y(setModifier, rowMaterialized, composer);
                composer.W(-371822450);
                // at most three action buttons, sharing the row evenly
                for (IslandAction action : (List<IslandAction>) CollectionsKt.take(actions, 3)) {
                    String label = action.label;
                    if (!(1.0F > 0.0)) {
                        t.a_2.a("invalid weight; must be greater than zero");
                    }
                    s.q0_2 weight = new s.q0_2(1.0F, true);
                    // The click lambda captures action, item, onTyping, onAction and replying. It
                    // is rebuilt when any of them differs or when nothing is stored yet.
                    boolean clickChanged = composer.f(action) | composer.h(item) | composer.f(replying) | onTypingBits == 2048
                            | (dirty & 0xe000) == 16384;
                    Object cachedClick = composer.L();
                    if (clickChanged || cachedClick == empty) {
                        j6.l_2 click = new j6.l_2(action, item, onTyping, onAction, replying);
                        composer.g0(click);
                        cachedClick = click;
                    }
                    ActionButton(label, weight, null, (Function0) cachedClick, composer, 0, 4);
                }
                composer.p(false);
                composer.p(true);
                composer.p(false);
            } else {
                composer.W(-1134066818);
                composer.p(false);
            }
            // The dots row is drawn only with two or more pages.
            if (pageCount > 1) {
                composer.W(-1120050881);
                s.b_2.f(s.e1_2.c(companion, 10), composer);
                d1.q_2 dotsWidth = s.e1_2.b(companion, 1.0F);
                s.a1_2 dotsPolicy = s.z0_2.a(s.h_2.d, centerVertically, composer, 6);
                int dotsKeyHash = Long.hashCode(composer.T);
                p0.h1_2 dotsLocalMap = composer.l();
                d1.q_2 dotsMaterialized = d1.a_2.c(dotsWidth, composer);
                d2.h_2.a.getClass();
                d2.f_2 dotsFactory = d2.g_2.b;
                composer.Z();
                if (composer.S) {
                    composer.k(dotsFactory);
                } else {
                    composer.j0();
                }
                p0.q_2.y(d2.g_2.f, dotsPolicy, composer);
                p0.q_2.y(d2.g_2.e, dotsLocalMap, composer);
                p0.q_2.q(composer, dotsKeyHash, d2.g_2.g);
                p0.q_2.u(composer, d2.g_2.h);
                p0.q_2.y(d2.g_2.d, dotsMaterialized, composer);
                composer.W(-1441633315);
                // at most six page dots; the current page is highlighted
                int dotCount = 6;
                if (pageCount <= 6) {
                    dotCount = pageCount;
                }
                // The dots are limited to six, so with more pages a currentPage of 6 or above
                // highlights no dot. Worked: 9 pages with page 7 gives six plain dots. A negative
                // page also highlights none.
                for (int index = 0; index < dotCount; index++) {
                    s.l_2.a(n.l_2.e(h1.g_2.a(s.e1_2.i(s.b_2.s(companion, 3, 0.0F, 2), 5), y.e_2.a()),
                            index == currentPage ? ColorSmoke : k1.s_2.b(0.4F, ColorGray), rectangle), composer, 0);
                }
                composer.p(false);
                composer.p(true);
            } else {
                composer.W(-1134066818);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.R();
        }
        p0.l1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new IslandFieldLambda(item, pageCount, currentPage, onTyping, onAction, changed);
        }
    }

    /** Sends the trimmed reply text, if any, and closes the reply field. */
    public static final void submitReply(Function1 onTyping, Function2 onAction, p0.u0_2 replyText, p0.u0_2 replying) {
        String text = StringsKt.trim((String) replyText.getValue()).toString();
        // A blank reply returns without closing the field or calling either callback.
        if (text.length() == 0) {
            return;
        }
        Boolean closed = Boolean.FALSE;
        // The field is closed and onTyping gets false before the reply goes to onAction. replyText
        // keeps its value, and ExpandedContent resets it only when the item id changes.
        replying.setValue(closed);
        onTyping.invoke(closed);
        onAction.invoke("reply", text);
    }

    /** The whole island: animated pill with leading and trailing slots, expanded body and a secondary bubble. */
    public static final void Island(IslandFrame drawn, Function1 onGesture, Function3 onAction, Function1 onTyping, p0.p_2 composer,
            int changed) {
        // Bounds are in pixels and every size is divided by density, so density must be non-zero.
        // Worked: width 600 at density 3 animates toward 200.
        float density = drawn.density;
        composer.X(667483268);
        int dirty = changed | (composer.h(drawn) ? 4 : 2) | (composer.h(onGesture) ? 32 : 16) | (composer.h(onAction) ? 256 : 128)
                | (composer.h(onTyping) ? 2048 : 1024);
        if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
            IslandState state = drawn.state;
            IslandMode mode = state.mode();
            IslandBounds bounds = drawn.bounds;
            l.q0_2 spring = l.d_2.l(0.78F, 400.0F, null, 4);
            int width = bounds.width;
            int bubbleSize = bounds.bubbleSize;
            n2_2 animatedWidth = l.e_2.a(width / density, spring, "width", composer, 432, 8);
            float height = bounds.height / density;
            IslandMode expanded = IslandMode.Expanded;
            // Expanded mode uses a fixed corner of 28. Other modes use half the height, which
            // rounds the ends fully. Worked: a height of 90 px at density 3 gives 30, so the
            // corner is 15.
            n2_2 animatedCorner = l.e_2.a(mode == expanded ? 28 : height / 2, null, "corner", composer, 384, 10);
            s1.a_2 haptics = (s1.a_2) composer.j(e2.m1_2.l);
            IslandItem primary = state.primary();
            IslandItem secondary = state.secondary();
            long bubbleColor = ColorBlack;
            long backgroundColor;
            // Only expanded mode uses drawn.backgroundColor. Other modes animate back to
            // ColorBlack, the same color the bubble uses.
            if (mode == expanded) {
                backgroundColor = k1.y_2.d(drawn.backgroundColor);
            } else {
                backgroundColor = bubbleColor;
            }
            n2_2 animatedBackground = k.i0_2.a(backgroundColor, null, composer, 384, 10);
            d1.i_2 topCenter = d1.d_2.e;
            d1.n_2 companion = d1.n_2.a;
            d1.q_2 wrapped = s.e1_2.n(companion, topCenter);
            d1.h_2 centerVertically = d1.d_2.m;
            s.o_2 start = s.h_2.a;
            s.a1_2 outerPolicy = s.z0_2.a(start, centerVertically, composer, 48);
            int outerKeyHash = Long.hashCode(composer.T);
            p0.h1_2 outerLocalMap = composer.l();
            d1.q_2 outerMaterialized = d1.a_2.c(wrapped, composer);
            d2.h_2.a.getClass();
            d2.f_2 factory = d2.g_2.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            d2.e_2 setMeasurePolicy = d2.g_2.f;
            p0.q_2.y(setMeasurePolicy, outerPolicy, composer);
            d2.e_2 setLocalMap = d2.g_2.e;
            p0.q_2.y(setLocalMap, outerLocalMap, composer);
            Integer keyHash = outerKeyHash;
            d2.e_2 setKeyHash = d2.g_2.g;
            p0.q_2.q(composer, keyHash, setKeyHash);
            d2.d_2 applyBlock = d2.g_2.h;
            p0.q_2.u(composer, applyBlock);
            d2.e_2 setModifier = d2.g_2.d;
            p0.q_2.y(setModifier, outerMaterialized, composer);
            d1.q_2 shaped = h1.g_2.a(s.e1_2.l(((a3.f_2) animatedWidth.getValue()).d), y.e_2.b(((a3.f_2) animatedCorner.getValue()).d));
            long background = ((k1.s_2) animatedBackground.getValue()).a;
            k1.g0_2 rectangle = k1.y_2.b;
            d1.q_2 filled = n.l_2.e(shaped, background, rectangle);
            boolean hapticsChanged = composer.h(haptics);
            int onGestureBits = dirty & 0x70;
            // The first pointer handler is rebuilt when onGesture or haptics differs. The second
            // depends on onGesture only.
            boolean gestureChanged = onGestureBits == 32 | hapticsChanged;
            Object cachedHandler = composer.L();
            p0.e_2 empty = p0.l_2.a;
            if (gestureChanged || cachedHandler == empty) {
                cachedHandler = new GestureHandler(0, haptics, onGesture);
                composer.g0(cachedHandler);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) cachedHandler;
            Unit unit = Unit.INSTANCE;
            d1.q_2 withHandler = x1.d0_2.a(filled, unit, handler);
            boolean onGestureChanged = onGestureBits == 32;
            Object cachedSecondHandler = composer.L();
            if (onGestureChanged || cachedSecondHandler == empty) {
                cachedSecondHandler = new k0.g0_2(onGesture, 1);
                composer.g0(cachedSecondHandler);
            }
            d1.q_2 withHandlers = x1.d0_2.a(withHandler, unit, (PointerInputEventHandler) cachedSecondHandler);
            s.q_2 columnPolicy = s.p_2.a(s.h_2.c, composer, 0);
            int columnKeyHash = Long.hashCode(composer.T);
            p0.h1_2 columnLocalMap = composer.l();
            d1.q_2 columnMaterialized = d1.a_2.c(withHandlers, composer);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            p0.q_2.y(setMeasurePolicy, columnPolicy, composer);
            p0.q_2.y(setLocalMap, columnLocalMap, composer);
            p0.q_2.q(composer, columnKeyHash, setKeyHash);
            p0.q_2.u(composer, applyBlock);
            p0.q_2.y(setModifier, columnMaterialized, composer);
            d1.q_2 topRow = s.e1_2.b(s.e1_2.c(companion, height), 1.0F);
            s.a1_2 topRowPolicy = s.z0_2.a(start, d1.d_2.n, composer, 48);
            int topRowKeyHash = Long.hashCode(composer.T);
            p0.h1_2 topRowLocalMap = composer.l();
            d1.q_2 topRowMaterialized = d1.a_2.c(topRow, composer);
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            p0.q_2.y(setMeasurePolicy, topRowPolicy, composer);
            p0.q_2.y(setLocalMap, topRowLocalMap, composer);
            p0.q_2.q(composer, topRowKeyHash, setKeyHash);
            p0.q_2.u(composer, applyBlock);
            p0.q_2.y(setModifier, topRowMaterialized, composer);
            // The leading and trailing slots need a primary item and a mode other than Idle or
            // Hidden. Otherwise the top row keeps its height but stays empty.
            if (primary != null && (mode != IslandMode.Idle && mode != IslandMode.Hidden)) {
                composer.W(-783156841);
                int leading = bounds.leadingWidth;
                float leadingWidth = leading / density;
                // Trailing content starts after the leading part and the cutout. Worked: leading
                // 150 px and cutout 90 px at density 3 give 50 and 80, so the spacer between them
                // is 30.
                float trailingStart = (leading + bounds.cutoutWidth) / density;
                a3.f_2 leadingDp = new a3.f_2(leadingWidth);
                float zero = 0;
                a3.f_2 zeroDp = new a3.f_2(zero);
                // A negative leading width is raised to zero by the comparison with zeroDp.
                d1.q_2 leadingSlot = s.b_2.t(s.e1_2.l((leadingDp.compareTo(zeroDp) < 0 ? zeroDp : leadingDp).d), 12, 0.0F, 0.0F, 0.0F, 14);
                b2.t0_2 leadingPolicy = s.l_2.d(d1.d_2.g, false);
                int leadingKeyHash = Long.hashCode(composer.T);
                p0.h1_2 leadingLocalMap = composer.l();
                d1.q_2 leadingMaterialized = d1.a_2.c(leadingSlot, composer);
                composer.Z();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.j0();
                }
                p0.q_2.y(setMeasurePolicy, leadingPolicy, composer);
                p0.q_2.y(setLocalMap, leadingLocalMap, composer);
                p0.q_2.q(composer, leadingKeyHash, setKeyHash);
                p0.q_2.u(composer, applyBlock);
                p0.q_2.y(setModifier, leadingMaterialized, composer);
                k.k_2.e(primary.id, null, null, "left", x0.j_2.c(981972513, new IslandItemContent(primary, 0), composer), composer, 27648);
                composer.p(true);
                a3.f_2 gapDp = new a3.f_2(trailingStart - leadingWidth);
                a3.f_2 zeroGapDp = new a3.f_2(zero);
                // The spacer is likewise never negative.
                s.b_2.f(s.e1_2.l((gapDp.compareTo(zeroGapDp) < 0 ? zeroGapDp : gapDp).d), composer);
                if (!(1.0F > 0.0)) {
                    t.a_2.a("invalid weight; must be greater than zero");
                }
                d1.q_2 trailingSlot = s.b_2.t(new s.q0_2(1.0F, true), 0.0F, 0.0F, 14, 0.0F, 11);
                b2.t0_2 trailingPolicy = s.l_2.d(d1.d_2.i, false);
                int trailingKeyHash = Long.hashCode(composer.T);
                p0.h1_2 trailingLocalMap = composer.l();
                d1.q_2 trailingMaterialized = d1.a_2.c(trailingSlot, composer);
                composer.Z();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.j0();
                }
                p0.q_2.y(setMeasurePolicy, trailingPolicy, composer);
                p0.q_2.y(setLocalMap, trailingLocalMap, composer);
                p0.q_2.q(composer, trailingKeyHash, setKeyHash);
                p0.q_2.u(composer, applyBlock);
                p0.q_2.y(setModifier, trailingMaterialized, composer);
                k.k_2.e(primary.id, null, null, "right", x0.j_2.c(-821415208, new IslandItemContent(primary, 1), composer), composer, 27648);
                composer.p(true);
            } else {
                composer.W(-789709280);
            }
            composer.p(false);
            composer.p(true);
            // The body is shown only when the mode is expanded and there is a primary item.
            // ExpandedBodyLambda still receives primary and state while hidden, including a null
            // primary.
            boolean showBody = mode == expanded && primary != null;
            k.c0_2 enterBase = k.y_2.c(l.d_2.m(160, 4, null), 2);
            long oneIn = 1;
            // `oneIn & 0xffffffffL | oneIn << 32` puts 1 in both 32-bit halves, giving 4294967297.
            l.q0_2 enterSpring = l.d_2.l(0.0F, 400.0F, new a3.l_2(oneIn & 0xffffffffL | oneIn << 32), 1);
            d1.h_2 enterAlignment = d1.d_2.o;
            d1.i_2 enterOrigin = enterAlignment.equals(d1.d_2.m) ? d1.d_2.e : enterAlignment.equals(enterAlignment) ? d1.d_2.k : d1.d_2.h;
            k.c0_2 enter = enterBase.a(k.y_2.b(new k.f_2(1, 6), enterOrigin, enterSpring));
            k.d0_2 exitBase = k.y_2.d(l.d_2.m(100, 6, null), 2);
            long oneOut = 1;
            // This is the same packing as for the enter spring: 4294967297.
            l.q0_2 exitSpring = l.d_2.l(0.0F, 400.0F, new a3.l_2(oneOut & 0xffffffffL | oneOut << 32), 1);
            d1.h_2 exitAlignment = d1.d_2.o;
            d1.i_2 exitOrigin = exitAlignment.equals(d1.d_2.m) ? d1.d_2.e : exitAlignment.equals(exitAlignment) ? d1.d_2.k : d1.d_2.h;
            k.k_2.c(showBody, null, enter, exitBase.a(k.y_2.f(new k.f_2(1, 8), exitOrigin, exitSpring)), null,
                    x0.j_2.c(-1355245770, new ExpandedBodyLambda(primary, state, onTyping, onAction, 0), composer), composer, 1600518);
            composer.p(true);
            // The bubble needs both a secondary item and a positive bubbleSize. Its gap and size
            // are converted from pixels with the same density.
            if (secondary != null && bubbleSize > 0) {
                composer.W(237304914);
                s.b_2.f(s.e1_2.l(bounds.bubbleGap / density), composer);
                d1.q_2 bubble = n.l_2.e(h1.g_2.a(s.e1_2.i(companion, bubbleSize / density), y.e_2.a()), bubbleColor, rectangle);
                String secondaryId = secondary.id;
                boolean bubbleGestureChanged = onGestureBits == 32;
                Object cachedBubbleHandler = composer.L();
                if (bubbleGestureChanged || cachedBubbleHandler == empty) {
                    cachedBubbleHandler = new k0.g0_2(onGesture, 2);
                    composer.g0(cachedBubbleHandler);
                }
                // The pill's handlers are passed unit, while this one is passed the secondary
                // item's id.
                d1.q_2 bubbleWithHandler = x1.d0_2.a(bubble, secondaryId, (PointerInputEventHandler) cachedBubbleHandler);
                b2.t0_2 bubblePolicy = s.l_2.d(d1.d_2.h, false);
                int bubbleKeyHash = Long.hashCode(composer.T);
                p0.h1_2 bubbleLocalMap = composer.l();
                d1.q_2 bubbleMaterialized = d1.a_2.c(bubbleWithHandler, composer);
                composer.Z();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.j0();
                }
                p0.q_2.y(setMeasurePolicy, bubblePolicy, composer);
                p0.q_2.y(setLocalMap, bubbleLocalMap, composer);
                p0.q_2.q(composer, bubbleKeyHash, setKeyHash);
                p0.q_2.u(composer, applyBlock);
                p0.q_2.y(setModifier, bubbleMaterialized, composer);
                k.k_2.e(secondary.id, null, null, "bubble", x0.j_2.c(1348116743, new IslandItemContent(secondary, 2), composer), composer,
                        27648);
                composer.p(true);
            } else {
                composer.W(229318074);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.R();
        }
        p0.l1_2 scope = composer.r();
        if (scope != null) {
            scope.d = new g0.d_2(drawn, onGesture, onAction, onTyping, changed);
        }
    }

    // </editor-fold>

    /** Item's own color, or the accent color when it has none. */
    public static final long resolveColor(IslandItem item) {
        Number color = item.color;
        if (color != null) {
            return k1.y_2.d(color.longValue());
        }
        return ColorAccent;
    }

    /** Remaining share of the item's time span at the given moment, or its stored progress. */
    public static final float progressFraction(IslandItem item, long now) {
        Long endTime = item.endTime;
        // An end time takes precedence over a stored progress. An item with neither yields 0.
        if (endTime != null) {
            long end = endTime;
            long span = end - item.startTime;
            // The divisor is never below 1 ms, so an end time at or before the start cannot divide
            // by zero. Worked: start 0, end 60000, now 15000 gives 45000 / 60000 = 0.75, so the
            // share counts down. Once now passes end the quotient is negative before RangesKt.coerceIn is
            // applied with 0 and 1.
            return RangesKt.coerceIn((float) (end - now) / (span < 1L ? 1L : span), 0.0F, 1.0F);
        }
        Float progress = item.progress;
        if (progress != null) {
            return progress;
        }
        return 0.0F;
    }

    /** Formats seconds as m:ss, or h:mm:ss from one hour on. */
    public static final String formatDuration(long totalSeconds) {
        long secondsPerHour = 3600;
        long hours = totalSeconds / secondsPerHour;
        long remainder = totalSeconds % secondsPerHour;
        long secondsPerMinute = 60;
        long minutes = remainder / secondsPerMinute;
        // Taking the remainder of totalSeconds instead of remainder gives the same seconds,
        // because 3600 is a multiple of 60.
        long seconds = totalSeconds % secondsPerMinute;
        // Worked: 3725 gives "1:02:05", 605 gives "10:05" and 95 gives "1:35". Minutes are
        // zero-padded only when hours are shown. A negative input keeps its sign in each field,
        // since Java's % follows the dividend.
        if (hours > 0L) {
            // String.format uses the default locale, so the digits follow that locale.
            return String.format("%d:%02d:%02d",
                    Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        }
        return String.format("%d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
    }
}
