package app.delivery;

// ── an item carrying a line of text ─────────────────────────────────────────────
public final class TextItem extends DeliveryUi {
        /**
         * Holds one line of text, set once by the constructor.
         */
        public final String text;
        public TextItem(String text) { this.text = text; }
    }
