/*
 * Toggles one package name in a Set held in state: it removes the name if present and adds it
 * otherwise.
 */
package app.delivery;

import java.util.Set;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class ToggleAppAction implements Function0 {
   public final String packageName;
   public final MutableState state;

   public ToggleAppAction(String packageName, MutableState state) {
      this.packageName = packageName;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      MutableState state = this.state;
      Set selected = (Set)state.getValue();
      String packageName = this.packageName;
      // plus and minus return new sets, so the state receives a different object. With {a, b},
      // toggling b stores {a}, and toggling c stores {a, b, c}.
      state.setValue(selected.contains(packageName) ? SetsKt.minus((Set)state.getValue(), packageName) : SetsKt.plus((Set)state.getValue(), packageName));
      return Unit.INSTANCE;
   }
}
