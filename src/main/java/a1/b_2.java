package a1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class b_2 implements Function0 {
   public final d_2 d;
   public final r_2 e;
   public final m_2 f;
   public final String g;
   public final Object h;
   public final Object[] i;

   public b_2(d_2 holder, r_2 saver, m_2 registry, String key, Object value, Object[] inputs) {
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
      if (this.d.e != this.f) {
         this.d.e = this.f;
         registryChanged = true;
      } else {
         registryChanged = false;
      }

      String currentKey = this.d.f;
      String newKey = this.g;
      boolean changed = registryChanged;
      // The key comparison is null-safe, so a null key replaced by a null key is not a change.
      if (!Intrinsics.areEqual(currentKey, newKey)) {
         this.d.f = newKey;
         changed = true;
      }

      // Saver, value and inputs are always overwritten, even when nothing else changed. They are
      // assigned before a() runs, so it sees the new values.
      this.d.d = this.e;
      this.d.g = this.h;
      this.d.h = this.i;
      n_2 entry = this.d.i;
      // The existing entry is released and cleared only when the registry or the key changed. Then
      // a() runs against the new state.
      if (entry != null && changed) {
         entry.z();
         this.d.i = null;
         this.d.a();
      }

      return Unit.INSTANCE;
   }
}
