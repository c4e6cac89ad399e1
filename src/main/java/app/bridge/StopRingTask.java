package app.bridge;

import app.delivery.IslandRegistry;

/**
 * Kind 2: the ring's 30-second auto-stop, posted by RingPhoneTask as RingPlayer.stopRunnable.
 * Kind 1: runs on the main thread when Pro has just started (PcLink.startTrial); like a saved
 * setting, the island is brought up to date, so the Pro-only choices (the lock screen, two items
 * at once) apply at once.
 */
public final class StopRingTask implements Runnable {
   public final int kind;

   public StopRingTask(int kind) {
      this.kind = kind;
   }

   @Override
   public final void run() {
      if (this.kind == 1) {
         IslandRegistry.release();
         return;
      }
      // RingPhoneTask sets the context before it posts this; without one nothing is ringing.
      if (RingPlayer.context != null) {
         RingPlayer.stop(RingPlayer.context);
      }
   }
}
