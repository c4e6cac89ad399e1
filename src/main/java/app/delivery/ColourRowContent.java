package app.delivery;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.MergedFunction2;
import app.bridge.BackgroundJob;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * FlowRow content of the island settings, picked by kind. Kind 1 is the "Card colour" row: one chip
 * per CardColour, labelled with its name (app.compose.MergedFunction2 kind 13). The chip of the colour in the state is
 * selected; a click selects another one and saves it under "card_colour" (BackgroundJob kind 1).
 */
public final class ColourRowContent implements Function3 {
    public final int kind;
    public final PrefsStore store;
    public final MutableState colour;

    public ColourRowContent(int kind, PrefsStore store, MutableState colour) {
        this.kind = kind;
        this.store = store;
        this.colour = colour;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        FlowRowScope flowRow = (FlowRowScope) receiver;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        Intrinsics.checkNotNullParameter(flowRow, "$this$FlowRow");
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Object current = this.colour.getValue();
        Object empty = Composer.Companion.getEmpty();
        // The entries never change, so every chip keeps its slots from one pass to the next.
        for (CardColour entry : CardColour.getEntries()) {
            // All three changed() calls always run (bitwise |), so the slot order stays fixed.
            boolean invalid = composer.changed(entry.ordinal()) | composer.changedInstance(this.store) | composer.changedInstance(this.colour);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == empty) {
                onClick = new BackgroundJob(entry, this.store, this.colour, 1);
                composer.updateRememberedValue(onClick);
            }
            Object label = ComposableLambdaKt.rememberComposableLambda(-1552290212, true, new MergedFunction2(13, entry), composer, 54);
            // FilterChip(selected, onClick, label); modifier to interactionSource take their defaults.
            ChipKt.FilterChip(current == entry, (Function0) onClick, (Function2) label, null, false, null, null, null, null, null,
                    null, null, composer, 0, 0, 4088);
        }
        return Unit.INSTANCE;
    }
}
