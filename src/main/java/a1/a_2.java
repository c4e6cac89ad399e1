package a1;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.RectF;
import android.view.textclassifier.TextClassification;

import b1.a0_2;
import b1.f0_2;

import b2.d0_2;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import app.bridge.PcLink;
import app.bridge.SavedPc;

import app.bridge2.OutgoingMessages;
import app.bridge2.PcSession;

import com.evdetia.selvedex.island.IslandService;

import kotlin.jvm.internal.Ref;

import app.delivery.CardColour;
import app.delivery.DeliveryUi;
import app.delivery.DemoCommandHandler;
import app.delivery.DrawnState;
import app.delivery.NotificationComposables;

import i.n0_2;
import i.u0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import app.canvas.y_2;

import kotlin.KotlinNothingValueException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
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

import app.island.anim.e0_2;

import app.support.db;

import m0.a3_2;
import m0.b3_2;
import m0.p0_2;
import m0.q0_2;
import m0.v2_2;
import m0.y1_2;

import p.v1_2;
import p.w1_2;

import p0.l1_2;
import p0.n1_2;
import p0.r1_2;

import app.pairing.HashUtils;

import app.pairing3.ComposableTokens;
import app.pairing3.PermissionRequestAction;
import app.pairing3.SettingsOpener;

import s.e1_2;

/**
 * One Function2 serving many unrelated callbacks: d selects the branch in invoke and e holds the
 * object that branch casts and uses. A kind with no matching case falls into the default branch.
 */
public final class a_2 implements Function2 {
   public final int d;
   public final Object e;

   /**
    * arity is not stored. kind and target must agree, because a target of the wrong type fails
    * with ClassCastException only on the first invoke.
    */
   public a_2(int arity, int kind, Object target) {
      this.d = kind;
      this.e = target;
   }

   @Override
   public Object invoke(Object first, Object second) {
      switch (this.d) {
         case 0: {
            Function2 saver = (Function2)this.e;
            d_2 holder = (d_2)first;
            // Null items are never checked. A non-null item the registry rejects fails the whole
            // call, and the message names its index.
            List list = (List)saver.invoke(holder, second);
            int size = list.size();

            for(int index = 0; index < size; ++index) {
               Object item = list.get(index);
               if (item != null) {
                  m_2 registry = holder.e;
                  // With no registry in holder.e every item is accepted.
                  if (registry != null && !registry.b(item)) {
                     StringBuilder message = new StringBuilder();
                     message.append("item at index ");
                     message.append(index);
                     message.append(" can't be saved: ");
                     message.append(item);
                     throw new IllegalArgumentException(message.toString().toString());
                  }
               }
            }

            // An empty result comes back as null, not as an empty list. Otherwise the items are
            // copied into a new ArrayList, so later changes to the saver's list do not reach the
            // result.
            list = !list.isEmpty() ? new ArrayList((Collection)list) : null;
            return list;
         }
         case 1: {
            a0_2 observer = (a0_2)this.e;
            Set changes = (Set)first;
            b1.i_2 snapshot = (b1.i_2)second;
            AtomicReference pending = observer.b;

            // Lock-free merge into observer.b. A null slot takes the changes as they are, a Set is
            // combined with them, and a List gets them appended. Any other value throws.
            while(true) {
               Object current = pending.get();
               Collection merged;
               if (current == null) {
                  merged = (Collection)changes;
               } else if (current instanceof Set) {
                  merged = CollectionsKt.listOf(new Set[]{(Set)current, changes});
               } else {
                  if (!(current instanceof List)) {
                     p0.r_2.b("Unexpected notification");
                     throw new KotlinNothingValueException();
                  }

                  merged = CollectionsKt.plus((Collection)current, CollectionsKt.listOf(changes));
               }

               // The compareAndSet is retried only while the slot still holds the value the merge
               // was built from. If another thread replaced it, the outer loop rebuilds the merge
               // from the new value, so no change set is lost.
               do {
                  if (pending.compareAndSet(current, merged)) {
                     // Runs only after a successful publish, so each merge makes at most one call
                     // to observer.a.
                     if (observer.b()) {
                        observer.a.invoke(new c_2(2, observer));
                     }

                     return Unit.INSTANCE;
                  }
               } while(pending.get() == current);
            }
         }
         case 2: {
            c0.d_2 source = (c0.d_2)this.e;
            p0.p_2 composer = (p0.p_2)first;
            ((Integer)second).intValue();
            composer.W(666084174);
            String text = source.b;
            composer.p(false);
            return text;
         }
         case 3: {
            TextClassification classification = (TextClassification)this.e;
            p0.p_2 composer = (p0.p_2)first;
            ((Integer)second).intValue();
            composer.W(950061013);
            String label = String.valueOf(classification.getLabel());
            composer.p(false);
            return label;
         }
         case 4: {
            RemoteAction action = (RemoteAction)this.e;
            p0.p_2 composer = (p0.p_2)first;
            ((Integer)second).intValue();
            composer.W(-1376593684);
            CharSequence title = (CharSequence)action.getTitle();
            String titleText = title.toString();
            composer.p(false);
            return titleText;
         }
         case 5: {
            Context context = (Context)this.e;
            p0.p_2 composer = (p0.p_2)first;
            Object empty = p0.l_2.a;
            int flags = (Integer)second;
            // The second argument is false only when the low two bits of flags are 2. For example,
            // flags 6 gives 6 & 3 = 2 and false, while flags 7 gives true.
            if (composer.O(flags & 1, (flags & 3) != 2)) {
               v2_2.b("Allow notification access", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((a3_2)composer.j(b3_2.a)).h, composer, 6, 0, 131070);
               v2_2.b("Android only lets Selvedex see notifications after you switch it on in the next screen.", null, ((p0_2)composer.j(q0_2.a)).s, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
               boolean contextChanged = composer.h(context);
               Object remembered = composer.L();
               // The opener is rebuilt only when h reports a different context or L returns the
               // p0.l_2.a marker. Otherwise the stored instance is reused, so the click handler
               // keeps its identity across calls.
               if (contextChanged || remembered == empty) {
                  remembered = new SettingsOpener(context, 0);
                  composer.g0(remembered);
               }

               Function0 onClick = (Function0)remembered;
               d1.q_2 fillWidth = e1_2.b(d1.n_2.a, 1.0F);
               y1_2.b(onClick, fillWidth, false, null, null, null, null, null, ComposableTokens.notificationAccessButton, composer, 805306416, 508);
               v2_2.b("If the switch is greyed out (\"Restricted setting\"): open App info below, tap the three dots at the top right, choose \"Allow restricted settings\", then come back here.", null, ((p0_2)composer.j(q0_2.a)).s, 0L, null, 0L, 0L, 0, false, 0, 0, ((a3_2)composer.j(b3_2.a)).l, composer, 0, 0, 131066);
               // This check is repeated for the second button because each stored value is read
               // back from L in call order. The two remember blocks must stay in this order.
               contextChanged = composer.h(context);
               remembered = composer.L();
               if (contextChanged || remembered == empty) {
                  remembered = new SettingsOpener(context, 1);
                  composer.g0(remembered);
               }

               y1_2.c((Function0)remembered, e1_2.b(d1.n_2.a, 1.0F), false, null, null, null, null, ComposableTokens.appInfoButton, composer, 805306416, 508);
            } else {
               composer.R();
            }

            return Unit.INSTANCE;
         }
         case 6: {
            c.g_2 activity = (c.g_2)this.e;
            p0.p_2 composer = (p0.p_2)first;
            int flags = (Integer)second;
            if (composer.O(flags & 1, (flags & 3) != 2)) {
               v2_2.b("Allow notifications", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((a3_2)composer.j(b3_2.a)).h, composer, 6, 0, 131070);
               v2_2.b("For \"Ring my phone\" (its Stop button), text sent from the PC (with Copy) and files on their way.", null, ((p0_2)composer.j(q0_2.a)).s, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
               boolean activityChanged = composer.h(activity);
               Object remembered = composer.L();
               // The same rebuild rule as the settings buttons, keyed on the activity.
               if (activityChanged || remembered == p0.l_2.a) {
                  remembered = new PermissionRequestAction(activity, 1);
                  composer.g0(remembered);
               }

               y1_2.b((Function0)remembered, e1_2.b(d1.n_2.a, 1.0F), false, null, null, null, null, null, ComposableTokens.allowNotificationsButton, composer, 805306416, 508);
            } else {
               composer.R();
            }

            return Unit.INSTANCE;
         }
         case 7: {
            SavedPc pc = (SavedPc)this.e;
            p0.p_2 composer = (p0.p_2)first;
            int flags = (Integer)second;
            if (composer.O(flags & 1, (flags & 3) != 2)) {
               v2_2.b(HashUtils.concat("Unpair from ", pc.name, "?"), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.R();
            }

            return Unit.INSTANCE;
         }
         case 8: {
            Ref.LongRef offsetRef = (Ref.LongRef)this.e;
            x1.u_2 change = (x1.u_2)first;
            j1.b_2 offset = (j1.b_2)second;
            change.a();
            offsetRef.element = offset.a;
            return Unit.INSTANCE;
         }
         case 9: {
            PcLink link = (PcLink)this.e;
            String cardId = (String)first;
            String actionId = (String)second;
            Intrinsics.checkNotNullParameter(cardId, "cardId");
            Intrinsics.checkNotNullParameter(actionId, "actionId");
            // Without the "island" feature nothing is sent and no error is raised.
            if (link.controller.hasFeature("island")) {
               PcSession session = link.controller;
               byte[] frame = OutgoingMessages.pingFrame;
               // LinkedHashMap keeps insertion order, so the payload fields always come out as
               // type, id, action.
               LinkedHashMap fields = new LinkedHashMap();
               JsonElement typeElement = (JsonElement)HashUtils.putString("card_action", "element", fields, "type");
               JsonElement idElement = (JsonElement)HashUtils.putString(cardId, "element", fields, "id");
               JsonElement actionElement = (JsonElement)HashUtils.putString(actionId, "element", fields, "action");
               String payload = (new JsonObject(fields)).toString();
               byte[] bytes = payload.getBytes(Charsets.UTF_8);
               Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
               session.enqueue(bytes);
            }

            return Unit.INSTANCE;
         }
         case 10: {
            e0_2 content = (e0_2)this.e;
            p0.p_2 composer = (p0.p_2)first;
            ((Integer)second).intValue();
            content.a(composer, p0.q_2.A(1));
            return Unit.INSTANCE;
         }
         case 11: {
            IslandService service = (IslandService)this.e;
            p0.p_2 composer = (p0.p_2)first;
            int flags = (Integer)second;
            int notificationId = IslandService.NOTIFICATION_ID;
            Object empty = p0.l_2.a;
            if (composer.O(flags & 1, (flags & 3) != 2)) {
               DrawnState state = (DrawnState)service.state.getValue();
               boolean serviceChanged = composer.h(service);
               // Each of the three handlers is stored separately and rebuilt only when h reports a
               // different service. Their order here must match the order they are read back.
               Object remembered = composer.L();
               if (serviceChanged || remembered == empty) {
                  remembered = new f0.f_2(1, service, IslandService.class, "onGesture", "onGesture(Lcom/evdetia/selvedex/island/Gesture;)V", 0, 0, 4);
                  composer.g0(remembered);
               }

               Function1 onGesture = (Function1)((FunctionReferenceImpl)remembered);
               serviceChanged = composer.h(service);
               remembered = composer.L();
               if (serviceChanged || remembered == empty) {
                  DemoCommandHandler handler = new DemoCommandHandler(3, service, IslandService.class, "onAction", "onAction(Lcom/evdetia/selvedex/island/IslandItem;Ljava/lang/String;Ljava/lang/String;)V", 0, 0);
                  composer.g0(handler);
                  remembered = handler;
               }

               Function3 onAction = (Function3)((FunctionReferenceImpl)remembered);
               serviceChanged = composer.h(service);
               remembered = composer.L();
               if (serviceChanged || remembered == empty) {
                  remembered = new f0.f_2(1, service, IslandService.class, "onTyping", "onTyping(Z)V", 0, 0, 5);
                  composer.g0(remembered);
               }

               NotificationComposables.island(state, onGesture, onAction, (Function1)((FunctionReferenceImpl)remembered), composer, 0);
            } else {
               composer.R();
            }

            return Unit.INSTANCE;
         }
         case 12: {
            Function0 onClick = (Function0)this.e;
            p0.p_2 composer = (p0.p_2)first;
            int flags = (Integer)second;
            if (composer.O(flags & 1, (flags & 3) != 2)) {
               y1_2.d(onClick, null, false, null, null, null, DeliveryUi.buttonContent, composer, 805306368, 510);
            } else {
               composer.R();
            }

            return Unit.INSTANCE;
         }
         case 13: {
            CardColour colour = (CardColour)this.e;
            p0.p_2 composer = (p0.p_2)first;
            int flags = (Integer)second;
            if (composer.O(flags & 1, (flags & 3) != 2)) {
               v2_2.b(colour.label, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.R();
            }

            return Unit.INSTANCE;
         }
         case 14: {
            char[] delimiters = (char[])this.e;
            CharSequence sequence = (CharSequence)first;
            int start = (Integer)second;
            // A null result means no delimiter was found at or after start. A match pairs its
            // index with 1 because every delimiter is a single char.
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
         case 15: {
            d0_2 callback = (d0_2)this.e;
            RectF firstBounds = (RectF)first;
            RectF secondBounds = (RectF)second;
            j1.c_2 firstRect = y_2.z(firstBounds);
            j1.c_2 secondRect = y_2.z(secondBounds);
            int mode = callback.d;
            boolean result;
            if (mode != 14) {
               result = secondRect.a(firstRect.b());
            } else {
               result = firstRect.g(secondRect);
            }

            return result;
         }
         case 16: {
            w1_2 node = (w1_2)this.e;
            float x = (Float)first;
            float y = (Float)second;
            BuildersKt.launch(node.v0(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new v1_2(node, x, y, null));
            // Returns true at once. x and y are handed to the v1_2 block instead of being handled
            // here.
            return Boolean.TRUE;
         }
         case 17: {
            db dispatcher = (db)this.e;
            ((Integer)first).intValue();
            // The three type checks are independent, so an object of more than one of these types
            // gets every matching treatment.
            if (second instanceof p0.h_2) {
               p0.h_2 instance = (p0.h_2)second;
               n0_2 instances = (n0_2)dispatcher.h;
               // The set is created lazily on the first p0.h_2 instance and then kept in
               // dispatcher.h.
               if (instances == null) {
                  n0_2 emptySet = u0_2.a;
                  instances = new n0_2();
                  dispatcher.h = instances;
               }

               instances.k(instance);
               ((r0.b_2)dispatcher.f).b(instance);
            }

            if (second instanceof p0.v1_2) {
               dispatcher.e((p0.v1_2)second);
            }

            if (second instanceof l1_2) {
               ((l1_2)second).d();
            }

            return Unit.INSTANCE;
         }
         case 18: {
            r1_2 recomposer = (r1_2)this.e;
            Set changed = (Set)first;
            b1.i_2 snapshot = (b1.i_2)second;
            Object continuation = null;
            // Changes are recorded only while the state compares at or after Idle. Earlier states
            // drop them.
            synchronized(recomposer.c) {
               if (((n1_2)recomposer.u.getValue()).compareTo(n1_2.Idle) >= 0) {
                  n0_2 invalidated = recomposer.h;
                  // For r0.d_2 the backing scatter set is read directly instead of through an
                  // iterator. Both paths apply the same filter.
                  if (changed instanceof r0.d_2) {
                     n0_2 scatterSet = ((r0.d_2)changed).d;
                     Object[] elements = scatterSet.b;
                     long[] metadata = scatterSet.a;
                     int lastGroup = metadata.length - 2;
                     // Each metadata long covers eight slots; a byte below 0x80 marks an occupied slot.
                     if (lastGroup >= 0) {
                        int group = 0;

                        while(true) {
                           long slots = metadata[group];
                           // When the test equals the mask, every byte has its top bit set. No
                           // slot in the group is occupied, so the whole group is skipped.
                           if ((~slots << 7 & slots & -9187201950435737472L) != -9187201950435737472L) {
                              // This is 8 for every group before lastGroup and 7 for lastGroup
                              // itself. With lastGroup 3, group 2 gives 8 and group 3 gives 7.
                              int count = 8 - (~(group - lastGroup) >>> 31);

                              for(int slot = 0; slot < count; ++slot) {
                                 if ((slots & 255L) < 128L) {
                                    // Slot index is group * 8 + slot. For example, group 2, slot 5
                                    // reads elements[21].
                                    Object item = elements[(group << 3) + slot];
                                    // An f0_2 item counts only when e(1) is true. Any other item
                                    // always counts.
                                    if (!(item instanceof f0_2) || ((f0_2)item).e(1)) {
                                       invalidated.a(item);
                                    }
                                 }

                                 slots >>= 8;
                              }

                              // A partial count means this was the last group, so the walk stops.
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
                        if (!(item instanceof f0_2) || ((f0_2)item).e(1)) {
                           invalidated.a(item);
                        }
                     }
                  }

                  continuation = recomposer.y();
               }
            }

            // The continuation is resumed outside the synchronized block, so the resumed code
            // never runs while recomposer.c is held.
            if (continuation != null) {
               ((CancellableContinuationImpl)continuation).resumeWith(Unit.INSTANCE);
            }

            return Unit.INSTANCE;
         }
         case 19: {
            SendChannel channel = (BufferedChannel)this.e;
            Set changed = (Set)first;
            b1.i_2 snapshot = (b1.i_2)second;
            if (changed instanceof r0.d_2) {
               n0_2 scatterSet = ((r0.d_2)changed).d;
               Object[] elements = scatterSet.b;
               long[] metadata = scatterSet.a;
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
                              // Here f0_2 items are tested with e(4), not e(1). The first item
                              // that qualifies sends the whole set once and ends the call. If none
                              // qualifies, nothing is sent.
                              if (!(item instanceof f0_2) || ((f0_2)item).e(4)) {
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
               Iterator iterator = ((Iterable)changed).iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     return Unit.INSTANCE;
                  }

                  Object item = iterator.next();
                  if (!(item instanceof f0_2) || ((f0_2)item).e(4)) {
                     break;
                  }
               }
            }

            channel.offer(changed);
            return Unit.INSTANCE;
         }
         case 20: {
            Function1 callback = (Function1)this.e;
            // The cast only checks second, which is otherwise ignored. Only first reaches the
            // callback.
            Unit unit = (Unit)second;
            callback.invoke(first);
            return Unit.INSTANCE;
         }
         case 21: {
            d1.q_2 modifier = (d1.q_2)this.e;
            p0.p_2 composer = (p0.p_2)first;
            ((Integer)second).intValue();
            s.l_2.a(modifier, composer, p0.q_2.A(1));
            return Unit.INSTANCE;
         }
         case 22: {
            d1.h_2 alignment = (d1.h_2)this.e;
            long packedSize = ((a3.l_2)first).a;
            long offsetX = (long)0;
            // The low 32 bits of the packed size hold the height. The result keeps x at 0 in the
            // high half and the aligned y in the low half.
            int height = (int)(packedSize & 4294967295L);
            // The mask stops a negative y from filling the high half with ones. For example,
            // height 100 with an aligned y of 50 packs to 50.
            return new a3.j_2(offsetX << 32 | (long)alignment.a(0, height) & 4294967295L);
         }
         case 23: {
            d1.i_2 alignment = (d1.i_2)this.e;
            long packedSize = ((a3.l_2)first).a;
            return new a3.j_2(alignment.a(0L, packedSize, (a3.m_2)second));
         }
         case 24: {
            SafeCollector collector = (SafeCollector)this.e;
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

                  // With no handle the chain ends at null. That only passes the check when
                  // collectJob is also null.
                  job = null;
               }

               // Emitting from a job outside the collecting job's tree always throws.
               if (emissionParent != collectJob) {
                  throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
               }

               // The Job element adds one only when the collecting context has a Job.
               if (collectJob != null) {
                  count += 1;
               }
            } else if (element != collectElement) {
               // A non-Job element that differs from the one in collector.h sets the count to
               // Integer.MIN_VALUE. Equal elements add one.
               count = Integer.MIN_VALUE;
            } else {
               count += 1;
            }

            return count;
         }
         case 25: {
            k0.e1_2 item = (k0.e1_2)this.e;
            p0.p_2 composer = (p0.p_2)first;
            ((Integer)second).intValue();
            z.k_2.g(item, composer, p0.q_2.A(1));
            return Unit.INSTANCE;
         }
         default: {
            z.q0_2 manager = (z.q0_2)this.e;
            x1.u_2 change = (x1.u_2)first;
            manager.e(((j1.b_2)second).a);
            return Unit.INSTANCE;
         }
      }
   }

   public a_2(int kind, Object target) {
      this.d = kind;
      this.e = target;
   }
}
