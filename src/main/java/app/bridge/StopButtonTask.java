package app.bridge;

import android.content.Context;

/**
 * Kind 2: posted on the main thread by the ring notification's Stop action (RingPlayer.postStop);
 * it stops the ring.
 */
public final class StopButtonTask implements Runnable {
   public final Context context;
   public final int kind;

   public StopButtonTask(Context context, int kind) {
      this.context = context;
      this.kind = kind;
   }

   @Override
   public final void run() {
      RingPlayer.stop(this.context);
   }
}
