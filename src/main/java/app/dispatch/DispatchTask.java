package app.dispatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import android.util.Log;

import app.bridge.ConnectionState;
import app.bridge.PcSession;
import app.session.DialTarget;
import app.island.anim.ActionSwitch;
import com.evdetia.selvedex.island.IslandService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tasks run on another thread, picked by kind. Kind 15 brings the island up to date with its
 * settings, kind 16 opens a staged file for sending (OutgoingFile.source), and kind 17 is one
 * PC's connect loop.
 */
public final class DispatchTask implements Function0 {
    /** The first wait before dialling again after a failed dial; it doubles up to MAX_WAIT_MS. */
    private static final long FIRST_WAIT_MS = 2000L;
    private static final long MAX_WAIT_MS = 60000L;

    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 15: {
                // An unchanged state through updateState: visibility, lock screen and the Pro-only
                // choices are read from the settings again and the island is drawn anew.
                ((IslandService) this.target).updateState(new ActionSwitch(2));
                return Unit.INSTANCE;
            }
            case 16: {
                try {
                    return new FileInputStream((File) this.target);
                } catch (FileNotFoundException e) {
                    throw new UncheckedIOException(e);
                }
            }
            case 17: {
                // Dial, run the session until it ends, report, wait, and dial again, until the session
                // is stopped or its PC is no longer saved. wakeUp (network back, a message queued)
                // ends a wait early.
                PcSession session = (PcSession) this.target;
                String lastHost = null;
                long wait = FIRST_WAIT_MS;
                while (session.running) {
                    DialTarget dial = (DialTarget) session.dialTarget.invoke();
                    if (dial == null) {
                        break;
                    }
                    session.listener.onConnectionStateChanged(ConnectionState.Connecting, null);
                    try {
                        session.runSession(dial, lastHost);
                        // The session was up; the next dial comes soon.
                        wait = FIRST_WAIT_MS;
                    } catch (Exception e) {
                        Log.i("Selvedex", "dial failed: " + e);
                        wait = Math.min(wait * 2, MAX_WAIT_MS);
                    }
                    Socket socket = session.socket;
                    if (socket != null && socket.getRemoteSocketAddress() instanceof InetSocketAddress) {
                        lastHost = ((InetSocketAddress) socket.getRemoteSocketAddress()).getHostString();
                    }
                    session.socket = null;
                    if (!session.running) {
                        break;
                    }
                    session.listener.onConnectionStateChanged(ConnectionState.Connecting, null);
                    session.awaitWakeup(wait);
                }
                session.listener.onConnectionStateChanged(ConnectionState.Unpaired, null);
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
