/*
 * Runs one of two click actions, chosen by mode, with fields whose meaning depends on that mode.
 * Mode 0 removes a saved PC by id, closes the unpair dialog, reloads the shown list, clears the
 * error and refreshes the service. Mode 1 either opens the reply state and reports it, or passes
 * the action id to a click handler.
 */
package app.pairing;

import java.util.ArrayList;

import androidx.compose.runtime.MutableState;
import app.bridge.BridgeStore;
import app.bridge.SavedPc;
import app.bridge.StatusHolder;
import app.delivery.IslandAction;
import app.delivery.IslandItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.bridge.PcSerializer;

public final class PcRemoval implements Function0 {
    public final MutableState unpairTarget;
    /**
     * In mode 1, store holds the IslandAction, pc the IslandItem, pcsState the onAction callback,
     * error the onClick callback and unpairTarget the reply state.
     */
    public final Object pcsState;
    public final Object store;
    public final Object error;
    public final Object pc;
    public final int mode;

    /**
     * Gives mode 1.
     */
    public PcRemoval(IslandAction islandAction, IslandItem islandItem, Function1 onAction, Function2 onClick, MutableState replyState) {
        this.mode = 1;
        this.store = islandAction;
        this.pc = islandItem;
        this.pcsState = onAction;
        this.error = onClick;
        this.unpairTarget = replyState;
    }

    /**
     * Gives mode 0.
     */
    public PcRemoval(BridgeStore pairingStore, SavedPc pc, MutableState unpairTarget, MutableState pcsState, MutableState error) {
        this.mode = 0;
        this.store = pairingStore;
        this.pc = pc;
        this.unpairTarget = unpairTarget;
        this.pcsState = pcsState;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        // Any mode other than 0 takes the default branch.
        switch (this.mode) {
            case 0:
                BridgeStore pairingStore = (BridgeStore) this.store;
                SavedPc removedPc = (SavedPc) this.pc;
                MutableState pcs = (MutableState) this.pcsState;
                MutableState errorState = (MutableState) this.error;
                // The unpair dialog closes (its PC is cleared) before the saved list is rewritten.
                this.unpairTarget.setValue(null);
                String id = removedPc.id;
                // Store the saved PCs again without the one that has this id.
                synchronized (BridgeStore.LOCK) {
                    ArrayList remaining = new ArrayList<>();
                    for (Object saved : pairingStore.getSavedPcs()) {
                        // areEqual is null-safe, so every entry with this id is dropped,
                        // duplicates included; if none match, the same list is written back.
                        if (!Intrinsics.areEqual(((SavedPc) saved).id, id)) {
                            remaining.add(saved);
                        }
                    }
                    // commit writes synchronously, so the reload below sees the new list.
                    pairingStore.prefs.edit().putString("pcs", PcSerializer.encode(remaining)).commit();
                }
                // The shown list is read back from the store, not taken from remaining.
                pcs.setValue(pairingStore.getSavedPcs());
                errorState.setValue(null);
                StatusHolder.INSTANCE.refreshService(true);
                return Unit.INSTANCE;
            default:
                IslandAction action = (IslandAction) this.store;
                IslandItem item = (IslandItem) this.pc;
                Function1 onAction = (Function1) this.pcsState;
                Function2 onClick = (Function2) this.error;
                MutableState replyState = this.unpairTarget;
                String actionId = action.id;
                // For example, id "reply" on an item whose replyable is false falls through to
                // onClick("reply", null).
                if (Intrinsics.areEqual(actionId, "reply") && item.replyable) {
                    Boolean value = Boolean.TRUE;
                    replyState.setValue(value);
                    onAction.invoke(value);
                } else {
                    onClick.invoke(actionId, null);
                }
                return Unit.INSTANCE;
        }
    }
}
