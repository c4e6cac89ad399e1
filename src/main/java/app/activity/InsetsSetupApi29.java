package app.activity;

/** Edge-to-edge set-up on API 29 (androidx.activity.EdgeToEdgeApi29). */
public class InsetsSetupApi29 extends InsetsSetup {
    public InsetsSetupApi29() {
        super("androidx.activity.EdgeToEdgeApi29");
    }
}
