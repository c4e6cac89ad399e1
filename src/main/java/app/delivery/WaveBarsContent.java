/*
 * Content lambda that draws NotificationComposables.WaveBars from the stored colour and playing
 * flag whenever the Compose runtime invokes it with a composer.
 */
package app.delivery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WaveBarsContent implements Function2 {
    public final long color;
    public final boolean playing;

    /**
     * The int is ignored; this always draws WaveBars with the stored colour and playing flag.
     */
    public WaveBarsContent(int changed, long color, boolean playing) {
        this.color = color;
        this.playing = playing;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        // The second argument is not read; the flags are built from the constant 1 alone.
        NotificationComposables.WaveBars(this.color, this.playing, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
