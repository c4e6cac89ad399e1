/*
 * Declares two Play services Feature constants, each a name paired with a version number, and a
 * one-element array wrapping each of them.
 */
package app.ipc;

import com.google.android.gms.common.Feature;

public abstract class FeatureList {
    public static final Feature CLIENT_TELEMETRY_FEATURE = new Feature("CLIENT_TELEMETRY", 1L);

    public static final Feature MODULE_INSTALL_FEATURE = new Feature("moduleinstall", 7L);
    public static final Feature[] CLIENT_TELEMETRY_FEATURES = {CLIENT_TELEMETRY_FEATURE};
    public static final Feature[] MODULE_INSTALL_FEATURES = {MODULE_INSTALL_FEATURE};
}
