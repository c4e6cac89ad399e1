package app.delivery;

// ── recomposes one switch row ───────────────────────────────────────────────────
public final class SwitchRowContent implements c7.e_2 {
        /**
         * Captures one switchRow call so d can repeat it with the same title, subtitle, state,
         * handler and flags.
         */
        public final String title;
        public final String subtitle;
        public final boolean checked;
        public final boolean enabled;
        public final c7.c_2 onCheckedChange;
        public final int   flags;
        public SwitchRowContent(String title, String subtitle, boolean checked, boolean enabled,
                           c7.c_2 onCheckedChange, int changed, int flags) {
            this.title = title; this.subtitle = subtitle;
            this.checked = checked; this.enabled = enabled;
            this.onCheckedChange = onCheckedChange; this.flags = flags;
        }
        @Override
        public final Object d(Object o, Object o2) {
            p0.p_2 composer = (p0.p_2) o;
            // d always passes p0.q_2.A(55) as the change value, whatever the constructor was
            // given.
            int changed = p0.q_2.A(55);
            DeliveryUi.switchRow(title, subtitle, checked, enabled, onCheckedChange, composer, changed, this.flags);
            return o6.x_2.a;
        }
    }
