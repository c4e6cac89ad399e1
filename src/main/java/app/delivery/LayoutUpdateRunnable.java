package app.delivery;

import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.evdetia.selvedex.island.IslandService;
import kotlin.ResultKt;

/**
 * Writes position, size and focusability into the given LayoutParams object, which is shared and
 * mutated in place, and then pushes it to the window.
 */
public final class LayoutUpdateRunnable implements Runnable {
    public final int height;
    public final WindowManager.LayoutParams layoutParams;
    public final boolean needsKeyboard;
    public final Frame panelPosition;
    public final IslandService service;
    public final FrameLayout shellView;
    public final int width;

    public LayoutUpdateRunnable(WindowManager.LayoutParams layoutParams, Frame panelPosition, int width, int height, boolean needsKeyboard, IslandService service, FrameLayout shellView) {
        this.layoutParams = layoutParams;
        this.panelPosition = panelPosition;
        this.width = width;
        this.height = height;
        this.needsKeyboard = needsKeyboard;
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
        layoutParams.x = offsetX;
        layoutParams.y = frame.y;
        layoutParams.width = this.width;
        layoutParams.height = this.height;
        // 16 is FLAG_NOT_FOCUSABLE: cleared only while keyboard input is needed
        layoutParams.flags = this.needsKeyboard ? layoutParams.flags & -17 : layoutParams.flags | 16;
        // The params are changed even when windowManager is null. Any failure from
        // updateViewLayout is wrapped and dropped, so run() never throws.
        try {
            ViewManager viewManager = islandService.windowManager;
            if (viewManager != null) {
                viewManager.updateViewLayout(frameLayout, layoutParams);
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }
}
