package app.pairing3;

import android.content.Context;

import java.util.Set;

import app.bridge.StatusHolder;
import app.bridge.TransferNotifier;
import app.delivery.NotificationComposables;

import app.island.anim.e0_2;

import p.b2_2;
import p.x0_2;
import p.z1;

import p0.d1_2;
import p0.n2_2;
import p0.u0_2;

import z.i0_2;
import z.l0_2;

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

/**
 * Kind selects both the behaviour and what first to fourth hold. Each case casts the slots to its
 * own types, so a kind paired with the wrong objects fails with ClassCastException only when invoke
 * runs.
 */
public final class EffectLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final Object invoke(Object singleParam) {
        switch (this.kind) {
            case 0: {
                // This runs as a resume effect. Listener access, phone permissions and
                // notification permission are read again on every resume, so changes the user made
                // in system settings while the app was paused show up.
                Context context = (Context) this.first;
                Intrinsics.checkNotNullParameter((LifecycleResumePauseEffectScope) singleParam, "$this$LifecycleResumeEffect");
                Set enabledListeners = g3.e_2.a(context);
                String packageName = context.getPackageName();
                ((u0_2) this.second).setValue(enabledListeners.contains(packageName));
                ((u0_2) this.third).setValue(PairingScreen.hasPhonePermissions(context));
                ((u0_2) this.fourth).setValue(TransferNotifier.canPostNotifications(context));
                StatusHolder.notifyRunning(false);
                return new PauseEffectResult();
            }
            case 1: {
                l.c_2 animatable = (l.c_2) this.first;
                l.k_2 targetHolder = (l.k_2) this.second;
                Function1 callback = (Function1) this.third;
                Ref.BooleanRef clampedFlag = (Ref.BooleanRef) this.fourth;
                l.i_2 animationScope = (l.i_2) singleParam;
                // If the value from l.c_2.a differs from the scope's current value, it replaces
                // the value in both holders and the run is stopped. clampedFlag.element records that
                // this happened. The callback runs in both branches, always after any new value is
                // written.
                l.d_2.n(animationScope, animatable.c);
                d1_2 valueState = animationScope.e;
                Object clamped = l.c_2.a(animatable, valueState.getValue());
                if (!Intrinsics.areEqual(clamped, valueState.getValue())) {
                    animatable.c.e.setValue(clamped);
                    targetHolder.e.setValue(clamped);
                    if (callback != null) {
                        callback.invoke(animatable);
                    }
                    animationScope.i.setValue(Boolean.FALSE);
                    animationScope.d.invoke();
                    clampedFlag.element = true;
                } else if (callback != null) {
                    callback.invoke(animatable);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                n2_2 overrideState = (u0_2) this.second;
                e0_2 transition = (e0_2) this.first;
                Ref.FloatRef durationScale = (Ref.FloatRef) this.third;
                CoroutineScope coroutineScope = (CoroutineScope) this.fourth;
                // When the override state holds a value, that value becomes the play time instead
                // of the frame time.
                long frameTime = (Long) singleParam;
                n2_2 override = (n2_2) overrideState.getValue();
                long playTime = override != null ? ((Number) override.getValue()).longValue() : frameTime;
                long startTime = transition.c;
                r0.b_2 animations = transition.a;
                // Restart all animations on the first frame or when the duration scale changed
                if (startTime == Long.MIN_VALUE || durationScale.element != l.d_2.i(coroutineScope.getCoroutineContext())) {
                    // Long.MIN_VALUE marks a transition that has not started. Re-basing on this
                    // frame makes the first scaledTime 0 when no override is set.
                    transition.c = frameTime;
                    Object[] items = animations.d;
                    int size = animations.f;
                    for (int index = 0; index < size; index++) {
                        ((l.c0_2) items[index]).i = true;
                    }
                    durationScale.element = l.d_2.i(coroutineScope.getCoroutineContext());
                }
                float scale = durationScale.element;
                // A zero scale snaps every animation to its target and flags it to restart. No
                // time is computed, which also keeps the division below from running with a zero
                // divisor. transition.d is left as it was.
                if (scale == 0.0F) {
                    Object[] items = animations.d;
                    int size = animations.f;
                    for (int index = 0; index < size; index++) {
                        l.c0_2 animation = (l.c0_2) items[index];
                        Object target = animation.g.c;
                        animation.f.setValue(target);
                        animation.i = true;
                    }
                } else {
                    // Elapsed time is divided by the scale and truncated toward zero. For example,
                    // 300 elapsed at scale 2.0 gives 150.
                    long scaledTime = (long) ((playTime - transition.c) / scale);
                    Object[] items = animations.d;
                    int size = animations.f;
                    boolean allFinished = true;
                    for (int index = 0; index < size; index++) {
                        l.c0_2 animation = (l.c0_2) items[index];
                        if (!animation.h) {
                            animation.k.b.setValue(Boolean.FALSE);
                            // An animation flagged to restart takes the current scaledTime as its
                            // own start, so its elapsed time begins at 0.
                            if (animation.i) {
                                animation.i = false;
                                animation.j = scaledTime;
                            }
                            long elapsed = scaledTime - animation.j;
                            Object current = animation.g.b(elapsed);
                            animation.f.setValue(current);
                            // Once this is true, later frames skip the animation but still count
                            // it as finished.
                            animation.h = animation.g.g(elapsed);
                        }
                        if (!animation.h) {
                            allFinished = false;
                        }
                    }
                    // Stays true while any animation has not finished.
                    transition.d.setValue(!allFinished);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // The constructor stores launchActivity in fourth and the two states in second and
                // third. The slots do not follow parameter order.
                Function1 dispatchAction = (Function1) this.first;
                Function2 launchActivity = (Function2) this.fourth;
                u0_2 hasTelephonyPermissions = (u0_2) this.second;
                u0_2 notificationAccessEnabled = (u0_2) this.third;
                Intrinsics.checkNotNullParameter((i0_2) singleParam, "$this$KeyboardActions");
                NotificationComposables.submitReply(dispatchAction, launchActivity, hasTelephonyPermissions, notificationAccessEnabled);
                return Unit.INSTANCE;
            }
            case 4: {
                Ref.FloatRef previousValue = (Ref.FloatRef) this.first;
                z1 scrollScope = (z1) this.second;
                Ref.FloatRef velocity = (Ref.FloatRef) this.third;
                p.k_2 flingBehavior = (p.k_2) this.fourth;
                l.i_2 animationScope = (l.i_2) singleParam;
                // Delta is the change since the previous frame. previousValue moves to the full
                // new value even when only part of the delta was consumed, so the leftover is
                // dropped, not applied again.
                float delta = ((Number) animationScope.e.getValue()).floatValue() - previousValue.element;
                float consumed = scrollScope.a(delta);
                previousValue.element = ((Number) animationScope.e.getValue()).floatValue();
                // Velocity is written before the stop check, so the last frame's velocity survives
                // the stop.
                velocity.element = ((Number) animationScope.a.b.invoke(animationScope.f)).floatValue();
                // Stop once the scroll no longer consumes the whole delta
                if (Math.abs(delta - consumed) > 0.5F) {
                    animationScope.i.setValue(Boolean.FALSE);
                    animationScope.d.invoke();
                }
                // This only throws NullPointerException when flingBehavior is null.
                flingBehavior.getClass();
                return Unit.INSTANCE;
            }
            case 5: {
                Ref.FloatRef previousValue = (Ref.FloatRef) this.first;
                a4.b_2 scroller = (a4.b_2) this.second;
                b2_2 scrollScope = (b2_2) this.third;
                c.b_2 shouldStop = (c.b_2) this.fourth;
                l.i_2 animationScope = (l.i_2) singleParam;
                d1_2 valueState = animationScope.e;
                Function0 cancelAnimation = animationScope.d;
                d1_2 runningState = animationScope.i;
                float delta = ((Number) valueState.getValue()).floatValue() - previousValue.element;
                // Unlike kind 4, previousValue advances only after the scroller's leftover passes
                // the x0_2.a check. Otherwise the run stops and returns without asking shouldStop.
                if (!x0_2.a(delta)) {
                    if (!x0_2.a(delta - scroller.c(scrollScope, delta))) {
                        runningState.setValue(Boolean.FALSE);
                        cancelAnimation.invoke();
                        return Unit.INSTANCE;
                    }
                    previousValue.element += delta;
                }
                // This is checked on every frame, including frames where the delta was skipped.
                if ((Boolean) shouldStop.f(previousValue.element)) {
                    runningState.setValue(Boolean.FALSE);
                    cancelAnimation.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                l0_2 textFieldState = (l0_2) this.first;
                t2.w_2 inputService = (t2.w_2) this.second;
                t2.v_2 value = (t2.v_2) this.third;
                t2.l_2 imeOptions = (t2.l_2) this.fourth;
                if (textFieldState.b()) {
                    t2.h_2 editProcessor = textFieldState.d;
                    z.p_2 onValueChange = textFieldState.v;
                    z.p_2 onImeAction = textFieldState.w;
                    // sessionRef is created empty because the handler must hold it before the
                    // session exists. It is filled once the session is built.
                    Ref.ObjectRef sessionRef = new Ref.ObjectRef();
                    a1.h_2 editCommandHandler = new a1.h_2(editProcessor, onValueChange, sessionRef, 13);
                    t2.q_2 platformService = inputService.a;
                    platformService.b(value, imeOptions, editCommandHandler, onImeAction);
                    t2.a0_2 session = new t2.a0_2(inputService, platformService);
                    // The same session goes into three places: inputService.b, sessionRef.element and
                    // textFieldState.e.
                    inputService.b.set(session);
                    sessionRef.element = session;
                    textFieldState.e = session;
                }
                // A new result is returned whether or not a session was started.
                return new z.u_2();
            }
        }
    }

    /**
     * Kind 2 keeps controller in first and cameraState in second, which is the order case 2 reads
     * them in.
     */
    public EffectLambda(u0_2 cameraState, e0_2 controller, Ref.FloatRef lastAppliedValue, CoroutineScope value) {
        this.kind = 2;
        this.second = cameraState;
        this.first = controller;
        this.third = lastAppliedValue;
        this.fourth = value;
    }

    public EffectLambda(Function1 dispatchAction, Function2 launchActivity, u0_2 hasTelephonyPermissions, u0_2 notificationAccessEnabled) {
        this.kind = 3;
        this.first = dispatchAction;
        this.fourth = launchActivity;
        this.second = hasTelephonyPermissions;
        this.third = notificationAccessEnabled;
    }

    /**
     * The caller must pass a kind whose case expects these four objects in this order.
     */
    public EffectLambda(Object obj, Object obj2, Object obj3, Object obj4, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }
}
