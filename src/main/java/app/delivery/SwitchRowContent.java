package app.delivery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// ── recomposes one switch row ───────────────────────────────────────────────────
public final class SwitchRowContent implements Function2 {
        /**
         * Captures one switchRow call so invoke can repeat it with the same title, subtitle, state,
         * handler and flags.
         */
        public final String title;
        public final String subtitle;
        public final boolean checked;
        public final boolean enabled;
        public final Function1 onCheckedChange;
        public final int   flags;
        public SwitchRowContent(String title, String subtitle, boolean checked, boolean enabled,
                           Function1 onCheckedChange, int changed, int flags) {
            this.title = title; this.subtitle = subtitle;
            this.checked = checked; this.enabled = enabled;
            this.onCheckedChange = onCheckedChange; this.flags = flags;
        }
        @Override
        public final Object invoke(Object o, Object o2) {
            Composer composer = (Composer) o;
            // invoke always passes RecomposeScopeImplKt.updateChangedFlags(55) as the change value,
            // whatever the constructor was given.
            int changed = RecomposeScopeImplKt.updateChangedFlags(55);
            DeliveryUi.switchRow(title, subtitle, checked, enabled, onCheckedChange, composer, changed, this.flags);
            return Unit.INSTANCE;
        }
    }
