package app.dispatch;

import java.util.LinkedHashMap;
import java.util.Map;

import app.bridge.Link;
import app.bridge.PcLink;
import app.bridge.Status;
import app.bridge.ConnectionState;
import kotlin.jvm.functions.Function1;

/**
 * Kind 4: the status with one link's new state. The PC's name is kept when none is given, and the
 * link takes files only while it stays connected.
 */
public final class LinkStateUpdate implements Function1 {
    public final String name;
    public final PcLink link;
    public final ConnectionState state;
    public final int kind;

    public LinkStateUpdate(String name, PcLink link, ConnectionState state, int kind) {
        this.name = name;
        this.link = link;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        Status status = (Status) o;
        Link old = (Link) status.links.get(this.link.linkId);
        String shown = this.name != null ? this.name : old != null ? old.name : null;
        boolean canFiles = this.state == ConnectionState.Connected && old != null && old.canFiles;
        Map links = new LinkedHashMap(status.links);
        links.put(this.link.linkId, new Link(this.state, shown, canFiles));
        return Status.copy(status, links, 1);
    }
}
