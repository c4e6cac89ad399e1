package app.delivery;

import android.content.Context;
import android.os.Build;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import m0.v2_2;
import m0.y1_2;

import p0.n2_2;

import app.dispatch.ActionDispatcher;
import app.dispatch.IndexedAction;
import app.selvedex.cache.ColourRowContent;
import app.pairing3.PermissionRequestAction;
import app.pairing3.SettingsOpener;
import app.state.StateSetter;

/**
 * Draws the island settings column. When serviceEnabled is false it shows only the setup steps.
 * Otherwise it shows the switches, hidden apps, card colour, Pro and demo sections. The state
 * fields are read on every pass, so a change to any of them picks the branch again.
 */
public final class IslandSettingsContent implements Function2 {
    public final Context context;
    public final PrefsStore settings;
    public final c.g_2 launcher;
    public final p0.u0_2 serviceEnabled;
    public final n2_2 accessibilityOn;
    public final p0.u0_2 notificationAccessOn;
    public final p0.u0_2 callPermissionGranted;
    public final p0.u0_2 proUnlocked;

    public IslandSettingsContent(Context context, PrefsStore settings, c.g_2 launcher,
            p0.u0_2 serviceEnabled, p0.u0_2 accessibilityOn,
            p0.u0_2 notificationAccessOn, p0.u0_2 callPermissionGranted,
            p0.u0_2 proUnlocked) {
        this.context = context;
        this.settings = settings;
        this.launcher = launcher;
        this.serviceEnabled = serviceEnabled;
        this.accessibilityOn = accessibilityOn;
        this.notificationAccessOn = notificationAccessOn;
        this.callPermissionGranted = callPermissionGranted;
        this.proUnlocked = proUnlocked;
    }

    /**
     * obj must be the p0.p_2 composer and obj2 a boxed Integer of change bits. Both arms return
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.p_2 composer = (p0.p_2) obj;
        int changed = (Integer) obj2;
        // When the low two bits of changed equal 2, the second argument is false; for example 2 &
        // 3 = 2, while 3 & 3 = 3. The else arm only calls R() and emits nothing.
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            d1.n_2 modifier = d1.n_2.a;
            d1.q_2 padded = s.b_2.q(modifier, 16);
            float gap = 10;
            s.q_2 columnPolicy = s.p_2.a(s.h_2.g(gap), composer, 6);
            // The hash, locals and modifier are taken before Z(). After the S test they are
            // applied in this order: measure policy, locals, hash, u, modifier. Each row block
            // below repeats the same sequence with the same setters.
            int columnHash = Long.hashCode(composer.T);
            p0.h1_2 columnLocals = composer.l();
            d1.q_2 columnModifier = d1.a_2.c(padded, composer);
            // One node constructor and one set of setters serve the column and all three rows.
            d2.f_2 nodeConstructor = d2.g_2.b;
            composer.Z();
            if (composer.S) {
                composer.k(nodeConstructor);
            } else {
                composer.j0();
            }
            d2.e_2 setMeasurePolicy = d2.g_2.f;
            p0.q_2.y(setMeasurePolicy, columnPolicy, composer);
            d2.e_2 setLocals = d2.g_2.e;
            p0.q_2.y(setLocals, columnLocals, composer);
            Integer columnHashKey = columnHash;
            d2.e_2 setHash = d2.g_2.g;
            p0.q_2.q(composer, columnHashKey, setHash);
            d2.d_2 applyOnAttach = d2.g_2.h;
            p0.q_2.u(composer, applyOnAttach);
            d2.e_2 setModifier = d2.g_2.d;
            p0.q_2.y(setModifier, columnModifier, composer);
            v2_2.b("Island on this phone", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, y1_2.f(composer).h, composer, 6, 0, 131070);
            boolean serviceOn = (Boolean) serviceEnabled.getValue();
            Context ctx = context;
            p0.e_2 empty = p0.l_2.a;
            // Both arms start with W and share the p(false) calls that follow their content.
            // Throughout the file, each W(key) group ends with p(false) and each Z() node block
            // ends with p(true).
            if (!serviceOn) {
                // Accessibility service not switched on yet: show the setup steps.
                composer.W(-891717196);
                v2_2.b("A pill around the front camera that shows what's going on and grows into a card with buttons. Android lets an app draw over the status bar only through its accessibility settings, so Selvedex uses that. It draws the island and notes which app is open (its name only, for \"Hide in these apps\"); it doesn't read your screen or what you type.",
                        null, y1_2.e(composer).s, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                v2_2.b("1. Tap Turn on, then Installed apps (or Downloaded apps), Selvedex island, and switch it on.",
                        null, y1_2.e(composer).s, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                // The opener is rebuilt whenever h reports a different context, so it never keeps
                // an earlier Context. The int picks the action: 4 here, 2 for App info, 3 for
                // notification access.
                boolean contextChanged = composer.h(ctx);
                Object openAccessibility = composer.L();
                if (contextChanged || openAccessibility == empty) {
                    openAccessibility = new SettingsOpener(ctx, 4);
                    composer.g0(openAccessibility);
                }
                y1_2.b((Function0) openAccessibility, s.e1_2.b(modifier, 1.0F), false, null, null, null, null, null, DeliveryUi.turnOnLabel, composer, 805306416, 508);
                // API 33 is Android 13. Below it, step 2 and the App info button are left out, but
                // the empty arm still calls W so the two p(false) calls stay matched.
                if (Build.VERSION.SDK_INT >= 33) {
                    composer.W(-890663413);
                    v2_2.b("2. If the switch is grey (\"Restricted setting\"): Android blocks it for apps installed from an APK until you allow it once. Tap App info, then \u22ee at the top right, Allow restricted settings, and go back to step 1.",
                            null, y1_2.e(composer).s, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    boolean contextChanged2 = composer.h(ctx);
                    Object openAppInfo = composer.L();
                    if (contextChanged2 || openAppInfo == empty) {
                        openAppInfo = new SettingsOpener(ctx, 2);
                        composer.g0(openAppInfo);
                    }
                    y1_2.c((Function0) openAppInfo, s.e1_2.b(modifier, 1.0F), false, null, null, null, null, DeliveryUi.appInfoLabel, composer, 805306416, 508);
                } else {
                    // Every empty arm in this file uses the same key, -895566280.
                    composer.W(-895566280);
                }
                composer.p(false);
                composer.p(false);
            } else {
                composer.W(-889455622);
                // This state also drives the Try it and second demo buttons further down.
                n2_2 running = accessibilityOn;
                if (!(Boolean) running.getValue()) {
                    composer.W(-889701514);
                    v2_2.b("Starting\u2026 If the island doesn't appear, switch Selvedex island off and on again in Accessibility.",
                            null, y1_2.e(composer).s, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                } else {
                    composer.W(-895566280);
                }
                composer.p(false);
                // This state is built only when the slot equals empty, so the pref is read once at
                // that point. The second getBoolean argument makes a missing key count as on. All
                // the setting slots below follow the same rule.
                Object showIslandSlot = composer.L();
                PrefsStore store = settings;
                if (showIslandSlot == empty) {
                    showIslandSlot = p0.q_2.s(store.prefs.getBoolean("enabled", true));
                    composer.g0(showIslandSlot);
                }
                p0.u0_2 showIsland = (p0.u0_2) showIslandSlot;
                Object hideLandscapeSlot = composer.L();
                if (hideLandscapeSlot == empty) {
                    hideLandscapeSlot = p0.q_2.s(store.prefs.getBoolean("hide_landscape", true));
                    composer.g0(hideLandscapeSlot);
                }
                p0.u0_2 hideLandscape = (p0.u0_2) hideLandscapeSlot;
                boolean showIslandOn = (Boolean) showIsland.getValue();
                // Each save handler is rebuilt when h reports a different store, so it never
                // writes through an old PrefsStore. The state holders themselves have no such
                // check.
                boolean storeChanged = composer.h(store);
                Object onShowIsland = composer.L();
                if (storeChanged || onShowIsland == empty) {
                    // Saver index and state must stay paired. The mapping is 0 two_at_once, 1
                    // lock_screen, 2 enabled, 3 hide_landscape, then 4 to 12 for notifications,
                    // music, calls, charging, timers, deliveries, payments, navigation and
                    // pc_cards.
                    onShowIsland = new PreferenceSaver(store, showIsland, 2);
                    composer.g0(onShowIsland);
                }
                // Ordinary rows pass false and 8 as the last flag pair. The two Pro rows pass the
                // pro state and 0. Move the pair together with its row.
                DeliveryUi.switchRow("Show the island", "The pill around the camera.", showIslandOn, false, (Function1) onShowIsland, composer, 54, 8);
                boolean hideLandscapeOn = (Boolean) hideLandscape.getValue();
                boolean storeChanged2 = composer.h(store);
                Object onHideLandscape = composer.L();
                if (storeChanged2 || onHideLandscape == empty) {
                    onHideLandscape = new PreferenceSaver(store, hideLandscape, 3);
                    composer.g0(onHideLandscape);
                }
                DeliveryUi.switchRow("Hide when sideways", "Steps aside in landscape, where videos and games play. Calls still show.",
                        hideLandscapeOn, false, (Function1) onHideLandscape, composer, 54, 8);
                o2.o0_2 sectionStyle = y1_2.f(composer).i;
                // This keeps the show-island state for the Try it check after the section code.
                n2_2 showIslandState = showIsland;
                v2_2.b("On the island", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, sectionStyle, composer, 6, 0, 131070);
                // The notification-access hint and button show only while access is off. The
                // switches below are drawn either way.
                if (!(Boolean) this.notificationAccessOn.getValue()) {
                    composer.W(-888733539);
                    v2_2.b("Notifications, music and timers need notification access for Selvedex.", null, y1_2.e(composer).s,
                            0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                    boolean contextChanged3 = composer.h(ctx);
                    Object openNotificationAccess = composer.L();
                    if (contextChanged3 || openNotificationAccess == empty) {
                        openNotificationAccess = new SettingsOpener(ctx, 3);
                        composer.g0(openNotificationAccess);
                    }
                    y1_2.c((Function0) openNotificationAccess, s.e1_2.b(modifier, 1.0F), false, null, null, null, null, DeliveryUi.notificationAccessLabel, composer, 805306416, 508);
                } else {
                    composer.W(-895566280);
                }
                composer.p(false);
                // These slot reads carry no key, so only their order tells them apart. Creation
                // order is notifications, music, calls, charging, timers, pc_cards, deliveries,
                // payments, navigation. The screen shows PC cards last.
                Object notificationsSlot = composer.L();
                if (notificationsSlot == empty) {
                    notificationsSlot = p0.q_2.s(store.prefs.getBoolean("notifications", true));
                    composer.g0(notificationsSlot);
                }
                p0.u0_2 notifications = (p0.u0_2) notificationsSlot;
                Object musicSlot = composer.L();
                if (musicSlot == empty) {
                    musicSlot = p0.q_2.s(store.prefs.getBoolean("music", true));
                    composer.g0(musicSlot);
                }
                p0.u0_2 music = (p0.u0_2) musicSlot;
                Object callsSlot = composer.L();
                if (callsSlot == empty) {
                    callsSlot = p0.q_2.s(store.prefs.getBoolean("calls", true));
                    composer.g0(callsSlot);
                }
                p0.u0_2 calls = (p0.u0_2) callsSlot;
                Object chargingSlot = composer.L();
                if (chargingSlot == empty) {
                    chargingSlot = p0.q_2.s(store.prefs.getBoolean("charging", true));
                    composer.g0(chargingSlot);
                }
                p0.u0_2 charging = (p0.u0_2) chargingSlot;
                Object timersSlot = composer.L();
                if (timersSlot == empty) {
                    timersSlot = p0.q_2.s(store.prefs.getBoolean("timers", true));
                    composer.g0(timersSlot);
                }
                p0.u0_2 timers = (p0.u0_2) timersSlot;
                Object pcCardsSlot = composer.L();
                if (pcCardsSlot == empty) {
                    pcCardsSlot = p0.q_2.s(store.prefs.getBoolean("pc_cards", true));
                    composer.g0(pcCardsSlot);
                }
                p0.u0_2 pcCards = (p0.u0_2) pcCardsSlot;
                Object deliveriesSlot = composer.L();
                if (deliveriesSlot == empty) {
                    deliveriesSlot = p0.q_2.s(store.prefs.getBoolean("deliveries", true));
                    composer.g0(deliveriesSlot);
                }
                p0.u0_2 deliveries = (p0.u0_2) deliveriesSlot;
                Object paymentsSlot = composer.L();
                if (paymentsSlot == empty) {
                    paymentsSlot = p0.q_2.s(store.prefs.getBoolean("payments", true));
                    composer.g0(paymentsSlot);
                }
                p0.u0_2 payments = (p0.u0_2) paymentsSlot;
                Object navigationSlot = composer.L();
                if (navigationSlot == empty) {
                    navigationSlot = p0.q_2.s(store.prefs.getBoolean("navigation", true));
                    composer.g0(navigationSlot);
                }
                p0.u0_2 navigation = (p0.u0_2) navigationSlot;
                boolean notificationsOn = (Boolean) notifications.getValue();
                boolean storeChanged3 = composer.h(store);
                Object onNotifications = composer.L();
                if (storeChanged3 || onNotifications == empty) {
                    onNotifications = new PreferenceSaver(store, notifications, 4);
                    composer.g0(onNotifications);
                }
                DeliveryUi.switchRow("Notifications", "Messages pop out of the camera, with Copy code, Reply and Open.", notificationsOn,
                        false, (Function1) onNotifications, composer, 54, 8);
                boolean musicOn = (Boolean) music.getValue();
                boolean storeChanged4 = composer.h(store);
                Object onMusic = composer.L();
                if (storeChanged4 || onMusic == empty) {
                    onMusic = new PreferenceSaver(store, music, 5);
                    composer.g0(onMusic);
                }
                DeliveryUi.switchRow("Music", "What's playing, with Previous, Pause and Next.", musicOn, false, (Function1) onMusic, composer,
                        54, 8);
                boolean callsOn = (Boolean) calls.getValue();
                boolean storeChanged5 = composer.h(store);
                Object onCalls = composer.L();
                if (storeChanged5 || onCalls == empty) {
                    onCalls = new PreferenceSaver(store, calls, 6);
                    composer.g0(onCalls);
                }
                DeliveryUi.switchRow("Calls", "Answer or decline, and the call's clock.", callsOn, false, (Function1) onCalls, composer, 54,
                        8);
                // Calls are on but the phone permission is missing: offer to request it.
                if ((Boolean) calls.getValue() && !(Boolean) callPermissionGranted.getValue()) {
                    composer.W(-886724398);
                    c.g_2 requester = launcher;
                    // The request action is rebuilt when h reports a different launcher.
                    boolean requesterChanged = composer.h(requester);
                    Object requestPermission = composer.L();
                    if (requesterChanged || requestPermission == empty) {
                        requestPermission = new PermissionRequestAction(requester, 3);
                        composer.g0(requestPermission);
                    }
                    y1_2.c((Function0) requestPermission, s.e1_2.b(modifier, 1.0F), false, null, null, null, null, DeliveryUi.callPermissionLabel, composer, 805306416, 508);
                } else {
                    composer.W(-895566280);
                }
                composer.p(false);
                boolean chargingOn = (Boolean) charging.getValue();
                boolean storeChanged6 = composer.h(store);
                Object onCharging = composer.L();
                if (storeChanged6 || onCharging == empty) {
                    onCharging = new PreferenceSaver(store, charging, 7);
                    composer.g0(onCharging);
                }
                DeliveryUi.switchRow("Charging", "A moment when the charger goes in, and low battery.", chargingOn, false,
                        (Function1) onCharging, composer, 54, 8);
                boolean timersOn = (Boolean) timers.getValue();
                boolean storeChanged7 = composer.h(store);
                Object onTimers = composer.L();
                if (storeChanged7 || onTimers == empty) {
                    onTimers = new PreferenceSaver(store, timers, 8);
                    composer.g0(onTimers);
                }
                DeliveryUi.switchRow("Timers and downloads", "Timers, stopwatches and progress from other apps.", timersOn, false,
                        (Function1) onTimers, composer, 54, 8);
                boolean deliveriesOn = (Boolean) deliveries.getValue();
                boolean storeChanged8 = composer.h(store);
                Object onDeliveries = composer.L();
                if (storeChanged8 || onDeliveries == empty) {
                    onDeliveries = new PreferenceSaver(store, deliveries, 9);
                    composer.g0(onDeliveries);
                }
                DeliveryUi.switchRow("Orders and rides",
                        "Swiggy, Zomato, Blinkit, Amazon, Uber, Rapido\u2026: one live item per app, with the time left.",
                        deliveriesOn, false, (Function1) onDeliveries, composer, 54, 8);
                boolean paymentsOn = (Boolean) payments.getValue();
                boolean storeChanged9 = composer.h(store);
                Object onPayments = composer.L();
                if (storeChanged9 || onPayments == empty) {
                    onPayments = new PreferenceSaver(store, payments, 10);
                    composer.g0(onPayments);
                }
                DeliveryUi.switchRow("Payments", "Money paid or received, from UPI apps and bank messages.", paymentsOn, false,
                        (Function1) onPayments, composer, 54, 8);
                boolean navigationOn = (Boolean) navigation.getValue();
                boolean storeChanged10 = composer.h(store);
                Object onNavigation = composer.L();
                if (storeChanged10 || onNavigation == empty) {
                    onNavigation = new PreferenceSaver(store, navigation, 11);
                    composer.g0(onNavigation);
                }
                DeliveryUi.switchRow("Directions", "The next turn and its distance from Google Maps and other navigation apps.",
                        navigationOn, false, (Function1) onNavigation, composer, 54, 8);
                boolean pcCardsOn = (Boolean) pcCards.getValue();
                boolean storeChanged11 = composer.h(store);
                Object onPcCards = composer.L();
                if (storeChanged11 || onPcCards == empty) {
                    onPcCards = new PreferenceSaver(store, pcCards, 12);
                    composer.g0(onPcCards);
                }
                DeliveryUi.switchRow("PC cards",
                        "Your PC's island here: Claude asking, timers, downloads and music, with their buttons. Needs Selvedex Pro on the PC.",
                        pcCardsOn, false, (Function1) onPcCards, composer, 54, 8);
                // This starts from store.hiddenApps() once per slot. Later changes arrive through
                // the picker's confirm handler, which receives this same state.
                Object hiddenAppsSlot = composer.L();
                if (hiddenAppsSlot == empty) {
                    hiddenAppsSlot = p0.q_2.s(store.hiddenApps());
                    composer.g0(hiddenAppsSlot);
                }
                n2_2 hiddenApps = (p0.u0_2) hiddenAppsSlot;
                Object pickerOpenSlot = composer.L();
                // The picker starts closed whenever the slot is new.
                if (pickerOpenSlot == empty) {
                    pickerOpenSlot = p0.q_2.s(Boolean.FALSE);
                    composer.g0(pickerOpenSlot);
                }
                p0.u0_2 pickerOpen = (p0.u0_2) pickerOpenSlot;
                // The row holds a weighted text column on the left and the choose button on the
                // right.
                d1.h_2 centerVertically = d1.d_2.n;
                s.o_2 startArrangement = s.h_2.a;
                s.a1_2 rowPolicy = s.z0_2.a(startArrangement, centerVertically, composer, 48);
                int rowHash = Long.hashCode(composer.T);
                p0.h1_2 rowLocals = composer.l();
                d1.q_2 rowModifier = d1.a_2.c(modifier, composer);
                composer.Z();
                if (composer.S) {
                    composer.k(nodeConstructor);
                } else {
                    composer.j0();
                }
                p0.q_2.y(setMeasurePolicy, rowPolicy, composer);
                p0.q_2.y(setLocals, rowLocals, composer);
                p0.q_2.q(composer, rowHash, setHash);
                p0.q_2.u(composer, applyOnAttach);
                p0.q_2.y(setModifier, rowModifier, composer);
                d1.q_2 textWeight = s.b1_2.a();
                s.q_2 textColumnPolicy = s.p_2.a(s.h_2.c, composer, 0);
                int textColumnHash = Long.hashCode(composer.T);
                p0.h1_2 textColumnLocals = composer.l();
                d1.q_2 textColumnModifier = d1.a_2.c(textWeight, composer);
                composer.Z();
                if (composer.S) {
                    composer.k(nodeConstructor);
                } else {
                    composer.j0();
                }
                p0.q_2.y(setMeasurePolicy, textColumnPolicy, composer);
                p0.q_2.y(setLocals, textColumnLocals, composer);
                p0.q_2.q(composer, textColumnHash, setHash);
                p0.q_2.u(composer, applyOnAttach);
                p0.q_2.y(setModifier, textColumnModifier, composer);
                v2_2.b("Hide in these apps", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, y1_2.f(composer).i, composer, 6, 0, 131070);
                // With an empty set the hint is shown. Otherwise the count is shown, for example
                // three apps gives "3 chosen. Calls still show."
                v2_2.b(((Set) hiddenApps.getValue()).isEmpty() ? "Games or video apps you use upright. Calls still show."
                        : ((Set) hiddenApps.getValue()).size() + " chosen. Calls still show.", null, y1_2.e(composer).s, 0L, null,
                        0L, 0L, 0, false, 0, 0, y1_2.f(composer).l, composer, 0, 0, 131066);
                // This p(true) ends the text column. The p(true) after the button ends the row, so
                // the dialog sits outside the row.
                composer.p(true);
                Object openPicker = composer.L();
                p0.u0_2 pickerShown;
                // There is no h check because pickerOpen comes from this same group's slot, so the
                // setter is built once. Index 8 is used here and 9 for the dialog's close action.
                if (openPicker == empty) {
                    openPicker = new StateSetter(pickerShown = pickerOpen, 8);
                    composer.g0(openPicker);
                } else {
                    pickerShown = pickerOpen;
                }
                y1_2.c((Function0) openPicker, null, false, null, null, null, null, DeliveryUi.chooseAppsLabel, composer, 805306374, 510);
                composer.p(true);
                // The dialog is composed only while pickerShown is true. Its confirm handler gets
                // the store, the hidden-apps state and pickerShown with index 5.
                if ((Boolean) pickerShown.getValue()) {
                    composer.W(-883881326);
                    Set chosenApps = (Set) hiddenApps.getValue();
                    boolean storeChanged12 = composer.h(store);
                    Object confirmSlot = composer.L();
                    // The confirm handler is rebuilt when the store changes. The close setter has
                    // no such check because it captures only slot state.
                    if (storeChanged12 || confirmSlot == empty) {
                        confirmSlot = new ActionDispatcher(store, hiddenApps, pickerShown, 5);
                        composer.g0(confirmSlot);
                    }
                    Function1 onConfirm = (Function1) confirmSlot;
                    Object closePicker = composer.L();
                    if (closePicker == empty) {
                        closePicker = new StateSetter(pickerShown, 9);
                        composer.g0(closePicker);
                    }
                    DeliveryUi.appPickerDialog(chosenApps, onConfirm, (Function0) closePicker, composer, 384);
                } else {
                    composer.W(-895566280);
                }
                composer.p(false);
                Object cardColourSlot = composer.L();
                if (cardColourSlot == empty) {
                    // The colour state is taken from store.cardColour() once per slot and shared
                    // with ColourRowContent, which also receives the store.
                    cardColourSlot = p0.q_2.s(store.cardColour());
                    composer.g0(cardColourSlot);
                }
                p0.u0_2 cardColour = (p0.u0_2) cardColourSlot;
                v2_2.b("Card colour", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, y1_2.f(composer).i, composer, 6, 0, 131070);
                // colourStore is the same object as store. The Pro prefs and their handlers go
                // through it.
                PrefsStore colourStore;
                s.b_2.a(null, s.h_2.g(6), null, null, 0, 0, x0.j_2.c(-1208578989, new ColourRowContent(1, colourStore = store, cardColour), composer),
                        composer, 1572912);
                v2_2.b("Selvedex Pro", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, y1_2.f(composer).i, composer, 6, 0, 131070);
                n2_2 pro = this.proUnlocked;
                // The explanatory text shows only without Pro. The two Pro switches are drawn in
                // both cases.
                if (!(Boolean) pro.getValue()) {
                    composer.W(-882766628);
                    v2_2.b("These come with Selvedex Pro on your PC: connect to a paired PC that has Pro once, and they stay on for 30 days.",
                            null, y1_2.e(composer).s, 0L, null, 0L, 0L, 0, false, 0, 0, y1_2.f(composer).l, composer, 6, 0, 131066);
                } else {
                    composer.W(-895566280);
                }
                composer.p(false);
                Object twoAtOnceSlot = composer.L();
                if (twoAtOnceSlot == empty) {
                    // Like the other switches, this defaults to on when the key is missing, even
                    // without Pro.
                    twoAtOnceSlot = p0.q_2.s(colourStore.prefs.getBoolean("two_at_once", true));
                    composer.g0(twoAtOnceSlot);
                }
                p0.u0_2 twoAtOnce = (p0.u0_2) twoAtOnceSlot;
                Object lockScreenSlot = composer.L();
                if (lockScreenSlot == empty) {
                    lockScreenSlot = p0.q_2.s(colourStore.prefs.getBoolean("lock_screen", true));
                    composer.g0(lockScreenSlot);
                }
                p0.u0_2 lockScreen = (p0.u0_2) lockScreenSlot;
                boolean twoAtOnceOn = (Boolean) twoAtOnce.getValue();
                // pro is read again for each Pro row and passed where ordinary rows pass false.
                boolean proOn = (Boolean) pro.getValue();
                boolean storeChanged13 = composer.h(colourStore);
                Object onTwoAtOnce = composer.L();
                if (storeChanged13 || onTwoAtOnce == empty) {
                    onTwoAtOnce = new PreferenceSaver(colourStore, twoAtOnce, 0);
                    composer.g0(onTwoAtOnce);
                }
                DeliveryUi.switchRow("Two at once",
                        "A second live item (music, a timer, an order) in a bubble beside the pill. Tap it to swap.",
                        twoAtOnceOn, proOn, (Function1) onTwoAtOnce, composer, 54, 0);
                boolean lockScreenOn = (Boolean) lockScreen.getValue();
                boolean proOn2 = (Boolean) pro.getValue();
                boolean storeChanged14 = composer.h(colourStore);
                Object onLockScreen = composer.L();
                if (storeChanged14 || onLockScreen == empty) {
                    onLockScreen = new PreferenceSaver(colourStore, lockScreen, 1);
                    composer.g0(onLockScreen);
                }
                DeliveryUi.switchRow("On the lock screen",
                        "Music, timers, calls and orders on the lock screen. Messages show only who sent them.",
                        lockScreenOn, proOn2, (Function1) onLockScreen, composer, 54, 0);
                v2_2.b("Android still shows its own pop-ups too. To see only the island, turn off pop-ups for an app in Settings, Notifications (Samsung: Notification pop-up style).",
                        null, y1_2.e(composer).s, 0L, null, 0L, 0L, 0, false, 0, 0, y1_2.f(composer).l, composer, 0, 0, 131066);
                v2_2.b("Try it shows made-up items to check the fit: tap the pill to open it, hold it, swipe sideways to switch, swipe up to put it away.",
                        null, y1_2.e(composer).s, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                s.a1_2 buttonRowPolicy = s.z0_2.a(startArrangement, d1.d_2.m, composer, 0);
                int buttonRowHash = Long.hashCode(composer.T);
                p0.h1_2 buttonRowLocals = composer.l();
                d1.q_2 buttonRowModifier = d1.a_2.c(modifier, composer);
                composer.Z();
                if (composer.S) {
                    composer.k(nodeConstructor);
                } else {
                    composer.j0();
                }
                p0.q_2.y(setMeasurePolicy, buttonRowPolicy, composer);
                p0.q_2.y(setLocals, buttonRowLocals, composer);
                p0.q_2.q(composer, buttonRowHash, setHash);
                p0.q_2.u(composer, applyOnAttach);
                p0.q_2.y(setModifier, buttonRowModifier, composer);
                // The demo needs the service running and the island shown.
                boolean tryItEnabled = (Boolean) running.getValue() && (Boolean) showIslandState.getValue();
                d1.q_2 tryItWeight = s.b1_2.a();
                Object tryIt = composer.L();
                // The two demo actions capture nothing from this scope, so they are built once
                // without an h check. Indexes 19 and 20 tell them apart.
                if (tryIt == empty) {
                    tryIt = new IndexedAction(19);
                    composer.g0(tryIt);
                }
                y1_2.b((Function0) tryIt, tryItWeight, tryItEnabled, null, null, null, null, null, DeliveryUi.tryItLabel, composer, 805306374, 504);
                // The spacer uses the same gap of 10 as the column spacing.
                s.b_2.f(s.e1_2.l(gap), composer);
                boolean runningOn = (Boolean) running.getValue();
                d1.q_2 secondWeight = s.b1_2.a();
                Object secondAction = composer.L();
                if (secondAction == empty) {
                    secondAction = new IndexedAction(20);
                    composer.g0(secondAction);
                }
                y1_2.c((Function0) secondAction, secondWeight, runningOn, null, null, null, null, DeliveryUi.demoSecondaryLabel, composer, 805306374, 504);
                // p(true) ends the button row and p(false) ends the group opened with -889455622.
                composer.p(true);
                composer.p(false);
            }
            // This ends the outer column node opened near the top.
            composer.p(true);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
