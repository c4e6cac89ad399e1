package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class SendItem {
    public final String name;
    public final SendTask payload;

    public SendItem(String str, SendTask payloadVar) {
        Intrinsics.checkNotNullParameter(str, "name");
        this.name = str;
        this.payload = payloadVar;
    }
}
