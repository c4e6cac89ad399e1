/*
 * Holds the Compose code for the island settings and the helpers it needs. Each composable opens a
 * restart group and skips its body when the change bits show nothing new. It reads its remembered
 * slots in a fixed order and on exit registers a restart block that holds its own arguments.
 * appPickerDialog builds its app list once and keeps the selection and search text in state
 * objects shared by its buttons and content. settingsCard passes its flag states, its store and a
 * permission launcher to the card content.
 */
package app.delivery;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.compose.LifecycleEffectKt;

import app.action.PickerConfirmButton;
import app.action.PickerDialogContent;
import androidx.activity.result.contract.ActivityResultContracts;
import app.compose.MergedFunction2;
import app.dispatch.DispatchFunction;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.math.MathKt;
import androidx.core.app.NotificationManagerCompat;
import app.pairing.ComposableContent;
import app.pairing.ResultLambda;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import material.DialogKt;
import material.TextKt;
import runtime.ComposeUpdater;
import shapes.ShapesKt;

/**
 * Compose screens for the island settings: a launcher-app picker, a title/subtitle row with a
 * switch, and the setup screen. It also holds two geometry helpers. The static lambdas are built
 * once in the static initializer and shared by every composition.
 */
public abstract class DeliveryUi {
   /**
    * Each of these fields holds a composable block with no captured arguments. pickerTitle fills
    * the title slot of the picker dialog.
    */
   public static final ComposableLambda turnOnLabel;
   public static final ComposableLambda pickerTitle;
   public static final ComposableLambda searchPlaceholder;
   public static final ComposableLambda appInfoLabel;
   public static final ComposableLambda notificationAccessLabel;
   public static final ComposableLambda callPermissionLabel;
   public static final ComposableLambda chooseAppsLabel;
   public static final ComposableLambda tryItLabel;
   public static final ComposableLambda clearLabel;
   public static final ComposableLambda doneLabel;
   public static final ComposableLambda cancelLabel;

   /**
    * The dirty bits add 4 or 2 for initialSelection and 32 or 16 for onDone, depending on whether
    * each changed. The bits for onCancel come only from $changed.
    */
   public static final void appPickerDialog(Set initialSelection, Function1 onDone, Function0 onCancel, Composer $composer, int $changed) {
      $composer.startRestartGroup(-1182494347);
      int $dirty = $changed | ($composer.changed(initialSelection) ? 4 : 2) | ($composer.changed(onDone) ? 32 : 16);
      // Declared early, but used only as the position in the de-duplication loop below.
      int index = 0;
      // 0x93 keeps bit 0 and the low change bit of each of the first three parameter slots. The
      // body can be skipped only when this gives 146, meaning every slot reports same or static
      // and no forced recomposition is set.
      if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
         Context context = (Context)$composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         Object remembered = $composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         // The app list takes the first remembered slot and is built only on first composition, so
         // apps installed while the dialog stays open do not appear. The slot reads below must
         // keep this order.
         if (remembered == empty) {
            PackageManager pm = context.getPackageManager();
            // Lists every activity that declares MAIN with category LAUNCHER, so one package can
            // appear several times.
            Iterable activities = pm.queryIntentActivities(new Intent("android.intent.action.MAIN")
                  .addCategory("android.intent.category.LAUNCHER"), 0);
            Intrinsics.checkNotNullExpressionValue(activities, "queryIntentActivities(...)");
            // Sized to the count of the query result when it is a collection, and to 10 otherwise.
            ArrayList apps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activities, 10));
            for (ResolveInfo info : (Iterable<ResolveInfo>)activities) {
               String packageName = info.activityInfo.packageName;
               // Each entry becomes (packageName, visible label).
               String label = info.loadLabel(pm).toString();
               apps.add(new Pair(packageName, label));
            }

            // leave this app itself out of the list
            ArrayList others = new ArrayList<>();
            int size = apps.size();
            int appIndex = 0;
            while (appIndex < size) {
               Object item = apps.get(appIndex);
               appIndex++;
               if (!Intrinsics.areEqual(((Pair)item).getFirst(), context.getPackageName())) {
                  others.add(item);
               }
            }

            // keep one entry per package
            HashSet seen = new HashSet<>();
            ArrayList distinct = new ArrayList<>();
            int othersSize = others.size();
            while (index < othersSize) {
               Object item = others.get(index);
               index++;
               // HashSet.add returns false for a package already seen, so only the first entry in
               // query order survives. With activities A1 and A2 of one package, A1 is kept.
               if (seen.add((String)((Pair)item).getFirst())) {
                  distinct.add(item);
               }
            }

            // Sorted by label ignoring case, through comparator mode 0. The sort is stable, so
            // equal labels keep their query order.
            remembered = CollectionsKt.sortedWith(distinct, new AppSortComparator(0));
            $composer.updateRememberedValue(remembered);
         }

         List all = (List)remembered;
         Object selectedValue = $composer.rememberedValue();
         if (selectedValue == empty) {
            // The selection starts as initialSelection on first composition only. A later,
            // different initialSelection does not reset it.
            selectedValue = SnapshotStateKt.mutableStateOf(initialSelection, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(selectedValue);
         }

         MutableState selected = (MutableState)selectedValue;
         Object queryValue = $composer.rememberedValue();
         if (queryValue == empty) {
            // The search text starts empty and, like the selection, lasts as long as the dialog
            // stays in composition.
            queryValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(queryValue);
         }

         MutableState query = (MutableState)queryValue;
         // The confirm button gets onDone and the selection state, the dismiss button gets
         // onCancel, and the content gets the app list with the search and selection states. All
         // three work on the same state objects.
         ComposableLambda confirmButton = ComposableLambdaKt.rememberComposableLambda(-921159635, true, new PickerConfirmButton(5, onDone, selected), $composer, 54);
         ComposableLambda dismissButton = ComposableLambdaKt.rememberComposableLambda(1242456939, true, new MergedFunction2(12, onCancel), $composer, 54);
         ComposableLambda text = ComposableLambdaKt.rememberComposableLambda(192914504, true, new PickerDialogContent(all, query, selected, 2), $composer, 54);
         // onCancel is passed as the first argument as well as through the dismiss button. The
         // shared pickerTitle block fills the title slot.
         DialogKt.alertDialog(
            onCancel,
            (Function2) confirmButton,
            null,
            (Function2) dismissButton,
            (Function2) pickerTitle,
            (Function2) text,
            null,
            0L,
            0L,
            0L,
            0L,
            0.0F,
            null,
            $composer,
            1772598
         );
      } else {
         $composer.skipToGroupEnd();
      }

      // A non-null scope receives a PickerDialogContent that holds the three arguments and the
      // original $changed, to restart this group.
      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new PickerDialogContent(initialSelection, onDone, onCancel, $changed, 3));
      }
   }

   /**
    * One row: a column of title and subtitle takes all the width left over, followed by a switch.
    * When flag 8 of $default is set, enabled defaults to true.
    */
   public static final void switchRow(String title, String subtitle, boolean checked, boolean enabled, Function1 onChange, Composer $composer, int $changed, int $default) {
      $composer.startRestartGroup(-1768577191);
      // title and subtitle are not compared, so their change bits come only from $changed. checked
      // adds 256 or 128, enabled 2048 or 1024, and onChange 16384 or 8192.
      int $dirty = $changed | ($composer.changed(checked) ? 256 : 128);
      int enabledDefault = $default & 8;
      if (enabledDefault != 0) {
         // 0xc00 marks enabled as static when the caller left it out, because the fixed default
         // true is then used.
         $dirty |= 0xc00;
      } else {
         $dirty |= $composer.changed(enabled) ? 2048 : 1024;
      }

      $dirty |= $composer.changed(onChange) ? 16384 : 8192;
      // 0x2493 keeps bit 0 and the low change bit of each of the five parameter slots. 9362 means
      // every slot is same or static with no forced recomposition, and only then can the body be
      // skipped.
      if ($composer.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
         if (enabledDefault != 0) {
            // The default for enabled is applied inside the executed body, after the dirty bits
            // were computed.
            enabled = true;
         }

         Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
         // Children start at the left edge and are centered vertically.
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, $composer, 48);
         int keyHash = Long.hashCode($composer.getCompositeKeyHashCode());
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         Modifier modifier = ComposedModifierKt.materializeModifier($composer, Modifier.Companion);
         ComposeUiNode.Companion.getClass();
         Function0 factory = ComposeUiNode.Companion.getConstructor();
         // createNode runs only while inserting; otherwise the existing node is reused. The row's
         // measure policy, locals, key hash and modifier are then written to it.
         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         // These setter functions are fetched once and reused for the column node below.
         Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
         ComposeUpdater.set(setMeasurePolicy, rowPolicy, $composer);
         Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         ComposeUpdater.set(setLocalMap, localMap, $composer);
         Integer boxedKeyHash = keyHash;
         Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         ComposeUpdater.setCompositeKeyHash($composer, boxedKeyHash, setKeyHash);
         Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
         ComposeUpdater.set(setModifier, modifier, $composer);
         if (!(1.0F > 0.0)) {
            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
         }

         // Fill set to true makes the column take its whole weighted share instead of only its
         // content width.
         LayoutWeightElement weightModifier = new LayoutWeightElement(1.0F, true);
         // The column stacks title above subtitle from the top, aligned to the start.
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
         int columnKeyHash = Long.hashCode($composer.getCompositeKeyHashCode());
         CompositionLocalMap columnLocalMap = $composer.getCurrentCompositionLocalMap();
         Modifier columnModifier = ComposedModifierKt.materializeModifier($composer, weightModifier);
         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         ComposeUpdater.set(setMeasurePolicy, columnPolicy, $composer);
         ComposeUpdater.set(setLocalMap, columnLocalMap, $composer);
         ComposeUpdater.setCompositeKeyHash($composer, columnKeyHash, setKeyHash);
         ComposeUpdater.set(setModifier, columnModifier, $composer);
         // Both texts read the theme typography. The subtitle also takes its color from the
         // scheme's onSurfaceVariant.
         CompositionLocal textStyles = TypographyKt.getLocalTypography();
         TextKt.text(
            title,
            null,
            0L,
            0L,
            null,
            0L,
            0L,
            0,
            false,
            0,
            0,
            ((Typography)$composer.consume(textStyles)).getTitleSmall(),
            $composer,
            6,
            0,
            131070
         );
         TextKt.text(
            subtitle,
            null,
            material.ColorScheme.getOnSurfaceVariant((ColorScheme)$composer.consume(ColorSchemeKt.getLocalColorScheme())),
            0L,
            null,
            0L,
            0L,
            0,
            false,
            0,
            0,
            ((Typography)$composer.consume(textStyles)).getBodySmall(),
            $composer,
            6,
            0,
            131066
         );
         // Closes the column node. The second endNode() closes the row.
         $composer.endNode();
         // A disabled switch always shows off, because checked is combined with enabled. The flags
         // move the change bits of onChange and enabled from this row's slots 4 and 3 into
         // Switch's slots 1 and 4.
         SwitchKt.Switch(
            checked && enabled, onChange, null, null, enabled, null, null, $composer, $dirty >> 9 & 0x70 | 0xe000 & $dirty << 3, 108
         );
         $composer.endNode();
      } else {
         $composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         // The restart block also carries $default, so a re-run applies the same default for
         // enabled.
         scope.updateScope(new SwitchRowContent(title, subtitle, checked, enabled, onChange, $changed, $default));
      }
   }

   /**
    * Settings card. It creates one PrefsStore and reads four starting flags once: accessibility,
    * notification access, phone permissions and pro. All four states go to SettingsResumeCheck and to
    * the card content.
    */
   public static final void settingsCard(Composer $composer, int $changed) {
      $composer.startRestartGroup(507342927);
      // With no parameters, the card can skip its body only when $changed is 0.
      if ($composer.shouldExecute($changed != 0, $changed & 1)) {
         Context context = (Context)$composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         Object remembered = $composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (remembered == empty) {
            // One PrefsStore per card, kept in the first remembered slot. The reads that follow
            // rely on this slot order.
            remembered = new PrefsStore(context);
            $composer.updateRememberedValue(remembered);
         }

         PrefsStore store = (PrefsStore)remembered;
         // Unlike the other flags, the running state is collected from IslandRegistry.enabled and
         // follows that source as it changes.
         State serviceRunning = SnapshotStateKt.collectAsState(IslandRegistry.enabled, EmptyCoroutineContext.INSTANCE, $composer, 0, 0);
         Object accessValue = $composer.rememberedValue();
         if (accessValue == empty) {
            // These starting values are computed only on first composition. The resume check and
            // the content receive the state objects, not the values.
            accessValue = SnapshotStateKt.mutableStateOf(IslandRegistry.isAccessibilityEnabled(context), SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(accessValue);
         }

         MutableState accessOn = (MutableState)accessValue;
         Object notifValue = $composer.rememberedValue();
         if (notifValue == empty) {
            Set enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(context);
            String packageName = context.getPackageName();
            // Notification access counts as on when this package is among the enabled notification
            // listener packages.
            notifValue = SnapshotStateKt.mutableStateOf(enabledPackages.contains(packageName), SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(notifValue);
         }

         MutableState notifOn = (MutableState)notifValue;
         Object callPermValue = $composer.rememberedValue();
         if (callPermValue == empty) {
            callPermValue = SnapshotStateKt.mutableStateOf(hasPhoneStatePermissions(context), SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(callPermValue);
         }

         MutableState callPermOn = (MutableState)callPermValue;
         Object proValue = $composer.rememberedValue();
         if (proValue == empty) {
            proValue = SnapshotStateKt.mutableStateOf(PrefsStore.isProActive$default(store), SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(proValue);
         }

         MutableState proOn = (MutableState)proValue;
         // The resume callback is rebuilt when context or store changes. Store comes from a
         // remembered slot, so a new callback in practice follows a new context.
         boolean invalidated = $composer.changed(context) | $composer.changed(store);
         Object loader = $composer.rememberedValue();
         if (invalidated || loader == empty) {
            SettingsResumeCheck newLoader = new SettingsResumeCheck(context, store, accessOn, notifOn, callPermOn, proOn, 0);
            $composer.updateRememberedValue(newLoader);
            loader = newLoader;
         }

         // Unit as the key keeps the effect from restarting on recomposition. The callback runs
         // each time the lifecycle reaches resumed.
         LifecycleEffectKt.LifecycleResumeEffect(kotlin.Unit.INSTANCE, null, (Function1)loader, $composer, 6, 2);
         ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
         boolean contextChanged = $composer.changed(context);
         Object onResult = $composer.rememberedValue();
         if (contextChanged || onResult == empty) {
            // The permission result callback gets the context and the call-permission state, and
            // is rebuilt only when the context changes.
            onResult = new ResultLambda(context, callPermOn, 2);
            $composer.updateRememberedValue(onResult);
         }

         // The launcher is passed to the card content together with the store and every state.
         ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, (Function1)onResult, $composer, 0);
         RoundedCornerShape shape = ShapesKt.rounded(16);
         long surfaceColor = material.ColorScheme.getSurface((ColorScheme)$composer.consume(ColorSchemeKt.getLocalColorScheme()));
         IslandSettingsContent content = new IslandSettingsContent(context, store, launcher, accessOn, serviceRunning, notifOn, callPermOn, proOn);
         material.SurfaceKt.surface(
            SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
            shape,
            surfaceColor,
            0.0F,
            (Function2) ComposableLambdaKt.rememberComposableLambda(1215094548, true, content, $composer, 54),
            $composer,
            12582918,
            120
         );
      } else {
         $composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         // The restart block needs only $changed, since the card takes no other arguments.
         scope.updateScope(new DispatchFunction($changed));
      }
   }

   /**
    * True only when both READ_PHONE_STATE and ANSWER_PHONE_CALLS are granted. The loop returns
    * false at the first permission that is not granted.
    */
   public static final boolean hasPhoneStatePermissions(Context context) {
      List required = CollectionsKt.listOf(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS"});
      boolean granted;
      if (required.isEmpty()) {
         granted = true;
      } else {
         Iterator iterator = required.iterator();

         while(true) {
            if (iterator.hasNext()) {
               String permission = (String)iterator.next();
               if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                  continue;
               }

               granted = false;
            } else {
               granted = true;
            }

            return granted;
         }
      }

      return granted;
   }

   /**
    * Centers a frame of width min(maxWidth, screenWidth) on the midpoint of the measured hole,
    * clamped to [0, screenWidth - width]. Example: screenWidth=1080, maxWidth=400, hole 500..580 gives
    * midpoint 540 and left=340. The last two values are then 160 (hole start relative to the
    * frame) and 80 (hole width). A hole at 60..140 would give -100, which is clamped to 0. Integer
    * division rounds odd midpoints and widths down.
    */
   public static final Frame computeCenteredBounds(int screenWidth, Hole measured, int top, int height, int maxWidth) {
      int width = Math.min(maxWidth, screenWidth);
      // width is at most screenWidth, so the upper bound screenWidth - width is never negative and
      // coerceIn always gets a valid range.
      int left = RangesKt.coerceIn((measured.left + measured.right) / 2 - width / 2, 0, screenWidth - width);
      return new Frame(left, top, width, Integer.valueOf(height), height, measured.left - left, measured.right - measured.left);
   }

   /**
    * Scales value by density and rounds to the nearest int, with halves going up: density 2.75 and
    * value 10 give 27.5, which becomes 28. A null value throws on unboxing.
    */
   public static final int roundScaled(float density, Integer value) {
      return MathKt.roundToInt(value.floatValue() * density * 1.0F);
   }

   static {
      // Each field wraps a ComposableContent or DispatchFunction built with its own number, under
      // a fixed key. The false flag creates the blocks untracked, which suits blocks that capture
      // nothing else.
      ComposableContent content = new ComposableContent(13);
      turnOnLabel = ComposableLambdaKt.composableLambdaInstance(-1199819499, false, content);
      content = new ComposableContent(14);
      appInfoLabel = ComposableLambdaKt.composableLambdaInstance(-1197716366, false, content);
      content = new ComposableContent(15);
      notificationAccessLabel = ComposableLambdaKt.composableLambdaInstance(1646707186, false, content);
      content = new ComposableContent(16);
      callPermissionLabel = ComposableLambdaKt.composableLambdaInstance(1910404211, false, content);
      content = new ComposableContent(17);
      chooseAppsLabel = ComposableLambdaKt.composableLambdaInstance(1049841796, false, content);
      content = new ComposableContent(18);
      tryItLabel = ComposableLambdaKt.composableLambdaInstance(-1324280583, false, content);
      content = new ComposableContent(19);
      clearLabel = ComposableLambdaKt.composableLambdaInstance(-1074516997, false, content);
      content = new ComposableContent(20);
      doneLabel = ComposableLambdaKt.composableLambdaInstance(284431312, false, content);
      content = new ComposableContent(21);
      cancelLabel = ComposableLambdaKt.composableLambdaInstance(-1846919410, false, content);
      DispatchFunction dispatch = new DispatchFunction(3, (byte) 0);
      pickerTitle = ComposableLambdaKt.composableLambdaInstance(-888893783, false, dispatch);
      dispatch = new DispatchFunction(4, (byte) 0);
      searchPlaceholder = ComposableLambdaKt.composableLambdaInstance(-920517319, false, dispatch);
   }
}
