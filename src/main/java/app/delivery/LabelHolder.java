package app.delivery;

/**
 * Carries only a label string, with no checks on it.
 */
public final class LabelHolder {
    public final String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
