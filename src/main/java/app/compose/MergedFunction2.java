/*
 * Bundles the bodies of many two-argument callbacks. Composable bodies for dialog text, buttons
 * and the island window take (Composer, changed flags) and either emit or skip to the group end.
 * Observers merge or forward snapshot change sets for SnapshotStateObserver, Recomposer and a
 * channel. The rest cover a saveable-list check, delimiter, geometry and alignment helpers, a flow
 * context check and pointer handlers. Several branches reach private fields and methods of library
 * objects by name through Internals. Most branches return Unit; the others return a computed value
 * such as a label, a list, a range, a Boolean, a boxed offset or a count.
 */
package app.compose;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.RectF;
import android.view.textclassifier.TextClassification;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.runtime.snapshots.StateObjectImpl;

import androidx.compose.ui.text.TextInclusionStrategy;

import kotlinx.serialization.json.JsonObject;

import app.bridge.PcLink;
import app.bridge.SavedPc;

import app.bridge.PcSession;

import com.evdetia.selvedex.island.IslandService;

import kotlin.jvm.internal.Ref;

import app.delivery.CardColour;
import app.delivery.DeliveryUi;
import app.delivery.DemoCommandHandler;
import app.delivery.DrawnState;
import app.delivery.NotificationComposables;

import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSet;
import androidx.collection.ScatterSetKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.RectHelper_androidKt;

import kotlin.KotlinNothingValueException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.animation.core.InfiniteTransition;

import androidx.compose.runtime.RememberManager;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import material.TextKt;

import androidx.compose.foundation.gestures.ScrollableNode;

import app.gesture.SemanticsScrollByBlock;

import androidx.compose.runtime.ComposeNodeLifecycleCallback;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.RememberObserverHolder;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.collection.ScatterSetWrapper;
import app.support.Internals;
import androidx.compose.runtime.saveable.SaveableStateRegistry;

import androidx.activity.result.ActivityResultLauncher;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;


import app.pairing.HashUtils;

import app.pairing.ComposableTokens;
import app.pairing.PermissionRequestAction;
import app.pairing.SettingsOpener;


/**
 * One Function2 serving many unrelated callbacks: kind selects the branch in invoke and target holds the
 * object that branch casts and uses. A kind with no matching case falls into the default branch.
 */
public final class MergedFunction2 implements Function2 {
   /**
    * Chooses the branch in invoke and never changes after construction.
    */
   public final int kind;
   /**
    * The captured object of the chosen branch, cast to a different type in each case; pairing a
    * kind with a target of another type makes invoke throw ClassCastException.
    */
   public final Object target;

   /**
    * arity is not stored, so this constructor leaves the same state as the two-argument one at the
    * end.
    */
   public MergedFunction2(int arity, int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * first and second mean different things per kind; for the composable kinds they are the
    * Composer and the boxed changed flags.
    */
   @Override
   public Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0: {
            Function2 saver = (Function2)this.target;
            Object holder = first;
            // The wrapped saver turns holder's value into the list to save; holder is also the
            // object whose registry field is consulted below.
            List list = (List)saver.invoke(holder, second);
            int size = list.size();

            // Null items are skipped, so for items [a, null] only a is checked.
            for(int index = 0; index < size; ++index) {
               Object item = list.get(index);
               if (item != null) {
                  SaveableStateRegistry registry = (SaveableStateRegistry)Internals.get(holder, "registry");
                  // With no registry in holder.registry every item is accepted.
                  if (registry != null && !registry.canBeSaved(item)) {
                     StringBuilder message = new StringBuilder();
                     message.append("item at index ");
                     message.append(index);
                     message.append(" can't be saved: ");
                     message.append(item);
                     // The message names the first failing index and its item; items after it are
                     // not checked.
                     throw new IllegalArgumentException(message.toString().toString());
                  }
               }
            }

            // An empty list becomes null, and a non-empty one is copied into a new ArrayList, so
            // later changes to the saver's list do not reach the returned value.
            list = !list.isEmpty() ? new ArrayList((Collection)list) : null;
            return list;
         }
         // Records one applied change set for the observer; snapshot is not read.
         case 1: {
            SnapshotStateObserver observer = (SnapshotStateObserver)this.target;
            Set changes = (Set)first;
            Snapshot snapshot = (Snapshot)second;
            // pendingChanges is a private field of the observer, read by name through Internals.
            AtomicReference pending = (AtomicReference)Internals.get(observer, "pendingChanges");

            // Lock-free merge into observer.pendingChanges. A null slot takes the changes as they
            // are, a Set is combined with them, and a List gets them appended. Any other value throws.
            while(true) {
               Object current = pending.get();
               Collection merged;
               if (current == null) {
                  merged = (Collection)changes;
               } else if (current instanceof Set) {
                  // Example: a pending Set A and new changes B become the list [A, B]; a further
                  // set C then gives [A, B, C].
                  merged = CollectionsKt.listOf(new Set[]{(Set)current, changes});
               } else {
                  if (!(current instanceof List)) {
                     ComposerKt.composeRuntimeError("Unexpected notification");
                     throw new KotlinNothingValueException();
                  }

                  merged = CollectionsKt.plus((Collection)current, CollectionsKt.listOf(changes));
               }

               // A failed compareAndSet is retried with the same merged value while pending still
               // holds current; once another thread has stored something else, the outer loop
               // rebuilds merged from that new value.
               do {
                  if (pending.compareAndSet(current, merged)) {
                     // Runs only after a successful publish, so each merge makes at most one call
                     // to observer.onChangedExecutor.
                     if ((Boolean)Internals.call(observer, "drainChanges")) {
                        ((Function1)Internals.get(observer, "onChangedExecutor")).invoke((Function0)() -> Internals.call(SnapshotStateObserver.class, "sendNotifications$lambda$5", observer));
                     }

                     return Unit.INSTANCE;
                  }
               } while(pending.get() == current);
            }
         }
         // Returns the menu item's label as the composable's result, read inside its own replace
         // group; the changed flags are not used.
         case 2: {
            TextContextMenuItem source = (TextContextMenuItem)this.target;
            Composer composer = (Composer)first;
            ((Integer)second).intValue();
            composer.startReplaceGroup(666084174);
            String text = source.getLabel();
            composer.endReplaceGroup();
            return text;
         }
         // Same shape as kind 2 for a TextClassification; String.valueOf turns a null label into
         // the text null.
         case 3: {
            TextClassification classification = (TextClassification)this.target;
            Composer composer = (Composer)first;
            ((Integer)second).intValue();
            composer.startReplaceGroup(950061013);
            String label = String.valueOf(classification.getLabel());
            composer.endReplaceGroup();
            return label;
         }
         // Same shape as kind 2 for a RemoteAction, returning its title as a String.
         case 4: {
            RemoteAction action = (RemoteAction)this.target;
            Composer composer = (Composer)first;
            ((Integer)second).intValue();
            composer.startReplaceGroup(-1376593684);
            CharSequence title = (CharSequence)action.getTitle();
            String titleText = title.toString();
            composer.endReplaceGroup();
            return titleText;
         }
         // Body of the notification-access prompt: a title, an explanation, a full-width button
         // with a SettingsOpener in mode 0, a hint about restricted settings, and an outlined
         // button with a SettingsOpener in mode 1.
         case 5: {
            Context context = (Context)this.target;
            Composer composer = (Composer)first;
            Object empty = Composer.Companion.getEmpty();
            int flags = (Integer)second;
            // The first argument is false only when the low two bits of flags are 2. For example,
            // flags 6 gives 6 & 3 = 2 and false, while flags 7 gives true.
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
               TextKt.text("Allow notification access", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((Typography)composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 6, 0, 131070);
               TextKt.text("Android only lets Selvedex see notifications after you switch it on in the next screen.", null, material.ColorScheme.getOnSurfaceVariant((ColorScheme)composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
               boolean contextChanged = composer.changedInstance(context);
               Object remembered = composer.rememberedValue();
               // The opener is rebuilt only when changedInstance reports a different context or
               // rememberedValue returns the Composer.Empty marker. Otherwise the stored instance is
               // reused, so the click handler keeps its identity across calls.
               if (contextChanged || remembered == empty) {
                  remembered = new SettingsOpener(context, 0);
                  composer.updateRememberedValue(remembered);
               }

               Function0 onClick = (Function0)remembered;
               Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
               ButtonKt.Button(onClick, fillWidth, false, null, null, null, null, null, null, (Function3)ComposableTokens.notificationAccessButton, composer, 805306416, 508);
               TextKt.text("If the switch is greyed out (\"Restricted setting\"): open App info below, tap the three dots at the top right, choose \"Allow restricted settings\", then come back here.", null, material.ColorScheme.getOnSurfaceVariant((ColorScheme)composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, 0L, 0L, 0, false, 0, 0, ((Typography)composer.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer, 0, 0, 131066);
               // This check is repeated for the second button because each stored value is read
               // back from rememberedValue in call order. The two remember blocks must stay in this
               // order.
               contextChanged = composer.changedInstance(context);
               remembered = composer.rememberedValue();
               if (contextChanged || remembered == empty) {
                  remembered = new SettingsOpener(context, 1);
                  composer.updateRememberedValue(remembered);
               }

               ButtonKt.OutlinedButton((Function0)remembered, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), false, null, null, null, null, null, null, (Function3)ComposableTokens.appInfoButton, composer, 805306416, 508);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         // Body of the notification permission prompt: a title, an explanation and one full-width
         // button whose click handler is a remembered PermissionRequestAction built on the
         // launcher with mode 1.
         case 6: {
            ActivityResultLauncher activity = (ActivityResultLauncher)this.target;
            Composer composer = (Composer)first;
            int flags = (Integer)second;
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
               TextKt.text("Allow notifications", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((Typography)composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 6, 0, 131070);
               TextKt.text("For \"Ring my phone\" (its Stop button), text sent from the PC (with Copy) and files on their way.", null, material.ColorScheme.getOnSurfaceVariant((ColorScheme)composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
               boolean activityChanged = composer.changedInstance(activity);
               Object remembered = composer.rememberedValue();
               // The action is rebuilt only when changedInstance reports a different launcher or
               // nothing is stored yet.
               if (activityChanged || remembered == Composer.Companion.getEmpty()) {
                  remembered = new PermissionRequestAction(activity, 1);
                  composer.updateRememberedValue(remembered);
               }

               ButtonKt.Button((Function0)remembered, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), false, null, null, null, null, null, null, (Function3)ComposableTokens.allowNotificationsButton, composer, 805306416, 508);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         // Dialog text asking to unpair the given PC; a PC named Office gives "Unpair from
         // Office?".
         case 7: {
            SavedPc pc = (SavedPc)this.target;
            Composer composer = (Composer)first;
            int flags = (Integer)second;
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
               TextKt.text(HashUtils.concat("Unpair from ", pc.name, "?"), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         // Pointer callback: marks the change consumed and keeps the latest position as a packed
         // Offset in offsetRef, where the owner of the reference reads it.
         case 8: {
            Ref.LongRef offsetRef = (Ref.LongRef)this.target;
            PointerInputChange change = (PointerInputChange)first;
            Offset offset = (Offset)second;
            change.consume();
            offsetRef.element = offset.getPackedValue();
            return Unit.INSTANCE;
         }
         // Island card action from the UI: fills a JSON object with the type card_action, the card
         // id and the action id, and enqueues its UTF-8 bytes on the PC session.
         case 9: {
            PcLink link = (PcLink)this.target;
            String cardId = (String)first;
            String actionId = (String)second;
            Intrinsics.checkNotNullParameter(cardId, "cardId");
            Intrinsics.checkNotNullParameter(actionId, "actionId");
            // If the controller lacks the island feature, the action is dropped with no message
            // and no error.
            if (link.controller.hasFeature("island")) {
               PcSession session = link.controller;
               // LinkedHashMap keeps insertion order, so the keys appear as type, id, action in
               // the JSON text.
               LinkedHashMap fields = new LinkedHashMap();
               HashUtils.putString("card_action", "element", fields, "type");
               HashUtils.putString(cardId, "element", fields, "id");
               HashUtils.putString(actionId, "element", fields, "action");
               String payload = (new JsonObject(fields)).toString();
               byte[] bytes = payload.getBytes(Charsets.UTF_8);
               Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
               session.enqueue(bytes);
            }

            return Unit.INSTANCE;
         }
         // Runs the infinite transition's own composable with changed flags from
         // updateChangedFlags(1); the incoming flags are not read.
         case 10: {
            InfiniteTransition transition = (InfiniteTransition)this.target;
            Composer composer = (Composer)first;
            ((Integer)second).intValue();
            transition.run$animation_core(composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         // Island window content: reads the current DrawnState from the service and passes it,
         // with three remembered callbacks, to NotificationComposables.Island.
         case 11: {
            IslandService service = (IslandService)this.target;
            Composer composer = (Composer)first;
            int flags = (Integer)second;
            Object empty = Composer.Companion.getEmpty();
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
               DrawnState state = (DrawnState)service.drawnState.getValue();
               boolean serviceChanged = composer.changedInstance(service);
               // Each of the three handlers is stored separately and rebuilt only when
               // changedInstance reports a different service. Their order here must match the order
               // they are read back.
               Object remembered = composer.rememberedValue();
               if (serviceChanged || remembered == empty) {
                  // Gesture handler bound by name and signature to IslandService.onGesture, which
                  // takes a Gesture.
                  remembered = new LambdaDispatcher(1, service, IslandService.class, "onGesture", "onGesture(Lcom/evdetia/selvedex/island/Gesture;)V", 0, 0, 4);
                  composer.updateRememberedValue(remembered);
               }

               Function1 onGesture = (Function1)remembered;
               serviceChanged = composer.changedInstance(service);
               remembered = composer.rememberedValue();
               if (serviceChanged || remembered == empty) {
                  // Action handler bound to IslandService.onAction, whose signature takes an
                  // IslandItem and two Strings.
                  DemoCommandHandler handler = new DemoCommandHandler(3, service, IslandService.class, "onAction", "onAction(Lcom/evdetia/selvedex/island/IslandItem;Ljava/lang/String;Ljava/lang/String;)V", 0, 0);
                  composer.updateRememberedValue(handler);
                  remembered = handler;
               }

               Function3 onAction = (Function3)remembered;
               serviceChanged = composer.changedInstance(service);
               remembered = composer.rememberedValue();
               if (serviceChanged || remembered == empty) {
                  // Typing handler bound to IslandService.onTyping, which takes a boolean.
                  remembered = new LambdaDispatcher(1, service, IslandService.class, "onTyping", "onTyping(Z)V", 0, 0, 5);
                  composer.updateRememberedValue(remembered);
               }

               NotificationComposables.Island(state, onGesture, onAction, (Function1)remembered, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         // Cancel text button around the captured click handler; its label comes from
         // DeliveryUi.cancelLabel.
         case 12: {
            Function0 onClick = (Function0)this.target;
            Composer composer = (Composer)first;
            int flags = (Integer)second;
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
               ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3)DeliveryUi.cancelLabel, composer, 805306368, 510);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         // Shows the label text of the captured colour option.
         case 13: {
            CardColour colour = (CardColour)this.target;
            Composer composer = (Composer)first;
            int flags = (Integer)second;
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
               TextKt.text(colour.label, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         // Delimiter search from start: finds the first char of delimiters, matched
         // case-sensitively, and returns its index with length 1, or null when none is left. For
         // example, "a,b" with {','} gives (1, 1) from start 0 and null from start 2.
         case 14: {
            char[] delimiters = (char[])this.target;
            CharSequence sequence = (CharSequence)first;
            int start = (Integer)second;
            Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
            int index = StringsKt.indexOfAny(sequence, delimiters, start, false);
            Object range;
            if (index >= 0) {
               range = new Pair(index, 1);
            } else {
               range = null;
            }

            return range;
         }
         // Inclusion test for two boxes: with the AnyOverlap strategy any overlap counts, and with
         // any other strategy the centre of the first box must lie inside the second. For example,
         // the box (0,0)-(10,10) has centre (5,5), so against (4,4)-(20,20) it counts either way.
         case 15: {
            TextInclusionStrategy callback = (TextInclusionStrategy)this.target;
            RectF firstBounds = (RectF)first;
            RectF secondBounds = (RectF)second;
            Rect firstRect = RectHelper_androidKt.toComposeRect(firstBounds);
            Rect secondRect = RectHelper_androidKt.toComposeRect(secondBounds);
            int mode = callback == TextInclusionStrategy.Companion.getAnyOverlap() ? 14 : 0;
            boolean result;
            if (mode != 14) {
               result = geometry.RectKt.contains(secondRect, geometry.RectKt.getCenter(firstRect));
            } else {
               result = firstRect.overlaps(secondRect);
            }

            return result;
         }
         // Launches the scroll by (x, y) on the node's coroutine scope and reports the request
         // handled without waiting for it.
         case 16: {
            ScrollableNode node = (ScrollableNode)this.target;
            float x = (Float)first;
            float y = (Float)second;
            BuildersKt.launch(node.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SemanticsScrollByBlock(node, x, y, null));
            // Returns true at once. x and y are handed to the SemanticsScrollByBlock block instead of being handled
            // here.
            return Boolean.TRUE;
         }
         // Forgets one slot value by its type; the first int is not read. The three checks are
         // separate ifs, so an object of more than one of these types gets every matching step.
         case 17: {
            RememberManager dispatcher = (RememberManager)this.target;
            ((Integer)first).intValue();
            if (second instanceof ComposeNodeLifecycleCallback) {
               ComposeNodeLifecycleCallback instance = (ComposeNodeLifecycleCallback)second;
               MutableScatterSet instances = (MutableScatterSet)Internals.get(dispatcher, "releasing");
               // The set is created lazily on the first ComposeNodeLifecycleCallback instance and
               // then kept in dispatcher.releasing.
               if (instances == null) {
                  ScatterSet emptySet = ScatterSetKt.emptyScatterSet();
                  instances = new MutableScatterSet();
                  Internals.set(dispatcher, "releasing", instances);
               }

               // Each such instance goes both into the releasing set and, in order, into the
               // leaving vector.
               instances.plusAssign(instance);
               ((MutableVector)Internals.get(dispatcher, "leaving")).add(instance);
            }

            if (second instanceof RememberObserverHolder) {
               dispatcher.forgetting((RememberObserverHolder)second);
            }

            if (second instanceof RecomposeScopeImpl) {
               ((RecomposeScopeImpl)second).release();
            }

            return Unit.INSTANCE;
         }
         // Recomposer's snapshot apply observer: it records qualifying changes and may wake a
         // waiting continuation; snapshot is not read.
         case 18: {
            Recomposer recomposer = (Recomposer)this.target;
            Set changed = (Set)first;
            Snapshot snapshot = (Snapshot)second;
            Object continuation = null;
            // The state check and the recording both happen under the recomposer's stateLock,
            // reached through Internals.
            synchronized(Internals.get(recomposer, "stateLock")) {
               // Changes are recorded only when the state is Idle or later in enum order;
               // otherwise nothing is recorded and no continuation is resumed.
               if (((Recomposer.State)((kotlinx.coroutines.flow.MutableStateFlow)Internals.get(recomposer, "_state")).getValue()).compareTo(Recomposer.State.Idle) >= 0) {
                  MutableScatterSet invalidated = (MutableScatterSet)Internals.get(recomposer, "snapshotInvalidations");
                  // For ScatterSetWrapper the backing scatter set is read directly instead of through
                  // an iterator. Both paths apply the same filter.
                  if (changed instanceof ScatterSetWrapper) {
                     // getSet$runtime exposes the backing ScatterSet, whose elements array and
                     // metadata longs are walked group by group.
                     ScatterSet scatterSet = ((ScatterSetWrapper)changed).getSet$runtime();
                     Object[] elements = scatterSet.elements;
                     long[] metadata = scatterSet.metadata;
                     // Metadata of length 3 gives lastGroup 1, so groups 0 and 1 are scanned;
                     // length 1 gives -1 and the walk is skipped.
                     int lastGroup = metadata.length - 2;
                     // Each metadata long covers eight slots; a byte below 0x80 marks an occupied slot.
                     if (lastGroup >= 0) {
                        int group = 0;

                        while(true) {
                           long slots = metadata[group];
                           if ((~slots << 7 & slots & -9187201950435737472L) != -9187201950435737472L) {
                              // count is 8 for every group before lastGroup and 7 for lastGroup.
                              // With lastGroup 1, group 0 gives ~(-1) >>> 31 = 0 and group 1 gives
                              // ~0 >>> 31 = 1.
                              int count = 8 - (~(group - lastGroup) >>> 31);

                              for(int slot = 0; slot < count; ++slot) {
                                 if ((slots & 255L) < 128L) {
                                    // Slot s of group g is element g * 8 + s; group 1, slot 2 is
                                    // element 10.
                                    Object item = elements[(group << 3) + slot];
                                    // A StateObjectImpl item counts only when isReadIn(1) is true.
                                    // Any other item always counts.
                                    if (!(item instanceof StateObjectImpl) || runtime.StateObjectReads.isReadIn((StateObjectImpl)item, 1)) {
                                       invalidated.add(item);
                                    }
                                 }

                                 // Shifting by 8 moves the next slot's byte to the low end.
                                 slots >>= 8;
                              }

                              // Only the last group has a count below 8, so the scan ends after
                              // it.
                              if (count != 8) {
                                 break;
                              }
                           }

                           if (group == lastGroup) {
                              break;
                           }

                           ++group;
                        }
                     }
                  } else {
                     Iterator iterator = changed.iterator();

                     while(iterator.hasNext()) {
                        Object item = iterator.next();
                        if (!(item instanceof StateObjectImpl) || runtime.StateObjectReads.isReadIn((StateObjectImpl)item, 1)) {
                           invalidated.add(item);
                        }
                     }
                  }

                  // Called while the lock is still held; a non-null result is the continuation to
                  // resume.
                  continuation = Internals.call(recomposer, "deriveStateLocked");
               }
            }

            // The continuation is resumed outside the synchronized block, so the resumed code
            // never runs while recomposer.stateLock is held.
            if (continuation != null) {
               ((CancellableContinuationImpl)continuation).resumeWith(Unit.INSTANCE);
            }

            return Unit.INSTANCE;
         }
         // Snapshot apply observer feeding a channel: the change set is offered at most once per
         // call, and only if some item qualifies; snapshot is not read.
         case 19: {
            SendChannel channel = (BufferedChannel)this.target;
            Set changed = (Set)first;
            Snapshot snapshot = (Snapshot)second;
            if (changed instanceof ScatterSetWrapper) {
               ScatterSet scatterSet = ((ScatterSetWrapper)changed).getSet$runtime();
               Object[] elements = scatterSet.elements;
               long[] metadata = scatterSet.metadata;
               int lastGroup = metadata.length - 2;
               if (lastGroup >= 0) {
                  int group = 0;

                  while(true) {
                     long slots = metadata[group];
                     if ((~slots << 7 & slots & -9187201950435737472L) != -9187201950435737472L) {
                        int count = 8 - (~(group - lastGroup) >>> 31);

                        for(int slot = 0; slot < count; ++slot) {
                           if ((slots & 255L) < 128L) {
                              Object item = elements[(group << 3) + slot];
                              // Here StateObjectImpl items are tested with isReadIn(4), not
                              // isReadIn(1). The first item that qualifies sends the whole set
                              // once and ends the call. If none
                              // qualifies, nothing is sent.
                              if (!(item instanceof StateObjectImpl) || runtime.StateObjectReads.isReadIn((StateObjectImpl)item, 4)) {
                                 // The whole changed set is offered, not the single item, and
                                 // offer does not suspend.
                                 channel.offer(changed);
                                 return Unit.INSTANCE;
                              }
                           }

                           slots >>= 8;
                        }

                        if (count != 8) {
                           break;
                        }
                     }

                     if (group == lastGroup) {
                        break;
                     }

                     ++group;
                  }
               }

               return Unit.INSTANCE;
            } else {
               // Other sets get the same test through their iterator; break leaves the loop for
               // the offer below.
               Iterator iterator = ((Iterable)changed).iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     return Unit.INSTANCE;
                  }

                  Object item = iterator.next();
                  if (!(item instanceof StateObjectImpl) || runtime.StateObjectReads.isReadIn((StateObjectImpl)item, 4)) {
                     break;
                  }
               }
            }

            channel.offer(changed);
            return Unit.INSTANCE;
         }
         // Adapts a one-argument callback: passes first on and returns Unit; second must be Unit
         // or null, or the cast throws.
         case 20: {
            Function1 callback = (Function1)this.target;
            Unit unit = (Unit)second;
            callback.invoke(first);
            return Unit.INSTANCE;
         }
         // Draws an empty Box with the captured modifier and changed flags from
         // updateChangedFlags(1).
         case 21: {
            Modifier modifier = (Modifier)this.target;
            Composer composer = (Composer)first;
            ((Integer)second).intValue();
            BoxKt.Box(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         // Vertical placement in a packed IntSize: the low 32 bits are the height, x is fixed at
         // 0, and y is the alignment's offset for a child of height zero. Height 40 with
         // Alignment.CenterVertically gives the offset (0, 20).
         case 22: {
            Alignment.Vertical alignment = (Alignment.Vertical)this.target;
            long packedSize = ((IntSize)first).getPackedValue();
            long offsetX = (long)0;
            int height = (int)(packedSize & 4294967295L);
            // x goes into the high 32 bits and y, masked, into the low 32, the packing IntOffset
            // uses.
            return layout.IntOffsetKt.box(offsetX << 32 | (long)alignment.align(0, height) & 4294967295L);
         }
         // Places a zero-sized child within the given size using the captured alignment and layout
         // direction, and returns the offset boxed.
         case 23: {
            Alignment alignment = (Alignment)this.target;
            long packedSize = ((IntSize)first).getPackedValue();
            return layout.IntOffsetKt.box(layout.AlignmentKt.align(alignment, 0L, packedSize, (LayoutDirection)second));
         }
         // Fold step for one element of the emission context, checked against the collector's
         // collectContext. A matching element adds one to count, and a differing non-Job element
         // sets count to Integer.MIN_VALUE.
         case 24: {
            SafeCollector collector = (SafeCollector)this.target;
            int count = (Integer)first;
            CoroutineContext.Element element = (CoroutineContext.Element)second;
            CoroutineContext.Key key = element.getKey();
            CoroutineContext.Element collectElement = collector.collectContext.get(key);
            // For the Job element, the walk climbs through ScopeCoroutine scope jobs via their handle
            // parents. It stops at collectJob or the first job of another type.
            if (key == Job.Key) {
               Job collectJob = (Job)collectElement;
               Job job = (Job)element;
               Object emissionParent = null;

               while(job != null) {
                  // The walk stops at collectJob or at the first job that is not a ScopeCoroutine;
                  // a missing parent handle ends it with null.
                  if (job == collectJob || !(job instanceof ScopeCoroutine)) {
                     emissionParent = job;
                     break;
                  }

                  ScopeCoroutine scopeJob = (ScopeCoroutine)job;
                  ChildHandle handle = (ChildHandle)scopeJob.getParentHandle$kotlinx_coroutines_core();
                  if (handle != null) {
                     job = handle.getParent();
                     continue;
                  }

                  job = null;
               }

               // The emitting job must trace back to collectJob, or this throws the
               // concurrent-emission error; two nulls also pass.
               if (emissionParent != collectJob) {
                  throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
               }

               // A null collectJob passes the check but adds nothing to count.
               if (collectJob != null) {
                  count += 1;
               }
            } else if (element != collectElement) {
               // Integer.MIN_VALUE keeps the total negative even after each remaining element adds
               // one.
               count = Integer.MIN_VALUE;
            } else {
               count += 1;
            }

            return count;
         }
         // Draws the text field's cursor handle for the selection manager with changed flags from
         // updateChangedFlags(1).
         case 25: {
            TextFieldSelectionManager manager = (TextFieldSelectionManager)this.target;
            Composer composer = (Composer)first;
            ((Integer)second).intValue();
            CoreTextFieldKt.TextFieldCursorHandle(manager, composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         // Every kind without a case above lands here: the Offset in second is passed, packed, to
         // onDrag of the text drag observer.
         default: {
            TextDragObserver observer = (TextDragObserver)this.target;
            PointerInputChange change = (PointerInputChange)first;
            app.input.TextDragObserverKt.onDrag(observer, ((Offset)second).getPackedValue());
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Sets the same two fields as the three-argument constructor.
    */
   public MergedFunction2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
}
