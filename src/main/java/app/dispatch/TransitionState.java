package app.dispatch;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * The state behind a Transition: the state it currently rests in and whether it is running. Both are snapshot
 * state, so composables that read them are recomposed on change.
 */
public final class TransitionState<S> {
   private final MutableState<S> currentState;
   private final MutableState<Boolean> running = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

   public TransitionState(S initialState) {
      this.currentState = SnapshotStateKt.mutableStateOf(initialState, SnapshotStateKt.structuralEqualityPolicy());
   }

   public S getCurrentState() {
      return currentState.getValue();
   }

   public void setCurrentState(S state) {
      currentState.setValue(state);
   }

   public boolean isRunning() {
      return running.getValue();
   }

   public void setRunning(boolean isRunning) {
      running.setValue(isRunning);
   }
}
