package app.bridge;

/**
 * The PC's answer to a ping; it carries nothing.
 */
public final class Pong implements Message {
    public static final Pong INSTANCE = new Pong();

    private Pong() {
    }
}
