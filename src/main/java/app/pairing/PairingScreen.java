/*
 * Builds the Compose screen that pairs this phone with up to five PCs, shows their link status,
 * and offers cards for permissions, notification access and sending files. pairingContent keeps
 * its screen state in remembered MutableStates (saved PCs, the pairing flag, the error text,
 * dialog flags). It passes those states to card lambdas, dialogs, lifecycle and launched effects,
 * and activity-result launchers. handlePairingUri turns a pairing link into a PairingInvite,
 * enforces the five-PC limit, raises the pairing flag and launches PairingCoroutine with the same
 * states. startQrScan clears the error and routes scanner results to ScanSuccess and ScanFailure.
 * card wraps a section in a rounded full-width surface, and settingRow lays out a title, subtitle
 * and switch.
 */
package app.pairing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import flow.RequestBuilder;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.cache.ResultQueue;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.lifecycle.compose.LifecycleEffectKt;

import material.TextKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import material.SurfaceKt;
import androidx.compose.material3.SwitchKt;
import material.DialogKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import palette.PaletteColors;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.graphics.ColorKt;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ipc.FeatureList;

import app.bridge.BridgeStore;
import app.bridge.StatusHolder;
import app.bridge.Status;
import app.bridge.Link;
import app.bridge.SavedPc;
import app.bridge.TransferNotifier;
import app.bridge.ConnectionState;
import app.bridge.PairingInvite;
import app.bridge.ProtocolCodec;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import runtime.ComposeUpdater;

import layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.layout.Arrangement;
import layout.ArrangementKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;
import shapes.ShapesKt;
import androidx.compose.foundation.shape.RoundedCornerShape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.EmptyList;
import app.coroutine.PairingCoroutine;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.foundation.ScrollKt;
import androidx.core.app.NotificationManagerCompat;
import app.delivery.DeliveryUi;

import launch.ScanSuccess;
import launch.ScanFailure;
import app.compose.MergedFunction2;
import shared.PickedFilesAction;
import screens.PhoneCard;
import screens.UnpairConfirm;
import status.StatusCard;
import listeners.ScanHandler;

import barcode.ScannerOptions;
import scanner.ScannerClient;
import scanner.ScannerModule;
import install.InstallClient;
import install.ModuleRequest;
import install.ModuleCall;
import api.ApiHandle;
import common.ApiOptions;
import common.NoOptions;
import common.ApiSettings;
import availability.AvailabilityChecker;
import availability.AvailabilityState;
import com.google.android.gms.common.Feature;
import tasks.ScanTask;
import com.google.android.gms.tasks.TaskExecutors;
import tasks.ScanListener;
import java.util.concurrent.Executor;
import errors.ScanError;
import modules.ModuleAvailability;
import continuations.ScanContinuation;

/**
 * Every member is static, so the class acts only as a holder for the theme colors and the
 * composable and helper functions; the colors are fixed once, when the class initializes.
 */
public abstract class PairingScreen {

    /**
     * Color scheme built once in the static block: eight roles take literal colors and every other
     * role takes its value from PaletteColors.
     */
    public static final ColorScheme colors;

    /**
     * Packed color value assigned once in the static block, alongside secondaryColor.
     */
    public static final long accentColor;

    public static final long secondaryColor;

    static {
        // onBackground and onSurface are given the same literal, and primary is passed a second
        // time further down the argument list.
        long primary = ColorKt.Color(4287280383L);
        long onPrimary = ColorKt.Color(4278591565L);
        long background = ColorKt.Color(4278914322L);
        long onBackground = ColorKt.Color(4293454576L);
        long surface = ColorKt.Color(4279572771L);
        long onSurface = ColorKt.Color(4293454576L);
        long onSurfaceVariant = ColorKt.Color(4288324533L);
        long error = ColorKt.Color(4294937216L);
        CompositionLocal colorsLocal = ColorSchemeKt.getLocalColorScheme();
        // The arguments are positional, so inserting or moving one would shift every later color
        // into the wrong role; their order must follow colorScheme's parameter order.
        colors = material.ColorScheme.colorScheme(
                primary,
                onPrimary,
                PaletteColors.primaryContainer,
                PaletteColors.onPrimaryContainer,
                PaletteColors.inversePrimary,
                PaletteColors.secondary,
                PaletteColors.onSecondary,
                PaletteColors.secondaryContainer,
                PaletteColors.onSecondaryContainer,
                PaletteColors.tertiary,
                PaletteColors.onTertiary,
                PaletteColors.tertiaryContainer,
                PaletteColors.onTertiaryContainer,
                background,
                onBackground,
                surface,
                onSurface,
                PaletteColors.surfaceVariant,
                onSurfaceVariant,
                primary,
                PaletteColors.inverseSurface,
                PaletteColors.inverseOnSurface,
                error,
                PaletteColors.onError,
                PaletteColors.errorContainer,
                PaletteColors.onErrorContainer,
                PaletteColors.outline,
                PaletteColors.outlineVariant,
                PaletteColors.scrim,
                PaletteColors.surfaceBright,
                PaletteColors.surfaceDim,
                PaletteColors.surfaceContainer,
                PaletteColors.surfaceContainerHigh,
                PaletteColors.surfaceContainerHighest,
                PaletteColors.surfaceContainerLow,
                PaletteColors.surfaceContainerLowest,
                PaletteColors.primaryFixed,
                PaletteColors.primaryFixedDim,
                PaletteColors.onPrimaryFixed,
                PaletteColors.onPrimaryFixedVariant,
                PaletteColors.secondaryFixed,
                PaletteColors.secondaryFixedDim,
                PaletteColors.onSecondaryFixed,
                PaletteColors.onSecondaryFixedVariant,
                PaletteColors.tertiaryFixed,
                PaletteColors.tertiaryFixedDim,
                PaletteColors.onTertiaryFixed,
                PaletteColors.onTertiaryFixedVariant);
        accentColor = ColorKt.Color(4284208012L);
        secondaryColor = ColorKt.Color(4294096971L);
    }

    /**
     * Composes the whole screen from one parameter. The value of state keys a LaunchedEffect, so
     * each new value restarts PairingSaveTask with it. changed carries the caller's change flags
     * for state.
     */
    public static final void pairingContent(final MutableState state, Composer composer, final int changed) {
        // This restart group is closed by endRestartGroup at the end of the method. The block
        // registered there lets the runtime rerun this method with the same state and changed.
        composer.startRestartGroup(-33478630);
        // Adds 4 when state differs from the last composition and 2 when it is the same. Example:
        // changed 0 with an unchanged state gives 2, so (2 & 3) == 2 and the skip test below gets
        // false.
        int $dirty = changed | (composer.changed(state) ? 4 : 2);
        // Runs the body when the state flag shows a change or bit 0 forces it; otherwise
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // rememberedValue hands out slots in call order, so each remember block below reads
            // its own slot. Reordering these blocks, or making one of them conditional outside a
            // group, would give a state the wrong slot's value.
            Object cachedScope = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The Empty sentinel shows up only on the first composition, so the scope is created
            // once and reused for as long as this composition lives.
            if (cachedScope == empty) {
                cachedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(cachedScope);
            }
            final CoroutineScope scope = (CoroutineScope) cachedScope;
            Object cachedStore = composer.rememberedValue();
            if (cachedStore == empty) {
                // One BridgeStore per composition. Its saved PC list seeds pcs below, and the same
                // instance goes to every card, dialog and coroutine.
                cachedStore = new BridgeStore(context);
                composer.updateRememberedValue(cachedStore);
            }
            final BridgeStore store = (BridgeStore) cachedStore;
            // Recomposes the screen on every new StatusHolder.status value; StatusCard and the
            // send-files check below both read it.
            State status = SnapshotStateKt.collectAsState(StatusHolder.status, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
            Object cachedPcs = composer.rememberedValue();
            if (cachedPcs == empty) {
                // store.getSavedPcs() is read here only once, when the state is first created.
                // Later changes to the list reach the screen only through code that writes pcs,
                // such as PairingSaveTask, PairingCoroutine or UnpairConfirm, which are all handed
                // this state.
                cachedPcs = SnapshotStateKt.mutableStateOf(store.getSavedPcs(), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedPcs);
            }
            final MutableState pcs = (MutableState) cachedPcs;
            Object cachedPairing = composer.rememberedValue();
            if (cachedPairing == empty) {
                // Pairing-in-progress flag. handlePairingUri sets it to true before it launches
                // PairingCoroutine.
                cachedPairing = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedPairing);
            }
            final MutableState pairing = (MutableState) cachedPairing;
            Object cachedError = composer.rememberedValue();
            if (cachedError == empty) {
                // User-facing message. null means no message, and handlePairingUri and startQrScan
                // both reset it to null before a new attempt.
                cachedError = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedError);
            }
            final MutableState error = (MutableState) cachedError;
            Object cachedLinkDialogOpen = composer.rememberedValue();
            if (cachedLinkDialogOpen == empty) {
                // When true, the manual link dialog is composed after the main column.
                cachedLinkDialogOpen = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedLinkDialogOpen);
            }
            final MutableState linkDialogOpen = (MutableState) cachedLinkDialogOpen;
            Object cachedUnpairTarget = composer.rememberedValue();
            if (cachedUnpairTarget == empty) {
                // Holds the SavedPc waiting for unpair confirmation; null hides the unpair dialog.
                cachedUnpairTarget = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedUnpairTarget);
            }
            final MutableState unpairTarget = (MutableState) cachedUnpairTarget;
            Object cachedListenerOn = composer.rememberedValue();
            if (cachedListenerOn == empty) {
                // Initial value is true only when this app's package is in the enabled
                // notification-listener set. The resume effect below is handed this state.
                Set set = NotificationManagerCompat.getEnabledListenerPackages(context);
                String packageName = context.getPackageName();
                cachedListenerOn = SnapshotStateKt.mutableStateOf(set.contains(packageName), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedListenerOn);
            }
            final MutableState listenerOn = (MutableState) cachedListenerOn;
            Object cachedGranted = composer.rememberedValue();
            if (cachedGranted == empty) {
                // Initial value comes from hasPhonePermissions, so it is true only when both phone
                // permissions are granted.
                cachedGranted = SnapshotStateKt.mutableStateOf(hasPhonePermissions(context), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedGranted);
            }
            final MutableState grantedState = (MutableState) cachedGranted;
            Object cachedNotifGranted = composer.rememberedValue();
            if (cachedNotifGranted == empty) {
                // Initial value comes from TransferNotifier.canPostNotifications; notifGranted
                // decides whether the notification card is shown.
                cachedNotifGranted = SnapshotStateKt.mutableStateOf(TransferNotifier.canPostNotifications(context), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedNotifGranted);
            }
            final MutableState notifGranted = (MutableState) cachedNotifGranted;
            // changedInstance(context) rebuilds the callback when the Context instance differs, so
            // the remembered lambda never keeps an earlier context.
            boolean resumeEffectStale = composer.changedInstance(context);
            Object resumeEffect = composer.rememberedValue();
            if (resumeEffectStale || resumeEffect == empty) {
                resumeEffect = new EffectLambda(context, listenerOn, grantedState, notifGranted, 0);
                composer.updateRememberedValue(resumeEffect);
            }
            // Keyed on Unit, so the key never changes and the effect is never restarted because of
            // it. It receives listenerOn, grantedState and notifGranted through EffectLambda and
            // runs on each resume.
            LifecycleEffectKt.LifecycleResumeEffect(Unit.INSTANCE, null, (Function1) resumeEffect, composer, 6, 2);
            Object value = state.getValue();
            // ($dirty & 14) == 4 means state changed in this pass. Any change of state, store or
            // scope builds a new PairingSaveTask.
            boolean linkEffectStale = ($dirty & 14) == 4 | composer.changedInstance(store) | composer.changedInstance(scope);
            Object linkEffect = composer.rememberedValue();
            if (linkEffectStale || linkEffect == empty) {
                linkEffect = new PairingSaveTask(state, pairing, store, scope, error, pcs, null);
                composer.updateRememberedValue(linkEffect);
            }
            // LaunchedEffect cancels and restarts when the key changes by equality, so the task
            // runs again for each distinct value of state.
            EffectsKt.LaunchedEffect(value, (Function2) linkEffect, composer, 0);
            // Each of the three launchers pairs a contract with a remembered callback.
            // rememberLauncherForActivityResult keeps the registration across recompositions.
            ActivityResultContracts.RequestMultiplePermissions permissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
            boolean permissionsResultStale = composer.changedInstance(context);
            Object permissionsResult = composer.rememberedValue();
            if (permissionsResultStale || permissionsResult == empty) {
                // Callback for the two-permission request; it is given grantedState and mode 0.
                permissionsResult = new ResultLambda(context, grantedState, 0);
                composer.updateRememberedValue(permissionsResult);
            }

            final ManagedActivityResultLauncher permLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(permissionsContract, (Function1) permissionsResult, composer, 0);
            ActivityResultContracts.RequestPermission notificationContract = new ActivityResultContracts.RequestPermission();
            boolean notificationResultStale = composer.changedInstance(context);
            Object notificationResult = composer.rememberedValue();
            if (notificationResultStale || notificationResult == empty) {
                // Same ResultLambda class in mode 1, bound to notifGranted, for the single
                // notification-permission request.
                notificationResult = new ResultLambda(context, notifGranted, 1);
                composer.updateRememberedValue(notificationResult);
            }

            final ManagedActivityResultLauncher postLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(notificationContract, (Function1) notificationResult, composer, 0);
            ActivityResultContracts.OpenMultipleDocuments documentsContract = new ActivityResultContracts.OpenMultipleDocuments();
            boolean pickedFilesStale = composer.changedInstance(context);
            Object pickedFiles = composer.rememberedValue();
            if (pickedFilesStale || pickedFiles == empty) {
                // Result handler for the document picker; it is rebuilt whenever the Context
                // instance changes.
                pickedFiles = new PickedFilesAction(9, context);
                composer.updateRememberedValue(pickedFiles);
            }

            final ManagedActivityResultLauncher filePicker = ActivityResultRegistryKt.rememberLauncherForActivityResult(documentsContract, (Function1) pickedFiles, composer, 0);
            // Order matters: size, then the safe-drawing insets, then the scroll. The 20 by 16
            // padding comes after the scroll, so it sits inside the scrolled content and moves
            // with it.
            Modifier modifier = PaddingKt.padding(ScrollKt.verticalScroll(WindowInsetsPadding_androidKt.safeDrawingPadding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f)), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 20, 16);
            // Children are laid out top to bottom, aligned to the start, with 14 between each
            // pair.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(14), Alignment.Companion.getStart(), composer, 6);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer, modifier);
            // Creates the column's layout node on first insertion and reuses it afterwards. It
            // then sets the measure policy, locals, key hash and modifier before the children are
            // emitted. endNode after the dialogs' predecessor closes this node.
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy, composer);
            ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap, composer);
            ComposeUpdater.setCompositeKeyHash(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), modifierMaterialize, composer);
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            Typography typography = (Typography) composer.consume(typographyLocal);
            TextStyle headlineStyle = typography.getHeadlineMedium();
            FontWeight weight = FontWeight.Companion.getSemiBold();
            // Headline in semibold with the theme's headlineMedium style.
            TextKt.text("Selvedex", null, 0L, 0L, weight, 0L, 0L, 0, false, 0, 0, headlineStyle, composer, 1572870, 0, 131006);
            CompositionLocal colorsLocal = ColorSchemeKt.getLocalColorScheme();
            long mutedColor = material.ColorScheme.getOnSurfaceVariant((ColorScheme) composer.consume(colorsLocal));
            TextKt.text("Shows this phone's notifications, one-time codes, calls and battery on your PC's island. Reply, ring this phone and send text and files from the PC; share text, links or files to the PC with \"Send to PC\".", null, mutedColor, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            // Composed before the branch, so the delivery settings card appears whether or not any
            // PC is paired.
            DeliveryUi.settingsCard(composer, 0);
            // With no saved PCs the screen shows only the pairing card and a note. Otherwise it
            // shows the full set of status, action and permission cards. Example: pcs = [] takes
            // the first branch, and one saved PC takes the second.
            if (((List) pcs.getValue()).isEmpty()) {
                composer.startReplaceGroup(-2055052641);
                // PairingContent gets true here and false in the other branch. It also gets the
                // store, scope and states it needs to pair or to open the link dialog.
                card(ComposableLambdaKt.rememberComposableLambda(2055643713, true, new PairingContent(true, context, store, scope, pairing, error, pcs, linkDialogOpen), composer, 54), composer, 6);
                long mutedColor2 = material.ColorScheme.getOnSurfaceVariant((ColorScheme) composer.consume(colorsLocal));
                TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
                TextKt.text("The phone and the PC talk directly over your Wi-Fi, encrypted. Nothing goes through a server.", null, mutedColor2, 0L, null, 0L, 0L, 0, false, 0, 0, bodyStyle, composer, 6, 0, 131066);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2054514822);
                // StatusCard gets unpairTarget along with the PC list, the live status and the
                // listener flag.
                card(ComposableLambdaKt.rememberComposableLambda(1387247811, true, new StatusCard(pcs, status, listenerOn, unpairTarget), composer, 54), composer, 6);

                // The extra button only shows while listener access is on and a connected PC reports ready.
                boolean connectedReady = false;
                // Stops at the first link that is both Connected and canFiles. Example: links
                // Connecting and Connected with canFiles gives true on the second link. With the
                // listener off, links are not examined at all.
                if ((Boolean) listenerOn.getValue()) {
                    Iterator iterator = ((Status) status.getValue()).links.values().iterator();
                    while (iterator.hasNext()) {
                        Link link = (Link) iterator.next();
                        if (link.state == ConnectionState.Connected && link.canFiles) {
                            connectedReady = true;
                            break;
                        }
                    }
                }
                if (connectedReady) {
                    // Each optional section opens a replace group in both branches. The absent
                    // case uses key -2066684802, so the single endReplaceGroup after it always
                    // closes exactly one group.
                    composer.startReplaceGroup(-2052121157);
                    boolean openPickerStale = composer.changedInstance(filePicker);
                    Object openPicker = composer.rememberedValue();
                    if (openPickerStale || openPicker == empty) {
                        // PermissionRequestAction wraps filePicker, so tapping the button goes
                        // through the document picker launcher; it is rebuilt when the launcher
                        // instance changes.
                        openPicker = new PermissionRequestAction(filePicker, 0);
                        composer.updateRememberedValue(openPicker);
                    }
                    Function0 onOpen = (Function0) openPicker;
                    Modifier buttonModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    ComposableLambda buttonContent = ComposableTokens.sendFilesButton;
                    ButtonKt.OutlinedButton(onOpen, buttonModifier, false, null, null, null, null, null, null, (Function3) buttonContent, composer, 805306416, 508);
                } else {
                    composer.startReplaceGroup(-2066684802);
                }
                composer.endReplaceGroup();

                // Hides the extra pairing card once five PCs are saved. Example: 4 saved shows it,
                // 5 saved hides it, matching the limit in handlePairingUri.
                if (((List) pcs.getValue()).size() < 5) {
                    composer.startReplaceGroup(-2051891385);
                    card(ComposableLambdaKt.rememberComposableLambda(2055643713, true, new PairingContent(false, context, store, scope, pairing, error, pcs, linkDialogOpen), composer, 54), composer, 6);
                } else {
                    composer.startReplaceGroup(-2066684802);
                }
                composer.endReplaceGroup();

                // The listener-access card appears only while notification listener access is off.
                if (!(Boolean) listenerOn.getValue()) {
                    composer.startReplaceGroup(-2051763231);
                    card(ComposableLambdaKt.rememberComposableLambda(611321680, true, new MergedFunction2(5, context), composer, 54), composer, 6);
                } else {
                    composer.startReplaceGroup(-2066684802);
                }
                composer.endReplaceGroup();

                // The notification-permission card needs both a missing grant and API level 33 or
                // higher. Below 33 it never shows, whatever notifGranted holds.
                if (!(Boolean) notifGranted.getValue() && Build.VERSION.SDK_INT >= 33) {
                    composer.startReplaceGroup(-2050215556);
                    card(ComposableLambdaKt.rememberComposableLambda(-1198581905, true, new MergedFunction2(6, postLauncher), composer, 54), composer, 6);
                } else {
                    composer.startReplaceGroup(-2066684802);
                }
                composer.endReplaceGroup();

                // PhoneCard is composed in every non-empty case. It gets permLauncher and
                // grantedState so it can request and reflect the phone permissions.
                card(ComposableLambdaKt.rememberComposableLambda(-1029921940, true, new PhoneCard(store, permLauncher, grantedState), composer, 54), composer, 6);
                long mutedColor3 = material.ColorScheme.getOnSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                TextStyle bodyStyle2 = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                TextKt.text("Version 0.5.2", null, mutedColor3, 0L, null, 0L, 0L, 0, false, 0, 0, bodyStyle2, composer, 0, 0, 131066);
                composer.endReplaceGroup();
            }

            // Closes the column node. The dialogs below are composed after it and sit outside the
            // column's layout.
            composer.endNode();
            if ((Boolean) linkDialogOpen.getValue()) {
                // Both branches open a replace group with different keys, so the endReplaceGroup
                // below pairs with either.
                composer.startReplaceGroup(-915302280);

                // The manual code text is remembered inside the linkDialogOpen branch. It is dropped when
                // the dialog closes, so every reopening starts with empty text.
                Object cachedLinkText = composer.rememberedValue();
                if (cachedLinkText == empty) {
                    cachedLinkText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(cachedLinkText);
                }
                final MutableState linkText = (MutableState) cachedLinkText;
                Object closeLinkDialog = composer.rememberedValue();
                if (closeLinkDialog == empty) {
                    // Remembered with no staleness check: linkDialogOpen is itself a remembered
                    // state object, so the same instance is captured every time.
                    closeLinkDialog = new DialogToggle(linkDialogOpen, 3);
                    composer.updateRememberedValue(closeLinkDialog);
                }
                Function0 onDismiss = (Function0) closeLinkDialog;
                // The confirm button receives linkText together with the store, scope, error,
                // pairing and pcs states, and it also holds the flag that closes the dialog.
                ComposableLambda confirmButton = ComposableLambdaKt.rememberComposableLambda(-678765401, true, new PairingSheetContent(store, scope, linkDialogOpen, linkText, error, pairing, pcs), composer, 54);
                ComposableLambda dismissButton = ComposableLambdaKt.rememberComposableLambda(922305705, true, new PairingHelpContent(linkDialogOpen, 0, (byte) 0), composer, 54);
                ComposableLambda linkDialogText = ComposableLambdaKt.rememberComposableLambda(-971054932, true, new PairingHelpContent(linkText, 1, (byte) 0), composer, 54);
                // Dismiss button, title and text are separate slots. The title comes from
                // ComposableTokens, and the text lambda is bound to linkText.
                DialogKt.alertDialog(onDismiss, (Function2) confirmButton, null, (Function2) dismissButton, (Function2) ComposableTokens.linkDialogTitle, (Function2) linkDialogText, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598);
            } else {
                composer.startReplaceGroup(-934510872);
            }
            composer.endReplaceGroup();

            // The unpair dialog shows while unpairTarget holds a SavedPc. Dismissing it goes through
            // DialogToggle on unpairTarget.
            SavedPc target = (SavedPc) unpairTarget.getValue();
            // A null target opens an empty group; the two branch keys differ by one, so the
            // runtime treats them as separate groups.
            if (target == null) {
                composer.startReplaceGroup(-914406474);
            } else {
                composer.startReplaceGroup(-914406473);

                // Tells StopMessage whether other PCs stay paired. Example: with 3 saved PCs multi
                // is true, and with only the target saved it is false.
                boolean multi = ((List) pcs.getValue()).size() > 1;
                Object closeUnpairDialog = composer.rememberedValue();
                if (closeUnpairDialog == empty) {
                    // DialogToggle in mode 7 on unpairTarget; as with the link dialog, the
                    // captured state instance never changes, so no staleness check is made.
                    closeUnpairDialog = new DialogToggle(unpairTarget, 7);
                    composer.updateRememberedValue(closeUnpairDialog);
                }
                // UnpairConfirm receives the SavedPc read in this composition together with the
                // states it updates: unpairTarget, pcs and error.
                ComposableLambda confirmButton2 = ComposableLambdaKt.rememberComposableLambda(-1841711091, true, new UnpairConfirm(store, target, unpairTarget, pcs, error), composer, 54);
                ComposableLambda dismissButton2 = ComposableLambdaKt.rememberComposableLambda(-1997691633, true, new PairingHelpContent(unpairTarget, 2, (byte) 0), composer, 54);
                ComposableLambda unpairTitle = ComposableLambdaKt.rememberComposableLambda(2141295121, true, new MergedFunction2(7, target), composer, 54);
                ComposableLambda unpairText = ComposableLambdaKt.rememberComposableLambda(2063304850, true, new StopMessage(target, multi), composer, 54);
                DialogKt.alertDialog((Function0) closeUnpairDialog, (Function2) confirmButton2, null, (Function2) dismissButton2, (Function2) unpairTitle, (Function2) unpairText, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598);
            }
            composer.endReplaceGroup();
        } else {
            // Unchanged input with no forced bit: previously emitted content stays as it was.
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Rebuilt on every pass with the original changed, so a restart reruns pairingContent
            // with the same flags.
            PairingHelpContent block = new PairingHelpContent(state, changed);
            endRestartGroup.updateScope(block);
        }
    }

    /**
     * The boolean is boxed into the state; the pairing flag is switched through here by
     * handlePairingUri.
     */
    public static final void setFlag(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * Parses a pairing link into a PairingInvite. On any parse failure it writes the not-a-code
     * message to message and returns. If the five-PC limit blocks the invite, it writes the limit
     * message. Otherwise it sets pairing, clears message and launches PairingCoroutine.
     */
    public static final void handlePairingUri(BridgeStore store, CoroutineScope scope, MutableState message, MutableState pairing, MutableState pcs, String uri) {
        // Pairing codes look like selvedex://pair?v=1&name=..&hosts=..&port=..&secret=..
        String query = StringsKt.removePrefix(StringsKt.trim(uri).toString(), "selvedex://pair?");
        // Equal lengths mean no prefix was removed, so any other scheme ends with query null. The
        // prefix match is case-sensitive.
        if (query.length() == StringsKt.trim(uri).toString().length()) {
            query = null;
        }
        PairingInvite invite = null;
        if (query != null) {
            // Defaults make a missing hosts key fail the final check, and a missing name become
            // "".
            List hosts = EmptyList.INSTANCE;
            String name = "";
            Integer version = null;
            Integer port = null;
            byte[] secret = null;
            boolean malformed = false;
            Iterator iterator = StringsKt.split(query, new char[]{'&'}, false, 0).iterator();
            while (iterator.hasNext()) {
                String part = (String) iterator.next();
                // Only the first '=' splits key from value, so a value may itself contain '='. A
                // part with no '=' stops parsing and rejects the whole link.
                int separator = StringsKt.indexOf(part, '=', 0, false);
                if (separator < 0) {
                    malformed = true;
                    break;
                }
                String partValue = part.substring(separator + 1);
                String key = part.substring(0, separator);
                // Keys repeated later in the query overwrite earlier values, and unknown keys are
                // ignored.
                switch (key) {
                    case "secret":
                        // The secret value is handed to ProtocolCodec.decodeKey without
                        // URL-decoding; a null result later leaves invite null.
                        secret = ProtocolCodec.decodeKey(partValue);
                        break;
                    case "v":
                        // A non-numeric value such as "v=x" leaves version null, and the link is
                        // rejected later.
                        version = StringsKt.toIntOrNull(partValue);
                        break;
                    case "name": {
                        String decoded;
                        try {
                            // URL-decoded as UTF-8, so "My%20PC" becomes "My PC" and '+' becomes a
                            // space. A decoding failure leaves the name "".
                            decoded = URLDecoder.decode(partValue, "UTF-8");
                        } catch (Throwable th) {
                            decoded = null;
                        }
                        name = decoded == null ? "" : decoded;
                        break;
                    }
                    case "port":
                        port = StringsKt.toIntOrNull(partValue);
                        // Only 1 to 65535 is kept. Example: "port=0", "port=65536" or "port=abc"
                        // all leave port null.
                        if (port == null || port.intValue() < 1 || port.intValue() >= 65536) {
                            port = null;
                        }
                        break;
                    case "hosts": {
                        ArrayList decodedHosts = new ArrayList<>();
                        // Each comma-separated entry is URL-decoded; entries that fail to decode
                        // are dropped, and then empty ones are removed. Example: "a,,b" gives [a,
                        // b], and "," gives [] and a rejected link.
                        for (Object item : StringsKt.split(partValue, new char[]{','}, false, 0)) {
                            String decoded;
                            try {
                                decoded = URLDecoder.decode((String) item, "UTF-8");
                            } catch (Throwable th) {
                                decoded = null;
                            }
                            if (decoded != null) {
                                decodedHosts.add(decoded);
                            }
                        }
                        ArrayList nonEmptyHosts = new ArrayList<>();
                        int size = decodedHosts.size();
                        for (int i = 0; i < size; i++) {
                            Object host = decodedHosts.get(i);
                            if (((String) host).length() > 0) {
                                nonEmptyHosts.add(host);
                            }
                        }
                        hosts = nonEmptyHosts;
                        break;
                    }
                    default:
                        break;
                }
            }
            // Accepts only version 1 with at least one host. Example:
            // "v=2&hosts=a&port=80&secret=..." fails here.
            if (!malformed && version != null && version.intValue() == 1 && !hosts.isEmpty()) {
                String cleanName = ProtocolCodec.sanitizeName(name);
                // A missing port or secret leaves invite null, so the user sees the same message
                // as for a malformed link.
                if (port != null && secret != null) {
                    invite = new PairingInvite(cleanName, hosts, port.intValue(), secret);
                }
            }
        }
        if (invite == null) {
            // One message covers every parse failure, including a wrong scheme, a bad part, an
            // unsupported version, no hosts, a bad port or no secret.
            message.setValue("That is not a Selvedex pairing code. On your PC open Selvedex, then Settings, Phone, Pair.");
            return;
        }
        // Reads the saved list from the store at call time, not from the pcs state.
        List list = store.getSavedPcs();
        String inviteName = invite.name;
        // At the limit only a PC that is already paired under the same name may pair again.
        if (list.size() >= 5) {
            boolean known = false;
            for (Object item : list) {
                String savedName = ((SavedPc) item).name;
                // Compares trimmed names, ignoring case, against the already sanitized invite
                // name. Example: saved "Desk " matches invite "desk", so that PC can pair again at
                // the limit.
                if (StringsKt.trim(savedName).toString().equalsIgnoreCase(StringsKt.trim(inviteName).toString())) {
                    known = true;
                    break;
                }
            }
            // Under five saved PCs no name check is made, so a PC with an existing name can pair
            // again as well.
            if (!known) {
                message.setValue("You can pair up to 5 PCs. Unpair one first.");
                return;
            }
        }
        // The flag is raised and the old message cleared before the coroutine starts. The
        // coroutine is handed both states along with pcs.
        setFlag(pairing, true);
        message.setValue(null);
        // Launched with the default start mode on the given scope; the coroutine gets store,
        // invite, pcs, message and pairing.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PairingCoroutine(store, invite, pcs, message, pairing, null, 1));
    }

    /**
     * Wraps content in a full-width surface with the theme surface color and rounded corners of
     * 18. It has no change tracking of its own and relies on the caller's changed flags.
     */
    public static final void card(final ComposableLambda content, Composer composer, final int changed) {
        composer.startRestartGroup(-562800165);
        // Callers here pass 6, so (6 & 3) == 2 and the first argument is false; the composer may
        // then skip the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            long surfaceColor = material.ColorScheme.getSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            RoundedCornerShape shape = ShapesKt.rounded(18);
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // ScreenContent in its first form places content inside the surface. The same class,
            // built with changed and 1, serves below as the restart block.
            ComposableLambda body = ComposableLambdaKt.rememberComposableLambda(201646304, true, new ScreenContent(content, 0, (byte) 0), composer, 54);
            SurfaceKt.surface(fillWidth, shape, surfaceColor, 0.0f, (Function2) body, composer, 12582918, 120);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            ScreenContent block = new ScreenContent(content, changed, 1);
            endRestartGroup.updateScope(block);
        }
    }

    /**
     * Lays out a row: a weighted column with title above a muted subtitle, a 12-wide gap, then a
     * Switch bound to checked and onChange.
     */
    public static final void settingRow(final String title, final String subtitle, final boolean checked, Function1 onChange, Composer composer, final int changed) {
        composer.startRestartGroup(57321526);
        // checked contributes 256 when changed and 128 when the same, and onChange contributes
        // 2048 or 1024. The skip test needs the masked bits to equal 1170 exactly.
        int $dirty = changed | (composer.changed(checked) ? 256 : 128) | (composer.changedInstance(onChange) ? 2048 : 1024);
        if (composer.shouldExecute(($dirty & 1171) != 1170, $dirty & 1)) {
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier.Companion modifier = Modifier.Companion;
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy, composer);
            ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap, composer);
            Integer numValueOf = compositeKeyHash;
            ComposeUpdater.setCompositeKeyHash(composer, numValueOf, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), rowModifier, composer);
            float weight = 1.0f;
            // With weight fixed at 1.0 the check passes. A weight of zero or less would reach
            // throwIllegalArgumentException.
            if (!(weight > 0.0d)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            // The second argument is fill, so the text column takes all row width left after the
            // spacer and the switch.
            final Modifier weightModifier = new LayoutWeightElement(weight, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, weightModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy, composer);
            ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap2, composer);
            ComposeUpdater.setCompositeKeyHash(composer, compositeKeyHash2, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), columnModifier, composer);
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            Typography typography = (Typography) composer.consume(typographyLocal);
            TextStyle titleStyle = typography.getTitleSmall();
            TextKt.text(title, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, titleStyle, composer, 6, 0, 131070);
            // A 2-high spacer separates the title from the subtitle.
            Modifier spacerModifier = layout.SizeKt.height(modifier, 2);
            SpacerKt.Spacer(spacerModifier, composer, 0);
            long mutedColor = material.ColorScheme.getOnSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
            TextKt.text(subtitle, null, mutedColor, 0L, null, 0L, 0L, 0, false, 0, 0, bodyStyle, composer, 6, 0, 131066);
            composer.endNode();
            SpacerKt.Spacer(layout.SizeKt.width(12), composer, 0);

            // Shifting by 6 moves the checked and onChange flags into the Switch's first two
            // parameter slots. Example: 128 | 1024 = 1152, and (1152 >> 6) & 0x7e = 18.
            SwitchKt.Switch(checked, onChange, null, null, false, null, null, composer, $dirty >> 6 & 0x7e, 124);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block keeps all five arguments and the original changed so the row can
            // be recomposed on its own.
            SettingRowRestart block = new SettingRowRestart(title, subtitle, checked, onChange, changed);
            endRestartGroup.updateScope(block);
        }
    }

    /**
     * Starts a QR scan whose result goes to ScanSuccess, which is given the store, scope, error,
     * pairing and pcs. error is cleared first, so a stale message never outlives a new attempt.
     */
    public static final void startQrScan(final Context context, final MutableState error, final BridgeStore store, final CoroutineScope scope, final MutableState pairing, final MutableState pcs) {
        final ApiOptions options = NoOptions.instance;
        final ApiHandle api = InstallClient.api;
        // Cleared before anything else runs, so a message from a previous attempt is gone even
        // when the scan fails at once.
        error.setValue(null);
        ScannerOptions scanOptions = new ScannerOptions(256);
        ScannerClient scanner = new ScannerClient(context, scanOptions);
        try {
            // Any exception from registration is swallowed, and the availability check still runs.
            new InstallClient(context, api, options, ApiSettings.defaults).register(scanner);
        } catch (Throwable th) {
            // A failed registration is ignored; the availability check below still runs.
        }
        AvailabilityChecker availabilityChecker = AvailabilityChecker.instance;
        Context scannerContext = scanner.context;
        availabilityChecker.getClass();
        AtomicBoolean initialized = AvailabilityState.initialized;
        int versionCode;
        try {
            // A missing com.google.android.gms package is logged and counts as version 0, which
            // always takes the below-threshold path.
            PackageInfo packageInfo = scannerContext.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("GooglePlayServicesUtil", "Google Play services is missing.");
            versionCode = 0;
        }
        ScanTask scanTask;
        // Below the threshold no scan is attempted: event 207 is logged and scanTask is created
        // already failed with a ScanError carrying code 207.
        if (versionCode < 221500000) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long currentTimeMillis = System.currentTimeMillis();
            scanner.logEvent(207, elapsedRealtime, currentTimeMillis);
            ScanError scanError = new ScanError(207, "Code scanner module is not supported on current Google Play Services version, please upgrade.");
            scanTask = new ScanTask();
            scanTask.fail(scanError);
        } else {
            InstallClient installClient = new InstallClient(scannerContext, api, options, ApiSettings.defaults);
            ModuleRequest featureRequest = InstallClient.featureRequest(ScannerModule.api);
            ScanTask installTask;
            // When the scanner module needs no features, a success result is made locally and no
            // install request is sent.
            if (featureRequest.features.isEmpty()) {
                ModuleAvailability response = new ModuleAvailability(0, true);
                installTask = new ScanTask();
                installTask.succeed(response);
            } else {
                // Otherwise a read request carrying MODULE_INSTALL_FEATURE is built with
                // autoResolve off, and its task becomes installTask.
                RequestBuilder builder = new RequestBuilder();
                builder.features = new Feature[]{FeatureList.MODULE_INSTALL_FEATURE};
                builder.methodKey = 27301;
                builder.autoResolve = false;
                builder.call = new ModuleCall(installClient, featureRequest, 2);
                installTask = installClient.doRead(0, builder.build());
            }
            // scanTask completes only through the continuation attached to installTask, and that
            // continuation runs on the main executor.
            ScanContinuation continuation = new ScanContinuation(14, scanner);
            installTask.getClass();
            Executor scanExecutor = TaskExecutors.MAIN_THREAD;
            scanTask = new ScanTask();
            // ScanListener links installTask to the new scanTask through the continuation on the
            // main executor; flush follows the add.
            installTask.listeners.add(new ScanListener(scanExecutor, continuation, scanTask));
            installTask.flush();
        }
        final ScanSuccess onScanned = new ScanSuccess(store, scope, error, pairing, pcs);
        // The success and failure handlers are added to the same scanTask that either branch above
        // produced, both on the main executor.
        final ScanHandler successHandler = new ScanHandler(onScanned);
        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        final ScanListener successListener = new ScanListener(mainExecutor, successHandler);
        ResultQueue queue = scanTask.listeners;
        queue.add(successListener);
        // Each add is followed by flush, first for the success listener and then again for the
        // failure listener.
        scanTask.flush();
        // ScanFailure is given only the error state.
        final ScanFailure scanFailure = new ScanFailure(error);
        ScanListener failureListener = new ScanListener(mainExecutor, scanFailure);
        queue.add(failureListener);
        scanTask.flush();
    }

    /**
     * Both permissions must be granted. With only one
     * of them granted, the result is false.
     */
    public static final boolean hasPhonePermissions(Context context) {
        // Short-circuits: if READ_PHONE_STATE is not granted, ANSWER_PHONE_CALLS is not checked at
        // all.
        return context.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission("android.permission.ANSWER_PHONE_CALLS") == PackageManager.PERMISSION_GRANTED;
    }
}
