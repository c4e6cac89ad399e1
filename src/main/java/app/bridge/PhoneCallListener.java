/*
 * PhoneStateListener counterpart of CallStateCallback: it drops the phone number and passes only
 * the state int to the owner's second value, cast to LambdaDispatcher.
 */
package app.bridge;

import android.telephony.PhoneStateListener;

import app.compose.LambdaDispatcher;
import app.pairing.PairingHandshake;

public final class PhoneCallListener extends PhoneStateListener  {
    public final PairingHandshake owner;

    public PhoneCallListener(PairingHandshake owner) {
        this.owner = owner;
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        ((LambdaDispatcher) this.owner.getSecond()).invoke(state);
    }
}
