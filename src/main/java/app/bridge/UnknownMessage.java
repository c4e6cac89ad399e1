package app.bridge;

/**
 * A message whose type is missing or not known; the session ignores it.
 */
public final class UnknownMessage implements Message {
    public static final UnknownMessage INSTANCE = new UnknownMessage();

    private UnknownMessage() {
    }
}
