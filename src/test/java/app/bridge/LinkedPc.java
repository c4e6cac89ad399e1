/*
 * Pairs a StandInPc through PcLinkTest.pair, builds and connects the listener service under
 * Robolectric, and returns only once the PC has received the phone's features message. start has
 * to run first. link then reads the PcLink the service keeps under the saved PC's id. close
 * disconnects the listener, destroys the service and closes the PC, in that order.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.Closeable;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import androidx.compose.runtime.SnapshotStateKt;
import com.evdetia.selvedex.bridge.SelvedexListenerService;
import standin.StandInPc;

/**
 * For tests: a stand-in PC paired through the main screen's link handling, and the listener service, created and
 * connected as Android does, with its link to that PC up (the PC's features answered).
 */
public final class LinkedPc implements Closeable {
    public final StandInPc pc;
    public final BridgeStore store;
    public final SavedPc saved;
    public final ServiceController<SelvedexListenerService> controller;
    public final SelvedexListenerService service;

    private LinkedPc(StandInPc pc, BridgeStore store, SavedPc saved, ServiceController<SelvedexListenerService> controller) {
        this.pc = pc;
        this.store = store;
        this.saved = saved;
        this.controller = controller;
        this.service = controller.get();
    }

    public static LinkedPc start(String name) throws Exception {
        StandInPc pc = new StandInPc(name, 0, new ConcurrentHashMap<>());
        BridgeStore store = new BridgeStore(RuntimeEnvironment.getApplication());
        // Pairing is expected to return null, and any other value fails the test before a service
        // is built, so the store already holds this PC when the service is created.
        assertEquals(null, PcLinkTest.pair(store, SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy()), pc.pairingLink()));
        ServiceController<SelvedexListenerService> controller = Robolectric.buildService(SelvedexListenerService.class).create();
        controller.get().onListenerConnected();
        // Waits up to 15 seconds for the features message. Until it arrives the link is not up,
        // and a test would race the handshake.
        assertNotNull("the phone never answered the PC's features", pc.nextOfType("features", 15000));
        // Takes the first saved PC, which assumes the store holds only the one paired above.
        return new LinkedPc(pc, store, (SavedPc) store.getSavedPcs().get(0), controller);
    }

    /** The link as the service holds it. */
    public PcLink link() {
        // Looks up the service's links by the saved PC's id, so the result is null while the
        // service holds no link for it.
        return service.clients.get(saved.id);
    }

    @Override
    public void close() {
        // Undoes start in reverse: the listener is disconnected before the service is destroyed,
        // and the PC is closed last.
        service.onListenerDisconnected();
        controller.destroy();
        pc.close();
    }
}
