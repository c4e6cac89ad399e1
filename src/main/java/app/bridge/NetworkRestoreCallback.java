/*
 * Reacts to any network becoming available by asking the session controller of every PC link in
 * the listener service's clients map to wake up.
 */
package app.bridge;

import android.net.ConnectivityManager;
import android.net.Network;

import com.evdetia.selvedex.bridge.SelvedexListenerService;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkRestoreCallback extends ConnectivityManager.NetworkCallback {
    public final SelvedexListenerService listener;

    public NetworkRestoreCallback(SelvedexListenerService selvedexListenerService) {
        this.listener = selvedexListenerService;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        Iterator it = this.listener.clients.values().iterator();
        while (it.hasNext()) {
            ((PcLink) it.next()).controller.wakeUp();
        }
    }
}
