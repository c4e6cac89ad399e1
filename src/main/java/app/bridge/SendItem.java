package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SendItem {
    public final String name;
    public final Function0 payload;

    public SendItem(String str, Function0 payloadVar) {
        Intrinsics.checkNotNullParameter(str, "name");
        this.name = str;
        this.payload = payloadVar;
    }
}
