package app.bridge2;

/**
 * A message from the PC, as MessageParser types it.
 */
public interface Message {
}
