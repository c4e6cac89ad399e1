package app.delivery;

/**
 * A ProtobufTag that carries only a label string, with no checks on it.
 */
public final class LabelHolder extends Object {
    public final String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
