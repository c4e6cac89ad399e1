package app.delivery;

import java.util.Set;

import app.collections.SetFactory;
import app.function.ResultSupplier;
import app.lang.UnitValue;
import app.runtime.MutableState;

/**
 * Flips one package in the selected set: it is removed if present and added if absent. A new set
 * is always stored back into the state.
 */
public final class ToggleAppAction implements ResultSupplier {
   public final String packageName;
   public final MutableState state;

   public ToggleAppAction(String packageName, MutableState state) {
      this.packageName = packageName;
      this.state = state;
   }

   @Override
   public final Object get() {
      MutableState state = this.state;
      Set selected = (Set)state.getValue();
      String packageName = this.packageName;
      state.setValue(selected.contains(packageName) ? SetFactory.minus((Set)state.getValue(), packageName) : SetFactory.plus((Set)state.getValue(), packageName));
      return UnitValue.instance;
   }
}
