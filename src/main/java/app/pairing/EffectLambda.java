/*
 * Packs several unrelated Compose callbacks into one Function1 whose int kind picks the branch run
 * on each invoke call, with up to four captured objects held in the first to fourth slots. Kind 0
 * refreshes three boolean states and the service status when the lifecycle resumes. Kinds 1, 4 and
 * 5 run once per animation frame and may stop that run. Kind 2 advances an infinite transition
 * from a frame time, and kind 3 forwards a keyboard action to a reply submit. Any other kind
 * starts text input for a focused field. Instances share nothing; each branch reads and mutates
 * only the objects captured in its own slots.
 */
package app.pairing;

import android.content.Context;

import java.util.Set;

import app.bridge.StatusHolder;
import app.bridge.TransferNotifier;
import app.delivery.NotificationComposables;

import app.support.Internals;


import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.foundation.gestures.DefaultFlingBehavior;
import androidx.compose.foundation.gestures.MouseWheelScrollableKt;
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic;
import androidx.compose.foundation.gestures.NestedScrollScope;
import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.foundation.text.TextFieldDelegate;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.PlatformTextInputService;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputService;
import androidx.compose.ui.text.input.TextInputSession;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;

import java.util.concurrent.atomic.AtomicReference;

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
    /**
     * Selects the branch in invoke: 0 to 5 match the switch cases, and any other value, including
     * a negative one, falls to the default text-input branch.
     */
    public final int kind;
    /**
     * Captured objects whose types and meaning depend on kind; the kind-2 and kind-3 constructors
     * fill them out of parameter order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final Object invoke(Object singleParam) {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.first;
                // A null effect scope fails here, before any of the three states is touched.
                Intrinsics.checkNotNullParameter((LifecycleResumePauseEffectScope) singleParam, "$this$LifecycleResumeEffect");
                // The app's package name is checked against the set of packages enabled as
                // notification listeners, so second becomes true only when this app is in that
                // set.
                Set enabledListeners = NotificationManagerCompat.getEnabledListenerPackages(context);
                String packageName = context.getPackageName();
                ((MutableState) this.second).setValue(enabledListeners.contains(packageName));
                ((MutableState) this.third).setValue(PairingScreen.hasPhonePermissions(context));
                ((MutableState) this.fourth).setValue(TransferNotifier.canPostNotifications(context));
                // The service status refresh runs after all three states are written, on every
                // resume.
                StatusHolder.refreshService(false);
                // The pause-or-dispose callback does nothing, so this effect acts only on resume;
                // the result of onPauseOrDispose is what invoke returns.
                return ((LifecycleResumePauseEffectScope) singleParam).onPauseOrDispose(owner -> Unit.INSTANCE);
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
                MutableState valueState = (MutableState) Internals.get(animationScope, "value$delegate");
                // With bounds 0 to 100, a value of 120 clamps to 100, so the first branch writes
                // 100 and ends the run; a value of 40 stays 40 and only the callback runs.
                Object clamped = Internals.call(animatable, "clampToBounds", valueState.getValue());
                if (!Intrinsics.areEqual(clamped, valueState.getValue())) {
                    animatable.getInternalState$animation_core().setValue$animation_core(clamped);
                    targetHolder.setValue$animation_core(clamped);
                    if (callback != null) {
                        callback.invoke(animatable);
                    }
                    animationScope.setRunning$animation_core(false);
                    ((Function0) Internals.get(animationScope, "onCancel")).invoke();
                    // The flag is set after onCancel, so it is true only when this frame ended the
                    // run at a bound.
                    clampedFlag.element = true;
                } else if (callback != null) {
                    callback.invoke(animatable);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                State overrideState = (MutableState) this.second;
                InfiniteTransition transition = (InfiniteTransition) this.first;
                Ref.FloatRef durationScale = (Ref.FloatRef) this.third;
                CoroutineScope coroutineScope = (CoroutineScope) this.fourth;
                // singleParam must be the frame time in nanoseconds as a boxed Long; a null fails
                // when it is unboxed.
                long frameTime = (Long) singleParam;
                State override = (State) overrideState.getValue();
                // When overrideState holds a State, its number replaces the frame time as play
                // time, but a restart still stores frameTime as the start time.
                long playTime = override != null ? ((Number) override.getValue()).longValue() : frameTime;
                long startTime = (Long) Internals.get(transition, "startTimeNanos");
                MutableVector animations = (MutableVector) Internals.get(transition, "_animations");
                // Restart all animations on the first frame or when the duration scale changed
                if (startTime == Long.MIN_VALUE || durationScale.element != SuspendAnimationKt.getDurationScale(coroutineScope.getCoroutineContext())) {
                    Internals.set(transition, "startTimeNanos", frameTime);
                    Object[] items = animations.content;
                    int size = animations.getSize();
                    for (int index = 0; index < size; index++) {
                        Internals.set((InfiniteTransition.TransitionAnimationState) items[index], "startOnTheNextFrame", true);
                    }
                    // Storing the new scale makes the restart fire once per scale change rather
                    // than on every frame.
                    durationScale.element = SuspendAnimationKt.getDurationScale(coroutineScope.getCoroutineContext());
                }
                float scale = durationScale.element;
                // A zero scale snaps every animation to its target and flags it to restart. No
                // time is computed, which also keeps the division below from running with a zero
                // divisor. transition's isRunning$delegate is left as it was.
                if (scale == 0.0F) {
                    Object[] items = animations.content;
                    int size = animations.getSize();
                    for (int index = 0; index < size; index++) {
                        InfiniteTransition.TransitionAnimationState animation = (InfiniteTransition.TransitionAnimationState) items[index];
                        Object target = animation.getAnimation().getTargetValue();
                        animation.setValue$animation_core(target);
                        Internals.set(animation, "startOnTheNextFrame", true);
                    }
                } else {
                    // scaledTime is play time since the start divided by the scale: play time
                    // 2,000,000, start 1,000,000 and scale 2.0 give 500,000 ns, and the cast to
                    // long drops any fraction.
                    long scaledTime = (long) ((playTime - (Long) Internals.get(transition, "startTimeNanos")) / scale);
                    Object[] items = animations.content;
                    int size = animations.getSize();
                    boolean allFinished = true;
                    for (int index = 0; index < size; index++) {
                        InfiniteTransition.TransitionAnimationState animation = (InfiniteTransition.TransitionAnimationState) items[index];
                        if (!animation.isFinished$animation_core()) {
                            ((MutableState) Internals.get(Internals.get(animation, "this$0"), "refreshChildNeeded$delegate")).setValue(Boolean.FALSE);
                            if ((Boolean) Internals.get(animation, "startOnTheNextFrame")) {
                                Internals.set(animation, "startOnTheNextFrame", false);
                                // An animation flagged to restart takes the current scaledTime as
                                // its offset, so its elapsed time is 0 on this frame; if the next
                                // frame gives scaledTime 1,000,000, its elapsed time is 500,000.
                                Internals.set(animation, "playTimeNanosOffset", scaledTime);
                            }
                            long elapsed = scaledTime - (Long) Internals.get(animation, "playTimeNanosOffset");
                            Object current = animation.getAnimation().getValueFromNanos(elapsed);
                            animation.setValue$animation_core(current);
                            animation.setFinished$animation_core(animation.getAnimation().isFinishedFromNanos(elapsed));
                        }
                        // Finished is checked again after the update, so an animation that
                        // completes on this frame already counts as finished.
                        if (!animation.isFinished$animation_core()) {
                            allFinished = false;
                        }
                    }
                    ((MutableState) Internals.get(transition, "isRunning$delegate")).setValue(!allFinished);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // The constructor stores onAction in fourth and the two states in second and
                // third. The slots do not follow parameter order.
                Function1 onTyping = (Function1) this.first;
                Function2 onAction = (Function2) this.fourth;
                MutableState replyText = (MutableState) this.second;
                MutableState replying = (MutableState) this.third;
                // A null keyboard action scope fails before submitReply runs, and the scope itself
                // is not passed on.
                Intrinsics.checkNotNullParameter((KeyboardActionScope) singleParam, "$this$KeyboardActions");
                NotificationComposables.submitReply(onTyping, onAction, replyText, replying);
                return Unit.INSTANCE;
            }
            case 4: {
                Ref.FloatRef previousValue = (Ref.FloatRef) this.first;
                ScrollScope scrollScope = (ScrollScope) this.second;
                Ref.FloatRef velocity = (Ref.FloatRef) this.third;
                DefaultFlingBehavior flingBehavior = (DefaultFlingBehavior) this.fourth;
                AnimationScope animationScope = (AnimationScope) singleParam;
                // delta is the animation's movement since the last frame: previousValue 10 and a
                // value of 25 give 15.
                float delta = ((Number) animationScope.getValue()).floatValue() - previousValue.element;
                float consumed = scrollScope.scrollBy(delta);
                // previousValue takes the new value even when the run is stopped below.
                previousValue.element = ((Number) animationScope.getValue()).floatValue();
                // The velocity is converted from the animation's velocity vector with the scope's
                // type converter, so it holds the last frame's velocity after the run ends.
                velocity.element = ((Number) animationScope.getTypeConverter().getConvertFromVector().invoke(animationScope.getVelocityVector())).floatValue();
                // Stop once the scroll no longer consumes the whole delta
                if (Math.abs(delta - consumed) > 0.5F) {
                    animationScope.setRunning$animation_core(false);
                    ((Function0) Internals.get(animationScope, "onCancel")).invoke();
                }
                flingBehavior.getClass();
                return Unit.INSTANCE;
            }
            case 5: {
                Ref.FloatRef previousValue = (Ref.FloatRef) this.first;
                MouseWheelScrollingLogic scroller = (MouseWheelScrollingLogic) this.second;
                NestedScrollScope scrollScope = (NestedScrollScope) this.third;
                Function1 shouldStop = (Function1) this.fourth;
                AnimationScope animationScope = (AnimationScope) singleParam;
                // The value, the cancel callback and the running state are all read from the scope
                // through Internals, and every stop sets running to false before calling onCancel.
                MutableState valueState = (MutableState) Internals.get(animationScope, "value$delegate");
                Function0 cancelAnimation = (Function0) Internals.get(animationScope, "onCancel");
                MutableState runningState = (MutableState) Internals.get(animationScope, "isRunning$delegate");
                float delta = ((Number) valueState.getValue()).floatValue() - previousValue.element;
                // Unlike kind 4, previousValue advances only after the scroller's leftover passes
                // the isLowScrollingDelta check. Otherwise the run stops and returns without asking shouldStop.
                if (!(Boolean) Internals.call(MouseWheelScrollableKt.class, "isLowScrollingDelta", delta)) {
                    if (!(Boolean) Internals.call(MouseWheelScrollableKt.class, "isLowScrollingDelta", delta - (Float) Internals.call(scroller, "dispatchMouseWheelScroll", scrollScope, delta))) {
                        runningState.setValue(Boolean.FALSE);
                        cancelAnimation.invoke();
                        return Unit.INSTANCE;
                    }
                    previousValue.element += delta;
                }
                // shouldStop receives the updated previous value as a Float and ends the run when
                // it returns true; a null result fails when it is unboxed.
                if ((Boolean) shouldStop.invoke(previousValue.element)) {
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
                // Input starts only when the field has focus; an unfocused field just gets the
                // no-op dispose callback.
                if (textFieldState.getHasFocus()) {
                    EditProcessor editProcessor = textFieldState.getProcessor();
                    Function1 onValueChange = textFieldState.getOnValueChange();
                    Function1 onImeAction = textFieldState.getOnImeActionPerformed();
                    Ref.ObjectRef sessionRef = new Ref.ObjectRef();
                    // The handler holds sessionRef rather than the session, so it sees whatever
                    // the ref holds when edit commands arrive; the ref is still empty while
                    // startInput runs.
                    Function1 editCommandHandler = ops -> Internals.call(TextFieldDelegate.Companion.class, "restartInput$lambda$4", editProcessor, onValueChange, sessionRef, ops);
                    PlatformTextInputService platformService = (PlatformTextInputService) Internals.get(inputService, "platformTextInputService");
                    platformService.startInput(value, imeOptions, editCommandHandler, onImeAction);
                    // The session pairs the input service with the platform service that input was
                    // just started on.
                    TextInputSession session = new TextInputSession(inputService, platformService);
                    // The same session goes into three places: inputService's _currentInputSession, sessionRef.element and
                    // textFieldState.setInputSession.
                    ((AtomicReference) Internals.get(inputService, "_currentInputSession")).set(session);
                    sessionRef.element = session;
                    textFieldState.setInputSession(session);
                }
                // The dispose callback does nothing, so this effect never ends the session it
                // stored.
                return ((DisposableEffectScope) singleParam).onDispose(() -> Unit.INSTANCE);
            }
        }
    }

    /**
     * Kind 2 keeps transition in first and overrideState in second, which is the order case 2 reads
     * them in.
     */
    public EffectLambda(MutableState overrideState, InfiniteTransition transition, Ref.FloatRef durationScale, CoroutineScope scope) {
        this.kind = 2;
        this.second = overrideState;
        this.first = transition;
        this.third = durationScale;
        this.fourth = scope;
    }

    /**
     * Kind is fixed to 3, so these four objects can only reach the reply-submit branch.
     */
    public EffectLambda(Function1 onTyping, Function2 onAction, MutableState replyText, MutableState replying) {
        this.kind = 3;
        this.first = onTyping;
        this.fourth = onAction;
        this.second = replyText;
        this.third = replying;
    }

    /**
     * Stores the slots in parameter order with kind last, so a caller must pass the objects in the
     * order the chosen case reads them; kinds 2 and 3 can also be built this way, but only in that
     * read order.
     */
    public EffectLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
