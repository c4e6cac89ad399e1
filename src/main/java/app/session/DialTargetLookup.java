/*
 * Builds a DialTarget from the first saved PC whose id equals the link's id: its hosts as socket
 * addresses on the PC's port, its key, and the phone's id and name from the store. The first value
 * must be the listener service and the second the PcLink.
 */
package app.session;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import app.bridge.BridgeStore;
import app.bridge.PcLink;
import app.bridge.SavedPc;
import com.evdetia.selvedex.bridge.SelvedexListenerService;
import kotlin.jvm.functions.Function0;

/**
 * Kind 9: what the link's connect loop dials, read afresh from the saved PCs before each dial; null
 * once the PC is no longer saved.
 */
public final class DialTargetLookup implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialTargetLookup(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        SelvedexListenerService service = (SelvedexListenerService) this.first;
        PcLink link = (PcLink) this.second;
        BridgeStore store = service.store;
        for (SavedPc pc : store.getSavedPcs()) {
            if (pc.id.equals(link.linkId)) {
                List<InetSocketAddress> hosts = new ArrayList<>();
                // createUnresolved does no DNS lookup here, so building the target makes no
                // network call; each host shares the PC's single port.
                for (Object host : (List) pc.hosts) hosts.add(InetSocketAddress.createUnresolved((String) host, pc.port));
                return new DialTarget(hosts, BridgeStore.key(pc), store.getDeviceId(), store.getDeviceName());
            }
        }
        // No saved PC with that id, for example after it was unpaired, gives null.
        return null;
    }
}
