/*
 * Runs many small coroutine bodies from one SuspendLambda class: numbered variants 0 to 23, plus a
 * default body that create builds as 24. Each body drives part of Compose's text input, ripple,
 * cursor, popup, scroll, gesture or flow machinery, often through library-private members. It
 * reaches those members with Internals.get and Internals.call, or builds library classes with the
 * real helper at the end. invoke makes a fresh copy through create and then calls runBody on it,
 * and invokeSuspend later resumes that copy through runBody. Shared state is label for the resume
 * point, receiver for the first argument or for a value saved across a suspension, and the fixed
 * operand. Every body sets label before it makes a suspending call, so a resume re-enters at the
 * matching step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
@file:OptIn(ExperimentalComposeApi::class)

package app.compose

import android.view.View
import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.material.ripple.RippleNode
import androidx.compose.material.ripple.StateLayer
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.compositionContext
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.window.PopupLayout
import app.island.anim.ActionSwitch
import com.evdetia.selvedex.R
import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.compose.ui.platform.establishTextInputSession
import androidx.compose.ui.platform.InputMethodSession
import androidx.compose.ui.platform.AndroidPlatformTextInputSession
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.runtime.ProduceStateScope
import app.support.Internals
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.InputMethodManager
import androidx.compose.foundation.text.input.internal.LegacyAdaptingPlatformTextInputModifierNode
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.PlatformTextInputSessionScope
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CancellableContinuationImpl

/** Several coroutine bodies sharing one class; [variant] selects the body that runs. */
class MergedSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
  /**
   * Holds the resume point. It is 0 on a fresh copy and is set to 1, 2, 3 or 4 just before a
   * suspending call. A body throws IllegalStateException on any label it does not expect.
   */
  @JvmField var label: Int = 0
  /**
   * Fixed at construction and read by invoke, create and runBody to pick a branch. create passes
   * it on, so every copy runs the same body as its template. The TextClassifier constructor always
   * sets 8.
   */
  @JvmField val variant: Int
  /**
   * Mutable because some bodies overwrite it while running. Variant 15 stores its launched job
   * here, and variants 1, 12 and 16 store the scope again before they suspend.
   */
  @JvmField var receiver: Any?
  @JvmField val operand: Any?

  constructor(classifier: TextClassifier?, function: Function2<*, *, *>, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
    // A function that is not a SuspendLambda fails here with ClassCastException, before any copy
    // exists.
    variant = 8
    receiver = classifier
    operand = function as SuspendLambda
  }

  /**
   * Every branch runs a fresh copy from create with Unit as the first result, so the body starts
   * at label 0. Variants 2, 4, 6 and 7 discard what runBody returns and report
   * COROUTINE_SUSPENDED. Those bodies have no normal return on the first run: each one either
   * suspends or throws.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (variant) {
      // p1 is cast to CoroutineScope even when create ignores value, so a non-null p1 of another
      // type throws ClassCastException here.
      0 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      1 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      2 -> {
        (create(p1 as InputMethodSession?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
        return COROUTINE_SUSPENDED
      }
      3 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      4 -> {
        (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
        return COROUTINE_SUSPENDED
      }
      5 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      6 -> {
        (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
        return COROUTINE_SUSPENDED
      }
      7 -> {
        (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
        return COROUTINE_SUSPENDED
      }
      // Variant 8's create ignores value, so the classifier comes from the template's receiver,
      // not from p1.
      8 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      9 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      10 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      11 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      12 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      13 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      14 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      15 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      16 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      17 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      18 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      19 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      20 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      // Variant 21 passes p1 uncast, because it is the value to emit and may be of any type.
      21 -> return (create(p1, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      22 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      23 -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
      else -> return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as MergedSuspendLambda).runBody(Unit)
    }
  }

  /**
   * Variants that assign receiver = value take the first argument as their receiver. The others copy
   * this instance's receiver and operand and ignore value.
   */
  public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    // Any variant above 23 falls to the last branch and produces a copy with variant 24. Variant 8
    // goes through its own constructor, so the operand is checked as a SuspendLambda again.
    when (variant) {
      0 -> {
        // For variant 0 the operand is the block to run, and the scope arrives as value.
        val copy = MergedSuspendLambda(operand as Function2<*, *, *>?, completion, 0)
        copy.receiver = value
        return copy
      }
      1 -> {
        val copy = MergedSuspendLambda(operand as PopupLayout?, completion, 1)
        copy.receiver = value
        return copy
      }
      2 -> {
        val copy = MergedSuspendLambda(operand as AndroidPlatformTextInputSession?, completion, 2)
        copy.receiver = value
        return copy
      }
      // These branches read receiver and operand from the template, so the template must be built
      // with the four-argument constructor, or the casts see null.
      3 -> return MergedSuspendLambda(receiver as Recomposer?, operand as View?, completion, 3)
      4 -> return MergedSuspendLambda(receiver as StateFlow<Any?>?, operand as MotionDurationScaleImpl?, completion, 4)
      5 -> return MergedSuspendLambda(receiver as AndroidLegacyPlatformTextInputServiceAdapter?, operand as InputMethodManager?, completion, 5)
      6 -> return MergedSuspendLambda(receiver as Job?, operand as CursorAnimationState?, completion, 6)
      7 -> return MergedSuspendLambda(receiver as LegacyAdaptingPlatformTextInputModifierNode?, operand as (suspend PlatformTextInputSessionScope.() -> Nothing)?, completion, 7)
      // The double cast repeats the SuspendLambda check that the TextClassifier constructor makes.
      8 -> return MergedSuspendLambda(receiver as TextClassifier?, (operand as SuspendLambda) as Function2<*, *, *>, completion)
      9 -> return MergedSuspendLambda(receiver as ComposeScrollCaptureCallback?, operand as Runnable?, completion, 9)
      10 -> {
        val copy = MergedSuspendLambda(operand as RippleNode?, completion, 10)
        copy.receiver = value
        return copy
      }
      11 -> return MergedSuspendLambda(receiver as StateLayer?, operand as AnimationSpec<Float>?, completion, 11)
      12 -> {
        val copy = MergedSuspendLambda(operand as FocusRequester?, completion, 12)
        copy.receiver = value
        return copy
      }
      13 -> return MergedSuspendLambda(receiver as MutableInteractionSource?, operand as Interaction?, completion, 13)
      14 -> return MergedSuspendLambda(receiver as MutableInteractionSource?, operand as Interaction?, completion, 14)
      15 -> {
        val copy = MergedSuspendLambda(operand as Channel<*>?, completion, 15)
        copy.receiver = value
        return copy
      }
      16 -> {
        val copy = MergedSuspendLambda(operand as MouseWheelScrollingLogic?, completion, 16)
        copy.receiver = value
        return copy
      }
      17 -> return MergedSuspendLambda(receiver as ScrollingLogic?, operand as Function2<*, *, *>?, completion, 17)
      // For variant 18 the receiver is a scroll-stop event that carries a packed velocity and a
      // reversed flag.
      18 -> return MergedSuspendLambda(receiver as app.gesture.ScrollStopEvent?, operand as ScrollableNode?, completion, 18)
      19 -> return MergedSuspendLambda(receiver as Job?, operand as PressGestureScopeImpl?, completion, 19)
      20 -> return MergedSuspendLambda(receiver as MutableInteractionSource?, operand as MutableState<Any?>?, completion, 20)
      21 -> {
        val copy = MergedSuspendLambda(operand as FlowCollector<Any?>?, completion, 21)
        copy.receiver = value
        return copy
      }
      22 -> return MergedSuspendLambda(receiver as PointerInputScope?, operand as TextDragObserver?, completion, 22)
      23 -> return MergedSuspendLambda(receiver as Flow<Any?>?, operand as ProduceStateScope<Any?>?, completion, 23)
      else -> return MergedSuspendLambda(receiver as PointerInputScope?, operand as TextFieldSelectionManager?, completion, 24)
    }
  }

  /**
   * Runs the body selected by variant. With label 0 it starts from the beginning; otherwise it
   * continues from the stored label, and result is passed to Result.getOrThrow before anything else
   * happens.
   */
  override fun invokeSuspend(result: Result<Any?>): Any? = runBody(result.value)

  /**
   * result is the raw value held by a Result. When it wraps a failure, getOrThrow throws that
   * failure, so a coroutine resumed with an exception ends at the first getOrThrow of its body.
   * invoke passes Unit, so a fresh run never fails there.
   */
  fun runBody(result: Any?): Any? {
    when (variant) {
      0 -> {
        // Hands the scope and this instance to the block as (receiver, continuation). The block's
        // own value is dropped, and the body returns unit.
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          val scope = receiver as CoroutineScope?
          val block = operand as Function2<Any?, Any?, Any?>
          label = 1
          // If the block suspends, its completion later resumes this instance at label 1. That
          // path only checks result and returns unit.
          if (block.invoke(scope, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      1 -> {
        // Re-reads the on-screen position each frame while active and reacts when it moved.
        val state = label
        val scope: CoroutineScope?
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          scope = receiver as CoroutineScope?
          Result<Any?>(result).getOrThrow()
          val popup = operand as PopupLayout
          // locationOnScreen is PopupLayout's own IntArray. getLocationOnScreen overwrites it in
          // place, so the old x and y must be read before the call. For example, (10, 20) changing
          // to (10, 25) calls updateParentBounds, while an unchanged (10, 20) does not.
          val location = Internals.get(popup, "locationOnScreen") as IntArray
          if (popup.isAttachedToWindow) {
            val oldX = location[0]
            val oldY = location[1]
            popup.composeView.getLocationOnScreen(location)
            if (oldX != location[0] || oldY != location[1]) {
              popup.updateParentBounds()
            }
          }
        } else {
          Result<Any?>(result).getOrThrow()
          scope = receiver as CoroutineScope?
        }
        // Ends only when scope.isActive is false, and then returns unit. A detached popup is
        // skipped but does not stop the loop.
        while (scope!!.isActive) {
          // The callback does nothing. Waiting for the frame only paces the loop to one position
          // check per frame.
          val onFrame: (Long) -> Unit = {}
          // Stores the scope again so that the resume at label 1 can read it back from receiver.
          receiver = scope
          label = 1
          val context: CoroutineContext = this.context
          Intrinsics.checkNotNull(context)
          // A context that holds an InfiniteAnimationPolicy element fails here with
          // ClassCastException, before any frame wait.
          if (context.get(InfiniteAnimationPolicy.Key) != null) {
            throw ClassCastException()
          }
          Intrinsics.checkNotNull(context)
          // Suspends until the context's monotonic frame clock delivers a frame. A resume
          // re-enters at label 1 rather than continuing below.
          if (suspend { context.monotonicFrameClock.withFrameNanos(onFrame) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
          val popup = operand as PopupLayout
          val location = Internals.get(popup, "locationOnScreen") as IntArray
          if (!popup.isAttachedToWindow) {
            continue
          }
          val oldX = location[0]
          val oldY = location[1]
          popup.composeView.getLocationOnScreen(location)
          if (oldX == location[0] && oldY == location[1]) {
            continue
          }
          popup.updateParentBounds()
        }
        return Unit
      }
      2 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          // The owner session is kept in receiver, and the library's cancellation handler needs
          // it.
          val owner = receiver as InputMethodSession?
          val host = operand as AndroidPlatformTextInputSession
          receiver = owner
          label = 1
          // Resume mode 1 makes the wait cancellable. Nothing in this body resumes it, so it ends
          // only by cancellation, which then runs the handler registered below.
          val continuation = CancellableContinuationImpl<Any?>(this.intercepted(), 1)
          continuation.initCancellability()
          val holder: TextInputService = Internals.get(host, "textInputService") as TextInputService
          val current: PlatformTextInputService = holder.platformTextInputService
          // Starts platform input first, then records a new TextInputSession for that service as
          // the holder's current one.
          current.startInput()
          val entry = TextInputSession(holder, current)
          holder._currentInputSession.set(entry)
          // The handler is the library's own class, built with owner and host. It runs when the
          // wait is cancelled.
          continuation.invokeOnCancellation(real("androidx.compose.ui.platform.AndroidPlatformTextInputSession\$startInputMethod\$3\$1\$1", owner, host) as (Throwable?) -> Unit)
          if (continuation.getResult() === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        // Reached only if the wait returned without suspending, or after a resume at label 1. The
        // wait never yields a real value, so this path throws.
        throw KotlinNothingValueException()
      }
      3 -> {
        // Both are read before label, so the cleanup in every path below can compare the view's
        // tag against this recomposer.
        val recomposer = receiver as Recomposer
        val view = operand as View
        val state = label
        if (state == 0) {
          Result<Any?>(result).getOrThrow()
          val outcome = try {
            label = 1
            // The try also covers the call that starts join, so a synchronous failure clears the
            // tag as well.
            suspend { recomposer.join() }.startCoroutineUninterceptedOrReturn(this)
          } catch (e: Throwable) {
            // The tag is cleared only while view.compositionContext still returns this recomposer. A
            // tag that now refers to another one is left in place.
            if (view.compositionContext === recomposer) {
              view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
            throw e
          }
          if (outcome === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        } else {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          try {
            Result<Any?>(result).getOrThrow()
          } catch (e: Throwable) {
            if (view.compositionContext === recomposer) {
              view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
            throw e
          }
        }
        // Normal completion of join takes the same tag cleanup as the failure paths before it
        // returns unit.
        if (view.compositionContext === recomposer) {
          view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
        }
        return Unit
      }
      4 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          // A StateFlow's collect does not complete normally, so after a resume at label 1 this
          // body can only throw.
          val flow: Flow<Any?> = receiver as StateFlow<Any?>
          // The collector is the library's class, built with the MotionDurationScaleImpl it
          // updates.
          val collector = real("androidx.compose.ui.platform.WindowRecomposer_androidKt\$createLifecycleAwareWindowRecomposer\$2\$onStateChanged\$1\$1\$1\$1", operand as MotionDurationScaleImpl) as FlowCollector<Any?>
          label = 1
          if (suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        throw KotlinNothingValueException()
      }
      5 -> {
        val state = label
        // Starts as COROUTINE_SUSPENDED and stays that way after collect is called at label 2. Only a
        // null flow makes the body return unit.
        var outcome: Any? = COROUTINE_SUSPENDED
        if (state != 0) {
          if (state != 1) {
            if (state != 2) {
              throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Result<Any?>(result).getOrThrow()
            throw KotlinNothingValueException()
          }
          // Label 1 means the frame wait has ended, and the body continues to the stylus trigger
          // lookup below.
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          // The ActionSwitch(23) is the frame callback. This body only needs one frame to pass
          // before it subscribes.
          val onFrame = ActionSwitch(23)
          label = 1
          val context: CoroutineContext = this.context
          Intrinsics.checkNotNull(context)
          // Compares against outcome, which still holds COROUTINE_SUSPENDED at this point.
          if (suspend { withFrameMillis(onFrame) }.startCoroutineUninterceptedOrReturn(this) === outcome) {
            return outcome
          }
        }
        // Reads the adapter's stylus handwriting trigger through its getter. A null result ends
        // the body with unit.
        val flow: Flow<Any?>? = Internals.call(receiver as AndroidLegacyPlatformTextInputServiceAdapter, "getStylusHandwritingTrigger") as Flow<Any?>?
        if (flow != null) {
          // The library's collector, built with the InputMethodManager, handles each trigger
          // emission.
          val collector = real("androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter\$startInput\$2\$1\$1\$2", operand as InputMethodManager) as FlowCollector<Any?>
          label = 2
          // The value returned by collect is ignored, so this path returns COROUTINE_SUSPENDED in
          // every case.
          suspend { (flow as SharedFlow<Any?>).collect(collector) }.startCoroutineUninterceptedOrReturn(this)
        } else {
          outcome = Unit
        }
        return outcome
      }
      6 -> {
        // Switches the value between 1 and 0 every 500 ms; resets it to 0 when ending with an error.
        val cursorState = operand as CursorAnimationState
        val state = label
        val suspended = COROUTINE_SUSPENDED
        // Labels mean: 1 after waiting on the receiver job, 2 parked because cursorState.animate was
        // false, 3 after a delay with the value at 1, and 4 after a delay with the value at 0.
        if (state == 0) {
          Result<Any?>(result).getOrThrow()
          val job = receiver as Job?
          if (job != null) {
            // The label is set before cancel and join, so a resume from join lands on the label 1
            // path.
            label = 1
            // A non-null receiver job gets cancel(null) and is then awaited through join before the
            // blinking starts.
            job.cancel(null)
            if (suspend { job.join() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
              return suspended
            }
          }
        } else if (state == 1) {
          Result<Any?>(result).getOrThrow()
        } else if (state != 2 && state != 3 && state != 4) {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
          // A resume at label 4 follows the dark half: the value goes back to 1, and the body
          // waits again at label 3. A resume at label 3 skips straight to the loop. Trace from the
          // start: 1, wait 500 at label 3, 0, wait at label 4, 1, wait at label 3, and so on.
          when (state) {
            4 -> {
              Result<Any?>(result).getOrThrow()
              cursorState.cursorAlpha = 1.0f
            }
            3 -> Result<Any?>(result).getOrThrow()
            2 -> {
              Result<Any?>(result).getOrThrow()
              throw KotlinNothingValueException()
            }
            else -> {
              // The value is set to 1 before cursorState.animate is checked, so it shows 1 even while
              // parked at label 2.
              cursorState.cursorAlpha = 1.0f
              // When animation is off, the body parks forever with the value at 1. Only
              // cancellation ends it, and the catch then sets the value to 0.
              if (!cursorState.animate) {
                label = 2
                suspend { awaitCancellation() }.startCoroutineUninterceptedOrReturn(this)
                return suspended
              }
            }
          }
          // A resume at label 3 has already finished this wait, so it goes directly to the dark
          // half.
          if (state != 3) {
            label = 3
            if (suspend { delay(500L) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
              return suspended
            }
          }
          do {
            cursorState.cursorAlpha = 0.0f
            label = 4
            if (suspend { delay(500L) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
              return suspended
            }
            cursorState.cursorAlpha = 1.0f
            label = 3
          } while (suspend { delay(500L) }.startCoroutineUninterceptedOrReturn(this) !== suspended)
          return suspended
        } catch (e: Throwable) {
          // Cancellation arrives here too, so a cursor that stops blinking is always left at 0.
          cursorState.cursorAlpha = 0.0f
          throw e
        }
      }
      7 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
          // A resume at label 1 means the session call returned, but its declared result type is
          // Nothing, so this throws.
          throw KotlinNothingValueException()
        }
        Result<Any?>(result).getOrThrow()
        val source = receiver as LegacyAdaptingPlatformTextInputModifierNode?
        val owner = operand as (suspend PlatformTextInputSessionScope.() -> Nothing)?
        label = 1
        // Null source or owner throws NullPointerException here. The call's return value is
        // dropped, and the body reports suspension.
        suspend { source!!.establishTextInputSession(owner!!) }.startCoroutineUninterceptedOrReturn(this)
        return COROUTINE_SUSPENDED
      }
      8 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
          // On resume, the block's final value becomes this body's result as it stands.
          return result
        }
        Result<Any?>(result).getOrThrow()
        val classifier = receiver as TextClassifier?
        if (classifier != null) {
          val block = operand as SuspendLambda
          label = 1
          // The block's value or COROUTINE_SUSPENDED passes straight back to the caller. If it
          // suspends, the later resume takes the label 1 path.
          return (block as Function2<Any?, Any?, Any?>).invoke(classifier, this)
        }
        // With no classifier the block is never called, and the body yields null.
        return null
      }
      9 -> {
        val sheet = receiver as ComposeScrollCaptureCallback
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          // scrollTracker is a private member of the callback, read through Internals.
          val offset = Internals.get(sheet, "scrollTracker")
          label = 1
          // Passes the negative of the current value. For example, with scrollAmount at 120 it passes
          // -120.
          if (Internals.call(offset, "scrollBy", 0.0f - Internals.get(offset, "scrollAmount") as Float, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        (Internals.get(sheet, "listener") as ComposeScrollCaptureCallback.ScrollCaptureSessionListener).onSessionEnded()
        (operand as Runnable).run()
        return Unit
      }
      10 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
          return Unit
        }
        Result<Any?>(result).getOrThrow()
        val scope = receiver as CoroutineScope?
        val owner = operand as RippleNode
        // Collects every interaction of the node's own interaction source.
        val flow: Flow<Any?> = owner.interactionSource.interactions
        // The library's collector is built with the node and the scope it can launch ripple work
        // in.
        val collector = real("androidx.compose.material.ripple.RippleNode\$onAttach\$1\$1", owner, scope) as FlowCollector<Any?>
        label = 1
        // collect's value is ignored, so the body always reports suspension. Only a resume at
        // label 1 returns unit.
        suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
        return COROUTINE_SUSPENDED
      }
      11 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          // A receiver that is not a StateLayer, or an animatedAlpha that is not an Animatable,
          // throws ClassCastException before any animation starts.
          val animatable = (receiver as StateLayer).animatedAlpha as Animatable<Float, AnimationVector1D>
          val spec = operand as AnimationSpec<Float>?
          label = 1
          // A null spec throws NullPointerException here. Otherwise the alpha animates to 0 and
          // the body returns unit.
          if (suspend { animatable.animateTo(0.0f, spec!!) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      12 -> {
        val scope = receiver as CoroutineScope?
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          // Stores the scope again so that it survives the delay, even though this body does not
          // read it afterwards.
          receiver = scope
          label = 1
          // Waits 150 before calling requestFocus on the target.
          if (suspend { delay(150L) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        // The target is read only after the delay, so focus is requested on whatever operand holds
        // at that time.
        val target = operand as FocusRequester?
        try {
          target!!.requestFocus()
        } catch (e: Throwable) {
          // Failures from requestFocus are handed to Result.failure and not rethrown, so the body still
          // returns unit.
          Result.failure<Any?>(e)
        }
        return Unit
      }
      13 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          // Variants 13 and 14 run the same steps: emit one interaction and return unit once the
          // emit completes.
          val interactions = receiver as MutableInteractionSource
          val interaction = operand as Interaction?
          label = 1
          // A null interaction throws NullPointerException before anything is emitted.
          if (suspend { interactions.emit(interaction!!) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      14 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          val interactions = receiver as MutableInteractionSource
          val interaction = operand as Interaction?
          label = 1
          // Same steps as variant 13, including the NullPointerException on a null interaction.
          if (suspend { interactions.emit(interaction!!) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      15 -> {
        val state = label
        val job: Job
        val received: Any?
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          // On resume the job comes back from receiver, because the launch result was stored there
          // before suspending.
          job = receiver as Job
          received = try {
            Result<Any?>(result).getOrThrow()
            // The resumed value is the element that receive delivered.
            result
          } catch (e: Throwable) {
            job.cancel(null)
            throw e
          }
        } else {
          Result<Any?>(result).getOrThrow()
          // The job started here gets cancel(null) on every exit: a normal return, a failure while
          // receiving, or a failed cast.
          job = (receiver as CoroutineScope?)!!.launch(block = real("androidx.compose.foundation.gestures.MouseWheelScrollingLogic\$busyReceive\$2\$job\$1", null) as suspend CoroutineScope.() -> Unit)
          received = try {
            val channel: ReceiveChannel<*> = operand as Channel<*>
            receiver = job
            label = 1
            // Returns either the received element or COROUTINE_SUSPENDED, and the check after the
            // try tells the two apart.
            suspend { channel.receive() }.startCoroutineUninterceptedOrReturn(this)
          } catch (e: Throwable) {
            job.cancel(null)
            throw e
          }
          if (received === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        val event = try {
          // A null element passes the cast. Any other type throws ClassCastException and cancels
          // the job first.
          received as MouseWheelScrollingLogic.MouseWheelScrollDelta?
        } catch (e: Throwable) {
          job.cancel(null)
          throw e
        }
        job.cancel(null)
        // The received element, or null, is the body's result.
        return event
      }
      16 -> {
        val owner = operand as MouseWheelScrollingLogic
        val state = label
        val suspended = COROUTINE_SUSPENDED
        // The label is checked before receiver is cast, so a bad label fails with
        // IllegalStateException, not ClassCastException.
        if (state != 0 && state != 1 && state != 2) {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The receiver must hold the scope at every label, which is why each step below writes it
        // back before suspending.
        val scope = receiver as CoroutineScope
        if (state == 0) {
          Result<Any?>(result).getOrThrow()
        }
        try {
          var received: Any?
          if (state == 1) {
            Result<Any?>(result).getOrThrow()
            received = result
          } else {
            // Label 2 resumes after a dispatch has finished, so the body checks activity and
            // receives the next element.
            if (state == 2) {
              Result<Any?>(result).getOrThrow()
            }
            // Checked before each receive. When the check fails,
            // owner.receivingMouseWheelEventsJob is reset to null and the body returns unit.
            if (!scope.coroutineContext.isActive) {
              owner.receivingMouseWheelEventsJob = null
              return Unit
            }
            val events = owner.channel as Channel<*>
            receiver = scope
            label = 1
            received = suspend { events.receive() }.startCoroutineUninterceptedOrReturn(this)
            if (received === suspended) {
              return suspended
            }
          }
          while (true) {
            val event = received as MouseWheelScrollingLogic.MouseWheelScrollDelta?
            val firstPx = with(owner.density as Density) { Dp(Internals.get(Class.forName("androidx.compose.foundation.gestures.MouseWheelScrollableKt"), "AnimationThreshold") as Float).toPx() }
            val secondPx = with(owner.density as Density) { Dp(Internals.get(Class.forName("androidx.compose.foundation.gestures.MouseWheelScrollableKt"), "AnimationSpeed") as Float).toPx() }
            val target = owner.scrollingLogic as ScrollingLogic?
            receiver = scope
            label = 2
            // A null event or null scrolling logic throws NullPointerException here. The catch
            // below still clears the owner's job reference.
            if (suspend { with(owner) { target!!.dispatchMouseWheelScroll(event!!, firstPx, secondPx) } }.startCoroutineUninterceptedOrReturn(this) === suspended) {
              return suspended
            }
            if (!scope.coroutineContext.isActive) {
              owner.receivingMouseWheelEventsJob = null
              return Unit
            }
            val events = owner.channel as Channel<*>
            receiver = scope
            label = 1
            // A value delivered without suspending goes round the loop at once, with no extra
            // activity check.
            received = suspend { events.receive() }.startCoroutineUninterceptedOrReturn(this)
            if (received === suspended) {
              return suspended
            }
          }
        } catch (e: Throwable) {
          // owner.receivingMouseWheelEventsJob is cleared on failure as well, so it is never left set
          // after this body ends.
          owner.receivingMouseWheelEventsJob = null
          throw e
        }
      }
      17 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          val scrollable = receiver as ScrollingLogic
          // The cast only succeeds if the operand is a suspend NestedScrollScope block, which is
          // then run as the scroll body.
          val block = operand as suspend NestedScrollScope.() -> Unit
          label = 1
          // The block runs under MutatePriority.UserInput, as the scroll's mutation priority.
          if (suspend { scrollable.scroll(MutatePriority.UserInput, block) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      18 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          val event = receiver as app.gesture.ScrollStopEvent
          val sign: Float
          // When event.reversed is true both components are negated.
          if (event.reversed) {
            sign = -1.0f
          } else {
            sign = 1.0f
          }
          // The velocity goes to the node's scrolling logic, not to the event.
          val scrolling: ScrollingLogic = (operand as ScrollableNode).scrollingLogic
          val packed = event.velocity
          // The high 32 bits hold x and the low 32 bits hold y. With event.reversed true, (3.0, -2.0)
          // becomes (-3.0, 2.0).
          val x = Float.fromBits((packed shr 32).toInt()) * sign
          val y = Float.fromBits((packed and 0xffffffffL).toInt()) * sign
          // Packs both floats back into one long: x in the high 32 bits, y in the low 32 bits.
          val offset = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
          label = 1
          // The velocity is rebuilt from the possibly negated parts and passed with false as the
          // second argument.
          if (suspend { scrolling.onScrollStopped(Velocity(offset), false) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      19 -> {
        val state = label
        val suspended = COROUTINE_SUSPENDED
        if (state != 0) {
          if (state != 1) {
            if (state != 2) {
              throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Result<Any?>(result).getOrThrow()
            // Label 2 means reset has finished, and the body returns unit.
            return Unit
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          val job = receiver as Job
          label = 1
          // follower.reset is called only after the receiver job has been awaited through join.
          if (suspend { job.join() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
            return suspended
          }
        }
        val follower = operand as PressGestureScopeImpl
        label = 2
        // If reset does not suspend, the body returns unit straight away.
        if (suspend { follower.reset() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
          return suspended
        }
        return Unit
      }
      20 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
          return Unit
        }
        Result<Any?>(result).getOrThrow()
        // A fresh list is made for each run and shared with the collector, together with the
        // MutableState that it updates.
        val list = ArrayList<Any?>()
        val flow: Flow<Any?> = (receiver as MutableInteractionSource).interactions
        val collector = real("androidx.compose.foundation.interaction.PressInteractionKt\$collectIsPressedAsState\$1\$1\$1", list, operand as MutableState<Any?>?) as FlowCollector<Any?>
        label = 1
        // collect's value is ignored, so the body always reports suspension. Only a resume at
        // label 1 returns unit.
        suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
        return COROUTINE_SUSPENDED
      }
      21 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          // The value is whatever create received as its first argument, null included.
          val value = receiver
          val collector = operand as FlowCollector<Any?>
          label = 1
          if (suspend { collector.emit(value) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      22 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          val source = receiver as PointerInputScope?
          val target = operand as TextDragObserver?
          label = 1
          // Null source or null observer throws NullPointerException before any gesture detection
          // starts.
          if (suspend { source!!.detectDownAndDragGesturesWithObserver(target!!) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      23 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          val flow = receiver as Flow<Any?>
          // The library's collector is built with the ProduceStateScope that receives each value
          // of the flow.
          val collector = real("androidx.lifecycle.compose.FlowExtKt\$collectAsStateWithLifecycle\$1\$1\$1\$1", operand as ProduceStateScope<Any?>?) as FlowCollector<Any?>
          label = 1
          if (suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
      else -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          Result<Any?>(result).getOrThrow()
        } else {
          Result<Any?>(result).getOrThrow()
          val scope = receiver as PointerInputScope?
          val handler = operand as TextFieldSelectionManager?
          val onEvent: (Offset) -> Unit = { Internals.call(Class.forName("androidx.compose.foundation.text.CoreTextFieldKt\$TextFieldCursorHandle\$2\$1\$1\$2"), "invokeSuspend\$lambda\$0", handler, it) }
          label = 1
          // Only onTap is set, so the other gestures that detectTapGestures recognises are not
          // handled here.
          if (suspend { scope!!.detectTapGestures(onTap = onEvent) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
    }
  }

  /**
   * Used by create for the variants that copy both receiver and operand from their template.
   */
  constructor(receiver: Any?, operand: Any?, completion: Continuation<*>?, variant: Int) : super(2, completion as Continuation<Any?>?) {
    this.variant = variant
    this.receiver = receiver
    this.operand = operand
  }

  /**
   * receiver starts as null. The create branches that use this constructor set it to their value
   * argument right after construction.
   */
  constructor(operand: Any?, completion: Continuation<*>?, variant: Int) : super(2, completion as Continuation<Any?>?) {
    this.variant = variant
    this.operand = operand
    this.receiver = null
  }
}

/**
 * Builds the library's anonymous class [name] (a lambda or FlowCollector class of the library, package-private on the
 * JVM, so neither Kotlin nor Java can name it) from its constructor arguments.
 */
private fun real(name: String, vararg args: Any?): Any =
  Class.forName(name).declaredConstructors.single().apply { isAccessible = true }.newInstance(*args)
