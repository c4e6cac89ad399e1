/*
 * Configures edge-to-edge system bars, keeps the data string of the launching intent in Compose
 * state and hosts the Compose UI built by ActivityContent. onCreate must style the window before
 * super.onCreate(), then store the intent data only on a fresh start, then attach content. It
 * reuses a ComposeView already in the content frame, or creates one after making sure the decor
 * view carries the lifecycle, ViewModel-store and saved-state owners. onNewIntent later overwrites
 * intentData whenever a new intent carries data, and composables reading that state recompose when
 * the value changes.
 */
package com.evdetia.selvedex;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.activity.SystemBarStyle;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import app.content.LayoutDefaults;
import app.lambdas.DarkModeDetector;
import app.pairing.ActivityContent;
import app.activity.InsetsSetup;
import app.activity.InsetsSetupApi30;
import app.activity.InsetsSetupApi29;
import androidx.activity.EdgeToEdge;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainActivity extends ComponentActivity {

    /**
     * Data string of the launching or latest intent, or {@code null} for a
     * plain launch.
     */
    public final MutableState intentData = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * The window is configured before super.onCreate(), and the status and navigation bar styles each use
     * their own detector on the decor view's resources.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // Edge-to-edge system bars, set up before super.onCreate().
        Function1 statusBarDetector = new DarkModeDetector(3);
        // Both scrim colours are transparent, so the status bar shows whatever is drawn beneath it
        // in light and dark mode alike.
        SystemBarStyle statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT, statusBarDetector);
        int lightScrim = EdgeToEdge.getDefaultLightScrim();
        int darkScrim = EdgeToEdge.getDefaultDarkScrim();
        Function1 navigationBarDetector = new DarkModeDetector(3);
        // The navigation bar instead uses the platform default light and dark scrims, chosen by
        // its own detector.
        SystemBarStyle navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim, navigationBarDetector);

        View view = getWindow().getDecorView();
        Resources statusBarResources = view.getResources();
        // Each detector runs once on the decor view's resources, and the two flags tell setUp
        // whether each bar is treated as dark.
        boolean statusBarIsDark = (Boolean) statusBarDetector.invoke(statusBarResources);
        Resources navigationBarResources = view.getResources();
        boolean navigationBarIsDark = (Boolean) navigationBarDetector.invoke(navigationBarResources);

        // The newest matching variant is picked: one for API 30 and up, one for API 29, and the
        // base class for anything older.
        InsetsSetup edgeToEdgeImpl = Build.VERSION.SDK_INT >= 30 ? new InsetsSetupApi30() : Build.VERSION.SDK_INT >= 29 ? new InsetsSetupApi29() : new InsetsSetup();

        Window window = getWindow();
        edgeToEdgeImpl.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);

        Window window2 = getWindow();
        // Display-cutout handling is applied after setUp, still before super.onCreate().
        edgeToEdgeImpl.adjustLayoutInDisplayCutoutMode(window2);
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated, so the launch intent is read
        // only on a fresh start.
        if (bundle == null) {
            Intent intent = getIntent();
            // getIntent() is checked for null, and a launch without data stores null.
            String dataString = intent != null ? intent.getDataString() : null;
            this.intentData.setValue(dataString);
        }
        ActivityContent activityContent = new ActivityContent(this, 0);

        // Wraps ActivityContent in a tracked composable lambda that both branches below install.
        ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(159413410, true, activityContent);

        // Reuse the compose host already set as content, if any.
        View contentChild = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        // Only a ComposeView as the first child of the content frame is reused; any other child
        // leads to a new host.
        boolean oldComposeView = contentChild instanceof ComposeView;
        ComposeView composeHost = null;
        if (oldComposeView) {
            composeHost = (ComposeView) contentChild;
        }
        if (composeHost != null) {
            composeHost.setParentCompositionContext(null);
            composeHost.setContent((Function2) content);
            // Returning here skips the owner setup, since the reused host already sits in this
            // window's view tree.
            return;
        }

        ComposeView composeView = new ComposeView(this);

        composeView.setParentCompositionContext(null);
        composeView.setContent((Function2) content);
        View decorView = getWindow().getDecorView();
        // ComposeView looks up these owners in the view tree when it is attached; each one is set
        // only if absent, so owners installed earlier are kept.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, this);
        }

        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }

        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }

        setContentView(composeView, LayoutDefaults.DEFAULT_PARAMS);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String dataString = intent.getDataString();
        // Intents without data leave the previous value in place rather than clearing it.
        if (dataString != null) {
            this.intentData.setValue(dataString);
        }
    }
}
