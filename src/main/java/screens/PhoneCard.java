/*
 * Draws the phone's sending settings on each composition. The four preference values are read once
 * into remembered states. Each switch row gets a remembered saver, built from the store, its state
 * and a kind number. A permission prompt is composed in only one branch. grantedState belongs to
 * the caller and is only read here. Remembered slots are taken by position, so the calls in invoke
 * must run in the same order on every pass. The prompt's branch sits in replace groups so that its
 * slots can appear and vanish.
 */
package screens;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;

import app.bridge.BridgeStore;
import app.pairing.ComposableTokens;
import app.pairing.PairingScreen;
import app.pairing.PermissionRequestAction;
import app.pairing.PreferenceSaveLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import material.TextKt;

/**
 * Body of the main screen's "This phone" card: what the phone sends to its PCs, as four switches saved
 * in the bridge prefs (forward_notifications, hide_text, send_battery, forward_calls, read with the
 * defaults the listener service uses), and, while calls are sent but the phone permissions are
 * missing, a button that requests them (the result refreshes grantedState).
 */
public final class PhoneCard implements Function2 {
    public final BridgeStore store;
    public final ActivityResultLauncher permLauncher;
    public final MutableState grantedState;

    public PhoneCard(BridgeStore store, ActivityResultLauncher permLauncher, MutableState grantedState) {
        this.store = store;
        this.permLauncher = permLauncher;
        this.grantedState = grantedState;
    }

    /**
     * Reads the preference only while the slot is empty, on first composition. Later passes return
     * the same state even if the stored value changes in between, so the switch keeps showing the
     * remembered value. fallback is what getBoolean gives when the key is absent.
     */
    private static MutableState rememberPref(Composer composer, BridgeStore store, String key, boolean fallback) {
        Object value = composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            value = SnapshotStateKt.mutableStateOf(store.prefs.getBoolean(key, fallback), SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(value);
        }
        return (MutableState) value;
    }

    private static Function1 rememberSaver(Composer composer, BridgeStore store, MutableState state, int kind) {
        // changedInstance compares by reference and runs before rememberedValue on every pass, so
        // both take their slots in a fixed order. Only a new BridgeStore instance or an empty slot
        // builds a new saver. The four calls in invoke pass kinds 0 to 3 in switch order.
        boolean storeChanged = composer.changedInstance(store);
        Object saver = composer.rememberedValue();
        if (storeChanged || saver == Composer.Companion.getEmpty()) {
            saver = new PreferenceSaveLambda(store, state, kind);
            composer.updateRememberedValue(saver);
        }
        return (Function1) saver;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        // When the low two bits of changed are 2, the caller reports no changed arguments and the
        // composer may skip the body. skipToGroupEnd then keeps the slot table aligned without
        // composing anything.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        BridgeStore store = this.store;
        MutableState notifications = rememberPref(composer, store, "forward_notifications", true);
        MutableState hideText = rememberPref(composer, store, "hide_text", false);
        MutableState battery = rememberPref(composer, store, "send_battery", true);
        MutableState calls = rememberPref(composer, store, "forward_calls", true);
        Typography typography = (Typography) composer.consume(TypographyKt.getLocalTypography());
        // 131070 is 0x1FFFE, bits 1 through 16 set. By TextKt's bit layout, every parameter except
        // text (bit 0) and style (bit 17) takes its default.
        TextKt.text("This phone", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, typography.getTitleMedium(), composer, 6, 0, 131070);
        PairingScreen.settingRow("Send notifications", "This phone's notifications show on your PCs.", (Boolean) notifications.getValue(),
                rememberSaver(composer, store, notifications, 0), composer, 54);
        PairingScreen.settingRow("Hide notification text", "PCs show only the app and the title.", (Boolean) hideText.getValue(),
                rememberSaver(composer, store, hideText, 1), composer, 54);
        PairingScreen.settingRow("Send battery", "Battery level and charging show on your PCs.", (Boolean) battery.getValue(),
                rememberSaver(composer, store, battery, 2), composer, 54);
        PairingScreen.settingRow("Send calls", "Incoming calls and their caller show on your PCs.", (Boolean) calls.getValue(),
                rememberSaver(composer, store, calls, 3), composer, 54);
        // Example: with calls on and grantedState false, the prompt shows. Turning calls off hides
        // it even while the permission is still missing.
        if ((Boolean) calls.getValue() && !(Boolean) this.grantedState.getValue()) {
            // The two branches use different group keys. The prompt's slots, including its
            // remembered request action, are dropped when the branch switches away and are built
            // again when it returns.
            composer.startReplaceGroup(1618433907);
            long muted = material.ColorScheme.getOnSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            // 131066 is 131070 with bit 2 cleared, so the muted color argument is used instead of
            // the default colour.
            TextKt.text("Calls need the Phone permission.", null, muted, 0L, null, 0L, 0L, 0, false, 0, 0, typography.getBodySmall(), composer, 6, 0, 131066);
            boolean launcherChanged = composer.changedInstance(this.permLauncher);
            Object onRequest = composer.rememberedValue();
            if (launcherChanged || onRequest == Composer.Companion.getEmpty()) {
                onRequest = new PermissionRequestAction(this.permLauncher, 2);
                composer.updateRememberedValue(onRequest);
            }
            ButtonKt.OutlinedButton((Function0) onRequest, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), false, null, null, null, null, null, null, (Function3) ComposableTokens.allowPhoneButton, composer, 805306416, 508);
        } else {
            composer.startReplaceGroup(1618459321);
        }
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
