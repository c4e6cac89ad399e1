package app.delivery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeToggleLambda implements Function2 {
    public final long durationMs;
    public final boolean foreground;

    /**
     * The int is ignored; this always draws WaveBars with the stored duration and foreground flag.
     */
    public ComposeToggleLambda(int i, long j, boolean z) {
        this.durationMs = j;
        this.foreground = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        NotificationComposables.WaveBars(this.durationMs, this.foreground, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
