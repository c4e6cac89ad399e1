@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalComposeApi::class)

package androidx.lifecycle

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
import flow.d2_2
import flow.i2_2
import flow.y1_2
import flow.y2_2
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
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
import app.selvedex.cache.e1_2
import app.selvedex.cache.k1_2
import app.support.d7_2
import p.g1_2
import p0.j1_2
import p0.o1_2

/** Several coroutine bodies sharing one class; [variant] selects the body that runs. */
class c0_2 : v6.i_2, Function2<Any?, Any?, Any?> {
  /**
   * Resume point of the body selected by variant. 0 means the body has not started, and each body
   * throws IllegalStateException for any label it does not expect.
   */
  @JvmField var label: Int = 0
  /**
   * Fixed when the instance is built. m always passes the same number to the new instance, so a
   * copy runs the same body.
   */
  @JvmField val variant: Int
  @JvmField var receiver: Any?
  @JvmField val operand: Any?

  constructor(classifier: TextClassifier?, function: Function2<*, *, *>, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
    // This constructor always selects body 8, whatever function is passed.
    variant = 8
    receiver = classifier
    operand = function as v6.i_2
  }

  /**
   * Each call builds a fresh instance through m and starts it with unit. For variants 2, 4, 6 and
   * 7 the caller always gets COROUTINE_SUSPENDED, even when the body finished without suspending.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (variant) {
      0 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      1 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      2 -> {
        (m(p1 as y1_2?, p2 as Continuation<*>) as c0_2).p(Unit)
        return COROUTINE_SUSPENDED
      }
      3 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      4 -> {
        (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
        return COROUTINE_SUSPENDED
      }
      5 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      6 -> {
        (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
        return COROUTINE_SUSPENDED
      }
      7 -> {
        (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
        return COROUTINE_SUSPENDED
      }
      8 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      9 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      10 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      11 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      12 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      13 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      14 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      15 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      16 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      17 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      18 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      19 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      20 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      // Variant 21 accepts any value as p1, because its receiver is the value handed to the
      // collector.
      21 -> return (m(p1, p2 as Continuation<*>) as c0_2).p(Unit)
      22 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      23 -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
      else -> return (m(p1 as CoroutineScope?, p2 as Continuation<*>) as c0_2).p(Unit)
    }
  }

  /**
   * Variants that assign receiver = p1 take the first argument as their receiver. The others copy
   * this instance's receiver and operand and ignore p1.
   */
  public override fun m(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
    when (variant) {
      0 -> {
        // Receiver is set after construction, because this constructor always leaves it null.
        val apply = c0_2(operand as Function2<*, *, *>?, p2, 0)
        apply.receiver = p1
        return apply
      }
      1 -> {
        val apply = c0_2(operand as PopupLayout?, p2, 1)
        apply.receiver = p1
        return apply
      }
      2 -> {
        val apply = c0_2(operand as e2.p0_2?, p2, 2)
        apply.receiver = p1
        return apply
      }
      3 -> return c0_2(receiver as Recomposer?, operand as View?, p2, 3)
      4 -> return c0_2(receiver as StateFlow<Any?>?, operand as d2_2?, p2, 4)
      5 -> return c0_2(receiver as i0.c_2?, operand as i0.o_2?, p2, 5)
      6 -> return c0_2(receiver as Job?, operand as CursorAnimationState?, p2, 6)
      7 -> return c0_2(receiver as i0.q_2?, operand as d0_2?, p2, 7)
      // Goes through the first constructor, which always sets variant to 8.
      8 -> return c0_2(receiver as TextClassifier?, (operand as v6.i_2) as Function2<*, *, *>, p2)
      9 -> return c0_2(receiver as k2.c_2?, operand as Runnable?, p2, 9)
      10 -> {
        val apply = c0_2(operand as RippleNode?, p2, 10)
        apply.receiver = p1
        return apply
      }
      11 -> return c0_2(receiver as StateLayer?, operand as AnimationSpec<Float>?, p2, 11)
      12 -> {
        val apply = c0_2(operand as FocusRequester?, p2, 12)
        apply.receiver = p1
        return apply
      }
      13 -> return c0_2(receiver as MutableInteractionSource?, operand as Interaction?, p2, 13)
      14 -> return c0_2(receiver as MutableInteractionSource?, operand as Interaction?, p2, 14)
      15 -> {
        val apply = c0_2(operand as Channel<*>?, p2, 15)
        apply.receiver = p1
        return apply
      }
      16 -> {
        val apply = c0_2(operand as MouseWheelScrollingLogic?, p2, 16)
        apply.receiver = p1
        return apply
      }
      17 -> return c0_2(receiver as ScrollingLogic?, operand as Function2<*, *, *>?, p2, 17)
      18 -> return c0_2(receiver as p.v_2?, operand as ScrollableNode?, p2, 18)
      19 -> return c0_2(receiver as Job?, operand as g1_2?, p2, 19)
      20 -> return c0_2(receiver as MutableInteractionSource?, operand as MutableState<Any?>?, p2, 20)
      21 -> {
        val apply = c0_2(operand as FlowCollector<Any?>?, p2, 21)
        apply.receiver = p1
        return apply
      }
      22 -> return c0_2(receiver as w.h_2?, operand as k6.s_2?, p2, 22)
      23 -> return c0_2(receiver as Flow<Any?>?, operand as j1_2?, p2, 23)
      else -> return c0_2(receiver as PointerInputScope?, operand as e1_2?, p2, 24)
    }
  }

  /**
   * Runs the body selected by variant. With label 0 it starts from the beginning; otherwise it
   * continues from the stored label, and result is passed to o6.a_2.e before anything else
   * happens.
   */
  public override fun p(result: Any?): Any? {
    when (variant) {
      0 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          val scope = receiver as CoroutineScope?
          val block = operand as Function2<Any?, Any?, Any?>
          label = 1
          // Label is set before the call, so that a suspended call resumes into the label 1
          // branch.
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
          o6.a_2.e(result)
          // The first resumption does the same position check as the loop below. This keeps one
          // frame's comparison from being skipped.
          val popup = operand as PopupLayout
          val location = popup.locationOnScreen
          if (popup.isAttachedToWindow) {
            // The old coordinates must be read before getLocationOnScreen overwrites the same
            // array in place.
            val oldX = location[0]
            val oldY = location[1]
            popup.composeView.getLocationOnScreen(location)
            if (oldX != location[0] || oldY != location[1]) {
              popup.updateParentBounds()
            }
          }
        } else {
          o6.a_2.e(result)
          scope = receiver as CoroutineScope?
        }
        // Ends only when scope.isActive is false, and then returns unit. A detached popup is
        // skipped but does not stop the loop.
        while (scope!!.isActive) {
          val onFrame = d3.c_2.g
          // Stored so that the label 1 branch can read the scope back after resuming.
          receiver = scope
          label = 1
          val context: CoroutineContext = this.e
          Intrinsics.checkNotNull(context)
          // A context that holds an InfiniteAnimationPolicy element fails here with
          // ClassCastException, before any frame wait.
          if (context.get(InfiniteAnimationPolicy.Key) != null) {
            throw ClassCastException()
          }
          Intrinsics.checkNotNull(context)
          if (suspend { context.monotonicFrameClock.withFrameNanos(onFrame) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
          val popup = operand as PopupLayout
          val location = popup.locationOnScreen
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
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          val owner = receiver as y1_2?
          val host = operand as e2.p0_2
          receiver = owner
          label = 1
          val continuation = o7.g_2(1, this.intercepted())
          continuation.t()
          val holder: TextInputService = host.e
          val current: PlatformTextInputService = holder.platformTextInputService
          current.startInput()
          val entry = TextInputSession(holder, current)
          holder._currentInputSession.set(entry)
          continuation.v(d3.j_2(4, owner, host))
          if (continuation.r() === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        // Reaching this point always throws, so this body never completes with a value.
        throw a5.b_2()
      }
      3 -> {
        val recomposer = receiver as Recomposer
        val view = operand as View
        val state = label
        if (state == 0) {
          o6.a_2.e(result)
          val outcome = try {
            label = 1
            suspend { recomposer.currentState.first(o1_2(2, null, 0)) }.startCoroutineUninterceptedOrReturn(this)
          } catch (e: Throwable) {
            // The tag is cleared only while view.compositionContext still returns this recomposer. A
            // tag that now refers to another one is left in place.
            if (view.compositionContext === recomposer) {
              view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
            // Failure paths clear the tag too, so the view does not keep pointing at this
            // recomposer after an error.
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
            o6.a_2.e(result)
          } catch (e: Throwable) {
            if (view.compositionContext === recomposer) {
              view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
            throw e
          }
        }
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
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          val flow: Flow<Any?> = receiver as StateFlow<Any?>
          val collector = y2_2(0, operand as d2_2)
          label = 1
          if (suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        // After collection resumes, this body always throws instead of returning.
        throw a5.b_2()
      }
      5 -> {
        val state = label
        // Starts as COROUTINE_SUSPENDED and stays that way after j is called at label 2. Only a
        // null flow makes the body return unit.
        var outcome: Any? = COROUTINE_SUSPENDED
        if (state != 0) {
          if (state != 1) {
            if (state != 2) {
              throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            o6.a_2.e(result)
            // Resuming from the collection at label 2 always throws.
            throw a5.b_2()
          }
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          val onFrame = ActionSwitch(23)
          label = 1
          val context: CoroutineContext = this.e
          Intrinsics.checkNotNull(context)
          if (suspend { context.monotonicFrameClock.withFrameNanos(b1.b_2(onFrame, 1)) }.startCoroutineUninterceptedOrReturn(this) === outcome) {
            return outcome
          }
        }
        // Runs only after the frame wait at label 1 has completed.
        val flow: Flow<Any?>? = (receiver as i0.c_2).i()
        if (flow != null) {
          val collector = y2_2(1, operand as i0.o_2)
          label = 2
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
          o6.a_2.e(result)
          val job = receiver as Job?
          if (job != null) {
            label = 1
            // A non-null receiver job gets cancel(null) and is then awaited through join before the
            // blinking starts.
            job.cancel(null)
            if (suspend { job.join() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
              return suspended
            }
          }
        } else if (state == 1) {
          o6.a_2.e(result)
        } else if (state != 2 && state != 3 && state != 4) {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
          when (state) {
            4 -> {
              o6.a_2.e(result)
              cursorState.cursorAlpha = 1.0f
            }
            3 -> o6.a_2.e(result)
            2 -> {
              o6.a_2.e(result)
              throw a5.b_2()
            }
            else -> {
              // The value is set to 1 before cursorState.animate is checked, so it shows 1 even while
              // parked at label 2.
              cursorState.cursorAlpha = 1.0f
              if (!cursorState.animate) {
                label = 2
                suspend { awaitCancellation() }.startCoroutineUninterceptedOrReturn(this)
                return suspended
              }
            }
          }
          // Resuming at label 3 skips this first delay and goes straight to setting 0.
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
          // Any exit by exception, including one thrown at label 2, leaves the value at 0.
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
          o6.a_2.e(result)
          throw a5.b_2()
        }
        o6.a_2.e(result)
        val source = receiver as i0.q_2?
        val owner = operand as d0_2?
        label = 1
        i2_2.a(source, owner, this)
        return COROUTINE_SUSPENDED
      }
      8 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          o6.a_2.e(result)
          // On resumption, the block's result is returned unchanged.
          return result
        }
        o6.a_2.e(result)
        val classifier = receiver as TextClassifier?
        if (classifier != null) {
          val block = operand as v6.i_2
          label = 1
          return (block as Function2<Any?, Any?, Any?>).invoke(classifier, this)
        }
        // A null classifier skips the block, and the body returns null.
        return null
      }
      9 -> {
        val sheet = receiver as k2.c_2
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          val offset: k2.f_2 = sheet.f
          label = 1
          // Passes the negative of the current value. For example, with offset.b at 120 it passes
          // -120.
          if (offset.b(0.0f - offset.b, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        (sheet.c.e as MutableState<Boolean>).value = false
        (operand as Runnable).run()
        // The flag is set and the Runnable runs only after the call on the offset has completed.
        return Unit
      }
      10 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          o6.a_2.e(result)
          return Unit
        }
        o6.a_2.e(result)
        val scope = receiver as CoroutineScope?
        val owner = operand as RippleNode
        val flow: Flow<Any?> = owner.interactionSource.interactions
        val collector = k0.n0_2(1, owner, scope)
        label = 1
        suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
        return COROUTINE_SUSPENDED
      }
      11 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          val animatable = (receiver as StateLayer).animatedAlpha as Animatable<Float, AnimationVector1D>
          val spec = operand as AnimationSpec<Float>?
          label = 1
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
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          receiver = scope
          label = 1
          // Waits 150 before calling requestFocus on the target.
          if (suspend { delay(150L) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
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
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          val interactions = receiver as MutableInteractionSource
          val interaction = operand as Interaction?
          label = 1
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
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          val interactions = receiver as MutableInteractionSource
          val interaction = operand as Interaction?
          label = 1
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
          job = receiver as Job
          received = try {
            o6.a_2.e(result)
            result
          } catch (e: Throwable) {
            job.cancel(null)
            throw e
          }
        } else {
          o6.a_2.e(result)
          // The job started here gets cancel(null) on every exit: a normal return, a failure while
          // receiving, or a failed cast.
          job = (receiver as CoroutineScope?)!!.launch(block = k1_2(2, null))
          received = try {
            val channel: ReceiveChannel<*> = operand as Channel<*>
            // Stored so that the label 1 branch can recover the job after resuming.
            receiver = job
            label = 1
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
          received as MouseWheelScrollingLogic.MouseWheelScrollDelta?
        } catch (e: Throwable) {
          job.cancel(null)
          throw e
        }
        job.cancel(null)
        return event
      }
      16 -> {
        val owner = operand as MouseWheelScrollingLogic
        val state = label
        val suspended = COROUTINE_SUSPENDED
        // Labels mean: 1 resumes with a received event, and 2 resumes after the event was handled.
        if (state != 0 && state != 1 && state != 2) {
          throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val scope = receiver as CoroutineScope
        if (state == 0) {
          o6.a_2.e(result)
        }
        try {
          var received: Any?
          if (state == 1) {
            o6.a_2.e(result)
            received = result
          } else {
            if (state == 2) {
              o6.a_2.e(result)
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
            val firstPx = with(owner.density as Density) { p.x0_2.a.toPx() }
            val secondPx = with(owner.density as Density) { p.x0_2.b.toPx() }
            val target = owner.scrollingLogic as ScrollingLogic?
            receiver = scope
            label = 2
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
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          val scrollable = receiver as ScrollingLogic
          val block = operand as suspend NestedScrollScope.() -> Unit
          label = 1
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
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          val event = receiver as p.v_2
          val sign: Float
          // When event.b is true both components are negated.
          if (event.b) {
            sign = -1.0f
          } else {
            sign = 1.0f
          }
          val scrolling: ScrollingLogic = (operand as ScrollableNode).scrollingLogic
          val packed = event.a
          // The high 32 bits hold x and the low 32 bits hold y. With event.b true, (3.0, -2.0)
          // becomes (-3.0, 2.0).
          val x = Float.fromBits((packed shr 32).toInt()) * sign
          // In the repacking below, masking y to 32 bits keeps a negative y's sign extension from
          // overwriting x in the high half.
          val y = Float.fromBits((packed and 0xffffffffL).toInt()) * sign
          // Packs both floats back into one long: x in the high 32 bits, y in the low 32 bits.
          val offset = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
          label = 1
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
            o6.a_2.e(result)
            return Unit
          }
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          val job = receiver as Job
          label = 1
          // follower.e is called only after the receiver job has been awaited through join.
          if (suspend { job.join() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
            return suspended
          }
        }
        val follower = operand as g1_2
        label = 2
        if (follower.e(this) === suspended) {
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
          o6.a_2.e(result)
          return Unit
        }
        o6.a_2.e(result)
        // A new list is made for each run, so entries do not carry over between runs.
        val list = ArrayList<Any?>()
        val flow: Flow<Any?> = (receiver as MutableInteractionSource).interactions
        val collector = k0.n0_2(3, list, operand as MutableState<Any?>?)
        label = 1
        suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
        return COROUTINE_SUSPENDED
      }
      21 -> {
        val state = label
        if (state != 0) {
          if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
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
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          val source = receiver as w.h_2?
          val target = operand as k6.s_2?
          label = 1
          if (d7_2.a(source, target, this) === COROUTINE_SUSPENDED) {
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
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          val flow = receiver as Flow<Any?>
          val collector = w3.a_2(operand as j1_2?, 1)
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
          o6.a_2.e(result)
        } else {
          o6.a_2.e(result)
          val scope = receiver as PointerInputScope?
          val handler = operand as e1_2?
          val onEvent = k0.u0_2(handler, 2)
          label = 1
          if (suspend { scope!!.detectTapGestures(onTap = onEvent) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
          }
        }
        return Unit
      }
    }
  }

  /**
   * Used by variants that carry both a receiver and an operand over from m.
   */
  constructor(receiver: Any?, operand: Any?, completion: Continuation<*>?, variant: Int) : super(2, completion as Continuation<Any?>?) {
    this.variant = variant
    this.receiver = receiver
    this.operand = operand
  }

  /**
   * Leaves receiver null. m assigns it right after construction where a variant needs it.
   */
  constructor(operand: Any?, completion: Continuation<*>?, variant: Int) : super(2, completion as Continuation<Any?>?) {
    this.variant = variant
    this.operand = operand
    this.receiver = null
  }
}
