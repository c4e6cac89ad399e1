/*
 * A checked exception that carries only a text message.
 */
package app.bridge;

public final class ProtocolException extends Exception {
    public ProtocolException(String message) {
        super(message);
    }
}
