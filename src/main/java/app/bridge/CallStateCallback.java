/*
 * Passes each call-state change from the TelephonyCallback API to the owner's second value, which
 * is cast to LambdaDispatcher.
 */
package app.bridge;

import android.telephony.TelephonyCallback;

import app.compose.LambdaDispatcher;
import app.pairing.PairingHandshake;

public final class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
   public final PairingHandshake owner;

   public CallStateCallback(PairingHandshake owner) {
      this.owner = owner;
   }

   /**
    * A second value of any other type throws ClassCastException here. The raw state int is passed
    * through unchanged.
    */
   @Override
   public final void onCallStateChanged(int state) {
      ((LambdaDispatcher) this.owner.getSecond()).invoke(state);
   }
}
