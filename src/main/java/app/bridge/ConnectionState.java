/*
 * The three phases of a link with a paired PC; runSession reports Connected once the handshake is
 * done.
 */
package app.bridge;

public enum ConnectionState {
    Unpaired,
    Connecting,
    Connected
}
