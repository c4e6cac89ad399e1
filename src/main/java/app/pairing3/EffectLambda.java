package app.pairing3;

import android.content.Context;

import java.util.Set;

import app.bridge.StatusHolder;
import app.bridge.TransferNotifier;
import app.delivery.NotificationComposables;

import app.island.anim.e0_2;

import p.b2_2;
import p.x0_2;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.foundation.gestures.DefaultFlingBehavior;
import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.PlatformTextInputService;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputService;
import androidx.compose.ui.text.input.TextInputSession;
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
                ((MutableState) this.second).setValue(enabledListeners.contains(packageName));
                ((MutableState) this.third).setValue(PairingScreen.hasPhonePermissions(context));
                ((MutableState) this.fourth).setValue(TransferNotifier.canPostNotifications(context));
                StatusHolder.notifyRunning(false);
                return new PauseEffectResult();
            }
            case 1: {
                Animatable animatable = (Animatable) this.first;
                AnimationState targetHolder = (AnimationState) this.second;
                Function1 callback = (Function1) this.third;
                Ref.BooleanRef clampedFlag = (Ref.BooleanRef) this.fourth;
                AnimationScope animationScope = (AnimationScope) singleParam;
                // If the value from clampToBounds differs from the scope's current value, it replaces
                // the value in both holders and the run is stopped. clampedFlag.element records that
                // this happened. The callback runs in both branches, always after any new value is
                // written.
                SuspendAnimationKt.updateState(animationScope, animatable.getInternalState$animation_core());
                MutableState valueState = animationScope.e;
                Object clamped = l.c_2.a(animatable, valueState.getValue());
                if (!Intrinsics.areEqual(clamped, valueState.getValue())) {
                    animatable.getInternalState$animation_core().setValue$animation_core(clamped);
                    targetHolder.setValue$animation_core(clamped);
                    if (callback != null) {
                        callback.invoke(animatable);
                    }
                    animationScope.setRunning$animation_core(false);
                    animationScope.d.invoke();
                    clampedFlag.element = true;
                } else if (callback != null) {
                    callback.invoke(animatable);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                State overrideState = (MutableState) this.second;
                e0_2 transition = (e0_2) this.first;
                Ref.FloatRef durationScale = (Ref.FloatRef) this.third;
                CoroutineScope coroutineScope = (CoroutineScope) this.fourth;
                // When the override state holds a value, that value becomes the play time instead
                // of the frame time.
                long frameTime = (Long) singleParam;
                State override = (State) overrideState.getValue();
                long playTime = override != null ? ((Number) override.getValue()).longValue() : frameTime;
                long startTime = transition.c;
                MutableVector animations = transition.a;
                // Restart all animations on the first frame or when the duration scale changed
                if (startTime == Long.MIN_VALUE || durationScale.element != SuspendAnimationKt.getDurationScale(coroutineScope.getCoroutineContext())) {
                    // Long.MIN_VALUE marks a transition that has not started. Re-basing on this
                    // frame makes the first scaledTime 0 when no override is set.
                    transition.c = frameTime;
                    Object[] items = animations.content;
                    int size = animations.getSize();
                    for (int index = 0; index < size; index++) {
                        ((InfiniteTransition.TransitionAnimationState) items[index]).i = true;
                    }
                    durationScale.element = SuspendAnimationKt.getDurationScale(coroutineScope.getCoroutineContext());
                }
                float scale = durationScale.element;
                // A zero scale snaps every animation to its target and flags it to restart. No
                // time is computed, which also keeps the division below from running with a zero
                // divisor. transition.d is left as it was.
                if (scale == 0.0F) {
                    Object[] items = animations.content;
                    int size = animations.getSize();
                    for (int index = 0; index < size; index++) {
                        InfiniteTransition.TransitionAnimationState animation = (InfiniteTransition.TransitionAnimationState) items[index];
                        Object target = animation.getAnimation().getTargetValue();
                        animation.setValue$animation_core(target);
                        animation.i = true;
                    }
                } else {
                    // Elapsed time is divided by the scale and truncated toward zero. For example,
                    // 300 elapsed at scale 2.0 gives 150.
                    long scaledTime = (long) ((playTime - transition.c) / scale);
                    Object[] items = animations.content;
                    int size = animations.getSize();
                    boolean allFinished = true;
                    for (int index = 0; index < size; index++) {
                        InfiniteTransition.TransitionAnimationState animation = (InfiniteTransition.TransitionAnimationState) items[index];
                        if (!animation.isFinished$animation_core()) {
                            animation.k.b.setValue(Boolean.FALSE);
                            // An animation flagged to restart takes the current scaledTime as its
                            // own start, so its elapsed time begins at 0.
                            if (animation.i) {
                                animation.i = false;
                                animation.j = scaledTime;
                            }
                            long elapsed = scaledTime - animation.j;
                            Object current = animation.getAnimation().getValueFromNanos(elapsed);
                            animation.setValue$animation_core(current);
                            // Once this is true, later frames skip the animation but still count
                            // it as finished.
                            animation.setFinished$animation_core(animation.getAnimation().isFinishedFromNanos(elapsed));
                        }
                        if (!animation.isFinished$animation_core()) {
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
                MutableState hasTelephonyPermissions = (MutableState) this.second;
                MutableState notificationAccessEnabled = (MutableState) this.third;
                Intrinsics.checkNotNullParameter((KeyboardActionScope) singleParam, "$this$KeyboardActions");
                NotificationComposables.submitReply(dispatchAction, launchActivity, hasTelephonyPermissions, notificationAccessEnabled);
                return Unit.INSTANCE;
            }
            case 4: {
                Ref.FloatRef previousValue = (Ref.FloatRef) this.first;
                ScrollScope scrollScope = (ScrollScope) this.second;
                Ref.FloatRef velocity = (Ref.FloatRef) this.third;
                DefaultFlingBehavior flingBehavior = (DefaultFlingBehavior) this.fourth;
                AnimationScope animationScope = (AnimationScope) singleParam;
                // Delta is the change since the previous frame. previousValue moves to the full
                // new value even when only part of the delta was consumed, so the leftover is
                // dropped, not applied again.
                float delta = ((Number) animationScope.getValue()).floatValue() - previousValue.element;
                float consumed = scrollScope.scrollBy(delta);
                previousValue.element = ((Number) animationScope.getValue()).floatValue();
                // Velocity is written before the stop check, so the last frame's velocity survives
                // the stop.
                velocity.element = ((Number) animationScope.getTypeConverter().getConvertFromVector().invoke(animationScope.getVelocityVector())).floatValue();
                // Stop once the scroll no longer consumes the whole delta
                if (Math.abs(delta - consumed) > 0.5F) {
                    animationScope.setRunning$animation_core(false);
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
                AnimationScope animationScope = (AnimationScope) singleParam;
                MutableState valueState = animationScope.e;
                Function0 cancelAnimation = animationScope.d;
                MutableState runningState = animationScope.i;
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
                LegacyTextFieldState textFieldState = (LegacyTextFieldState) this.first;
                TextInputService inputService = (TextInputService) this.second;
                TextFieldValue value = (TextFieldValue) this.third;
                ImeOptions imeOptions = (ImeOptions) this.fourth;
                if (textFieldState.getHasFocus()) {
                    EditProcessor editProcessor = textFieldState.getProcessor();
                    Function1 onValueChange = textFieldState.getOnValueChange();
                    Function1 onImeAction = textFieldState.getOnImeActionPerformed();
                    // sessionRef is created empty because the handler must hold it before the
                    // session exists. It is filled once the session is built.
                    Ref.ObjectRef sessionRef = new Ref.ObjectRef();
                    a1.h_2 editCommandHandler = new a1.h_2(editProcessor, onValueChange, sessionRef, 13);
                    PlatformTextInputService platformService = inputService.a;
                    platformService.startInput(value, imeOptions, editCommandHandler, onImeAction);
                    TextInputSession session = new TextInputSession(inputService, platformService);
                    // The same session goes into three places: inputService.b, sessionRef.element and
                    // textFieldState.setInputSession.
                    inputService.b.set(session);
                    sessionRef.element = session;
                    textFieldState.setInputSession(session);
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
    public EffectLambda(MutableState cameraState, e0_2 controller, Ref.FloatRef lastAppliedValue, CoroutineScope value) {
        this.kind = 2;
        this.second = cameraState;
        this.first = controller;
        this.third = lastAppliedValue;
        this.fourth = value;
    }

    public EffectLambda(Function1 dispatchAction, Function2 launchActivity, MutableState hasTelephonyPermissions, MutableState notificationAccessEnabled) {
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
