/*
 * Drives pairing and linking end to end against a StandInPc running inside the test. pair() hands
 * a pairing link to PairingScreen.handlePairingUri inside runBlocking and returns the message left
 * behind. linkState() polls the shared StatusHolder.statusState until a saved PC's link reaches a
 * wanted ConnectionState. The first test pairs, starts SelvedexListenerService, waits for
 * features, then closes and reopens the PC on the same port to watch the link drop and return. The
 * second feeds altered links and checks that each error is shown and nothing is stored.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import app.pairing.PairingScreen;
import com.evdetia.selvedex.bridge.SelvedexListenerService;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonObject;
import standin.StandInPc;

/** Pairing from a link with the stand-in PC, then the listener service's link to it. */
@RunWith(RobolectricTestRunner.class)
public class PcLinkTest {
    /**
     * Holds whatever keys the StandInPc records while pairing. There is one entry after a good
     * pairing and none after failed ones, and the same map is given to the PC that reopens after
     * the restart.
     */
    private final Map<String, byte[]> pcKeys = new ConcurrentHashMap<>();
    private StandInPc pc;

    @After
    public void tearDown() {
        // pc is null if construction threw; the reopened PC in the restart test is the one closed
        // here.
        if (pc != null) pc.close();
    }

    private static MutableState state(Object value) {
        // Compose snapshot states compared by structural equality; handlePairingUri writes its
        // message, pairing flag and saved list into them.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** Opens the link as the main screen does and waits for the exchange; gives the message shown. */
    static Object pair(BridgeStore store, MutableState saved, String link) throws InterruptedException {
        MutableState message = state(null);
        MutableState pairing = state(false);
        // runBlocking returns only after every coroutine launched in its scope has finished, so
        // whatever handlePairingUri starts on the scope is done before the message is read.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            PairingScreen.handlePairingUri(store, (CoroutineScope) scope, message, pairing, saved, link);
            return Unit.INSTANCE;
        });
        // The pairing flag must be cleared once the exchange ends, on success and on failure
        // alike.
        assertEquals(false, pairing.getValue());
        return message.getValue();
    }

    private static Link linkState(String id, ConnectionState wanted, long timeoutMs) throws InterruptedException {
        // Checks every 50 ms until the deadline, so a 5000 ms wait allows about 100 reads of the
        // status before it throws with the whole status.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Link link = (Link) ((Status) StatusHolder.statusState.getValue()).links.get(id);
            if (link != null && link.state == wanted) return link;
            Thread.sleep(50);
        }
        throw new AssertionError("link never became " + wanted + ": " + StatusHolder.statusState.getValue());
    }

    @Test
    public void pairedPcIsLinkedByTheServiceAndRedialledAfterARestart() throws Exception {
        pc = new StandInPc("Desk", 0, pcKeys);
        BridgeStore store = new BridgeStore(RuntimeEnvironment.getApplication());
        MutableState saved = state(null);

        // A null message means success here: exactly one PC is saved under the StandInPc's name,
        // the saved state holds that same list, and the PC side holds one key.
        assertEquals(null, pair(store, saved, pc.pairingLink()));
        List pcs = store.getSavedPcs();
        assertEquals(1, pcs.size());
        SavedPc desk = (SavedPc) pcs.get(0);
        assertEquals("Desk", desk.name);
        assertEquals(pcs, saved.getValue());
        assertEquals(1, pcKeys.size());

        // Built through Robolectric as Android would, then connected by hand; the features frame
        // that follows shows the service has linked to the saved PC.
        SelvedexListenerService service = Robolectric.buildService(SelvedexListenerService.class).create().get();
        service.onListenerConnected();
        // the PC's features arrive and the phone answers with its own
        JsonObject features = pc.nextOfType("features", 15000);
        assertNotNull(features);
        assertEquals("Desk", linkState(desk.id, ConnectionState.Connected, 5000).name);
        // clients is keyed by the saved PC's id.
        assertTrue(service.clients.get(desk.id).controller.hasFeature("files"));

        // the PC program restarts on the same port: the loop reports the drop and dials again
        int port = pc.port();
        pc.close();
        // Closing the PC must take the link back to Connecting within 10 s, rather than leaving it
        // Connected or removing it from the status.
        linkState(desk.id, ConnectionState.Connecting, 10000);
        // Same name, port and pcKeys, so the earlier pairing still holds, and a new features frame
        // proves the phone dialled again unprompted.
        pc = new StandInPc("Desk", port, pcKeys);
        assertNotNull(pc.nextOfType("features", 20000));
        linkState(desk.id, ConnectionState.Connected, 5000);
        service.onListenerDisconnected();
    }

    @Test
    public void badLinksAndAWrongSecretShowTheirErrors() throws Exception {
        pc = new StandInPc("Desk", 0, pcKeys);
        BridgeStore store = new BridgeStore(RuntimeEnvironment.getApplication());
        MutableState saved = state(null);
        String link = pc.pairingLink();

        // Puts a different 32-byte secret in place of the real one, so the link still parses and
        // the failure comes from authentication.
        String wrongSecret = link.replaceAll("secret=[^&]*", "secret=" + StandInPc.b64(new byte[32]));
        assertEquals("Pairing failed: authentication failed.", pair(store, saved, wrongSecret));
        assertTrue(String.valueOf(pair(store, saved, link.replace("v=1", "v=2"))).startsWith("That is not a Selvedex pairing code."));
        assertTrue(String.valueOf(pair(store, saved, link.replaceAll("&hosts=[^&]*", ""))).startsWith("That is not a Selvedex pairing code."));
        // None of the three failures saves a PC or leaves a key with the PC.
        assertTrue(store.getSavedPcs().isEmpty());
        assertTrue(pcKeys.isEmpty());
    }
}
