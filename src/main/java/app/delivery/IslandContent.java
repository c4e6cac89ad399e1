package app.delivery;

import flow.s2_2;
import flow.z1;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One class serves three behaviours selected by mode. The meaning of first through fourth depends
 * on mode.
 */
public final class IslandContent implements Function3 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Always builds mode 1, and stores the arguments in parameter order.
     */
    public IslandContent(Function2 labelFactory, o.e_2 defaults, Function3 content, Function0 action) {
        this.mode = 1;
        this.first = labelFactory;
        this.second = defaults;
        this.third = content;
        this.fourth = action;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flags) {
        // Each cached value below is reused unless one of its inputs changed or its slot still
        // holds p0.l_2.a.
        switch (this.mode) {
            case 0:
                {
                    IslandItem islandItem = (IslandItem) this.first;
                    IslandState islandState = (IslandState) this.second;
                    Function1 onAction = (Function1) this.fourth;
                    Function3 content = (Function3) this.third;
                    k.l_2 animatedVisibilityScope = (k.l_2) receiver;
                    p0.p_2 composer = (p0.p_2) composerArg;
                    ((Integer) flags).getClass();
                    Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
                    // A null item renders nothing inside the group.
                    if (islandItem != null) {
                        composer.W(-1434109229);
                        // The card receives the visible count and this item's position, matched by
                        // id. If the item is not visible, the position is -1.
                        int size = islandState.visibleItems().size();
                        Iterator iterator = islandState.visibleItems().iterator();
                        // Position of this item among the visible ones, -1 if absent
                        int indexOfItem = 0;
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
                        // The click lambda is rebuilt when either content or the item changes.
                        boolean changed = composer.f(content) | composer.h(islandItem);
                        Object nextSlotForCache = composer.L();
                        if (changed || nextSlotForCache == p0.l_2.a) {
                            nextSlotForCache = new e0.o_2(7, content, islandItem);
                            composer.g0(nextSlotForCache);
                        }
                        NotificationComposables.NotificationCard(islandItem, size, indexOfItem, onAction, (Function2) nextSlotForCache, composer, 0);
                    } else {
                        composer.W(-1441724596);
                    }
                    composer.p(false);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Function2 labelFactory = (Function2) this.first;
                    o.e_2 defaults = (o.e_2) this.second;
                    Function3 content = (Function3) this.third;
                    Function0 action = (Function0) this.fourth;
                    o.c_2 rowScope = (o.c_2) receiver;
                    p0.p_2 composer = (p0.p_2) composerArg;
                    int intValue = (Integer) flags;
                    // When the caller left bits 1-2 unset, they are filled with 4 or 2 depending
                    // on composer.f(rowScope).
                    if ((intValue & 6) == 0) {
                        intValue |= composer.f(rowScope) ? 4 : 2;
                    }
                    if (composer.O(intValue & 1, (intValue & 0x13) != 18)) {
                        String resolveLabel = (String) labelFactory.invoke(composer, 0);
                        // A blank label is reported through r.b_2.c before it is passed on.
                        if (StringsKt.isBlank(resolveLabel)) {
                            r.b_2.c("Label must not be blank");
                        }
                        defaults.getClass();
                        Boolean enabled = Boolean.TRUE;
                        // Moves bits 1-3 up to bits 10-12. For example, flags 4 become 4 << 9 =
                        // 0x800.
                        Integer changedFlags = intValue << 9 & 0x1c00;
                        o.b_2.a.j(resolveLabel, enabled, rowScope, content, action, composer, changedFlags);
                    } else {
                        composer.R();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    k1.l0_2 cursorColor = (k1.l0_2) this.first;
                    z.l0_2 manager = (z.l0_2) this.second;
                    t2.v_2 value = (t2.v_2) this.fourth;
                    long selection = value.b;
                    t2.p_2 offsetMapping = (t2.p_2) this.third;
                    d1.q_2 modifier = (d1.q_2) receiver;
                    p0.p_2 composer = (p0.p_2) composerArg;
                    ((Integer) flags).getClass();
                    composer.W(-84507373);
                    boolean booleanValue = (Boolean) composer.j(e2.m1_2.w);
                    boolean changed = composer.g(booleanValue);
                    Object nextSlotForCache = composer.L();
                    p0.e_2 empty = p0.l_2.a;
                    if (changed || nextSlotForCache == empty) {
                        // cursorAlpha is recreated whenever the boolean read from e2.m1_2.w
                        // changes.
                        nextSlotForCache = new i0.k_2(booleanValue);
                        composer.g0(nextSlotForCache);
                    }
                    i0.k_2 cursorAlpha = (i0.k_2) nextSlotForCache;
                    // 16L marks an unspecified colour
                    int colourSpecified = cursorColor.a == 16L ? 0 : 1;
                    d1.q_2 result;
                    if ((Boolean) ((z1) (s2_2) composer.j(e2.m1_2.t)).a.getValue() && manager.b() && o2.n0_2.c(selection) && colourSpecified != 0) {
                        composer.W(-707487962);
                        o2.g_2 text = value.a;
                        o2.n0_2 range = new o2.n0_2(selection);
                        boolean changed2 = composer.h(cursorAlpha);
                        Object nextSlotForCache2 = composer.L();
                        if (changed2 || nextSlotForCache2 == empty) {
                            nextSlotForCache2 = new k0.k1_2(cursorAlpha, null, 10);
                            composer.g0(nextSlotForCache2);
                        }
                        Function2 effectBlock = (Function2) nextSlotForCache2;
                        CoroutineContext coroutineContext = composer.R;
                        boolean changed3 = composer.f(text) | composer.f(range);
                        Object nextSlotForCache3 = composer.L();
                        if (changed3 || nextSlotForCache3 == empty) {
                            // The effect object is rebuilt when the text or the selection range
                            // changes.
                            nextSlotForCache3 = new p0.q0_2(coroutineContext, effectBlock);
                            composer.g0(nextSlotForCache3);
                        }
                        p0.q0_2 launchedEffect = (p0.q0_2) nextSlotForCache3;
                        boolean changed4 = composer.h(cursorAlpha) | composer.h(offsetMapping) | composer.f(value) | composer.h(manager) | composer.f(cursorColor);
                        Object nextSlotForCache4 = composer.L();
                        if (changed4 || nextSlotForCache4 == empty) {
                            nextSlotForCache4 = new c.b_2(cursorAlpha, offsetMapping, value, manager, cursorColor, 4);
                            composer.g0(nextSlotForCache4);
                        }
                        result = h1.g_2.e(modifier, (Function1) nextSlotForCache4);
                        composer.p(false);
                    } else {
                        composer.W(-705473241);
                        composer.p(false);
                        result = d1.n_2.a;
                    }
                    composer.p(false);
                    return result;
                }
        }
    }

    /**
     * The parameter order is first, second, fourth, third. Callers must pass the fourth slot
     * before the third.
     */
    public IslandContent(Object first, Object second, Object fourth, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }
}
