package app.bridge;

/** PCs are connected, but none offers the feature asked for. */
public final class NoCapablePc implements ConnectState {
   public static final NoCapablePc INSTANCE = new NoCapablePc();

   private NoCapablePc() {
   }

   public String toString() {
      return "NoCapablePc";
   }
}
