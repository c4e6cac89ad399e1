package a1;

import app.support.Internals;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.Saver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SaveableHolderUpdate implements Function0 {
   public final Object d;
   public final Saver e;
   public final SaveableStateRegistry f;
   public final String g;
   public final Object h;
   public final Object[] i;

   public SaveableHolderUpdate(Object holder, Saver saver, SaveableStateRegistry registry, String key, Object value, Object[] inputs) {
      this.d = holder;
      this.e = saver;
      this.f = registry;
      this.g = key;
      this.h = value;
      this.i = inputs;
   }

   @Override
   public Object invoke() {
      boolean registryChanged;
      // Only a different registry object counts as a change; the check compares references.
      if (Internals.get(this.d, "registry") != this.f) {
         Internals.set(this.d, "registry", this.f);
         registryChanged = true;
      } else {
         registryChanged = false;
      }

      String currentKey = (String)Internals.get(this.d, "key");
      String newKey = this.g;
      boolean changed = registryChanged;
      // The key comparison is null-safe, so a null key replaced by a null key is not a change.
      if (!Intrinsics.areEqual(currentKey, newKey)) {
         Internals.set(this.d, "key", newKey);
         changed = true;
      }

      // Saver, value and inputs are always overwritten, even when nothing else changed. They are
      // assigned before register() runs, so it sees the new values.
      Internals.set(this.d, "saver", this.e);
      Internals.set(this.d, "value", this.h);
      Internals.set(this.d, "inputs", this.i);
      SaveableStateRegistry.Entry entry = (SaveableStateRegistry.Entry)Internals.get(this.d, "entry");
      // The existing entry is released and cleared only when the registry or the key changed. Then
      // register() runs against the new state.
      if (entry != null && changed) {
         entry.unregister();
         Internals.set(this.d, "entry", null);
         Internals.call(this.d, "register");
      }

      return Unit.INSTANCE;
   }
}
