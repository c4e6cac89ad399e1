/*
 * Value pair of a PC id and name, both required non-null, with field-wise equality, hashing and
 * text.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class SharePc  {
   public final String id;
   public final String name;

   public SharePc(String id, String name) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(name, "name");
      this.id = id;
      this.name = name;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof SharePc)) {
         return false;
      }

      SharePc sharePc = (SharePc) other;
      if (!Intrinsics.areEqual(this.id, sharePc.id)) {
         return false;
      }

      return Intrinsics.areEqual(this.name, sharePc.name);
   }

   public int hashCode() {
      int hash = this.id.hashCode();

      // A 31-based combination. For example, an id hash of 1 and a name hash of 2 give 33.
      return hash * 31 + this.name.hashCode();
   }

   public String toString() {
      return "SharePc(id=" + this.id + ", name=" + this.name + ')';
   }
}
