/*
 * Emits the settings screen's padded column straight through the Composer API. Each layout node
 * opens with startReusableNode, is configured through the ComposeUiNode setters and closes with
 * endNode, and each optional block sits in its own replace group. Switch values live in remembered
 * MutableState seeded once from store.prefs. Each switch's handler is a remembered PreferenceSaver
 * that holds the store and that same state. Settings screens, the permission request and the demo
 * run through remembered SettingsOpener, PermissionRequestAction and IndexedAction objects.
 * Remembered values are read by position, so the order of every rememberedValue and
 * changedInstance call must stay the same on every pass.
 */
package app.delivery;

import android.content.Context;
import android.os.Build;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function3;

import layout.ArrangementKt;
import layout.PaddingKt;
import material.TextKt;
import runtime.ComposeUpdater;

import app.dispatch.ActionDispatcher;
import app.dispatch.IndexedAction;
import app.pairing.PermissionRequestAction;
import app.pairing.SettingsOpener;
import app.state.StateSetter;

/**
 * Draws the island settings column. When accessibilityEnabled is false it shows only the setup steps.
 * Otherwise it shows the switches, hidden apps, card colour, Pro and demo sections. The state
 * fields are read on every pass, so a change to any of them picks the branch again.
 */
public final class IslandSettingsContent implements Function2 {
    /**
     * Handed to each SettingsOpener. changedInstance on this reference decides when those openers
     * are rebuilt.
     */
    public final Context context;
    /**
     * Supplies the initial value of every switch, the hidden-app set and the card colour. It is
     * also captured by each PreferenceSaver, by the ActionDispatcher and by ColourRowContent.
     */
    public final PrefsStore settings;
    /**
     * Wrapped in a PermissionRequestAction for the call-permission button. That button is composed
     * only while the calls switch is on and the permission is missing.
     */
    public final ManagedActivityResultLauncher launcher;
    /**
     * Read once near the top of invoke to choose between the setup steps and the full settings. It
     * is only read in this class, never written.
     */
    public final MutableState accessibilityEnabled;
    /**
     * Gates the "Starting…" note. It enables Try it together with the show-island state, and
     * enables Clear on its own.
     */
    public final State serviceRunning;
    /**
     * While this is false, a note and a notification-access button are composed above the calls
     * and media switches.
     */
    public final MutableState notificationAccessOn;
    /**
     * Read only together with the calls switch value, to decide whether the permission button is
     * composed.
     */
    public final MutableState callPermissionGranted;
    /**
     * When false, the Pro note is shown. Its value is also passed as the fourth switchRow argument
     * of the two Pro switches.
     */
    public final MutableState proUnlocked;

    /**
     * Only stores references. Every state is read later inside invoke, so each pass sees the
     * current values rather than those present at construction.
     */
    public IslandSettingsContent(Context context, PrefsStore settings, ManagedActivityResultLauncher launcher,
            MutableState accessibilityEnabled, State serviceRunning,
            MutableState notificationAccessOn, MutableState callPermissionGranted,
            MutableState proUnlocked) {
        this.context = context;
        this.settings = settings;
        this.launcher = launcher;
        this.accessibilityEnabled = accessibilityEnabled;
        this.serviceRunning = serviceRunning;
        this.notificationAccessOn = notificationAccessOn;
        this.callPermissionGranted = callPermissionGranted;
        this.proUnlocked = proUnlocked;
    }

    /**
     * composerArg must be the Composer and changedArg a boxed Integer of change bits. Both arms return
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both casts fail fast. A non-Composer argument throws ClassCastException, and a null
        // changedArg throws NullPointerException when it is unboxed.
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // When the low two bits of changed equal 2, the first argument is false; for example 2 &
        // 3 = 2, while 3 & 3 = 3. The else arm only calls skipToGroupEnd() and emits nothing.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier.Companion modifier = Modifier.Companion;
            // The 16 padding is applied only to the outer column. The inner rows below are built
            // from the bare Modifier.Companion, so they add no further padding.
            Modifier padded = PaddingKt.padding(modifier, 16);
            // This gap is used twice: as the column's spacing between children and as the spacer
            // width between the two demo buttons. Changing it moves both.
            float gap = 10;
            // spacedBy(gap) puts 10 between consecutive children of the column. The children are
            // the title, the texts, the switch rows, the inner rows and the FlowRow.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(gap), Alignment.Companion.getStart(), composer, 6);
            // The hash, locals and modifier are taken before startReusableNode(). After the getInserting() test
            // they are applied in this order: measure policy, locals, hash, modifier. Each row block
            // below repeats the same sequence with the same setters.
            int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
            // The locals are captured here, before the node opens, so the column node receives the
            // composition locals in effect at this point of the tree.
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            // materializeModifier resolves any composed elements of the padded modifier against
            // this composer before the result is given to the node.
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, padded);
            // This constructor and the four setters fetched below are reused unchanged by the two
            // rows, the text column and the button row later in invoke.
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // getInserting is true when this position has no node yet, for example on the first
            // pass, so a node is created. Otherwise the node already in place is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUpdater.set(setMeasurePolicy, columnPolicy, composer);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUpdater.set(setLocals, columnLocals, composer);
            // The hash is boxed here. The row blocks pass the int directly and rely on autoboxing
            // for the same setCompositeKeyHash call.
            Integer columnHashKey = columnHash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeUpdater.setCompositeKeyHash(composer, columnHashKey, setHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUpdater.set(setModifier, columnModifier, composer);
            // The screen title is composed in both branches. It is the only child that comes
            // before the accessibility check.
            TextKt.text("Island on this phone", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleMedium(), composer, 6, 0, 131070);
            // Reading the state inside invoke ties this pass to it. When it flips, the scope is
            // composed again and the other branch's group replaces this one.
            boolean accessibilityOn = (Boolean) accessibilityEnabled.getValue();
            // Local copy of the context field. All three SettingsOpener blocks pass this same
            // reference to changedInstance and to the constructor.
            Context ctx = context;
            // Sentinel that rememberedValue returns for a slot never written. Every remember block
            // compares against it to decide whether to build its object.
            Object empty = Composer.Companion.getEmpty();
            // Both arms start with startReplaceGroup and share the endReplaceGroup() calls that follow their content.
            // Throughout the file, each startReplaceGroup(key) group ends with endReplaceGroup() and each
            // startReusableNode() node block ends with endNode().
            if (!accessibilityOn) {
                // Accessibility service not switched on yet: show the setup steps.
                composer.startReplaceGroup(-891717196);
                TextKt.text("A pill around the front camera that shows what's going on and grows into a card with buttons. Android lets an app draw over the status bar only through its accessibility settings, so Selvedex uses that. It draws the island and notes which app is open (its name only, for \"Hide in these apps\"); it doesn't read your screen or what you type.",
                        null, material.ColorScheme.getOnSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                TextKt.text("1. Tap Turn on, then Installed apps (or Downloaded apps), Selvedex island, and switch it on.",
                        null, material.ColorScheme.getOnSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                // The opener is rebuilt whenever changedInstance reports a different context, so it never keeps
                // an earlier Context. The int picks the action: 4 here, 2 for App info, 3 for
                // notification access.
                boolean contextChanged = composer.changedInstance(ctx);
                // rememberedValue is called even when contextChanged is already true, so that the
                // slot cursor advances. Skipping this read would shift every later slot.
                Object openAccessibility = composer.rememberedValue();
                if (contextChanged || openAccessibility == empty) {
                    openAccessibility = new SettingsOpener(ctx, 4);
                    composer.updateRememberedValue(openAccessibility);
                }
                // fillMaxWidth(1.0F) stretches the button across the padded column. The label
                // comes from the shared DeliveryUi.turnOnLabel lambda.
                ButtonKt.Button((Function0) openAccessibility, SizeKt.fillMaxWidth(modifier, 1.0F), false, null, null, null, null, null, null, (Function3) DeliveryUi.turnOnLabel, composer, 805306416, 508);
                // API 33 is Android 13. Below it, step 2 and the App info button are left out, but
                // the empty arm still calls startReplaceGroup so the two endReplaceGroup() calls stay matched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    composer.startReplaceGroup(-890663413);
                    TextKt.text("2. If the switch is grey (\"Restricted setting\"): Android blocks it for apps installed from an APK until you allow it once. Tap App info, then \u22ee at the top right, Allow restricted settings, and go back to step 1.",
                            null, material.ColorScheme.getOnSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    boolean contextChanged2 = composer.changedInstance(ctx);
                    Object openAppInfo = composer.rememberedValue();
                    if (contextChanged2 || openAppInfo == empty) {
                        openAppInfo = new SettingsOpener(ctx, 2);
                        composer.updateRememberedValue(openAppInfo);
                    }
                    // Same full-width layout as Turn on, but outlined, with index 2 so the opener
                    // targets App info.
                    ButtonKt.OutlinedButton((Function0) openAppInfo, SizeKt.fillMaxWidth(modifier, 1.0F), false, null, null, null, null, null, null, (Function3) DeliveryUi.appInfoLabel, composer, 805306416, 508);
                } else {
                    composer.startReplaceGroup(-895566280);
                }
                // The first call closes the group from the SDK check. The second closes the setup
                // group opened with -891717196.
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-889455622);
                // This state also drives the Try it and Clear demo buttons further down.
                State running = serviceRunning;
                // The note appears only while the service is not yet running. Once it runs, the
                // empty group with the shared key -895566280 takes its place.
                if (!(Boolean) running.getValue()) {
                    composer.startReplaceGroup(-889701514);
                    TextKt.text("Starting\u2026 If the island doesn't appear, switch Selvedex island off and on again in Accessibility.",
                            null, material.ColorScheme.getOnSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                } else {
                    composer.startReplaceGroup(-895566280);
                }
                composer.endReplaceGroup();
                // These holders have no changedInstance check. Each is built on the first pass
                // only, so a later change to the same preference key outside this screen is not
                // picked up until the slot is recreated.
                Object showIslandSlot = composer.rememberedValue();
                PrefsStore store = settings;
                if (showIslandSlot == empty) {
                    // The second getBoolean argument is true. On a fresh store, every switch
                    // seeded this way starts on.
                    showIslandSlot = SnapshotStateKt.mutableStateOf(store.prefs.getBoolean("enabled", true), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(showIslandSlot);
                }
                MutableState showIsland = (MutableState) showIslandSlot;
                Object hideLandscapeSlot = composer.rememberedValue();
                if (hideLandscapeSlot == empty) {
                    hideLandscapeSlot = SnapshotStateKt.mutableStateOf(store.prefs.getBoolean("hide_landscape", true), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(hideLandscapeSlot);
                }
                MutableState hideLandscape = (MutableState) hideLandscapeSlot;
                // Reading the value here subscribes this scope, so a write to showIsland by its
                // handler composes the row again with the new checked value.
                boolean showIslandOn = (Boolean) showIsland.getValue();
                // Each save handler is rebuilt when changedInstance reports a different store, so it never
                // writes through an old PrefsStore. The state holders themselves have no such
                // check.
                boolean storeChanged = composer.changedInstance(store);
                Object onShowIsland = composer.rememberedValue();
                if (storeChanged || onShowIsland == empty) {
                    // The handler captures both the store and the same MutableState the row reads.
                    // Index 2 marks the show-island handler; hide-landscape uses 3, the feature
                    // switches 4 to 12, and the Pro switches 0 and 1.
                    onShowIsland = new PreferenceSaver(store, showIsland, 2);
                    composer.updateRememberedValue(onShowIsland);
                }
                // Every non-Pro switch passes false as the fourth argument and 8 as the last. The
                // Pro switches pass the Pro state and 0 instead.
                DeliveryUi.switchRow("Show the island", "The pill around the camera.", showIslandOn, false, (Function1) onShowIsland, composer, 54, 8);
                boolean hideLandscapeOn = (Boolean) hideLandscape.getValue();
                boolean storeChanged2 = composer.changedInstance(store);
                Object onHideLandscape = composer.rememberedValue();
                if (storeChanged2 || onHideLandscape == empty) {
                    onHideLandscape = new PreferenceSaver(store, hideLandscape, 3);
                    composer.updateRememberedValue(onHideLandscape);
                }
                DeliveryUi.switchRow("Hide when sideways", "Steps aside in landscape, where videos and games play. Calls still show.",
                        hideLandscapeOn, false, (Function1) onHideLandscape, composer, 54, 8);
                // This style is fetched once and used only for the "On the island" heading. Later
                // headings fetch titleSmall again inline.
                TextStyle sectionStyle = MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleSmall();
                // Alias kept so the Try it button further down can read the same show-island state
                // when deciding whether it is enabled.
                State showIslandState = showIsland;
                TextKt.text("On the island", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, sectionStyle, composer, 6, 0, 131070);
                if (!(Boolean) this.notificationAccessOn.getValue()) {
                    composer.startReplaceGroup(-888733539);
                    TextKt.text("Notifications, music and timers need notification access for Selvedex.", null, material.ColorScheme.getOnSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)),
                            0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                    // Same remember pattern as the setup buttons, with index 3 so this opener
                    // targets notification access.
                    boolean contextChanged3 = composer.changedInstance(ctx);
                    Object openNotificationAccess = composer.rememberedValue();
                    if (contextChanged3 || openNotificationAccess == empty) {
                        openNotificationAccess = new SettingsOpener(ctx, 3);
                        composer.updateRememberedValue(openNotificationAccess);
                    }
                    ButtonKt.OutlinedButton((Function0) openNotificationAccess, SizeKt.fillMaxWidth(modifier, 1.0F), false, null, null, null, null, null, null, (Function3) DeliveryUi.notificationAccessLabel, composer, 805306416, 508);
                } else {
                    composer.startReplaceGroup(-895566280);
                }
                composer.endReplaceGroup();
                // Nine holders are created back to back before any of their switches is drawn.
                // Their slot order (notifications, music, calls, charging, timers, PC cards,
                // deliveries, payments, navigation) must not change, or each would read another's
                // slot.
                Object notificationsSlot = composer.rememberedValue();
                if (notificationsSlot == empty) {
                    notificationsSlot = SnapshotStateKt.mutableStateOf(store.prefs.getBoolean("notifications", true), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(notificationsSlot);
                }
                MutableState notifications = (MutableState) notificationsSlot;
                Object musicSlot = composer.rememberedValue();
                if (musicSlot == empty) {
                    musicSlot = SnapshotStateKt.mutableStateOf(store.prefs.getBoolean("music", true), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(musicSlot);
                }
                MutableState music = (MutableState) musicSlot;
                Object callsSlot = composer.rememberedValue();
                if (callsSlot == empty) {
                    callsSlot = SnapshotStateKt.mutableStateOf(store.prefs.getBoolean("calls", true), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(callsSlot);
                }
                MutableState calls = (MutableState) callsSlot;
                Object chargingSlot = composer.rememberedValue();
                if (chargingSlot == empty) {
                    chargingSlot = SnapshotStateKt.mutableStateOf(store.prefs.getBoolean("charging", true), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(chargingSlot);
                }
                MutableState charging = (MutableState) chargingSlot;
                Object timersSlot = composer.rememberedValue();
                if (timersSlot == empty) {
                    timersSlot = SnapshotStateKt.mutableStateOf(store.prefs.getBoolean("timers", true), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(timersSlot);
                }
                MutableState timers = (MutableState) timersSlot;
                Object pcCardsSlot = composer.rememberedValue();
                if (pcCardsSlot == empty) {
                    pcCardsSlot = SnapshotStateKt.mutableStateOf(store.prefs.getBoolean("pc_cards", true), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(pcCardsSlot);
                }
                MutableState pcCards = (MutableState) pcCardsSlot;
                Object deliveriesSlot = composer.rememberedValue();
                if (deliveriesSlot == empty) {
                    deliveriesSlot = SnapshotStateKt.mutableStateOf(store.prefs.getBoolean("deliveries", true), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(deliveriesSlot);
                }
                MutableState deliveries = (MutableState) deliveriesSlot;
                Object paymentsSlot = composer.rememberedValue();
                if (paymentsSlot == empty) {
                    paymentsSlot = SnapshotStateKt.mutableStateOf(store.prefs.getBoolean("payments", true), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(paymentsSlot);
                }
                MutableState payments = (MutableState) paymentsSlot;
                Object navigationSlot = composer.rememberedValue();
                if (navigationSlot == empty) {
                    navigationSlot = SnapshotStateKt.mutableStateOf(store.prefs.getBoolean("navigation", true), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(navigationSlot);
                }
                MutableState navigation = (MutableState) navigationSlot;
                // The switches below are drawn in a different order from the holders above
                // (charging after calls, PC cards last). Only the order of slot reads must stay
                // fixed, not the order on screen.
                boolean notificationsOn = (Boolean) notifications.getValue();
                boolean storeChanged3 = composer.changedInstance(store);
                Object onNotifications = composer.rememberedValue();
                if (storeChanged3 || onNotifications == empty) {
                    onNotifications = new PreferenceSaver(store, notifications, 4);
                    composer.updateRememberedValue(onNotifications);
                }
                DeliveryUi.switchRow("Notifications", "Messages pop out of the camera, with Copy code, Reply and Open.", notificationsOn,
                        false, (Function1) onNotifications, composer, 54, 8);
                boolean musicOn = (Boolean) music.getValue();
                boolean storeChanged4 = composer.changedInstance(store);
                Object onMusic = composer.rememberedValue();
                if (storeChanged4 || onMusic == empty) {
                    onMusic = new PreferenceSaver(store, music, 5);
                    composer.updateRememberedValue(onMusic);
                }
                DeliveryUi.switchRow("Music", "What's playing, with Previous, Pause and Next.", musicOn, false, (Function1) onMusic, composer,
                        54, 8);
                boolean callsOn = (Boolean) calls.getValue();
                boolean storeChanged5 = composer.changedInstance(store);
                Object onCalls = composer.rememberedValue();
                if (storeChanged5 || onCalls == empty) {
                    onCalls = new PreferenceSaver(store, calls, 6);
                    composer.updateRememberedValue(onCalls);
                }
                DeliveryUi.switchRow("Calls", "Answer or decline, and the call's clock.", callsOn, false, (Function1) onCalls, composer, 54,
                        8);
                // Calls are on but the phone permission is missing: offer to request it.
                if ((Boolean) calls.getValue() && !(Boolean) callPermissionGranted.getValue()) {
                    composer.startReplaceGroup(-886724398);
                    ManagedActivityResultLauncher requester = launcher;
                    // The request action is rebuilt when changedInstance reports a different launcher.
                    boolean requesterChanged = composer.changedInstance(requester);
                    Object requestPermission = composer.rememberedValue();
                    if (requesterChanged || requestPermission == empty) {
                        // Index 3 is what distinguishes this request action. The launcher it wraps
                        // is the one handed to the constructor.
                        requestPermission = new PermissionRequestAction(requester, 3);
                        composer.updateRememberedValue(requestPermission);
                    }
                    ButtonKt.OutlinedButton((Function0) requestPermission, SizeKt.fillMaxWidth(modifier, 1.0F), false, null, null, null, null, null, null, (Function3) DeliveryUi.callPermissionLabel, composer, 805306416, 508);
                } else {
                    composer.startReplaceGroup(-895566280);
                }
                composer.endReplaceGroup();
                boolean chargingOn = (Boolean) charging.getValue();
                boolean storeChanged6 = composer.changedInstance(store);
                Object onCharging = composer.rememberedValue();
                if (storeChanged6 || onCharging == empty) {
                    onCharging = new PreferenceSaver(store, charging, 7);
                    composer.updateRememberedValue(onCharging);
                }
                DeliveryUi.switchRow("Charging", "A moment when the charger goes in, and low battery.", chargingOn, false,
                        (Function1) onCharging, composer, 54, 8);
                boolean timersOn = (Boolean) timers.getValue();
                boolean storeChanged7 = composer.changedInstance(store);
                Object onTimers = composer.rememberedValue();
                if (storeChanged7 || onTimers == empty) {
                    onTimers = new PreferenceSaver(store, timers, 8);
                    composer.updateRememberedValue(onTimers);
                }
                DeliveryUi.switchRow("Timers and downloads", "Timers, stopwatches and progress from other apps.", timersOn, false,
                        (Function1) onTimers, composer, 54, 8);
                boolean deliveriesOn = (Boolean) deliveries.getValue();
                boolean storeChanged8 = composer.changedInstance(store);
                Object onDeliveries = composer.rememberedValue();
                if (storeChanged8 || onDeliveries == empty) {
                    onDeliveries = new PreferenceSaver(store, deliveries, 9);
                    composer.updateRememberedValue(onDeliveries);
                }
                DeliveryUi.switchRow("Orders and rides",
                        "Swiggy, Zomato, Blinkit, Amazon, Uber, Rapido\u2026: one live item per app, with the time left.",
                        deliveriesOn, false, (Function1) onDeliveries, composer, 54, 8);
                boolean paymentsOn = (Boolean) payments.getValue();
                boolean storeChanged9 = composer.changedInstance(store);
                Object onPayments = composer.rememberedValue();
                if (storeChanged9 || onPayments == empty) {
                    onPayments = new PreferenceSaver(store, payments, 10);
                    composer.updateRememberedValue(onPayments);
                }
                DeliveryUi.switchRow("Payments", "Money paid or received, from UPI apps and bank messages.", paymentsOn, false,
                        (Function1) onPayments, composer, 54, 8);
                boolean navigationOn = (Boolean) navigation.getValue();
                boolean storeChanged10 = composer.changedInstance(store);
                Object onNavigation = composer.rememberedValue();
                if (storeChanged10 || onNavigation == empty) {
                    onNavigation = new PreferenceSaver(store, navigation, 11);
                    composer.updateRememberedValue(onNavigation);
                }
                DeliveryUi.switchRow("Directions", "The next turn and its distance from Google Maps and other navigation apps.",
                        navigationOn, false, (Function1) onNavigation, composer, 54, 8);
                boolean pcCardsOn = (Boolean) pcCards.getValue();
                boolean storeChanged11 = composer.changedInstance(store);
                Object onPcCards = composer.rememberedValue();
                if (storeChanged11 || onPcCards == empty) {
                    onPcCards = new PreferenceSaver(store, pcCards, 12);
                    composer.updateRememberedValue(onPcCards);
                }
                // This switch is placed after Directions, although its holder was created sixth.
                // Its handler index 12 is the last of the feature switches.
                DeliveryUi.switchRow("PC cards",
                        "Your PC's island here: Claude asking, timers, downloads and music, with their buttons. Needs Selvedex Pro on the PC.",
                        pcCardsOn, false, (Function1) onPcCards, composer, 54, 8);
                // This starts from store.loadHiddenApps() once per slot. Later changes arrive through
                // the picker's confirm handler, which receives this same state.
                Object hiddenAppsSlot = composer.rememberedValue();
                if (hiddenAppsSlot == empty) {
                    hiddenAppsSlot = SnapshotStateKt.mutableStateOf(store.loadHiddenApps(), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(hiddenAppsSlot);
                }
                // Cast to State because this block only reads it. Writes reach it through the
                // ActionDispatcher built for the picker, which receives this same object.
                State hiddenApps = (MutableState) hiddenAppsSlot;
                // Picker visibility starts false on first composition and lives only in this slot.
                // It is not saved to the store.
                Object pickerOpenSlot = composer.rememberedValue();
                if (pickerOpenSlot == empty) {
                    pickerOpenSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(pickerOpenSlot);
                }
                MutableState pickerOpen = (MutableState) pickerOpenSlot;
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
                // The row centres its children vertically: the two-line text column on the left
                // and the Choose apps button on the right.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(startArrangement, centerVertically, composer, 48);
                int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(setMeasurePolicy, rowPolicy, composer);
                ComposeUpdater.set(setLocals, rowLocals, composer);
                ComposeUpdater.setCompositeKeyHash(composer, rowHash, setHash);
                ComposeUpdater.set(setModifier, rowModifier, composer);
                // weight(1.0F, true) makes the text column fill whatever width the button leaves,
                // so a long subtitle wraps rather than pushing the button off the row.
                Modifier textWeight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                int textColumnHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap textColumnLocals = composer.getCurrentCompositionLocalMap();
                Modifier textColumnModifier = ComposedModifierKt.materializeModifier(composer, textWeight);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(setMeasurePolicy, textColumnPolicy, composer);
                ComposeUpdater.set(setLocals, textColumnLocals, composer);
                ComposeUpdater.setCompositeKeyHash(composer, textColumnHash, setHash);
                ComposeUpdater.set(setModifier, textColumnModifier, composer);
                TextKt.text("Hide in these apps", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleSmall(), composer, 6, 0, 131070);
                // With an empty set, the hint is shown. With three apps, for example, the text
                // reads "3 chosen. Calls still show." Both texts use bodySmall in the
                // on-surface-variant colour.
                TextKt.text(((Set) hiddenApps.getValue()).isEmpty() ? "Games or video apps you use upright. Calls still show."
                        : ((Set) hiddenApps.getValue()).size() + " chosen. Calls still show.", null, material.ColorScheme.getOnSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null,
                        0L, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall(), composer, 0, 0, 131066);
                // This endNode() ends the text column. The endNode() after the button ends the row, so
                // the dialog sits outside the row.
                composer.endNode();
                Object openPicker = composer.rememberedValue();
                MutableState pickerShown;
                // There is no changedInstance check because pickerOpen comes from this same group's slot, so the
                // setter is built once. Index 8 is used here and 9 for the dialog's close action.
                if (openPicker == empty) {
                    openPicker = new StateSetter(pickerShown = pickerOpen, 8);
                    composer.updateRememberedValue(openPicker);
                } else {
                    pickerShown = pickerOpen;
                }
                // The button has no modifier, so it keeps its natural width and the weighted text
                // column takes the rest of the row.
                ButtonKt.OutlinedButton((Function0) openPicker, null, false, null, null, null, null, null, null, (Function3) DeliveryUi.chooseAppsLabel, composer, 805306374, 510);
                composer.endNode();
                // pickerShown is the same object as pickerOpen, so the open action's write makes
                // this test true on the next pass and composes the dialog.
                if ((Boolean) pickerShown.getValue()) {
                    composer.startReplaceGroup(-883881326);
                    Set chosenApps = (Set) hiddenApps.getValue();
                    boolean storeChanged12 = composer.changedInstance(store);
                    Object confirmSlot = composer.rememberedValue();
                    if (storeChanged12 || confirmSlot == empty) {
                        // Index 5 selects this dispatcher's action. It is rebuilt only when the
                        // store reference changes; hiddenApps and pickerShown come from this
                        // group's own slots.
                        confirmSlot = new ActionDispatcher(store, hiddenApps, pickerShown, 5);
                        composer.updateRememberedValue(confirmSlot);
                    }
                    Function1 onConfirm = (Function1) confirmSlot;
                    Object closePicker = composer.rememberedValue();
                    // Built once with index 9, like the open action. It holds the same pickerShown
                    // state.
                    if (closePicker == empty) {
                        closePicker = new StateSetter(pickerShown, 9);
                        composer.updateRememberedValue(closePicker);
                    }
                    // The dialog receives the set as it stands in this pass, the confirm handler
                    // and the close action.
                    DeliveryUi.appPickerDialog(chosenApps, onConfirm, (Function0) closePicker, composer, 384);
                } else {
                    composer.startReplaceGroup(-895566280);
                }
                composer.endReplaceGroup();
                Object cardColourSlot = composer.rememberedValue();
                if (cardColourSlot == empty) {
                    // The colour state is taken from store.loadCardColour() once per slot and shared
                    // with ColourRowContent, which also receives the store.
                    cardColourSlot = SnapshotStateKt.mutableStateOf(store.loadCardColour(), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(cardColourSlot);
                }
                MutableState cardColour = (MutableState) cardColourSlot;
                // Unlike the switches, the colour choices are drawn by a separate lambda inside
                // the FlowRow below. This text is only the heading above them.
                TextKt.text("Card colour", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleSmall(), composer, 6, 0, 131070);
                PrefsStore colourStore;
                // FlowRow wraps the colour choices onto new lines with 6 between items. The
                // content lambda is remembered under key -1208578989, and colourStore is set in
                // the same expression, so later lines use that alias for the same store.
                FlowLayoutKt.FlowRow(null, ArrangementKt.spacedBy(6), null, null, 0, 0, (Function3) ComposableLambdaKt.rememberComposableLambda(-1208578989, true, new ColourRowContent(1, colourStore = store, cardColour), composer, 54),
                        composer, 1572912, 61);
                TextKt.text("Selvedex Pro", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleSmall(), composer, 6, 0, 131070);
                State pro = this.proUnlocked;
                // The note about unlocking is shown only while Pro is off. The two Pro switches
                // below are composed in both cases.
                if (!(Boolean) pro.getValue()) {
                    composer.startReplaceGroup(-882766628);
                    TextKt.text("These come with Selvedex Pro on your PC: connect to a paired PC that has Pro once, and they stay on for 30 days.",
                            null, material.ColorScheme.getOnSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, 0L, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall(), composer, 6, 0, 131066);
                } else {
                    composer.startReplaceGroup(-895566280);
                }
                composer.endReplaceGroup();
                Object twoAtOnceSlot = composer.rememberedValue();
                if (twoAtOnceSlot == empty) {
                    // Both Pro preferences are seeded through colourStore. That is the same store
                    // object, so they read the same prefs as the earlier switches.
                    twoAtOnceSlot = SnapshotStateKt.mutableStateOf(colourStore.prefs.getBoolean("two_at_once", true), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(twoAtOnceSlot);
                }
                MutableState twoAtOnce = (MutableState) twoAtOnceSlot;
                Object lockScreenSlot = composer.rememberedValue();
                if (lockScreenSlot == empty) {
                    lockScreenSlot = SnapshotStateKt.mutableStateOf(colourStore.prefs.getBoolean("lock_screen", true), SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(lockScreenSlot);
                }
                MutableState lockScreen = (MutableState) lockScreenSlot;
                boolean twoAtOnceOn = (Boolean) twoAtOnce.getValue();
                // The Pro state is read separately for each Pro switch (proOn here, proOn2 below).
                // Both reads come from the same state within one pass.
                boolean proOn = (Boolean) pro.getValue();
                boolean storeChanged13 = composer.changedInstance(colourStore);
                Object onTwoAtOnce = composer.rememberedValue();
                if (storeChanged13 || onTwoAtOnce == empty) {
                    onTwoAtOnce = new PreferenceSaver(colourStore, twoAtOnce, 0);
                    composer.updateRememberedValue(onTwoAtOnce);
                }
                DeliveryUi.switchRow("Two at once",
                        "A second live item (music, a timer, an order) in a bubble beside the pill. Tap it to swap.",
                        twoAtOnceOn, proOn, (Function1) onTwoAtOnce, composer, 54, 0);
                boolean lockScreenOn = (Boolean) lockScreen.getValue();
                boolean proOn2 = (Boolean) pro.getValue();
                boolean storeChanged14 = composer.changedInstance(colourStore);
                Object onLockScreen = composer.rememberedValue();
                if (storeChanged14 || onLockScreen == empty) {
                    onLockScreen = new PreferenceSaver(colourStore, lockScreen, 1);
                    composer.updateRememberedValue(onLockScreen);
                }
                DeliveryUi.switchRow("On the lock screen",
                        "Music, timers, calls and orders on the lock screen. Messages show only who sent them.",
                        lockScreenOn, proOn2, (Function1) onLockScreen, composer, 54, 0);
                // This note, and the Try it text after it, are composed unconditionally, between
                // the Pro switches and the demo button row.
                TextKt.text("Android still shows its own pop-ups too. To see only the island, turn off pop-ups for an app in Settings, Notifications (Samsung: Notification pop-up style).",
                        null, material.ColorScheme.getOnSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, 0L, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall(), composer, 0, 0, 131066);
                TextKt.text("Try it shows made-up items to check the fit: tap the pill to open it, hold it, swipe sideways to switch, swipe up to put it away.",
                        null, material.ColorScheme.getOnSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 0)), 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                // The button row aligns its children to the top, unlike the centred hidden-apps
                // row. It starts from the same bare modifier.
                MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(startArrangement, Alignment.Companion.getTop(), composer, 0);
                int buttonRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap buttonRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier buttonRowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(setMeasurePolicy, buttonRowPolicy, composer);
                ComposeUpdater.set(setLocals, buttonRowLocals, composer);
                ComposeUpdater.setCompositeKeyHash(composer, buttonRowHash, setHash);
                ComposeUpdater.set(setModifier, buttonRowModifier, composer);
                // The demo needs the service running and the island shown.
                boolean tryItEnabled = (Boolean) running.getValue() && (Boolean) showIslandState.getValue();
                // Both demo buttons get weight 1.0F, so they split the row width equally after the
                // 10 wide spacer between them.
                Modifier tryItWeight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                Object tryIt = composer.rememberedValue();
                // The two demo actions capture nothing from this scope, so they are built once
                // without a changedInstance check. Indexes 19 and 20 tell them apart.
                if (tryIt == empty) {
                    tryIt = new IndexedAction(19);
                    composer.updateRememberedValue(tryIt);
                }
                // When the service is running but the island is switched off, tryItEnabled is
                // false and the button is disabled.
                ButtonKt.Button((Function0) tryIt, tryItWeight, tryItEnabled, null, null, null, null, null, null, (Function3) DeliveryUi.tryItLabel, composer, 805306374, 504);
                // The spacer reuses gap, so the space between the two buttons matches the column
                // spacing of 10.
                SpacerKt.Spacer(layout.SizeKt.width(gap), composer, 0);
                // Clear depends only on the service state. Unlike Try it, it stays enabled while
                // the island is hidden.
                boolean runningOn = (Boolean) running.getValue();
                Modifier clearWeight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                Object clearAction = composer.rememberedValue();
                if (clearAction == empty) {
                    clearAction = new IndexedAction(20);
                    composer.updateRememberedValue(clearAction);
                }
                ButtonKt.OutlinedButton((Function0) clearAction, clearWeight, runningOn, null, null, null, null, null, null, (Function3) DeliveryUi.clearLabel, composer, 805306374, 504);
                // endNode() ends the button row and endReplaceGroup() ends the group opened with -889455622.
                composer.endNode();
                composer.endReplaceGroup();
            }
            // This closes the outer column node opened before the branch. Both accessibility
            // branches reach it, so each pass opens and closes that node once.
            composer.endNode();
        } else {
            // Reached when the composer reports nothing to execute. The existing column and its
            // children are kept as they are.
            composer.skipToGroupEnd();
        }
        // The result is always Unit. Function2 requires an Object return, and the content is
        // emitted through the composer, not returned.
        return Unit.INSTANCE;
    }
}
