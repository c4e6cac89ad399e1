/*
 * Stateless singleton: every use shares INSTANCE, and toString gives its name.
 */
package app.bridge;

/** No PC is paired. */
public final class NoSavedPc implements ConnectState {
   public static final NoSavedPc INSTANCE = new NoSavedPc();

   private NoSavedPc() {
   }

   public String toString() {
      return "NoSavedPc";
   }
}
