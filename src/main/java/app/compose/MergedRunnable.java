package app.compose;

import com.evdetia.selvedex.island.IslandService;

import app.island.anim.ActionSwitch;
import app.activity.DrawDelayedExecutor;

/**
 * Merged Runnable; kind picks the body. Kind 2: posted on the next animation frame by
 * DrawDelayedExecutor.execute; runs the waiting task once and clears it. Kind 8: the island
 * expiry wake-up; drops expired items and folds after the fold time through ActionSwitch(3).
 */
public final class MergedRunnable implements Runnable {
   public final int kind;
   public final Object target;

   public MergedRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 2: {
            DrawDelayedExecutor executor = (DrawDelayedExecutor)this.target;
            Runnable task = executor.pendingTask;
            if(task != null) {
               task.run();
               executor.pendingTask = null;
            }
            return;
         }
         default:
            ((IslandService)this.target).updateState(new ActionSwitch(3));
      }
   }
}
