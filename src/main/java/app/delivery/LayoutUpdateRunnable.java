/*
 * Applies a captured frame position, size and touch mode to the overlay window's LayoutParams,
 * then pushes them to the window through the service's windowManager.
 */
package app.delivery;

import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.evdetia.selvedex.island.IslandService;
import kotlin.ResultKt;

/**
 * Writes position, size and touchability into the given LayoutParams object, which is shared and
 * mutated in place, and then pushes it to the window.
 */
public final class LayoutUpdateRunnable implements Runnable {
    public final int height;
    public final WindowManager.LayoutParams layoutParams;
    public final boolean interactive;
    public final Frame panelPosition;
    public final IslandService service;
    public final FrameLayout shellView;
    public final int width;

    public LayoutUpdateRunnable(WindowManager.LayoutParams layoutParams, Frame panelPosition, int width, int height, boolean interactive, IslandService service, FrameLayout shellView) {
        this.layoutParams = layoutParams;
        this.panelPosition = panelPosition;
        this.width = width;
        this.height = height;
        this.interactive = interactive;
        this.service = service;
        this.shellView = shellView;
    }

    @Override
    public final void run() {
        IslandService islandService = this.service;
        FrameLayout frameLayout = this.shellView;
        Frame frame = this.panelPosition;
        int offsetX = frame.x;
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        // All fields are written before updateViewLayout, because that call reads them from the
        // same object.
        layoutParams.x = offsetX;
        layoutParams.y = frame.y;
        layoutParams.width = this.width;
        layoutParams.height = this.height;
        // FLAG_NOT_TOUCHABLE is cleared only while the island is interactive
        layoutParams.flags = this.interactive ? layoutParams.flags & ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE : layoutParams.flags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        try {
            ViewManager viewManager = islandService.windowManager;
            // With no windowManager, the params are still mutated but nothing is pushed to the
            // window.
            if (viewManager != null) {
                viewManager.updateViewLayout(frameLayout, layoutParams);
            }
        } catch (Throwable th) {
            // Any Throwable from updateViewLayout stops here, so run never throws to whatever
            // posted it.
            ResultKt.createFailure(th);
        }
    }
}
