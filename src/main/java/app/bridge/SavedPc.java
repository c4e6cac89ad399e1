/*
 * Value record of a paired PC: id, name, host list, port, sealed key and pairing time. Equality,
 * hashing and text use every field.
 */
package app.bridge;

import java.util.List;

import app.pairing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SavedPc  {
   public final String id;
   public final String name;
   /**
    * Declared as Object but set from the constructor's List. equals and hashCode call its methods
    * directly, so it must be non-null.
    */
   public final Object hosts;
   public final int port;
   public final String sealedKey;
   public final long pairedAt;

   public SavedPc(String id, String name, List hosts, int port, String sealedKey, long pairedAt) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(name, "name");
      // The three strings are null-checked here; hosts is not.
      Intrinsics.checkNotNullParameter(sealedKey, "sealedKey");
      this.id = id;
      this.name = name;
      this.hosts = hosts;
      this.port = port;
      this.sealedKey = sealedKey;
      this.pairedAt = pairedAt;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SavedPc)) {
         return false;
      } else {
         SavedPc pc = (SavedPc)other;
         // hosts is compared with List equality, so the same hosts in a different order make the
         // records unequal.
         return Intrinsics.areEqual(this.id, pc.id) && Intrinsics.areEqual(this.name, pc.name) && this.hosts.equals(pc.hosts) && this.port == pc.port && Intrinsics.areEqual(this.sealedKey, pc.sealedKey) && this.pairedAt == pc.pairedAt;
      }
   }

   public int hashCode() {
      int hash = this.id.hashCode();
      hash = HashUtils.hashString(hash * 31, 31, this.name);
      hash = (this.hosts.hashCode() + hash) * 31;
      // port is folded in with HashUtils.mixInt, then sealedKey with hashString, and pairedAt's
      // Long hash is added last.
      return Long.hashCode(this.pairedAt) + HashUtils.hashString(HashUtils.mixInt(this.port, hash, 31), 31, this.sealedKey);
   }

   public String toString() {
      return "SavedPc(id=" + this.id + ", name=" + this.name + ", hosts=" + this.hosts + ", port=" + this.port + ", sealedKey=" + this.sealedKey + ", pairedAt=" + this.pairedAt + ")";
   }
}
