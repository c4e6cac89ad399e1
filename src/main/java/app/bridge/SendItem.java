/*
 * Holds a pending send's name, which notifySending shows in progress text, and a no-argument
 * function for its payload.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SendItem {
    public final String name;
    public final Function0 payload;

    public SendItem(String name, Function0 payload) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.payload = payload;
    }
}
