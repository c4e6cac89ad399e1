/*
 * Constant list of seven feature name strings, built once at class load.
 */
package app.bridge;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class Features {
    public static final List FEATURES = CollectionsKt.listOf(new String[]{"battery", "reply", "ring", "share", "files", "island", "pro"});
}
