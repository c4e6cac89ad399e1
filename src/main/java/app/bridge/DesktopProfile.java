/*
 * Holds a desktop's name, optional icon bytes and a button list; only the name is checked for
 * null.
 */
package app.bridge;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DesktopProfile {
    public final String name;
    public final byte[] icon;
    public final ArrayList buttons;

    public DesktopProfile(String desktopName, byte[] icon, ArrayList buttons) {
        Intrinsics.checkNotNullParameter(desktopName, "desktopName");
        this.name = desktopName;
        this.icon = icon;
        this.buttons = buttons;
    }
}
