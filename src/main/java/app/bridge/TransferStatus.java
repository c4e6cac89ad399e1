/*
 * The outcome that ends an outgoing file early; a true cancelled flag makes pumpTransfer notify
 * the PC.
 */
package app.bridge;

public final class TransferStatus {
    public final String state;
    public final boolean cancelled;

    public TransferStatus(String state, boolean cancelled) {
        this.state = state;
        this.cancelled = cancelled;
    }
}
