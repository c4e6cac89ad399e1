package app.support;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Dials a PC at the first of its addresses that answers.
 */
public final class Sockets {
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private Sockets() {
    }

    /** Tries each address in turn, the host that answered last time first; fails with the last error. */
    public static Socket connect(List hosts, String preferred) throws IOException {
        List<InetSocketAddress> order = new ArrayList<>((List<InetSocketAddress>) hosts);
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i).getHostString().equals(preferred)) {
                order.add(0, order.remove(i));
                break;
            }
        }
        IOException last = new IOException("no address to dial");
        for (InetSocketAddress address : order) {
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(address.getHostString(), address.getPort()), CONNECT_TIMEOUT_MS);
                return socket;
            } catch (IOException e) {
                last = e;
                socket.close();
            }
        }
        throw last;
    }
}
