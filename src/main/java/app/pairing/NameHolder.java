/*
 * Holds one name string; a null name is rejected at construction.
 */
package app.pairing;

import kotlin.jvm.internal.Intrinsics;

public final class NameHolder {
    public final String name;

    public NameHolder(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

}
