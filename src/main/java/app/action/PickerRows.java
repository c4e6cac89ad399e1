package app.action;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.delivery.ItemsContent;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * One-argument pieces of the app picker dialog (PickerDialogContent kind 2), picked by kind. Kind 4 fills the
 * LazyColumn: one ItemsContent row (label and checkbox) per app of the list. Kind 5 is the search
 * field's onValueChange, storing the typed text. Kind 6 keys each row by its package name, kind 7
 * gives every row the same content type.
 */
public final class PickerRows implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PickerRows(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 4: {
                ArrayList apps = (ArrayList) this.first;
                MutableState selected = (MutableState) this.second;
                ((LazyListScope) arg).items(apps.size(), new PickerRows(apps, null, 6), new PickerRows(null, null, 7),
                        (Function4) ComposableLambdaKt.composableLambdaInstance(-1342794512, true, new ItemsContent(apps, selected)));
                return Unit.INSTANCE;
            }
            case 5:
                ((MutableState) this.first).setValue((String) arg);
                return Unit.INSTANCE;
            case 6:
                return ((Pair) ((List) this.first).get(((Integer) arg).intValue())).getFirst();
            default:
                return null;
        }
    }
}
