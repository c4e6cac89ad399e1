/*
 * Connect state carrying the list of ready PCs. Equality and hashing delegate to that list.
 */
package app.bridge;

import java.util.ArrayList;

public final class Ready implements ConnectState {
   public final ArrayList pcs;

   public Ready(ArrayList pcs) {
      this.pcs = pcs;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Two Ready values are equal when their lists hold equal elements in the same order.
         return !(other instanceof Ready)? false : this.pcs.equals(((Ready)other).pcs);
      }
   }

   public int hashCode() {
      return this.pcs.hashCode();
   }

   public String toString() {
      return "Ready(pcs=" + this.pcs + ")";
   }
}
