package app.pairing;

import android.content.DialogInterface;


import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

/**
 * Handles a pick in the PC list: each entry sends to that one PC, the entry after the last one sends to all of them.
 */
public final class PcPickListener implements DialogInterface.OnClickListener {
    public final Function1 callback;
    public final ArrayList items;

    public PcPickListener(Function1 callback, ArrayList items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList chosen = items;
        // which equal to the list size is the extra entry after the PCs and sends to all of them.
        // Any smaller index sends a one-element list.
        List bundle = which == chosen.size() ? chosen : CollectionsKt.listOf(chosen.get(which));
        callback.invoke(bundle);
    }
}
