package com.evdetia.selvedex;

import android.content.Intent;
import android.content.res.Resources;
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
import app.ringer.InsetsSetup;
import app.ringer.InsetsSetupApi30;
import app.ringer.InsetsSetupApi29;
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
     * The window is configured before super.onCreate(), and the light and dark bar styles each use
     * their own detector on the decor view's resources.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // Edge-to-edge system bars, set up before super.onCreate().
        Function1 lightDetector = new DarkModeDetector(3);
        SystemBarStyle light = SystemBarStyle.auto(0, 0, lightDetector);
        int lightScrim = EdgeToEdge.getDefaultLightScrim();
        int darkScrim = EdgeToEdge.getDefaultDarkScrim();
        Function1 darkDetector = new DarkModeDetector(3);
        SystemBarStyle dark = SystemBarStyle.auto(lightScrim, darkScrim, darkDetector);

        View view = getWindow().getDecorView();
        Resources resources = view.getResources();
        boolean detectDarkMode = (Boolean) lightDetector.invoke(resources);
        Resources resources2 = view.getResources();
        boolean detectDarkMode2 = (Boolean) darkDetector.invoke(resources2);

        // API 30 and up, API 29, and older releases each get their own edge-to-edge setup.
        InsetsSetup edgeToEdgeImpl = Build.VERSION.SDK_INT >= 30 ? new InsetsSetupApi30() : Build.VERSION.SDK_INT >= 29 ? new InsetsSetupApi29() : new InsetsSetup();

        Window window = getWindow();
        edgeToEdgeImpl.setUp(light, dark, window, view, detectDarkMode, detectDarkMode2);

        Window window2 = getWindow();
        edgeToEdgeImpl.adjustLayoutInDisplayCutoutMode(window2);
        super.onCreate(bundle);
        // Only a fresh launch reads the launching intent. A recreated activity (non-null bundle)
        // leaves intentData untouched here.
        if (bundle == null) {
            Intent intent = getIntent();
            String dataString = intent != null ? intent.getDataString() : null;
            this.intentData.setValue(dataString);
        }
        ActivityContent activityContent = new ActivityContent(this, 0);

        ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(159413410, true, activityContent);

        // Reuse the compose host already set as content, if any.
        View view2 = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        boolean oldComposeView = view2 instanceof ComposeView;
        ComposeView composeHost = null;
        if (oldComposeView) {
            composeHost = (ComposeView) view2;
        }
        // If a host is already the content, only its content is replaced. The early return skips
        // the owner tags and setContentView, because that view is already attached.
        if (composeHost != null) {
            composeHost.setParentCompositionContext(null);
            composeHost.setContent((Function2) content);
            return;
        }

        ComposeView composeView = new ComposeView(this);

        composeView.setParentCompositionContext(null);
        composeView.setContent((Function2) content);
        View view3 = getWindow().getDecorView();
        // Each owner tag on the decor view is set only when none is present, so owners set earlier
        // are kept.
        if (ViewTreeLifecycleOwner.get(view3) == null) {
            ViewTreeLifecycleOwner.set(view3, this);
        }

        if (ViewTreeViewModelStoreOwner.get(view3) == null) {
            view3.setTag(R.id.view_tree_view_model_store_owner, this);
        }

        if (ViewTreeSavedStateRegistryOwner.get(view3) == null) {
            view3.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }

        setContentView(composeView, LayoutDefaults.DEFAULT_PARAMS);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String dataString = intent.getDataString();
        // A new intent without data keeps the previous value, so a plain relaunch does not clear
        // what is shown.
        if (dataString != null) {
            this.intentData.setValue(dataString);
        }
    }
}
