package app.ipc;

import w4.c_2;

public abstract class FeatureList {
    public static final c_2 CLIENT_TELEMETRY_FEATURE = new c_2("CLIENT_TELEMETRY", 1L);

    public static final c_2 MODULE_INSTALL_FEATURE = new c_2("moduleinstall", 7L);
    /**
     * Each array holds the same instance as the single field above.
     */
    public static final c_2[] CLIENT_TELEMETRY_FEATURES = {CLIENT_TELEMETRY_FEATURE};
    public static final c_2[] MODULE_INSTALL_FEATURES = {MODULE_INSTALL_FEATURE};
}
