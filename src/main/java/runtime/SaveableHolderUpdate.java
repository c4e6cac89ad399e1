package runtime;

import app.support.Internals;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.Saver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SaveableHolderUpdate implements Function0 {
   public final Object holder;
   public final Saver saver;
   public final SaveableStateRegistry registry;
   public final String key;
   public final Object value;
   public final Object[] inputs;

   public SaveableHolderUpdate(Object holder, Saver saver, SaveableStateRegistry registry, String key, Object value, Object[] inputs) {
      this.holder = holder;
      this.saver = saver;
      this.registry = registry;
      this.key = key;
      this.value = value;
      this.inputs = inputs;
   }

   @Override
   public Object invoke() {
      boolean registryChanged;
      // Only a different registry object counts as a change; the check compares references.
      if (Internals.get(this.holder, "registry") != this.registry) {
         Internals.set(this.holder, "registry", this.registry);
         registryChanged = true;
      } else {
         registryChanged = false;
      }

      String currentKey = (String)Internals.get(this.holder, "key");
      String newKey = this.key;
      boolean changed = registryChanged;
      // The key comparison is null-safe, so a null key replaced by a null key is not a change.
      if (!Intrinsics.areEqual(currentKey, newKey)) {
         Internals.set(this.holder, "key", newKey);
         changed = true;
      }

      // Saver, value and inputs are always overwritten, even when nothing else changed. They are
      // assigned before register() runs, so it sees the new values.
      Internals.set(this.holder, "saver", this.saver);
      Internals.set(this.holder, "value", this.value);
      Internals.set(this.holder, "inputs", this.inputs);
      SaveableStateRegistry.Entry entry = (SaveableStateRegistry.Entry)Internals.get(this.holder, "entry");
      // The existing entry is released and cleared only when the registry or the key changed. Then
      // register() runs against the new state.
      if (entry != null && changed) {
         entry.unregister();
         Internals.set(this.holder, "entry", null);
         Internals.call(this.holder, "register");
      }

      return Unit.INSTANCE;
   }
}
