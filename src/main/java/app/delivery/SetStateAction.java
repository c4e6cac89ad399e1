package app.delivery;

import java.util.Set;

import app.function.ActionFunction;
import app.function.ResultSupplier;
import app.lang.UnitValue;
import app.runtime.MutableState;

/**
 * Zero-argument action. Mode 0 hands the current set in state to the callback. Any other mode
 * first sets the state to false, then reports false.
 */
public final class SetStateAction implements ResultSupplier {
   public final ActionFunction callback;
   public final int mode;
   public final MutableState state;

   public SetStateAction(ActionFunction callback, MutableState state, int mode) {
      this.mode = mode;
      this.callback = callback;
      this.state = state;
   }

   @Override
   public final Object get() {
      switch (this.mode) {
         case 0:
            Set value = (Set)this.state.getValue();
            this.callback.invoke(value);
            break;
         default:
            Boolean off = Boolean.FALSE;
            this.state.setValue(off);
            this.callback.invoke(off);
      }

      return UnitValue.instance;
   }
}
