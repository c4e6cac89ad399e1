package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.FrameLayout;
import app.delivery.IslandMode;
import app.dispatch.IndexedAction;
import com.evdetia.selvedex.island.IslandService;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * For the start command: a PNG of the island overlay as it is drawn, at its place in the top of the screen. The
 * service must be connected (onServiceConnected); when the island shows no item, the settings card's "Try it"
 * (IndexedAction 19) posts its made-up items first. Needs Robolectric's native graphics
 * ({@code @GraphicsMode(GraphicsMode.Mode.NATIVE)} or {@code -Drobolectric.graphicsMode=NATIVE}). Robolectric's
 * Choreographer, unless paused, moves the clock on to the next frame whenever one is asked for, so an endless animation
 * (a playing music item's bars) would keep an idling looper busy for ever: it is paused while the island settles.
 */
public final class IslandShot {
    private IslandShot() {
    }

    public static void save(IslandService service, File png) throws IOException {
        boolean paused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(true);
        try {
            IslandMode mode = service.islandState.resolveMode();
            if (mode != IslandMode.Compact && mode != IslandMode.Expanded) new IndexedAction(19).invoke();
            // The card opens with a spring: a second of frames, one a step, lets it settle.
            for (int frame = 0; frame < 64; frame++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        } finally {
            ShadowChoreographer.setPaused(paused);
        }
        FrameLayout root = service.rootLayout;
        WindowManager.LayoutParams window = service.layoutParams;
        if (root == null || window == null) throw new IllegalStateException("the island is not connected");
        int width = service.getResources().getDisplayMetrics().widthPixels;
        int margin = Math.round(16 * service.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(width, window.y + root.getHeight() + margin, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xE8, 0xEA, 0xED));
        canvas.translate(window.x, window.y);
        root.draw(canvas);
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
