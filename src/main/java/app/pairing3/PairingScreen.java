package app.pairing3;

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
import app.bridge2.ConnectionState;
import app.bridge2.PairingInvite;
import app.bridge2.ProtocolCodec;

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
import app.coroutine.CoroutineStepLambda;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.foundation.ScrollKt;
import androidx.core.app.NotificationManagerCompat;
import app.delivery.DeliveryUi;

import launch.ScanSuccess;
import launch.ScanResultHandler;
import a1.MergedFunction2;
import shared.ContextAction;
import e0.j_2;
import screens.PhoneCard;
import screens.UnpairConfirm;
import status.StatusCard;
import listeners.ScanHandler;

import barcode.ScanClient;
import scanner.ScanCallback;
import scanner.ScanFeatures;
import install.InstallClient;
import install.ScanFeature;
import install.ScanRequest;
import api.ApiHandle;
import common.ApiOptions;
import common.NoOptions;
import common.ApiSettings;
import availability.ScanFlags;
import availability.AvailabilityState;
import com.google.android.gms.common.Feature;
import tasks.ScanTask;
import com.google.android.gms.tasks.TaskExecutors;
import tasks.ScanListener;
import java.util.concurrent.Executor;
import errors.ScanError;
import modules.ScanResult;
import continuations.ScanContinuation;

public abstract class PairingScreen {

    public static final ColorScheme colors;

    public static final long accentColor;

    public static final long secondaryColor;

    static {
        // These eight colors are fixed here. Every other role in the scheme comes from
        // PaletteColors.
        long primary = ColorKt.Color(4287280383L);
        long onPrimary = ColorKt.Color(4278591565L);
        long background = ColorKt.Color(4278914322L);
        long onBackground = ColorKt.Color(4293454576L);
        long surface = ColorKt.Color(4279572771L);
        long onSurface = ColorKt.Color(4293454576L);
        long onSurfaceVariant = ColorKt.Color(4288324533L);
        long error = ColorKt.Color(4294937216L);
        CompositionLocal colorsLocal = ColorSchemeKt.getLocalColorScheme();
        // primary is passed twice, once first and once after onSurfaceVariant. Both slots change
        // together when it changes.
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
     * Builds the whole pairing screen. Every remembered value is read through one fixed sequence
     * of rememberedValue calls, and each call fills the next slot. Slots are matched by position,
     * so adding, removing or reordering a cached value shifts every later slot.
     */
    public static final void pairingContent(final MutableState state, Composer composer, final int changed) {
        composer.startRestartGroup(-33478630);
        // Bit value 4 marks state as changed and 2 as unchanged. The body is skipped only when the
        // composer allows it and these bits report no change.
        int $dirty = changed | (composer.changed(state) ? 4 : 2);
        if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object $this$cache$iv = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if ($this$cache$iv == empty) {
                $this$cache$iv = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue($this$cache$iv);
            }
            final CoroutineScope scope = (CoroutineScope) $this$cache$iv;
            Object $this$cache$iv2 = composer.rememberedValue();
            if ($this$cache$iv2 == empty) {
                $this$cache$iv2 = new BridgeStore(context);
                composer.updateRememberedValue($this$cache$iv2);
            }
            final BridgeStore store = (BridgeStore) $this$cache$iv2;
            State status = SnapshotStateKt.collectAsState(StatusHolder.status, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
            Object $this$cache$iv3 = composer.rememberedValue();
            if ($this$cache$iv3 == empty) {
                // The paired-PC list, listener access, phone permissions and notification access
                // are read only on first composition. Later recompositions keep the remembered
                // states and do not read them again.
                $this$cache$iv3 = SnapshotStateKt.mutableStateOf(store.getSavedPcs(), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue($this$cache$iv3);
            }
            final MutableState pcs = (MutableState) $this$cache$iv3;
            Object $this$cache$iv4 = composer.rememberedValue();
            if ($this$cache$iv4 == empty) {
                $this$cache$iv4 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue($this$cache$iv4);
            }
            final MutableState scanning = (MutableState) $this$cache$iv4;
            Object $this$cache$iv5 = composer.rememberedValue();
            if ($this$cache$iv5 == empty) {
                $this$cache$iv5 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue($this$cache$iv5);
            }
            final MutableState error = (MutableState) $this$cache$iv5;
            Object $this$cache$iv6 = composer.rememberedValue();
            if ($this$cache$iv6 == empty) {
                $this$cache$iv6 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue($this$cache$iv6);
            }
            final MutableState busy = (MutableState) $this$cache$iv6;
            Object $this$cache$iv7 = composer.rememberedValue();
            if ($this$cache$iv7 == empty) {
                $this$cache$iv7 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue($this$cache$iv7);
            }
            final MutableState notice = (MutableState) $this$cache$iv7;
            Object $this$cache$iv8 = composer.rememberedValue();
            if ($this$cache$iv8 == empty) {
                Set set = NotificationManagerCompat.getEnabledListenerPackages(context);
                String packageName = context.getPackageName();
                // Listener access counts as on only when this app's own package name is in the
                // enabled set.
                $this$cache$iv8 = SnapshotStateKt.mutableStateOf(set.contains(packageName), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue($this$cache$iv8);
            }
            final MutableState dndOn = (MutableState) $this$cache$iv8;
            Object $this$cache$iv9 = composer.rememberedValue();
            if ($this$cache$iv9 == empty) {
                $this$cache$iv9 = SnapshotStateKt.mutableStateOf(hasPhonePermissions(context), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue($this$cache$iv9);
            }
            final MutableState grantedState = (MutableState) $this$cache$iv9;
            Object $this$cache$iv10 = composer.rememberedValue();
            if ($this$cache$iv10 == empty) {
                $this$cache$iv10 = SnapshotStateKt.mutableStateOf(TransferNotifier.canPostNotifications(context), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue($this$cache$iv10);
            }
            final MutableState notifGranted = (MutableState) $this$cache$iv10;
            boolean changedS1 = composer.changedInstance(context);
            Object $this$cache$iv11 = composer.rememberedValue();
            if (changedS1 || $this$cache$iv11 == empty) {
                // The effect is handed the three access states so it can write to them. It is
                // rebuilt only when the context instance changes.
                $this$cache$iv11 = new EffectLambda(context, dndOn, grantedState, notifGranted, 0);
                composer.updateRememberedValue($this$cache$iv11);
            }
            LifecycleEffectKt.LifecycleResumeEffect(Unit.INSTANCE, null, (Function1) $this$cache$iv11, composer, 6, 2);
            Object value = state.getValue();
            // The result handler is rebuilt when state changes or when the store or scope instance
            // is replaced. The effect below is keyed on the current value of state, so it restarts
            // each time that value changes.
            boolean changedS = ($dirty & 14) == 4 | composer.changedInstance(store) | composer.changedInstance(scope);
            Object $this$cache$iv12 = composer.rememberedValue();
            if (changedS || $this$cache$iv12 == empty) {
                $this$cache$iv12 = new PairingSaveTask(state, scanning, store, scope, error, pcs, null);
                composer.updateRememberedValue($this$cache$iv12);
            }
            EffectsKt.LaunchedEffect(value, (Function2) $this$cache$iv12, composer, 0);
            ActivityResultContracts.RequestMultiplePermissions activityResultParser = new ActivityResultContracts.RequestMultiplePermissions();
            boolean changedS2 = composer.changedInstance(context);
            Object $this$cache$iv13 = composer.rememberedValue();
            if (changedS2 || $this$cache$iv13 == empty) {
                $this$cache$iv13 = new ResultLambda(context, grantedState, 0);
                composer.updateRememberedValue($this$cache$iv13);
            }

            // Each launcher's callback is cached and replaced only when the context instance
            // changes. permLauncher feeds grantedState and postLauncher feeds notifGranted.
            final ManagedActivityResultLauncher permLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(activityResultParser, (Function1) $this$cache$iv13, composer, 0);
            ActivityResultContracts.RequestPermission activityResultParser2 = new ActivityResultContracts.RequestPermission();
            boolean changedS3 = composer.changedInstance(context);
            Object $this$cache$iv14 = composer.rememberedValue();
            if (changedS3 || $this$cache$iv14 == empty) {
                $this$cache$iv14 = new ResultLambda(context, notifGranted, 1);
                composer.updateRememberedValue($this$cache$iv14);
            }

            final ManagedActivityResultLauncher postLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(activityResultParser2, (Function1) $this$cache$iv14, composer, 0);
            ActivityResultContracts.OpenMultipleDocuments activityResultParser3 = new ActivityResultContracts.OpenMultipleDocuments();
            boolean changedS4 = composer.changedInstance(context);
            Object $this$cache$iv15 = composer.rememberedValue();
            if (changedS4 || $this$cache$iv15 == empty) {
                $this$cache$iv15 = new ContextAction(9, context);
                composer.updateRememberedValue($this$cache$iv15);
            }

            final ManagedActivityResultLauncher dndLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(activityResultParser3, (Function1) $this$cache$iv15, composer, 0);
            Modifier modifier = PaddingKt.padding(ScrollKt.verticalScroll(WindowInsetsPadding_androidKt.safeDrawingPadding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f)), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 20, 16);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(14), Alignment.Companion.getStart(), composer, 6);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer, modifier);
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
            // ComposeUpdater.applyNode(composer, ComposeNodeKeys.nodeHook): a node-assertion step of a newer Compose UI; 1.9.4's Layout has none.
            ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), modifierMaterialize, composer);
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            Typography typographySet = (Typography) composer.consume(typographyLocal);
            TextStyle textStylePb = typographySet.getHeadlineMedium();
            FontWeight weight = FontWeight.Companion.getSemiBold();
            TextKt.text("Selvedex", null, 0L, 0L, weight, 0L, 0L, 0, false, 0, 0, textStylePb, composer, 1572870, 0, 131006);
            CompositionLocal colorsLocal = ColorSchemeKt.getLocalColorScheme();
            long colorsS2 = material.ColorScheme.getOnSurfaceVariant((ColorScheme) composer.consume(colorsLocal));
            TextKt.text("Shows this phone's notifications, one-time codes, calls and battery on your PC's island. Reply, ring this phone and send text and files from the PC; share text, links or files to the PC with \"Send to PC\".", null, colorsS2, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            DeliveryUi.content(composer, 0);
            // With no paired PC, the screen shows only the pair card and a privacy note. Status,
            // extra cards and the version line appear only once a PC is paired.
            if (((List) pcs.getValue()).isEmpty()) {
                composer.startReplaceGroup(-2055052641);
                card(ComposableLambdaKt.rememberComposableLambda(2055643713, true, new PairingContent(true, context, store, scope, scanning, error, pcs, busy), composer, 54), composer, 6);
                long colorsS3 = material.ColorScheme.getOnSurfaceVariant((ColorScheme) composer.consume(colorsLocal));
                TextStyle pbTextStylePb2 = ((Typography) composer.consume(typographyLocal)).getBodySmall();
                TextKt.text("The phone and the PC talk directly over your Wi-Fi, encrypted. Nothing goes through a server.", null, colorsS3, 0L, null, 0L, 0L, 0, false, 0, 0, pbTextStylePb2, composer, 6, 0, 131066);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2054514822);
                card(ComposableLambdaKt.rememberComposableLambda(1387247811, true, new StatusCard(pcs, status, dndOn, notice), composer, 54), composer, 6);

                // The extra button only shows while listener access is on and a connected PC reports ready.
                boolean connectedReady = false;
                if ((Boolean) dndOn.getValue()) {
                    // One connected and ready link is enough to show the button. When listener
                    // access is off, the devices are not looked at.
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
                    composer.startReplaceGroup(-2052121157);
                    boolean changedS5 = composer.changedInstance(dndLauncher);
                    Object $this$cache$iv16 = composer.rememberedValue();
                    if (changedS5 || $this$cache$iv16 == empty) {
                        $this$cache$iv16 = new PermissionRequestAction(dndLauncher, 0);
                        composer.updateRememberedValue($this$cache$iv16);
                    }
                    Function0 onOpen = (Function0) $this$cache$iv16;
                    Modifier buttonModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    ComposableLambda buttonContent = ComposableTokens.sendFilesButton;
                    ButtonKt.OutlinedButton(onOpen, buttonModifier, false, null, null, null, null, null, null, (Function3) buttonContent, composer, 805306416, 508);
                } else {
                    composer.startReplaceGroup(-2066684802);
                }
                composer.endReplaceGroup();

                // The extra pair card shows only below 5 PCs. This is the same limit
                // handlePairingUri applies, so the two numbers must change together.
                if (((List) pcs.getValue()).size() < 5) {
                    composer.startReplaceGroup(-2051891385);
                    card(ComposableLambdaKt.rememberComposableLambda(2055643713, true, new PairingContent(false, context, store, scope, scanning, error, pcs, busy), composer, 54), composer, 6);
                } else {
                    composer.startReplaceGroup(-2066684802);
                }
                composer.endReplaceGroup();

                if (!(Boolean) dndOn.getValue()) {
                    composer.startReplaceGroup(-2051763231);
                    card(ComposableLambdaKt.rememberComposableLambda(611321680, true, new MergedFunction2(5, context), composer, 54), composer, 6);
                } else {
                    composer.startReplaceGroup(-2066684802);
                }
                composer.endReplaceGroup();

                // This card appears only on API 33 and above, where posting notifications needs a
                // runtime grant.
                if (!(Boolean) notifGranted.getValue() && Build.VERSION.SDK_INT >= 33) {
                    composer.startReplaceGroup(-2050215556);
                    card(ComposableLambdaKt.rememberComposableLambda(-1198581905, true, new MergedFunction2(6, postLauncher), composer, 54), composer, 6);
                } else {
                    composer.startReplaceGroup(-2066684802);
                }
                composer.endReplaceGroup();

                card(ComposableLambdaKt.rememberComposableLambda(-1029921940, true, new PhoneCard(store, permLauncher, grantedState), composer, 54), composer, 6);
                long colorsS4 = material.ColorScheme.getOnSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
                TextStyle pbTextStylePb3 = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                TextKt.text("Version 0.5.2", null, colorsS4, 0L, null, 0L, 0L, 0, false, 0, 0, pbTextStylePb3, composer, 0, 0, 131066);
                composer.endReplaceGroup();
            }

            composer.endNode();
            if ((Boolean) busy.getValue()) {
                composer.startReplaceGroup(-915302280);

                // The manual code text is remembered inside the busy branch. It is dropped when
                // the dialog closes, so every reopening starts with empty text.
                Object $this$cache$iv18 = composer.rememberedValue();
                if ($this$cache$iv18 == empty) {
                    $this$cache$iv18 = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue($this$cache$iv18);
                }
                final MutableState manualState = (MutableState) $this$cache$iv18;
                Object $this$cache$iv19 = composer.rememberedValue();
                if ($this$cache$iv19 == empty) {
                    $this$cache$iv19 = new j_2(busy, 3);
                    composer.updateRememberedValue($this$cache$iv19);
                }
                Function0 onDismiss = (Function0) $this$cache$iv19;
                ComposableLambda confirmButton = ComposableLambdaKt.rememberComposableLambda(-678765401, true, new PairingSheetContent(store, scope, busy, manualState, error, scanning, pcs), composer, 54);
                ComposableLambda dismissButton = ComposableLambdaKt.rememberComposableLambda(922305705, true, new PairingHelpContent(busy, 0, (byte) 0), composer, 54);
                ComposableLambda composableLambdaC = ComposableLambdaKt.rememberComposableLambda(-971054932, true, new PairingHelpContent(manualState, 1, (byte) 0), composer, 54);
                DialogKt.alertDialog(onDismiss, (Function2) confirmButton, null, (Function2) dismissButton, (Function2) ComposableTokens.lambdaContent, (Function2) composableLambdaC, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598);
            } else {
                composer.startReplaceGroup(-934510872);
            }
            composer.endReplaceGroup();

            // The unpair dialog shows while notice holds a SavedPc. Dismissing it goes through
            // StateReset on notice.
            SavedPc target = (SavedPc) notice.getValue();
            if (target == null) {
                composer.startReplaceGroup(-914406474);
            } else {
                composer.startReplaceGroup(-914406473);

                // The dialog text is told whether other PCs stay paired after this one is removed.
                boolean multi = ((List) pcs.getValue()).size() > 1;
                Object $this$cache$iv20 = composer.rememberedValue();
                if ($this$cache$iv20 == empty) {
                    $this$cache$iv20 = new j_2(notice, 7);
                    composer.updateRememberedValue($this$cache$iv20);
                }
                ComposableLambda confirmButton2 = ComposableLambdaKt.rememberComposableLambda(-1841711091, true, new UnpairConfirm(store, target, notice, pcs, error), composer, 54);
                ComposableLambda dismissButton2 = ComposableLambdaKt.rememberComposableLambda(-1997691633, true, new PairingHelpContent(notice, 2, (byte) 0), composer, 54);
                ComposableLambda composableLambdaC2 = ComposableLambdaKt.rememberComposableLambda(2141295121, true, new MergedFunction2(7, target), composer, 54);
                ComposableLambda composableLambdaC3 = ComposableLambdaKt.rememberComposableLambda(2063304850, true, new StopMessage(target, multi), composer, 54);
                DialogKt.alertDialog((Function0) $this$cache$iv20, (Function2) confirmButton2, null, (Function2) dismissButton2, (Function2) composableLambdaC2, (Function2) composableLambdaC3, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        // Recomposition re-runs this function with the same state and the original changed flags.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            PairingHelpContent block = new PairingHelpContent(state, changed);
            endRestartGroup.updateScope(block);
        }
    }

    public static final void setFlag(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * Turns a scanned or typed pairing code into a PairingInvite and starts pairing. Any rejection
     * sets a message and returns without touching the pairing flag. A message of null means no
     * message.
     */
    public static final void handlePairingUri(BridgeStore store, CoroutineScope scope, MutableState message, MutableState pairing, MutableState saved, String uri) {
        // Pairing codes look like selvedex://pair?v=1&name=..&hosts=..&port=..&secret=..
        String query = StringsKt.removePrefix(StringsKt.trim(uri).toString(), "selvedex://pair?");
        // removePrefix leaves the text unchanged when the prefix is missing. Equal lengths
        // therefore mean the text is not a pairing code at all.
        if (query.length() == StringsKt.trim(uri).toString().length()) {
            query = null;
        }
        PairingInvite invite = null;
        if (query != null) {
            List hosts = EmptyList.INSTANCE;
            String name = "";
            Integer version = null;
            Integer port = null;
            byte[] secret = null;
            boolean malformed = false;
            // Parts are split on '&'. Unknown keys are ignored. A repeated key overwrites the
            // earlier value, so the last one wins.
            Iterator iterator = StringsKt.split(query, new char[]{'&'}, false, 0).iterator();
            while (iterator.hasNext()) {
                String part = (String) iterator.next();
                int separator = StringsKt.indexOf(part, '=', 0, false);
                // A single part without '=' rejects the whole code, even if every other field is
                // valid.
                if (separator < 0) {
                    malformed = true;
                    break;
                }
                // The key is the text before the first '=' and the value is everything after it,
                // so a value may itself contain '='.
                String partValue = part.substring(separator + 1);
                String key = part.substring(0, separator);
                switch (key) {
                    case "secret":
                        // If decodeSecret yields null, there is no secret and the invite is
                        // refused further down.
                        secret = ProtocolCodec.decodeKey(partValue);
                        break;
                    case "v":
                        version = StringsKt.toIntOrNull(partValue);
                        break;
                    case "name": {
                        String decoded;
                        try {
                            // A name that fails URL decoding becomes empty instead of failing the
                            // code. The name is optional.
                            decoded = URLDecoder.decode(partValue, "UTF-8");
                        } catch (Throwable th) {
                            decoded = null;
                        }
                        name = decoded == null ? "" : decoded;
                        break;
                    }
                    case "port":
                        port = StringsKt.toIntOrNull(partValue);
                        // Only ports 1 through 65535 are kept. A port that does not parse or is
                        // out of range becomes null, which rejects the invite.
                        if (port == null || port.intValue() < 1 || port.intValue() >= 65536) {
                            port = null;
                        }
                        break;
                    case "hosts": {
                        ArrayList decodedHosts = new ArrayList<>();
                        // Hosts are comma-separated and each one is URL-decoded. Entries that fail
                        // to decode or decode to empty are dropped. For example, "pc-a,,pc%20b"
                        // gives ["pc-a", "pc b"].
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
            // A valid code needs all of these: no malformed part, v exactly 1, at least one host,
            // a valid port and a secret. Only the name may be missing.
            if (!malformed && version != null && version.intValue() == 1 && !hosts.isEmpty()) {
                String cleanName = ProtocolCodec.sanitizeName(name);
                if (port != null && secret != null) {
                    invite = new PairingInvite(cleanName, hosts, port.intValue(), secret);
                }
            }
        }
        if (invite == null) {
            message.setValue("That is not a Selvedex pairing code. On your PC open Selvedex, then Settings, Phone, Pair.");
            return;
        }
        List list = store.getSavedPcs();
        String inviteName = invite.name;
        // At the limit only a PC that is already paired under the same name may pair again.
        if (list.size() >= 5) {
            boolean known = false;
            for (Object item : list) {
                String savedName = ((SavedPc) item).name;
                // Names are compared trimmed and ignoring case, so " Desk " matches "desk".
                if (StringsKt.trim(savedName).toString().equalsIgnoreCase(StringsKt.trim(inviteName).toString())) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                message.setValue("You can pair up to 5 PCs. Unpair one first.");
                return;
            }
        }
        // The flag is raised and the old message cleared before the coroutine starts. The
        // coroutine is handed both states along with saved.
        setFlag(pairing, true);
        message.setValue(null);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineStepLambda(store, invite, saved, message, pairing, null, 1));
    }

    /**
     * Wraps content in a full-width surface with corner radius 18, filled with the current
     * scheme's surface color.
     */
    public static final void card(final ComposableLambda content, Composer composer, final int changed) {
        composer.startRestartGroup(-562800165);
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            long colorsP = material.ColorScheme.getSurface((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            RoundedCornerShape shape = ShapesKt.rounded(18);
            Modifier modifierB = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            ComposableLambda composableLambdaC = ComposableLambdaKt.rememberComposableLambda(201646304, true, new ScreenContent(content, 0, (byte) 0), composer, 54);
            SurfaceKt.surface(modifierB, shape, colorsP, 0.0f, (Function2) composableLambdaC, composer, 12582918, 120);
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
     * A row with the title and subtitle stacked on the left, taking all spare width, a 12-unit
     * gap, then a switch. onChange receives the switch's changes.
     */
    public static final void settingRow(final String title, final String subtitle, final boolean checked, Function1 onChange, Composer composer, final int changed) {
        composer.startRestartGroup(57321526);
        // Flag 256 means checked changed and 2048 means onChange changed. 128 and 1024 mean each
        // is unchanged.
        int $dirty = changed | (composer.changed(checked) ? 256 : 128) | (composer.changedInstance(onChange) ? 2048 : 1024);
        if (composer.shouldExecute(($dirty & 1171) != 1170, $dirty & 1)) {
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowMeasurePolicyA = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier.Companion $this$Row_u24lambda_u243 = Modifier.Companion;
            Modifier rowPolicy = ComposedModifierKt.materializeModifier(composer, $this$Row_u24lambda_u243);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), rowMeasurePolicyA, composer);
            ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap, composer);
            Integer numValueOf = compositeKeyHash;
            ComposeUpdater.setCompositeKeyHash(composer, numValueOf, ComposeUiNode.Companion.getSetCompositeKeyHash());
            // ComposeUpdater.applyNode(composer, ComposeNodeKeys.nodeHook): a node-assertion step of a newer Compose UI; 1.9.4's Layout has none.
            ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), rowPolicy, composer);
            float f = 1.0f;
            if (!(f > 0.0d)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill true makes the text column take the width left after the spacer
            // and switch.
            final Modifier $this$OverviewColForOverview_u24lambda_u248 = new LayoutWeightElement(f, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier weightModifierB = ComposedModifierKt.materializeModifier(composer, $this$OverviewColForOverview_u24lambda_u248);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy, composer);
            ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap2, composer);
            ComposeUpdater.setCompositeKeyHash(composer, compositeKeyHash2, ComposeUiNode.Companion.getSetCompositeKeyHash());
            // ComposeUpdater.applyNode(composer, ComposeNodeKeys.nodeHook): a node-assertion step of a newer Compose UI; 1.9.4's Layout has none.
            ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), weightModifierB, composer);
            CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            Typography typographySet = (Typography) composer.consume(typographyLocal);
            TextStyle textStylePi = typographySet.getTitleSmall();
            TextKt.text(title, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, textStylePi, composer, 6, 0, 131070);
            Modifier weightModifierC = layout.SizeKt.height($this$Row_u24lambda_u243, 2);
            SpacerKt.Spacer(weightModifierC, composer, 0);
            long colorsS = material.ColorScheme.getOnSurfaceVariant((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme()));
            TextStyle pbTextStylePb = ((Typography) composer.consume(typographyLocal)).getBodySmall();
            TextKt.text(subtitle, null, colorsS, 0L, null, 0L, 0L, 0, false, 0, 0, pbTextStylePb, composer, 6, 0, 131066);
            composer.endNode();
            SpacerKt.Spacer(layout.SizeKt.width(12), composer, 0);

            // Shifting right by 6 moves this row's flags into the switch's first two parameter
            // slots. For example, 256 >> 6 = 4 for checked and 2048 >> 6 = 32 for onChange, and
            // 0x7e keeps only those bits.
            SwitchKt.Switch(checked, onChange, null, null, false, null, null, composer, $dirty >> 6 & 0x7e, 124);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            PairingNotice block = new PairingNotice(title, subtitle, checked, onChange, changed);
            endRestartGroup.updateScope(block);
        }
    }

    /**
     * Starts a QR scan whose result goes to ScanSuccess, which is given the store, scope, error,
     * pcs and name. error is cleared first, so a stale message never outlives a new attempt.
     */
    public static final void startQrScan(final Context context, final MutableState error, final BridgeStore store, final CoroutineScope scope, final MutableState pcs, final MutableState name) {
        final ApiOptions options = NoOptions.instance;
        final ApiHandle api = InstallClient.api;
        error.setValue(null);
        ScanClient holder = new ScanClient(256);
        ScanCallback listener = new ScanCallback(context, holder);
        try {
            new InstallClient(context, api, options, ApiSettings.defaults).register(listener);
        } catch (Throwable th) {
            // A failed registration is ignored; the availability check below still runs.
        }
        ScanFlags scanFlags = ScanFlags.instance;
        Context options2 = listener.context;
        scanFlags.getClass();
        AtomicBoolean initialized = AvailabilityState.initialized;
        int versionCode;
        try {
            // A missing com.google.android.gms package is treated as version 0. That sends it down
            // the unsupported path rather than throwing.
            PackageInfo packageInfo = options2.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("GooglePlayServicesUtil", "Google Play services is missing.");
            versionCode = 0;
        }
        ScanTask scanTaskC;
        // Below this version code, no module request is made. The task is failed at once with
        // error 207, and event 207 is logged with both clocks.
        if (versionCode < 221500000) {
            long jElapsedRealtime = SystemClock.elapsedRealtime();
            long jCurrentTimeMillis = System.currentTimeMillis();
            listener.logEvent(207, jElapsedRealtime, jCurrentTimeMillis);
            ScanError scanError = new ScanError(207, "Code scanner module is not supported on current Google Play Services version, please upgrade.");
            scanTaskC = new ScanTask();
            scanTaskC.fail(scanError);
        } else {
            InstallClient installClient = new InstallClient(options2, api, options, ApiSettings.defaults);
            ScanFeature traceF = InstallClient.featureRequest(ScanFeatures.api);
            ScanTask scanTaskB;
            // When the feature request lists no features, a successful result is produced locally
            // and no call is made.
            if (traceF.features.isEmpty()) {
                ScanResult msg = new ScanResult(0, true);
                scanTaskB = new ScanTask();
                scanTaskB.succeed(msg);
            } else {
                RequestBuilder builder = new RequestBuilder();
                builder.features = new Feature[]{FeatureList.MODULE_INSTALL_FEATURE};
                builder.methodKey = 27301;
                builder.autoResolve = false;
                builder.call = new ScanRequest(installClient, traceF, 2);
                scanTaskB = installClient.doRead(0, builder.build());
            }
            // scanTaskC completes only through the continuation attached to scanTaskB, and that
            // continuation runs on the main executor.
            ScanContinuation continuation = new ScanContinuation(14, listener);
            scanTaskB.getClass();
            Executor scanExecutor = TaskExecutors.MAIN_THREAD;
            scanTaskC = new ScanTask();
            scanTaskB.listeners.add(new ScanListener(scanExecutor, continuation, scanTaskC));
            scanTaskB.flush();
        }
        // Both result listeners are attached in either branch. An unsupported version therefore
        // reaches them as an already failed task.
        final ScanSuccess procLambda = new ScanSuccess(store, scope, error, pcs, name);
        final ScanHandler handler = new ScanHandler(procLambda);
        Executor scanExecutor2 = TaskExecutors.MAIN_THREAD;
        final ScanListener onSuccess2 = new ScanListener(scanExecutor2, handler);
        ResultQueue queue = scanTaskC.listeners;
        // flush follows each add, including when the task was already completed earlier in this
        // method.
        queue.add(onSuccess2);
        scanTaskC.flush();
        // ScanResultHandler is given only the error state.
        final ScanResultHandler scanResultHandler = new ScanResultHandler(error);
        ScanListener listener22 = new ScanListener(scanExecutor2, scanResultHandler);
        queue.add(listener22);
        scanTaskC.flush();
    }

    /**
     * Both permissions must be granted, and 0 is PackageManager.PERMISSION_GRANTED. With only one
     * of them granted, the result is false.
     */
    public static final boolean hasPhonePermissions(Context context) {
        return context.checkSelfPermission("android.permission.READ_PHONE_STATE") == 0
                && context.checkSelfPermission("android.permission.ANSWER_PHONE_CALLS") == 0;
    }
}
