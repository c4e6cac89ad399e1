package app.pairing;

import androidx.collection.MutableScatterSet;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import app.island.anim.PendingAnimation;
import app.island.anim.Transition;
import app.island.anim.TransitionAnimation;
import app.support.Internals;

import kotlin.jvm.functions.Function1;

/**
 * Several DisposableEffect results merged into one class; {@code kind} selects what dispose undoes. Each kind undoes
 * the effect of one ShareTask kind: 2 (ShareTask 4), 3 (6), 4 (7), 5 (8), 6 (9), 7 (28).
 */
public final class EffectDisposer implements DisposableEffectResult {
   public final int kind;
   public final Object first;
   public final Object second;

   public EffectDisposer(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public void dispose() {
      switch (kind) {
         case 2:
            // The animation leaves the infinite transition.
            ((InfiniteTransition) first).removeAnimation$animation_core((InfiniteTransition.TransitionAnimationState) second);
            break;
         case 3:
            // The child transition leaves its parent.
            ((Transition) first).getChildTransitions$selvedex().remove(second);
            break;
         case 4: {
            // A pending animation is removed only once it has been created.
            TransitionAnimation animation = ((PendingAnimation) second).animation;
            if (animation != null) {
               ((Transition) first).getAnimations().remove(animation);
            }
            break;
         }
         case 5:
            ((Transition) first).getAnimations().remove(second);
            break;
         case 6:
            // Leaving while replying hands the keyboard back: onTyping(false).
            if (Boolean.TRUE.equals(((MutableState) second).getValue())) {
               ((Function1) first).invoke(Boolean.FALSE);
            }
            break;
         case 7:
            // The key is no longer composed.
            ((MutableScatterSet) Internals.get(first, "previouslyComposedKeys")).remove(second);
            break;
         default:
            break;
      }
   }
}
