/*
 * Builds the main activity's Compose content as three nested levels, all served by one Function2
 * class whose kind field picks the level. Kind 0 creates kind 1 and kind 1 creates kind 2, each as
 * a remembered composable lambda holding the same activity. Each level does its work only when the
 * composer says it should run, and skips to the group end otherwise.
 */
package app.pairing;

import com.evdetia.selvedex.MainActivity;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import material.SurfaceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Content of the main activity: theme, then a full-size surface, then the pairing screen. */
public final class ActivityContent implements Function2 {
    public final MainActivity activity;
    /**
     * Holds 0, 1 or any other value; any value other than 0 and 1 renders the pairing content.
     */
    public final int kind;

    public ActivityContent(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Function2 interface passes the Composer and the changed-flags Integer as plain
        // Objects, so each branch casts them.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int $dirty = ((Integer) changedArg).intValue();
                // The first argument is false only when the low two bits are exactly 2: $dirty 2
                // gives false, while 0, 1 or 3 give true.
                if (!composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
                    // Skipping keeps what the previous composition produced for this group instead
                    // of producing it again.
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Applies the pairing colors and hands the theme a kind-1 instance for the
                    // same activity as its content.
                    MaterialThemeKt.MaterialTheme(PairingScreen.colors, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1103262130, true, new ActivityContent(this.activity, 1), composer, 54), composer, 3078, 6);
                    break;
                }
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int $dirty = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The background color comes from the LocalColorScheme that the enclosing
                    // theme provides, and the surface fills the whole available size.
                    SurfaceKt.surface(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), null, material.ColorScheme.getBackground((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())), 0.0f, (Function2) ComposableLambdaKt.rememberComposableLambda(-640410007, true, new ActivityContent(this.activity, 2), composer, 54), composer, 12582918, 122);
                    break;
                }
            }
            default: {
                Composer composer = (Composer) composerArg;
                int $dirty = ((Integer) changedArg).intValue();
                if (!composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Reads intentData each time this level executes, so the screen gets the
                    // activity's value as it is at that moment.
                    PairingScreen.pairingContent(this.activity.intentData, composer, 0);
                    break;
                }
            }
        }
        // Every path returns Unit, which stands for the missing result of a Kotlin function.
        return Unit.INSTANCE;
    }

}
