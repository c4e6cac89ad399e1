package app.island;

import kotlin.jvm.functions.Function0;

/**
 * Kind 4: posted to the main looper by IslandService.runOnMainThread; runs the action there.
 */
public final class ActionRunnable implements Runnable {
   public final Function0 action;
   public final int kind;

   public ActionRunnable(Function0 action, int kind) {
      this.action = action;
      this.kind = kind;
   }

   @Override
   public final void run() {
      this.action.invoke();
   }
}
