/*
 * execute stores one task and forces the decor view to redraw, onDraw runs that task on the next
 * draw, and run detaches the draw listener. listenForDraw must attach the listener first for draws
 * to reach onDraw. drawPending is shared state: it records that the listener is attached and
 * decides whether execute redraws or hands the task off.
 */
package app.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

import androidx.activity.ComponentActivity;
import androidx.activity.FullyDrawnReporter;

/**
 * Runs a task on the next draw of the activity's decor view. It stops listening
 * for draws once the activity's draw state is done, or after ten seconds while
 * no task is waiting.
 */
public final class DrawDelayedExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
  public final ComponentActivity activity;
  public final long deadline;
  public boolean drawPending;
  public Runnable pendingTask;

  public DrawDelayedExecutor(ComponentActivity activity) {
    this.activity = activity;
    // Fixed at construction, for example uptime 5 000 ms gives a deadline of 15 000 ms.
    this.deadline = SystemClock.uptimeMillis() + 10000;
  }

  public final void listenForDraw(View view) {
    // Keeps the same listener from being added twice.
    if (!this.drawPending) {
      this.drawPending = true;
      view.getViewTreeObserver().addOnDrawListener(this);
    }
  }

  @Override
  public final void execute(Runnable runnable) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "runnable");
    // Only one task is held; a second execute before the next draw replaces the first.
    this.pendingTask = runnable;
    View decorView = this.activity.getWindow().getDecorView();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
    if (this.drawPending) {
      // invalidate may only be called on the UI thread; other threads use postInvalidate.
      if (kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
        decorView.invalidate();
        return;
      }
      decorView.postInvalidate();
      return;
    }
    // When no listener is attached, the task is handed to a MergedRunnable on the next animation
    // frame instead.
    decorView.postOnAnimation(new app.compose.MergedRunnable(2, this));
  }

  @Override
  public final void onDraw() {
    Runnable task = this.pendingTask;
    if (task != null) {
      task.run();
      this.pendingTask = null;
      FullyDrawnReporter drawState = (FullyDrawnReporter) this.activity.getFullyDrawnReporter();
      boolean done;
      // The reporter is locked while its reported flag is read.
      synchronized (drawState) {
        done = drawState.isFullyDrawnReported();
      }
      if (done) {
        this.drawPending = false;
        // Removal is posted rather than done here because ViewTreeObserver refuses removal of an
        // OnDrawListener while draws are being dispatched.
        this.activity.getWindow().getDecorView().post(this);
      }
    } else if (SystemClock.uptimeMillis() > this.deadline) {
      this.drawPending = false;
      this.activity.getWindow().getDecorView().post(this);
    }
  }

  @Override
  public final void run() {
    this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
  }
}
