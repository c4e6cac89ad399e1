package app.island.anim;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * One animated value of a Transition: the value and velocity at the current play time, worked out from its spec.
 * S is the transition's state type, T the value type.
 */
public final class TransitionAnimation<S, T> {
   /** How a value moves over play time (nanoseconds). */
   public interface Spec {
      long startTime();

      Object valueAt(long playTimeNanos);

      Object velocityAt(long playTimeNanos);

      boolean isFinishedAt(long playTimeNanos);
   }

   /** Duration of the animation in nanoseconds; the Transition's longest one is its duration. */
   public final MutableLongState durationNanos = SnapshotLongStateKt.mutableLongStateOf(0L);
   public final MutableState<Boolean> finished = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
   public final MutableState<Object> value;
   public Object velocity;
   /** -1 means no pending reset; snapTo writes -2 (snap to the current value). */
   public final MutableFloatState progress = PrimitiveSnapshotStateKt.mutableFloatStateOf(-1.0F);
   private final Spec spec;

   public TransitionAnimation(Object initialValue, Spec spec) {
      this.value = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
      this.spec = spec;
      this.durationNanos.setLongValue(spec.startTime());
   }

   public Spec spec() {
      return spec;
   }

   /** A new target restarts the animation: it runs again from the next frame. */
   public void resetAnimation() {
      finished.setValue(false);
      progress.setFloatValue(-1.0F);
   }

   @Override
   public String toString() {
      return "value: " + value.getValue() + ", velocity: " + velocity;
   }
}
