/*
 * Implements one-argument callbacks as function references whose behavior is picked by kind, with
 * receiver as the object the call acts on. The branches open and filter the text context menu,
 * react to call-state changes and choose share targets in the listener service, and turn island
 * gestures and focus changes into state updates. Others cancel pending press interactions on a
 * clickable node or forward a throwable to a JobNode, and any other kind handles hardware key
 * events in a text field. Each branch casts receiver and its argument to the types it expects, so
 * kind and receiver must be matched at construction.
 */
package app.compose;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.bridge.BridgeStore;
import app.bridge.Ready;
import app.bridge.SharePc;
import app.bridge.Link;
import app.bridge.NoCapablePc;
import app.bridge.NoConnectedPc;
import app.bridge.NoSavedPc;
import app.bridge.PcLink;
import app.bridge.SavedPc;
import app.bridge.Status;
import app.bridge.StatusHolder;

import app.bridge.PcSession;
import app.bridge.ConnectionState;
import app.bridge.OutgoingMessages;

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;

import app.delivery.Gesture;
import app.delivery.IslandStateAction;
import app.delivery.NotificationRouter;
import app.delivery.TimeoutAdjustAction;

import app.support.Internals;

import app.island.anim.ActionSwitch;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.evdetia.selvedex.bridge.SelvedexListenerService;
import com.evdetia.selvedex.island.IslandService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.collection.MutableLongObjectMap;

import androidx.compose.ui.geometry.Offset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.compose.foundation.text.selection.TextFieldPreparedSelection;
import androidx.compose.foundation.text.selection.TextPreparedSelectionState;

import androidx.compose.foundation.AbstractClickableNode;
import app.host.PressCancelJob;

import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.node.DelegatingNode;

import app.ranges.TextRangeKt;

import kotlinx.coroutines.JobNode;

import androidx.compose.foundation.interaction.PressInteraction;

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;

import androidx.compose.ui.text.input.CommitTextCommand;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;

import app.input.TextFieldValueKt;

import app.keyevent.KeyEventUtils;

import androidx.compose.foundation.text.DeadKeyCombiner;
import androidx.compose.foundation.text.KeyCommand;
import androidx.compose.foundation.text.TextFieldKeyInput;
import androidx.compose.foundation.text.UndoManager;

public final class LambdaDispatcher extends FunctionReferenceImpl implements Function1 {
    /**
     * Chooses the branch of invoke; values 0 to 7 each have their own branch, and any other value
     * runs the key event handler.
     */
    public final int kind;

    public LambdaDispatcher(int numFunctionalInterfaceMethodParameters, Object receiver, Class owner, String name, String signature, int arity, int flags, int kind) {
        super(numFunctionalInterfaceMethodParameters, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        switch (this.kind) {
            case 0: {
                // The Offset arrives packed into a long and is passed packed to both the data
                // provider and the job.
                long position = ((Offset) object).getPackedValue();
                DelegatingNode node = (DelegatingNode) receiver;
                // The job is launched only when a TextContextMenuProvider is found; otherwise the event
                // is dropped.
                TextContextMenuProvider target = (TextContextMenuProvider) CompositionLocalConsumerModifierNodeKt.currentValueOf((CompositionLocalConsumerModifierNode) node, TextContextMenuProviderKt.getLocalTextContextMenuDropdownProvider());
                if (target != null) {
                    ClickContextMenuDataProvider action = new ClickContextMenuDataProvider(node, position);
                    // The job runs in the node's coroutine scope, so it is cancelled when the node
                    // is.
                    BuildersKt.launch(node.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowContextMenuJob(node, position, target, action, null));
                }
                return unit;
            }
            case 1: {
                ((TextContextMenuBuilderScope) receiver).addFilter$foundation_release((Function1) object);
                return unit;
            }
            case 2: {
                int intValue = ((Number) object).intValue();
                SelvedexListenerService service = (SelvedexListenerService) receiver;
                // The previous state is read before it is overwritten, so a change into state 1
                // can be told apart from a repeat of it.
                int oldState = service.callState;
                service.callState = intValue;
                NotificationRouter island = service.island;
                // island and store are late-initialized; reaching them before they are set throws
                // UninitializedPropertyAccessException instead of proceeding.
                if (island == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("island");
                    throw null;
                }
                island.handleCallEvent(intValue, service.callerName);
                if (intValue == 1) {
                    // A new id is made only on entering state 1, so repeated state-1 events reuse
                    // one id. State 2 keeps any existing id and makes one only if none exists, so
                    // both states of one call share the id.
                    if (oldState != 1) {
                        service.callId = "call-" + System.currentTimeMillis();
                    }
                    service.sendCallEvent();
                } else if (intValue == 2) {
                    if (service.callId == null) {
                        service.callId = "call-" + System.currentTimeMillis();
                    }
                    service.sendCallEvent();
                } else {
                    BridgeStore store = service.store;
                    if (store == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    // The ended message needs the forward_calls preference, which defaults to true
                    // when unset, and an id from an earlier event. Either way the id and caller
                    // name are then cleared, so the next call starts fresh.
                    if (store.prefs.getBoolean("forward_calls", true) && service.callId != null) {
                        service.sendToAll(OutgoingMessages.callMessage(service.callId, "ended", null));
                    }
                    service.callId = null;
                    service.callerName = null;
                }
                return unit;
            }
            case 3: {
                String feature = (String) object;
                Intrinsics.checkNotNullParameter(feature, "p0");
                SelvedexListenerService service = (SelvedexListenerService) receiver;
                BridgeStore store = service.store;
                if (store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // No saved PCs gives NoSavedPc. Otherwise saved PCs are narrowed to connected
                // ones, then to those whose live session reports the feature. With three saved,
                // two connected and none capable the result is NoCapablePc; with none connected it
                // is NoConnectedPc.
                List savedPcs = store.getSavedPcs();
                Object result;
                if (savedPcs.isEmpty()) {
                    result = NoSavedPc.INSTANCE;
                } else {
                    Map statuses = ((Status) StatusHolder.statusState.getValue()).links;
                    // Saved PCs that are currently connected
                    ArrayList connected = new ArrayList<>();
                    Iterator iterator = savedPcs.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        // A PC missing from the status map counts as not connected.
                        Link status = (Link) statuses.get(((SavedPc) next).id);
                        if ((status != null ? status.state : null) == ConnectionState.Connected) {
                            connected.add(next);
                        }
                    }
                    // Connected PCs that support the requested feature
                    ArrayList capable = new ArrayList<>();
                    int connectedCount = connected.size();
                    int index = 0;
                    while (index < connectedCount) {
                        Object item = connected.get(index);
                        index++;
                        SavedPc pc = (SavedPc) item;
                        // A connected PC with no client entry or no controller is not capable.
                        PcLink link = (PcLink) service.clients.get(pc.id);
                        if (link != null) {
                            PcSession features = link.controller;
                            if (features != null && features.hasFeature(feature)) {
                                capable.add(item);
                            }
                        }
                    }
                    if (!capable.isEmpty()) {
                        ArrayList targets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(capable, 10));
                        int capableCount = capable.size();
                        int position = 0;
                        while (position < capableCount) {
                            Object item = capable.get(position);
                            position++;
                            SavedPc pc = (SavedPc) item;
                            String id = pc.id;
                            Link status = (Link) statuses.get(id);
                            String name;
                            // The display name comes from the live link status when it has one,
                            // falling back to the saved name.
                            if (status == null || (name = status.name) == null) {
                                name = pc.name;
                            }
                            targets.add(new SharePc(id, name));
                        }
                        result = new Ready(targets);
                    } else {
                        result = !connected.isEmpty() ? NoCapablePc.INSTANCE : NoConnectedPc.INSTANCE;
                    }
                }
                return result;
            }
            case 4: {
                Gesture gesture = (Gesture) object;
                Intrinsics.checkNotNullParameter(gesture, "p0");
                IslandService service = (IslandService) receiver;
                service.getClass();
                // One timestamp is taken before the switch and shared by whichever action is
                // built.
                long currentTimeMillis = System.currentTimeMillis();
                switch (gesture.ordinal()) {
                    case 0:
                        service.updateState(new IslandStateAction(0, currentTimeMillis));
                        break;
                    case 1:
                        service.updateState(new IslandStateAction(1, currentTimeMillis));
                        break;
                    case 2:
                        service.updateState(new IslandStateAction(2, currentTimeMillis));
                        break;
                    case 3:
                        service.updateState(new IslandStateAction(3, currentTimeMillis));
                        break;
                    // The fifth gesture builds an ActionSwitch instead of a timed state action,
                    // and the sixth maps to code 4, so gesture ordinals and action codes stop
                    // lining up from here on.
                    case 4:
                        service.updateState(new ActionSwitch(7));
                        break;
                    case 5:
                        service.updateState(new IslandStateAction(4, currentTimeMillis));
                        break;
                    default:
                        // A gesture constant beyond these six has no branch and throws.
                        throw new NoWhenBranchMatchedException();
                }
                return unit;
            }
            case 5: {
                boolean booleanValue = ((Boolean) object).booleanValue();
                IslandService service = (IslandService) receiver;
                FrameLayout frameLayout = service.rootLayout;
                // Without a root layout or window parameters nothing happens, not even the timeout
                // action.
                if (frameLayout != null) {
                    WindowManager.LayoutParams layoutParams = service.layoutParams;
                    if (layoutParams != null) {
                        if (booleanValue) {
                            // Clearing FLAG_NOT_FOCUSABLE lets the overlay window take focus and
                            // ask for the keyboard; setting it again with softInputMode 0 returns
                            // the window to non-focusable.
                            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                        } else {
                            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                        }
                        layoutParams.softInputMode = booleanValue ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : 0;
                        // A failure from updateViewLayout is caught and dropped, so the
                        // TimeoutAdjustAction below is still sent with the same flag.
                        try {
                            ViewManager viewManager = service.windowManager;
                            if (viewManager != null) {
                                viewManager.updateViewLayout(frameLayout, layoutParams);
                            }
                        } catch (Throwable th) {
                            ResultKt.createFailure(th);
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        service.updateState(new TimeoutAdjustAction(currentTimeMillis, booleanValue));
                    }
                }
                return unit;
            }
            case 6: {
                boolean booleanValue = ((Boolean) object).booleanValue();
                AbstractClickableNode host = (AbstractClickableNode) receiver;
                // The press map is read before branching; on false it is cleared at the end even
                // when no interaction source exists.
                MutableLongObjectMap scatterMap = (MutableLongObjectMap) Internals.get(host, "currentKeyPressInteractions");
                if (booleanValue) {
                    Internals.call(host, "initializeIndicationAndInteractionSourceIfNeeded");
                } else {
                    if (Internals.get(host, "interactionSource") != null) {
                        // Cancel the job of every occupied slot in the table
                        Object[] keys = scatterMap.values;
                        long[] metadata = scatterMap.metadata;
                        int metadataLimit = metadata.length - 2;
                        if (metadataLimit >= 0) {
                            int i = 0;
                            while (true) {
                                long block = metadata[i];
                                // Groups whose eight controls are all empty or deleted fail this
                                // test and are skipped without a per-slot scan.
                                if ((~block << 7 & block & 0x8080808080808080L) != -9187201950435737472L) {
                                    // loopCount is 8 for every group before the last and 7 for the
                                    // last one. With metadata of length 3, metadataLimit is 1, so
                                    // i = 0 scans 8 slots, and i = 1 scans 7 and then stops.
                                    int loopCount = 8 - (~(i - metadataLimit) >>> 31);
                                    for (int bitIndex = 0; bitIndex < loopCount; bitIndex++) {
                                        if ((block & 0xffL) < 128L) {
                                            PressInteraction.Press observationKey = (PressInteraction.Press) keys[(i << 3) + bitIndex];
                                            BuildersKt.launch(host.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PressCancelJob(host, observationKey, null, 0));
                                        }
                                        // Shifting brings the next slot's control byte into the
                                        // low byte.
                                        block >>= 8;
                                    }
                                    if (loopCount != 8) {
                                        break;
                                    }
                                }
                                if (i == metadataLimit) {
                                    break;
                                }
                                i++;
                            }
                        }
                        // The single pressInteraction field is cancelled apart from the map
                        // entries, with its own job built with 1 instead of 0.
                        PressInteraction.Press observationKey = (PressInteraction.Press) Internals.get(host, "pressInteraction");
                        if (observationKey != null) {
                            BuildersKt.launch(host.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PressCancelJob(host, observationKey, null, 1));
                        }
                    }
                    // Both stores are emptied right after the jobs are launched; the jobs already
                    // hold their Press objects.
                    scatterMap.clear();
                    Internals.set(host, "pressInteraction", null);
                }
                return unit;
            }
            case 7: {
                ((JobNode) receiver).invoke((Throwable) object);
                return unit;
            }
            default: {
                KeyEvent nativeKeyEvent = ((androidx.compose.ui.input.key.KeyEvent) object).getNativeKeyEvent();
                TextFieldKeyInput controller = (TextFieldKeyInput) receiver;
                boolean handled = false;
                TextPreparedSelectionState textFocusState = controller.getPreparedSelectionState();
                boolean editable = controller.getEditable();
                CommitTextCommand textInputEvent = null;
                // Only down events (action 0) whose unicode character is not an ISO control reach
                // the dead-key handling; a key with no character reports 0, which counts as a
                // control and skips it.
                if (nativeKeyEvent.getAction() == 0 && !Character.isISOControl(nativeKeyEvent.getUnicodeChar())) {
                    DeadKeyCombiner deadKeyState = (DeadKeyCombiner) Internals.get(controller, "keyCombiner");
                    int unicodeChar = nativeKeyEvent.getUnicodeChar();
                    Integer codePoint;
                    if ((0x80000000 & unicodeChar) != 0) {
                        // Dead key: keep it to combine with the next character
                        Internals.set(deadKeyState, "deadKeyCode", unicodeChar & 0x7fffffff);
                        // A dead key commits no text on its own.
                        codePoint = null;
                    } else {
                        Integer pendingDeadChar = (Integer) Internals.get(deadKeyState, "deadKeyCode");
                        if (pendingDeadChar != null) {
                            Internals.set(deadKeyState, "deadKeyCode", null);
                            // getDeadChar returns 0 when the accent and the character don't
                            // combine; the plain character is then committed and the accent is
                            // dropped.
                            int deadChar = KeyCharacterMap.getDeadChar(pendingDeadChar, unicodeChar);
                            codePoint = deadChar != 0 ? deadChar : unicodeChar;
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        // The command commits one code point and puts the cursor just after it
                        // (new cursor position 1).
                        textInputEvent = new CommitTextCommand(new StringBuilder().appendCodePoint(codePoint.intValue()).toString(), 1);
                    }
                }
                if (textInputEvent != null) {
                    // On a read-only field the character is not applied, and invoke returns false.
                    if (editable) {
                        Internals.call(controller, "apply", textInputEvent);
                        // Typing resets the remembered horizontal position used for vertical
                        // cursor moves.
                        textFocusState.setCachedX(null);
                        handled = true;
                    }
                } else if (KeyEventUtils.keyEventType(nativeKeyEvent) == 2) {
                    KeyCommand keyBinding = (KeyCommand) Internals.call(Internals.get(controller, "keyMapping"), "map-ZmokQxo", nativeKeyEvent);
                    if (keyBinding != null) {
                        // Commands that edit text need an editable field; commands that don't edit
                        // text run either way.
                        if (!keyBinding.getEditsText() || editable) {
                            Ref.BooleanRef booleanRef = new Ref.BooleanRef();
                            // handled starts true; the library lambda may set it to false, and
                            // that value is what invoke returns.
                            booleanRef.element = true;
                            Function1 action = selection -> Internals.call(TextFieldKeyInput.class, "process_ZmokQxo$lambda$17", keyBinding, controller, booleanRef, selection);
                            TextFieldValue snapshot = controller.getValue();
                            OffsetMapping textFieldState = controller.getOffsetMapping();
                            TextFieldPreparedSelection context = new TextFieldPreparedSelection(snapshot, textFieldState, controller.getState().getLayoutResult(), textFocusState);
                            action.invoke(context);
                            // onValueChange fires only when the command changed the selection or
                            // the text, so a command that changes neither produces no new value.
                            if (!TextRangeKt.equalsRange((long) Internals.get(context, "selection"), TextFieldValueKt.getSelection(snapshot)) || !Intrinsics.areEqual(context.getAnnotatedString(), snapshot.getAnnotatedString())) {
                                ((Function1) Internals.get(controller, "onValueChange")).invoke(TextFieldValueKt.copyWith(snapshot, context.getAnnotatedString(), (long) Internals.get(context, "selection"), 4));
                            }
                            UndoManager handlerState = controller.getUndoManager();
                            if (handlerState != null) {
                                // After every command that ran, the undo manager is told to take a
                                // snapshot on its next change, whether or not the value changed.
                                handlerState.forceNextSnapshot();
                            }
                            handled = booleanRef.element;
                        }
                    }
                }
                return Boolean.valueOf(handled);
            }
        }
    }
}
