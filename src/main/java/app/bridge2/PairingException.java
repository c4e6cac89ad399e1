package app.bridge2;

/**
 * Checked exception that carries only a message and adds no fields of its own.
 */
public final class PairingException extends Exception {
    public PairingException(String message) {
        super(message);
    }
}
