package app.activity;

/** Edge-to-edge set-up on API 30 and up (androidx.activity.EdgeToEdgeApi30). */
public final class InsetsSetupApi30 extends InsetsSetup {
    public InsetsSetupApi30() {
        super("androidx.activity.EdgeToEdgeApi30");
    }
}
