package app.bridge;

/**
 * A message from the PC, as MessageParser types it.
 */
public interface Message {
}
