package app.bridge;

import app.compose.LambdaDispatcher;
import c7.Function1;
import c8.d_2;
import r7.b0_2;
import r7.s_2;

public final class StatusHolder {
   public static volatile ServiceCommand listener;
   public static volatile LambdaDispatcher telephonySink;
   public static volatile d_2 readyListener;
   public static volatile d_2 linkFlow;
   public static volatile ServiceCommand serviceCallback;
   public static final StatusHolder INSTANCE = new StatusHolder();
   public static final b0_2 statusState = s_2.b(new Status());
   public static final b0_2 status;

   static {
       status = statusState;
   }

   public static void notifyRunning(boolean running) {
      // Read once, so a concurrent reset of the volatile field cannot null it between the check
      // and the call.
      ServiceCommand current = listener;
      if (current != null) {
         current.invoke(running);
      }
   }

   /**
    * Synchronized so concurrent read-modify-write updates apply one after another and none is
    * lost. fn maps the current Status to its replacement.
    */
   public final void updateStatus(Function1 fn) {
      synchronized (this) {
         b0_2 state = statusState;
         state.h(fn.invoke(state.getValue()));
      }
   }
}
