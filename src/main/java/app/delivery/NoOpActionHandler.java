package app.delivery;

public final class NoOpActionHandler implements ActionHandler {
    public final int switching_field;

    public NoOpActionHandler(int i) {
        this.switching_field = i;
    }

    @Override
    public final boolean handle(String action, String reply) {
        // Always reports handled and ignores both action and reply.
        return true;
    }
}
