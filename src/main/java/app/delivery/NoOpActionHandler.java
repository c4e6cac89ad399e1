/*
 * Action handler that does nothing and returns true for every action and reply.
 */
package app.delivery;

public final class NoOpActionHandler implements ActionHandler {
    public final int kind;

    public NoOpActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean handle(String action, String reply) {
        return true;
    }
}
