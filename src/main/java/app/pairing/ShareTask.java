/*
 * Runs one of many small callbacks, chosen by the kind number fixed at construction, with the two
 * captured values and the single call argument. Kinds 0 and 1 finish the share flow: they send
 * text to the picked PCs, or show a progress dialog and start a thread that prepares the files.
 * The other kinds serve UI and connection code: disposable-effect setup that returns an
 * EffectDisposer holding the same pair, draw and placement blocks, removal of frame and handler
 * callbacks, per-frame encryption of outgoing payloads, and shutdown bookkeeping. Several branches
 * read, write or call internal members by name through Internals, so they depend on those exact
 * names.
 */
package app.pairing;

import android.app.AlertDialog;

import com.evdetia.selvedex.ShareActivity;

import app.bridge.Link;
import app.bridge.PcLink;
import app.bridge.SharePc;
import app.bridge.Status;
import app.bridge.StatusHolder;

import app.bridge.ConnectionState;
import app.bridge.FrameCipher;
import app.bridge.ProtocolCodec;

import app.canvas.OutlineShape;
import app.canvas.ShapeFactory;

import app.delivery.Gesture;

import app.island.anim.NoOpEffectResult;
import app.island.anim.PendingAnimation;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.runtime.collection.MutableVector;
import app.island.anim.Transition;
import app.island.anim.TransitionAnimation;
import app.island.anim.TransitionUpdateBlock;

import geometry.OffsetKt;

import kotlin.concurrent.ThreadsKt;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import androidx.compose.runtime.ControlledComposition;

import kotlinx.coroutines.android.HandlerContext;

import androidx.compose.ui.draw.CacheDrawScope;

import drawing.Drawing;


import kotlinx.coroutines.flow.MutableStateFlow;

import app.support.Internals;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.UpdatableAnimationState;
import android.view.Choreographer;
import androidx.compose.ui.platform.AndroidUiFrameClock;

import haptics.Feedback;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.activity.contextaware.ContextAware;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import androidx.compose.ui.layout.Placeable;
import layout.DensityKt;

import androidx.compose.ui.graphics.ColorProducer;

import androidx.compose.ui.graphics.Shape;

import androidx.collection.MutableScatterSet;


import app.bridge.TextRelay;

import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;

import strings.Concat;

import android.os.Handler;


/** Several callbacks merged into one class; {@code kind} selects the one that runs. */
public final class ShareTask implements Function1 {
   /**
    * Selects the branch in invoke; the marker constructor fixes it at 18, and any value not
    * matched by a case falls to the default branch.
    */
   public final int kind;
   /**
    * Captured values whose meaning depends on kind; each branch casts them to the types it
    * expects, so a wrong pairing fails with ClassCastException only when invoked.
    */
   public final Object first;
   public final Object second;

   public ShareTask(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg) {
      int kind = this.kind;
      // Used only by kind 2: with no shouldClose function, the context menu is closed after the
      // action.
      boolean closeByDefault = true;
      switch (kind) {
         case 0: {
            ShareActivity activity = (ShareActivity) this.first;
            String text = (String) this.second;
            List pcs = (List) arg;
            // Throws if the picked list is null; an empty list still reaches sender.send, with no
            // ids.
            Intrinsics.checkNotNullParameter(pcs, "pcs");
            TextRelay sender = StatusHolder.sender;
            // With no sender registered in StatusHolder nothing is sent; the toast explains why
            // and the activity finishes.
            if (sender == null) {
               activity.showToastAndFinish("Selvedex isn't running. Open it and allow notification access.");
            } else {
               // The capacity is only a hint: the size of pcs when it is a Collection, otherwise
               // 10.
               ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pcs, 10));
               Iterator iterator = pcs.iterator();
               while (iterator.hasNext()) {
                  ids.add(((SharePc) iterator.next()).id);
               }
               sender.send(text, ids);
               // A single PC is named in the toast; for two or more, Concat.around builds the
               // message from the count, so three PCs put 3 between the two text pieces.
               activity.showToastAndFinish(pcs.size() == 1 ? "Sent to " + ((SharePc) pcs.get(0)).name
                     : Concat.around(pcs.size(), "Sent to ", " PCs"));
            }
            return Unit.INSTANCE;
         }
         case 1: {
            ShareActivity activity = (ShareActivity) this.first;
            Object files = this.second;
            List pcs = (List) arg;
            Intrinsics.checkNotNullParameter(pcs, "pcs");
            // Not cancelable, so back presses and outside taps cannot dismiss it; the only exit is
            // Cancel, whose listener marks the activity destroyed and finishes it. Title and
            // message follow the same one-versus-many wording as kind 0.
            AlertDialog dialog = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                  .setTitle(((List) files).size() == 1 ? "Preparing the file\u2026"
                        : Concat.around(((List) files).size(), "Preparing ", " files\u2026"))
                  .setMessage("Then it goes to "
                        + (pcs.size() == 1 ? ((SharePc) pcs.get(0)).name : pcs.size() + " PCs") + ".")
                  .setCancelable(false).setNegativeButton("Cancel", new CancelShareListener(activity)).show();
            // The files are prepared and sent on a background thread.
            ThreadsKt.thread(true, false, null, "selvedex-share-files", -1, new ShareFilesJob(activity, files, pcs, dialog, 0));
            // Returns at once; the thread was started right away (start true, not a daemon,
            // default priority -1) and holds the activity, files, pcs and dialog.
            return Unit.INSTANCE;
         }
         case 2: {
            Function0 action = (Function0) this.first;
            Function0 shouldClose = (Function0) this.second;
            TextContextMenuSession handle = (TextContextMenuSession) arg;
            // The action runs before the close decision, so shouldClose sees its effects.
            action.invoke();
            // A null shouldClose means close; otherwise its Boolean result decides, so false keeps
            // the menu open after the action.
            if (shouldClose != null ? ((Boolean) shouldClose.invoke()).booleanValue() : closeByDefault) {
               handle.close();
            }
            return Unit.INSTANCE;
         }
         case 3: {
            PcLink pc = (PcLink) this.first;
            Set features = (Set) this.second;
            Status status = (Status) arg;
            Intrinsics.checkNotNullParameter(status, "status");
            Map pcs = status.links;
            // Only a PC whose linkId is already in status.links is updated; otherwise the same
            // status object is returned unchanged.
            Link link = (Link) pcs.get(pc.linkId);
            if (link != null) {
               String id = pc.linkId;
               // filesEnabled is recomputed from the feature set alone; state and name carry over
               // from the old Link.
               boolean filesEnabled = features.contains("files");
               ConnectionState state = link.state;
               String name = link.name;
               Link updated = new Link(state, name, filesEnabled);
               Map map;
               if (pcs.isEmpty()) {
                  map = Collections.singletonMap(id, updated);
                  Intrinsics.checkNotNullExpressionValue(map, "singletonMap(...)");
               } else {
                  // The map is copied rather than changed in place; a LinkedHashMap keeps the
                  // existing order, and put on an existing key keeps that key's position.
                  AbstractMap copy = new LinkedHashMap<>(pcs);
                  copy.put(id, updated);
                  map = copy;
               }
               status = Status.copy(status, map, 1);
            }
            return status;
         }
         case 4: {
            // Registers the animation by writing the transition's internal fields by name: first
            // it is added to _animations, then the refreshChildNeeded flag is set to true.
            InfiniteTransition transition = (InfiniteTransition) this.first;
            InfiniteTransition.TransitionAnimationState animation = (InfiniteTransition.TransitionAnimationState) this.second;
            DisposableEffectScope effectScope = (DisposableEffectScope) arg;
            ((MutableVector) Internals.get(transition, "_animations")).add(animation);
            ((MutableState) Internals.get(transition, "refreshChildNeeded$delegate")).setValue(Boolean.TRUE);
            // The disposer receives the same transition and animation pair for use when the effect
            // leaves.
            return new EffectDisposer(2, transition, animation);
         }
         case 5: {
            CoroutineScope scope = (CoroutineScope) this.first;
            Transition transition = (Transition) this.second;
            DisposableEffectScope effectScope = (DisposableEffectScope) arg;
            // UNDISPATCHED starts the update block on the current thread at once, up to its first
            // suspension, instead of waiting for the dispatcher.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new TransitionUpdateBlock(transition, null));
            return new NoOpEffectResult();
         }
         case 6: {
            Transition parent = (Transition) this.first;
            Transition child = (Transition) this.second;
            DisposableEffectScope effectScope = (DisposableEffectScope) arg;
            // The child is added as soon as the effect starts; the kind 3 disposer receives the
            // same parent and child.
            parent.getChildTransitions$selvedex().add(child);
            return new EffectDisposer(3, parent, child);
         }
         case 7: {
            Transition transition = (Transition) this.first;
            PendingAnimation pending = (PendingAnimation) this.second;
            DisposableEffectScope effectScope = (DisposableEffectScope) arg;
            // Nothing is registered when the effect starts; only a disposer holding the pending
            // animation is built.
            return new EffectDisposer(4, transition, pending);
         }
         case 8: {
            Transition transition = (Transition) this.first;
            TransitionAnimation animation = (TransitionAnimation) this.second;
            DisposableEffectScope effectScope = (DisposableEffectScope) arg;
            transition.getAnimations().add(animation);
            return new EffectDisposer(5, transition, animation);
         }
         case 9: {
            Function1 callback = (Function1) this.first;
            MutableState state = (MutableState) this.second;
            // Only checks that the effect scope is not null; callback and state are handed to the
            // kind 6 disposer unread.
            Intrinsics.checkNotNullParameter((DisposableEffectScope) arg, "$this$DisposableEffect");
            return new EffectDisposer(6, callback, state);
         }
         case 10: {
            HapticFeedback feedback = (HapticFeedback) this.first;
            Function1 onGesture = (Function1) this.second;
            Offset point = (Offset) arg;
            // Haptic feedback fires before the LongPress gesture is reported; the pressed offset
            // is not used.
            Feedback.perform(feedback, 0);
            onGesture.invoke(Gesture.LongPress);
            return Unit.INSTANCE;
         }
         case 11: {
            Ref.FloatRef dragX = (Ref.FloatRef) this.first;
            Ref.FloatRef dragY = (Ref.FloatRef) this.second;
            Offset point = (Offset) arg;
            // Both accumulators restart at zero whatever the offset, so amounts summed afterwards
            // count from this call.
            dragX.element = 0.0F;
            dragY.element = 0.0F;
            return Unit.INSTANCE;
         }
         case 12: {
            OutputStream out = (OutputStream) this.first;
            FrameCipher cipher = (FrameCipher) this.second;
            byte[] payload = (byte[]) arg;
            Intrinsics.checkNotNullParameter(payload, "payload");
            // Throws NullPointerException if no stream was captured, before any counter value is
            // used.
            Intrinsics.checkNotNull(out);
            byte[] frame;
            try {
            // Reading and incrementing writeCounter under writeLock gives each encrypted frame its
            // own counter value even when several threads send; two calls starting at 7 encrypt
            // with 7 and 8.
            synchronized (cipher.writeLock) {
               frame = FrameCipher.crypt(1, cipher.writeKey, cipher.writeCounter, payload);
               cipher.writeCounter += 1L;
            }
            ProtocolCodec.writeFrame(out, frame);
            } catch (IOException | GeneralSecurityException e) {
               // Kotlin has no checked exceptions: the exception leaves invoke as it is.
               throw ShareTask.<RuntimeException>sneakyThrow(e);
            }
            return Unit.INSTANCE;
         }
         case 13: {
            AndroidUiDispatcher registry = (AndroidUiDispatcher) this.first;
            Choreographer.FrameCallback subscription = (Choreographer.FrameCallback) this.second;
            Throwable cause = (Throwable) arg;
            // The cause, which may be null, is ignored; the same callback object is removed from
            // the dispatcher in every case.
            registry.removeFrameCallback$ui_release(subscription);
            return Unit.INSTANCE;
         }
         case 14: {
            Path path = (Path) this.first;
            Brush brush = (Brush) this.second;
            ContentDrawScope scope = (ContentDrawScope) arg;
            // Content is drawn first so the path lands on top of it; swapping the two calls would
            // put the path under the content.
            scope.drawContent();
            Drawing.drawPath(scope, path, brush, 0.0F, null, 60);
            return Unit.INSTANCE;
         }
         case 15: {
            Outline.Generic holder = (Outline.Generic) this.first;
            Brush brush = (Brush) this.second;
            ContentDrawScope scope = (ContentDrawScope) arg;
            scope.drawContent();
            // Same as kind 14, except that the path is read from the Generic outline each time
            // this draws.
            Drawing.drawPath(scope, holder.getPath(), brush, 0.0F, null, 60);
            return Unit.INSTANCE;
         }
         case 16: {
            ContextAware registry = (ContextAware) this.first;
            OnContextAvailableListener listener = (OnContextAvailableListener) this.second;
            Throwable cause = (Throwable) arg;
            registry.removeOnContextAvailableListener(listener);
            return Unit.INSTANCE;
         }
         case 17: {
            Outline outline = (Outline) this.first;
            ColorProducer provider = (ColorProducer) this.second;
            // Kind 19 installs this as its draw-behind block, so the outline here is the one built
            // for the current cache pass.
            OutlineShape.draw((DrawScope) arg, outline, provider);
            return Unit.INSTANCE;
         }
         case 18: {
            State scale = (State) this.first;
            MutableState size = (MutableState) this.second;
            Offset offset = (Offset) arg;
            float factor = ((Number) scale.getValue()).floatValue();
            // Offset packs x in the high 32 bits and y in the low 32 bits of one long, each as raw
            // float bits.
            float x = Float.intBitsToFloat((int) (OffsetKt.getPackedValue(offset) >> 32)) * factor;
            float y = Float.intBitsToFloat((int) (OffsetKt.getPackedValue(offset) & 0xffffffffL)) * factor;
            // Writes only when a component differs, so an unchanged value causes no state write;
            // offset (10, 4) with scale 2 gives (20, 8), stored only if size is not already (20,
            // 8).
            if (Float.intBitsToFloat((int) (OffsetKt.getPackedValue(size.getValue()) >> 32)) != x
                  || Float.intBitsToFloat((int) (OffsetKt.getPackedValue(size.getValue()) & 0xffffffffL)) != y) {
               // Repacks the scaled pair in the same layout; masking with 0xffffffffL stops y's
               // sign bit from spreading into x's half.
               long packed = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
               size.setValue(OffsetKt.box(packed));
            }
            return Unit.INSTANCE;
         }
         case 19: {
            Shape factory = (Shape) this.first;
            ColorProducer provider = (ColorProducer) this.second;
            CacheDrawScope scope = (CacheDrawScope) arg;
            // The outline is built from the current size and layout direction; CacheDrawScope runs
            // this block again only when the size or a state it read changes, and draws in between
            // reuse the result.
            Outline outline = ShapeFactory.create(factory, drawing.CacheDrawScopeKt.getSize(scope), scope.getLayoutDirection(), scope);
            ShareTask drawer = new ShareTask(17, outline, provider);
            return scope.onDrawBehind(drawer);
         }
         case 20: {
            AndroidUiFrameClock owner = (AndroidUiFrameClock) this.first;
            Choreographer.FrameCallback listener = (Choreographer.FrameCallback) this.second;
            Throwable cause = (Throwable) arg;
            // Removes the listener from the clock's Choreographer whatever the cause.
            owner.getChoreographer().removeFrameCallback(listener);
            return Unit.INSTANCE;
         }
         case 21: {
            Object dispatcher = this.first;
            Object config = this.second;
            Object event = arg;
            // reverse flips the direction: the delta is scaled by -1 instead of 1 before dispatch.
            float sign = (Boolean) Internals.get(event, "reverse") ? -1.0F : 1.0F;
            long delta = (Long) Internals.get(event, "delta");
            // The orientation read from config picks which OffsetKt.copy variant turns delta into
            // an offset, and dispatch is called by name with 1 as its first argument.
            Internals.call(dispatcher, "dispatch", 1, OffsetKt.times(sign, Internals.get(config, "orientation") == Orientation.Horizontal
                  ? OffsetKt.copy(delta, 0.0F, 1) : OffsetKt.copy(delta, 0.0F, 2)));
            return Unit.INSTANCE;
         }
         case 22: {
            UpdatableAnimationState accumulator = (UpdatableAnimationState) this.first;
            Function1 onDelta = (Function1) this.second;
            ((Long) arg).longValue();
            float pending = accumulator.getValue();
            // The reset comes before onDelta runs, so anything added during the callback waits for
            // the next frame; 12.5 pending is passed on and the accumulator reads 0.
            accumulator.setValue(0.0F);
            onDelta.invoke(pending);
            return Unit.INSTANCE;
         }
         case 23: {
            ControlledComposition record = (ControlledComposition) this.first;
            Function1 observer = (Function1) this.second;
            // The read is recorded in the composition first; the optional observer is then told
            // about the same object.
            record.recordReadOf(arg);
            if (observer != null) {
               observer.invoke(arg);
            }
            return Unit.INSTANCE;
         }
         case 24: {
            Recomposer loop = (Recomposer) this.first;
            Throwable cause = (Throwable) this.second;
            Throwable jobCause = (Throwable) arg;
            // Under stateLock, so closeCause and the ShutDown state change together for any other
            // holder of that lock.
            synchronized (Internals.get(loop, "stateLock")) {
               if (cause != null) {
                  if (jobCause != null) {
                     // A cancellation from the job is dropped; any other job cause is attached as
                     // suppressed, so IOException with job cause IllegalStateException gives
                     // closeCause IOException carrying the IllegalStateException.
                     if (jobCause instanceof CancellationException) {
                        jobCause = null;
                     }
                     if (jobCause != null) {
                        ExceptionsKt.addSuppressed(cause, jobCause);
                     }
                  }
               } else {
                  // Without a cause of its own, closeCause is null even if the job failed.
                  cause = null;
               }
               Internals.set(loop, "closeCause", cause);
               MutableStateFlow state = (MutableStateFlow) Internals.get(loop, "_state");
               Recomposer.State shutDown = Recomposer.State.ShutDown;
               state.setValue(shutDown);
            }
            return Unit.INSTANCE;
         }
         case 25: {
            // Removes the posted runnable from the dispatcher's handler whatever the cause.
            HandlerContext dispatcher = (HandlerContext) this.first;
            Runnable task = (Runnable) this.second;
            Throwable cause = (Throwable) arg;
            ((Handler) Internals.get(dispatcher, "handler")).removeCallbacks(task);
            return Unit.INSTANCE;
         }
         case 26: {
            Object node = this.first;
            Placeable child = (Placeable) this.second;
            Placeable.PlacementScope scope = (Placeable.PlacementScope) arg;
            // rtlAware chooses placeRelative, which mirrors x in right-to-left layouts; place uses
            // x as given. Both round the stored float x and y to whole pixels.
            if ((Boolean) Internals.get(node, "rtlAware")) {
               scope.placeRelative(child, DensityKt.roundToPx(scope, (Float) Internals.get(node, "x")), DensityKt.roundToPx(scope, (Float) Internals.get(node, "y")), 0.0F);
            } else {
               scope.place(child, DensityKt.roundToPx(scope, (Float) Internals.get(node, "x")), DensityKt.roundToPx(scope, (Float) Internals.get(node, "y")), 0.0F);
            }
            return Unit.INSTANCE;
         }
         case 27: {
            Object host = this.first;
            Object request = this.second;
            Object event = arg;
            Unit unit = Unit.INSTANCE;
            Object popup = Internals.get(host, "popup");
            // Any shown popup is dismissed and the field cleared before the request's job is
            // completed.
            if (popup != null) {
               Internals.call(popup, "dismiss");
            }
            Internals.set(host, "popup", null);
            JobSupport completion = (JobSupport) Internals.get(request, "completion");
            if (completion != null) {
               // Complete the pending job with Unit, retrying while its state keeps changing.
               Object result;
               do {
                  result = Internals.call(completion, "tryMakeCompleting", completion.getState$kotlinx_coroutines_core(), unit);
                  // These results mean the job is already completing or waiting for its children;
                  // afterCompletion is skipped and only the reference is dropped.
                  if (result == Internals.get(JobSupportKt.class, "COMPLETING_ALREADY") || result == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                     Internals.set(request, "completion", null);
                     return unit;
                  }
               } while (result == Internals.get(JobSupportKt.class, "COMPLETING_RETRY"));
               // Reached once tryMakeCompleting returns neither a retry nor a completing marker;
               // that result goes to afterCompletion.
               Internals.call(completion, "afterCompletion", result);
            }
            // completion is cleared on every path, so a later call finds null and only handles the
            // popup.
            Internals.set(request, "completion", null);
            return unit;
         }
         case 28: {
            Object holder = this.first;
            Object key = this.second;
            DisposableEffectScope effectScope = (DisposableEffectScope) arg;
            ((MutableScatterSet) Internals.get(holder, "previouslyComposedKeys")).add(key);
            // The key is recorded in previouslyComposedKeys when the effect starts, and the kind 7
            // disposer receives the same holder and key.
            return new EffectDisposer(7, holder, key);
         }
         // Catches every kind not listed above, not just one value; it builds a
         // LazySaveableStateHolder by class name from the registry, the map argument and the
         // holder.
         default: {
            SaveableStateRegistry registry = (SaveableStateRegistry) this.first;
            SaveableStateHolder provider = (SaveableStateHolder) this.second;
            Map map = (Map) arg;
            return Internals.create("androidx.compose.foundation.lazy.layout.LazySaveableStateHolder", registry, map, provider);
         }
      }
   }

   /**
    * The marker is ignored and kind is fixed at 18, whose branch reads first as the scale State
    * and second as the size to update.
    */
   public ShareTask(Object marker, TransitionAnimation first, MutableState second) {
      this.kind = 18;
      this.first = first;
      this.second = second;
   }

   /** Throws e unchanged without declaring it, so checked exceptions pass through invoke as in Kotlin. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
      // T is erased, so the cast does no runtime check and e itself is thrown; the
      // RuntimeException return type only lets callers write throw before the call.
      throw (T) e;
   }
}
