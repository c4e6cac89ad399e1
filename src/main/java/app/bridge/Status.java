/*
 * Immutable snapshot of whether the listener service runs and its map of links. The no-argument
 * form starts as not running with an empty map.
 */
package app.bridge;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class Status {
   public final boolean serviceRunning;
   public final Map links;

   public Status(boolean serviceRunning, Map links) {
      this.serviceRunning = serviceRunning;
      this.links = links;
   }

   /**
    * Copy helper driven by mask. Bit 1 keeps the old serviceRunning, otherwise true is used. Bit 2
    * keeps the old links, otherwise the passed map is used. For example, mask 2 gives
    * serviceRunning true with the old links, and mask 3 gives an exact copy.
    */
   public static Status copy(Status status, Map links, int mask) {
      boolean serviceRunning = (mask & 1) != 0 ? status.serviceRunning : true;

      if ((mask & 2) != 0) {
         links = status.links;
      }

      // Throws NullPointerException when status is null.
      status.getClass();
      Intrinsics.checkNotNullParameter(links, "links");
      return new Status(serviceRunning, links);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Status)) {
         return false;
      } else {
         Status status = (Status)other;
         if (this.serviceRunning != status.serviceRunning) {
            return false;
         } else {
            return Intrinsics.areEqual(this.links, status.links);
         }
      }
   }

   public int hashCode() {
      // Equivalent to the usual fold: the boolean's hash times 31, plus the links hash.
      return this.links.hashCode() + Boolean.hashCode(this.serviceRunning) * 31;
   }

   public String toString() {
      return "Status(serviceRunning=" + this.serviceRunning + ", links=" + this.links + ")";
   }

   public Status() {
      this(false, MapsKt.emptyMap());
   }
}
