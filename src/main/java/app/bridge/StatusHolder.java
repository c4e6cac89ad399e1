package app.bridge;

import app.compose.LambdaDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StatusHolder {
   public static volatile ServiceCommand refreshListener;
   public static volatile LambdaDispatcher shareCheck;
   public static volatile Function1 cancelTransfer;
   public static volatile Function2 sendFiles;
   /** The listener's shareTo(pcId, staged files): sends staged copies to one PC. Nothing reads it yet. */
   public static volatile Function2 shareTo;
   public static volatile ServiceCommand serviceCallback;
   /** Sends shared text to PCs (ShareTask kind 0); set by the listener service while it runs. */
   public static volatile TextRelay sender;
   public static final StatusHolder INSTANCE = new StatusHolder();
   public static final MutableStateFlow statusState = StateFlowKt.MutableStateFlow(new Status());
   public static final MutableStateFlow status;

   static {
       status = statusState;
   }

   public static void refreshService(boolean savedPcsChanged) {
      // Read once, so a concurrent reset of the volatile field cannot null it between the check
      // and the call.
      ServiceCommand current = refreshListener;
      if (current != null) {
         current.invoke(savedPcsChanged);
      }
   }

   /**
    * Synchronized so concurrent read-modify-write updates apply one after another and none is
    * lost. fn maps the current Status to its replacement.
    */
   public final void updateStatus(Function1 fn) {
      synchronized (this) {
         MutableStateFlow state = statusState;
         state.setValue(fn.invoke(state.getValue()));
      }
   }
}
