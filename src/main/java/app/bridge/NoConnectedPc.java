package app.bridge;

/** PCs are paired, but none is connected. */
public final class NoConnectedPc implements ConnectState {
   public static final NoConnectedPc INSTANCE = new NoConnectedPc();

   private NoConnectedPc() {
   }

   public String toString() {
      return "NoConnectedPc";
   }
}
