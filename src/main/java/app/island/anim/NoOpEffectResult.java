package app.island.anim;

import androidx.compose.runtime.DisposableEffectResult;

/** The result of the effect that starts a Transition's frame loop: nothing to undo on dispose. */
public final class NoOpEffectResult implements DisposableEffectResult {
   @Override
   public void dispose() {
   }
}
