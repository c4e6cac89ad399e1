/*
 * Function1 whose mode selects one of three actions on the listener service. Mode 0 resyncs
 * clients when saved PCs changed and always queues a CallTask on the main executor. Mode 1 cancels
 * a transfer by id in the first client session that holds it. Any other mode sends the ring state
 * as a JSON frame to every session whose PC has the "ring" feature. The input is a Boolean, a
 * String and a Boolean for these three modes, and each branch returns Unit.
 */
package app.bridge;

import com.evdetia.selvedex.bridge.SelvedexListenerService;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import app.pairing.HashUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class ServiceCommand implements Function1 {
   public final int mode;
   public final SelvedexListenerService service;

   public ServiceCommand(SelvedexListenerService service, int mode) {
      this.mode = mode;
      this.service = service;
   }

   @Override
   public final Object invoke(Object input) {
       int mode = this.mode;
       Unit unit = Unit.INSTANCE;
       SelvedexListenerService service = this.service;
       switch (mode) {
           case 0: {
               // Unboxing throws if the input is null or not a Boolean.
               boolean savedPcsChanged = (Boolean) input;
               if (savedPcsChanged) {
                   service.syncClients();
               }

               service.getMainExecutor().execute(new CallTask(service, 0));
               return unit;
           }
           case 1: {
               String id = (String) input;
               Intrinsics.checkNotNullParameter(id, "id");
               Collection list = service.clients.values();
               Intrinsics.checkNotNullExpressionValue(list, "<get-values>(...)");
               if (!list.isEmpty()) {
                   Iterator it = list.iterator();
                   while (it.hasNext()) {
                       PcSession controller = ((PcLink) it.next()).controller;
                       Objects.requireNonNull(controller);
                       // An outgoing transfer is marked cancelled in results, and an empty payload
                       // stamped with the current nanoTime is appended to the outbox.
                       if (controller.activeIds.contains(id)) {
                           controller.results.put(id, new TransferStatus("cancelled", true));
                           controller.outbox.addLast(new TimedPayload(PcSession.EMPTY_PAYLOAD, System.nanoTime()));
                           // Stops at the first session that owns the id, so only one session
                           // handles the cancel.
                           break;
                       }

                       // Otherwise an incoming file with this id is discarded and the PC is sent a
                       // cancel message. Sessions that hold neither are skipped.
                       if (controller.fileReceiver.discardFile(id, "cancelled")) {
                           controller.enqueue(OutgoingMessages.fileCancelMessage(id, "cancelled"));
                           break;
                       }
                   }
               }
               return unit;
           }
           default: {
               boolean isRinging = (Boolean) input;
               Collection list = service.clients.values();
               Intrinsics.checkNotNullExpressionValue(list, "<get-values>(...)");
               Iterator it = list.iterator();
               while (it.hasNext()) {
                   PcLink link = (PcLink) it.next();
                   // PCs that did not announce "ring" get nothing.
                   if (link.controller.hasFeature("ring")) {
                       PcSession controller = link.controller;
                       LinkedHashMap lookup = new LinkedHashMap();
                       // The frame is a JSON object with a type entry added via
                       // HashUtils.putString and a "ringing" boolean, sent as UTF-8 bytes.
                       HashUtils.putString("ring_state", "element", lookup, "type");
                       lookup.put("ringing", JsonElementKt.JsonPrimitive(Boolean.valueOf(isRinging)));
                       String jsonString = new JsonObject(lookup).toString();
                       byte[] frame = jsonString.getBytes(Charsets.UTF_8);
                       Intrinsics.checkNotNullExpressionValue(frame, "getBytes(...)");
                       controller.enqueue(frame);
                   }
               }
               return unit;
           }
       }
   }
}
