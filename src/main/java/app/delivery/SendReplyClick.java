package app.delivery;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Zero-argument click of the inline reply's Send button (kind 2, the only kind built): sends the
 * trimmed reply text through NotificationComposables.submitReply, which also closes the field. The
 * keyboard's Send action does the same through EffectLambda kind 3.
 */
public final class SendReplyClick implements Function0 {
    public final int kind;
    public final Function1 onTyping;
    public final Function2 onAction;
    public final MutableState replyText;
    public final MutableState replying;

    public SendReplyClick(Function1 onTyping, Function2 onAction, MutableState replyText, MutableState replying, int kind) {
        this.kind = kind;
        this.onTyping = onTyping;
        this.onAction = onAction;
        this.replyText = replyText;
        this.replying = replying;
    }

    @Override
    public final Object invoke() {
        NotificationComposables.submitReply(this.onTyping, this.onAction, this.replyText, this.replying);
        return Unit.INSTANCE;
    }
}
