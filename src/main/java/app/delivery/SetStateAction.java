/*
 * A no-argument action whose mode picks the work. Mode 0 passes the Set held in the state to the
 * callback. Any other mode writes false to the state and then passes false to the callback.
 */
package app.delivery;

import java.util.Set;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SetStateAction implements Function0 {
   public final Function1 callback;
   public final int mode;
   public final MutableState state;

   public SetStateAction(Function1 callback, MutableState state, int mode) {
      this.mode = mode;
      this.callback = callback;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            Set value = (Set)this.state.getValue();
            this.callback.invoke(value);
            break;
         default:
            Boolean off = Boolean.FALSE;
            // The state is updated before the callback runs, so the callback finds false already
            // stored.
            this.state.setValue(off);
            this.callback.invoke(off);
      }

      return Unit.INSTANCE;
   }
}
