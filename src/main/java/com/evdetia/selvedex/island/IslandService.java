/*
 * Runs as an accessibility service that keeps one overlay window near the top of the screen and
 * draws a Compose view inside it, placed around the top display cutout or, when there is none,
 * around a small dot it places itself. Inputs arrive as foreground-window events, configuration
 * changes and screen broadcasts; each one goes through updateState, which applies a transform to
 * islandState, folds in the preference-driven flags and schedules the next expiry wake-up.
 * renderIsland then turns that state into a Frame and a DrawnState, publishes it to the Compose
 * snapshot state and resizes the window, sometimes after a delay. onServiceConnected must run
 * first because it creates prefs and the window; release undoes it and clears the shared
 * IslandRegistry entries.
 */
package com.evdetia.selvedex.island;

import android.accessibilityservice.AccessibilityService;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import app.compose.MergedRunnable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.evdetia.selvedex.R;

import app.island.ActionRunnable;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.platform.ComposeView;

import java.util.ArrayList;
import java.util.Set;

import app.bridge.DeviceEventReceiver;
import app.bridge.ServiceTask;

import app.island.anim.ActionSwitch;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import app.support.ReceiverRegistrar;

import app.compose.MergedFunction2;
import app.dispatch.DispatchTask;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.delivery.CardColour;
import app.delivery.ComponentOwner;
import app.delivery.DeliveryUi;
import app.delivery.DrawnState;
import app.delivery.Frame;
import app.delivery.Hole;
import app.delivery.IslandUpdater;
import app.delivery.IslandItem;
import app.delivery.IslandMode;
import app.delivery.IslandRegistry;
import app.delivery.IslandState;
import app.delivery.LayoutUpdateRunnable;
import app.delivery.PrefsStore;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class IslandService extends AccessibilityService implements IslandUpdater {
   public static final int ZERO_VALUE;
   /**
    * Bound to the main looper, so every post, the expiry wake-up and any deferred layout update
    * run on the UI thread.
    */
   public final Handler handler;
   public final ComponentOwner componentOwner;
   /**
    * renderIsland overwrites this on every pass. Structural equality means that setting a
    * DrawnState equal to the current one is not treated as a change.
    */
   public final MutableState drawnState;
   /**
    * Holds the logical state before masking and layout. Only updateState replaces it, and
    * renderIsland only reads it.
    */
   public IslandState islandState;
   public PrefsStore prefs;
   public final MergedRunnable expiryRunnable;
   /**
    * Last foreground package that was not this app, the system UI or a keyboard; updateState
    * checks it against the hidden-apps list.
    */
   public String lastPackageName;
   /**
    * Lazily built cache of enabled input-method packages. Once it is filled, including with an
    * empty set after a failure, it is never rebuilt.
    */
   public Set inputMethodPackages;
   public FrameLayout rootLayout;
   public ComposeView composeView;
   public WindowManager.LayoutParams layoutParams;
   public WindowManager windowManager;
   public boolean isLandscape;
   public boolean isKeyguardLocked;
   public final DeviceEventReceiver screenReceiver;
   /**
    * Deferred window resize that is still waiting on the handler; the next renderIsland cancels
    * it.
    */
   public LayoutUpdateRunnable pendingUpdate;

   static {
      ZERO_VALUE = 0;
   }

   public IslandService() {
      this.handler = new Handler(Looper.getMainLooper());
      this.componentOwner = new ComponentOwner();
      this.drawnState = SnapshotStateKt.mutableStateOf(new DrawnState(new IslandState(), new Frame(0, 0, 0, Integer.valueOf(0), 0, 0, 0), 1.0F, 4278190080L), SnapshotStateKt.structuralEqualityPolicy());
      this.islandState = new IslandState();
      this.expiryRunnable = new MergedRunnable(8, this);
      this.screenReceiver = new DeviceEventReceiver(this, 1);
   }

   /**
    * updateState reads the keyguard flag again itself, so this early read mainly matters to
    * callers that inspect isKeyguardLocked straight away.
    */
   public final void refreshKeyguardState() {
      KeyguardManager km = this.getSystemService(KeyguardManager.class);
      this.isKeyguardLocked = km != null && km.isKeyguardLocked();
      this.updateState(new ActionSwitch(2));
   }

   /**
    * Runs the action synchronously when called on the main thread; otherwise it queues the action,
    * so off-thread callers return before it runs.
    */
   public final void runOnMainThread(Function0 action) {
      if(Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
         action.invoke();
         return;
      }
      ActionRunnable task = new ActionRunnable(action, 4);
      this.handler.post(task);
   }

   /**
    * Does nothing until the overlay window exists, that is before onServiceConnected, after
    * release, or when addView failed.
    */
   public final void renderIsland(boolean immediate) {
      FrameLayout root = this.rootLayout;
      if(root != null) {
         WindowManager.LayoutParams params = this.layoutParams;
         if(params != null) {
            IslandState curState;
            if(this.isKeyguardLocked) {
               // Mask sensitive item content while the keyguard is locked
               IslandState lockedState = this.islandState;
               Iterable items = lockedState.items;
               ArrayList masked = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
               for(IslandItem item : (Iterable<IslandItem>)items) {
                  // Only kinds with ordinal 0 and 8 are rewritten. Ordinal 0 keeps "Code" as its
                  // text when a code is present, otherwise its label; ordinal 8 keeps the sender,
                  // or "Payment", plus a currency sign. Both drop their list content.
                  int kind = item.kind.ordinal();
                  EmptyList none = EmptyList.INSTANCE;
                  if(kind != 0) {
                     if(kind == 8) {
                        String from = item.from;
                        if(from == null) {
                           from = "Payment";
                        }
                        item = IslandItem.copy$default(item, from, "\u20b9", none, 0L, 522211);
                     }
                  } else {
                     item = IslandItem.copy$default(item, null, item.code != null ? "Code" : item.label, none, 0L, 325607);
                  }
                  masked.add(item);
               }
               // The masked list exists only in this local copy, so islandState keeps the full
               // items and unlocking shows them again without a new update.
               curState = IslandState.copy$default(lockedState, masked, null, false, null, null, null, false, false, false, 510);
            } else {
               curState = this.islandState;
            }

            IslandMode mode = curState.resolveMode();
            float density = this.getResources().getDisplayMetrics().density;
            int sdk = Build.VERSION.SDK_INT;
            int screenWidth;
            // On API 30 and above, the width comes from the current window bounds; older releases,
            // or any null along the way, fall back to the display metrics width.
            if(sdk >= Build.VERSION_CODES.R) {
               WindowManager wm = this.windowManager;
               if(wm != null) {
                  WindowMetrics metrics = wm.getCurrentWindowMetrics();
                  if(metrics != null) {
                     Rect bounds = metrics.getBounds();
                     if(bounds != null) {
                        screenWidth = bounds.width();
                     } else {
                        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
                     }
                  } else {
                     screenWidth = this.getResources().getDisplayMetrics().widthPixels;
                  }
               } else {
                  screenWidth = this.getResources().getDisplayMetrics().widthPixels;
               }
            } else {
               screenWidth = this.getResources().getDisplayMetrics().widthPixels;
            }

            Rect cutoutRect;
            // The top cutout rectangle comes from the window insets on API 30 and above and from
            // the default display on API 29; earlier releases get no cutout.
            if(sdk >= Build.VERSION_CODES.R) {
               WindowManager wm = this.windowManager;
               WindowMetrics metrics;
               WindowInsets insets;
               DisplayCutout cutout;
               if(wm != null && (metrics = wm.getCurrentWindowMetrics()) != null
                     && (insets = metrics.getWindowInsets()) != null
                     && (cutout = insets.getDisplayCutout()) != null) {
                  cutoutRect = cutout.getBoundingRectTop();
               } else {
                  cutoutRect = null;
               }
            } else {
               WindowManager wm;
               Display display;
               DisplayCutout cutout;
               if(sdk >= Build.VERSION_CODES.Q && (wm = this.windowManager) != null && (display = wm.getDefaultDisplay()) != null
                     && (cutout = display.getCutout()) != null) {
                  cutoutRect = cutout.getBoundingRectTop();
               } else {
                  cutoutRect = null;
               }
            }

            // An empty bounding rectangle counts as no cutout, so the synthetic dot below is used
            // instead.
            Hole hole = cutoutRect != null?(cutoutRect.isEmpty()?null:new Hole(cutoutRect.left, cutoutRect.top, cutoutRect.right, cutoutRect.bottom)):null;

            int statusBarHeight;
            statusBar: {
               // Insets are read ignoring visibility so that a hidden status bar still reports its
               // height. A zero top falls through to the framework dimension, and to 24 dp when
               // that resource is missing.
               if(sdk >= Build.VERSION_CODES.R) {
                  WindowManager wm = this.windowManager;
                  if(wm != null) {
                     WindowMetrics metrics = wm.getCurrentWindowMetrics();
                     if(metrics != null) {
                        WindowInsets insets = metrics.getWindowInsets();
                        if(insets != null) {
                           Insets barInsets = insets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars());
                           if(barInsets != null && barInsets.top > 0) {
                              statusBarHeight = barInsets.top;
                              break statusBar;
                           }
                        }
                     }
                  }
               }

               int resId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
               if(resId > 0) {
                  statusBarHeight = this.getResources().getDimensionPixelSize(resId);
               } else {
                  statusBarHeight = (int)(24 * this.getResources().getDisplayMetrics().density);
               }
            }

            boolean hasSecondary = curState.findSecondaryItem() != null;
            int padding = DeliveryUi.roundScaled(density, 4);
            if(hole == null) {
               // No cutout: place a small dot centred in the status bar
               int dotSize = Math.max(DeliveryUi.roundScaled(density, Integer.valueOf(12)), statusBarHeight / 3);
               int halfWidth = screenWidth / 2;
               int halfDot = dotSize / 2;
               int dotLeft = halfWidth - halfDot;
               int dotTop = Math.max(0, statusBarHeight / 2 - halfDot);
               hole = new Hole(dotLeft, dotTop, dotLeft + dotSize, dotSize + dotTop);
            }

            int holeBottom = hole.bottom;
            int holeLeft = hole.left;
            int holeRight = hole.right;
            int holeTop = hole.top;
            // The island starts one padding above the hole and is clamped at the top of the
            // screen.
            int raisedTop = holeTop - padding;
            int islandTop = Math.max(0, raisedTop);
            int doublePadding = padding * 2;
            // Content height is the hole height plus padding on both sides, but never less than
            // the scaled 34 minimum.
            int contentH = Math.max(holeBottom - holeTop + doublePadding, DeliveryUi.roundScaled(density, Integer.valueOf(34)));
            int modeIndex = mode.ordinal();
            Frame newFrame;
            // Modes with ordinal 0 and 1 get a square around the hole. Ordinal 2 gets a centred
            // 224-wide frame with an optional side bubble. Ordinal 3 gets a centred frame up to
            // 440 wide that keeps a scaled 10 margin on each side. Any other ordinal throws.
            if(modeIndex != 0 && modeIndex != 1) {
               if(modeIndex != 2) {
                  if(modeIndex != 3) {
                     throw new NoWhenBranchMatchedException();
                  }
                  newFrame = Frame.copy$default(DeliveryUi.computeCenteredBounds(screenWidth, hole, islandTop, contentH,
                        Math.min(screenWidth - DeliveryUi.roundScaled(density, Integer.valueOf(10)) * 2,
                        DeliveryUi.roundScaled(density, Integer.valueOf(440)))), 0, 0, 503);
               } else {
                  newFrame = DeliveryUi.computeCenteredBounds(screenWidth, hole, islandTop, contentH, DeliveryUi.roundScaled(density, 224));
                  int gap = DeliveryUi.roundScaled(density, 6);
                  if(hasSecondary) {
                     // The bubble is one rowHeight square placed a gap to the right of the frame.
                     // It is added only when it ends within the screen width; otherwise the frame
                     // stays without a bubble.
                     int bubbleLeft = newFrame.x + newFrame.width + gap;
                     int bubbleSize = newFrame.rowHeight;
                     if(bubbleLeft + bubbleSize <= screenWidth) {
                        newFrame = Frame.copy$default(newFrame, bubbleSize, gap, 127);
                     }
                  }
               }
            } else {
               // Worked example: hole (500, 20, 580, 100) with padding 11 gives size 102,
               // frameLeft 489 and frameTop 9. The last two arguments are the hole's offset inside
               // the frame (11) and the hole width (80).
               int size = Math.max(holeRight - holeLeft, holeBottom - holeTop) + doublePadding;
               int frameLeft = (holeLeft + holeRight) / 2 - size / 2;
               int frameTop = Math.max(0, raisedTop);
               Integer frameHeight = size;
               newFrame = new Frame(frameLeft, frameTop, size, frameHeight, size, holeLeft - frameLeft, holeRight - holeLeft);
            }

            PrefsStore store = this.prefs;
            if(store == null) {
               // prefs is assigned in onServiceConnected before the window is added, so this throw
               // can only be reached if rendering starts before that.
               Intrinsics.throwUninitializedPropertyAccessException("prefs");
               throw null;
            }

            CardColour cardColour = store.loadCardColour();
            // The wallpaper colour needs API 31. The mask turns the signed int colour into the
            // unsigned 32-bit value held in a long, the same form as the enum's argb.
            long cardColor = cardColour == CardColour.Wallpaper && sdk >= Build.VERSION_CODES.S
                  ? this.getColor(android.R.color.system_accent1_900) & 0xffffffffL : cardColour.argb;
            boolean applyNow = true;
            DrawnState drawn = new DrawnState(curState, newFrame, density, cardColor);
            this.drawnState.setValue(drawn);
            View compose = this.composeView;
            if(compose != null) {
               // INVISIBLE rather than GONE keeps the view laid out while the window keeps its
               // size.
               compose.setVisibility(mode == IslandMode.Hidden ? View.INVISIBLE : View.VISIBLE);
            }

            // Worked example: width 500, gap 16 and bubble 80 give a totalWidth of 596; with no
            // bubble, it is just 500.
            int totalWidth = newFrame.width + (newFrame.bubble > 0 ? newFrame.gap + newFrame.bubble : 0);
            Integer height = newFrame.height;
            int nextH;
            if(height != null) {
               nextH = height;
            } else {
               // A null frame height lets the window wrap its content.
               nextH = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            boolean interactive = mode == IslandMode.Compact || mode == IslandMode.Expanded;
            int currentWidth = params.width;
            // A shrinking window is resized only after the collapse animation
            if(currentWidth != 0 && totalWidth < currentWidth && nextH != WindowManager.LayoutParams.WRAP_CONTENT) {
               applyNow = false;
            }

            LayoutUpdateRunnable update = new LayoutUpdateRunnable(params, newFrame, totalWidth, nextH, interactive, this, root);
            LayoutUpdateRunnable pending = this.pendingUpdate;
            Handler mainHandler = this.handler;
            // Cancels the previous deferred resize so that only the latest frame is applied;
            // otherwise a stale, older size could land after a newer one.
            if(pending != null) {
               mainHandler.removeCallbacks(pending);
            }
            this.pendingUpdate = null;
            // immediate forces the resize now even when the window is shrinking, which is how
            // onConfigurationChanged and onServiceConnected get an instant layout.
            if(!immediate && !applyNow) {
               if(!interactive) {
                  // While it waits 380 ms at the old, larger size, a non-interactive window is
                  // made untouchable at once, so it does not take touches meant for the apps
                  // beneath it. Any failure of that layout call is caught and dropped.
                  params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                  try {
                     ViewManager wm = this.windowManager;
                     if(wm != null) {
                        wm.updateViewLayout(root, params);
                     }
                  } catch (Throwable e) {
                     ResultKt.createFailure(e);
                  }
               }
               this.pendingUpdate = update;
               mainHandler.postDelayed(update, 380L);
               return;
            }
            update.run();
         }
      }
   }

   public final void updateState(Function1 action) {
      // Before onServiceConnected creates prefs, every update, including its transform, is skipped
      // and not queued.
      if(this.prefs == null) {
         return;
      }
      KeyguardManager km = this.getSystemService(KeyguardManager.class);
      this.isKeyguardLocked = km != null && km.isKeyguardLocked();
      PrefsStore store = this.prefs;
      if(store == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
         throw null;
      }

      // The second prefs null check throws instead of returning; it stands as a guard even though
      // the early return above has already seen prefs set.
      boolean isActive = PrefsStore.isProActive$default(store);
      boolean isHidden = false;
      String lastPkg = this.lastPackageName;
      if(lastPkg != null) {
         store = this.prefs;
         if(store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
         }

         if(store.loadHiddenApps().contains(lastPkg)) {
            isHidden = true;
         }
      }

      store = this.prefs;
      if(store == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
         throw null;
      }

      boolean shouldHide;
      decide: {
         // Worked example of the rule that follows: landscape with hide_landscape (default true)
         // always hides. Otherwise a locked screen hides when pro is off or lock_screen is false.
         // In every other case, the island hides only when the last foreground app is in the
         // hidden set.
         if(!store.prefs.getBoolean("hide_landscape", true) || !this.isLandscape) {
            if(this.isKeyguardLocked) {
               if(!isActive) {
                  shouldHide = true;
                  break decide;
               }

               store = this.prefs;
               if(store == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("prefs");
                  throw null;
               }

               if(!store.prefs.getBoolean("lock_screen", true)) {
                  shouldHide = true;
                  break decide;
               }
            }

            shouldHide = isHidden;
         } else {
            shouldHide = true;
         }
      }

      // The caller's transform sees the previous islandState, before this pass's flags are
      // applied.
      IslandState next = (IslandState)action.invoke(this.islandState);
      store = this.prefs;
      if(store == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
         throw null;
      }

      boolean enabled = store.prefs.getBoolean("enabled", true);
      // The nested copies write the enabled preference and then the hide decision over whatever
      // the transform returned, so a transform cannot override either value.
      IslandState updated = IslandState.copy$default(IslandState.copy$default(next, null, null, false, null, null, null, false, enabled, false, 383), null, null, false,
            null, null, null, shouldHide, false, false, 447);
      boolean twoAtOnce = false;
      if(isActive) {
         store = this.prefs;
         if(store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
         }

         // Two items at once only apply with pro active; without pro twoAtOnce is always false.
         twoAtOnce = store.prefs.getBoolean("two_at_once", true);
      }

      // The third copy writes the two-at-once flag, which completes the new islandState before
      // expiry scheduling reads it.
      this.islandState = IslandState.copy$default(updated, null, null, false, null, null, null, false, false, twoAtOnce, 255);
      Handler mainHandler = this.handler;
      MergedRunnable expiry = this.expiryRunnable;
      // Only one expiry wake-up is ever pending, because each update cancels the last one before
      // scheduling again.
      mainHandler.removeCallbacks(expiry);
      IslandState current = this.islandState;
      Long foldAt = current.foldAt;
      // Wake up again when the earliest timed item expires
      Number nextExpiry = (Long)CollectionsKt.minOrNull((Iterable<Long>)CollectionsKt.plus(foldAt != null ? CollectionsKt.listOf(foldAt) : EmptyList.INSTANCE, (Iterable)current.leaveAt.values()));
      if(nextExpiry != null) {
         // The 20 ms margin makes sure the deadline has passed when the runnable fires. Example: a
         // deadline 5000 ms away posts after 5020 ms, and an overdue one posts after 20 ms.
         mainHandler.postDelayed(expiry, Math.max(0L, nextExpiry.longValue() - System.currentTimeMillis()) + 20);
      }

      // Rendering is not immediate here, so a shrinking window keeps its size until the collapse
      // delay has passed.
      this.renderIsland(false);
   }

   @Override
   public final void onAccessibilityEvent(AccessibilityEvent event) {
      // Only window-state changes count as a foreground app switch. This app, the system UI and
      // keyboards are ignored, so opening a keyboard or the shade does not replace the tracked
      // app.
      if(event != null && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
         CharSequence pkg = event.getPackageName();
         if(pkg != null) {
            String pkgStr = pkg.toString();
            if(pkgStr != null && !Intrinsics.areEqual(pkgStr, this.getPackageName()) && !Intrinsics.areEqual(pkgStr, "com.android.systemui")) {
               Set imePackages = this.inputMethodPackages;
               // The lookup runs once. A null manager, a null list or a thrown error all leave an
               // empty set that is cached, so keyboards are then not filtered for the life of the
               // service.
               if(imePackages == null) {
                  Object result;
                  try {
                     InputMethodManager imm = this.getSystemService(InputMethodManager.class);
                     if(imm != null) {
                        Iterable enabledMethods = imm.getEnabledInputMethodList();
                        if(enabledMethods != null) {
                           ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(enabledMethods, 10));
                           for(InputMethodInfo info : (Iterable<InputMethodInfo>)enabledMethods) {
                              names.add(info.getPackageName());
                           }
                           result = CollectionsKt.toSet(names);
                        } else {
                           result = null;
                        }
                     } else {
                        result = null;
                     }
                  } catch (Throwable e) {
                     result = ResultKt.createFailure(e);
                  }

                  imePackages = (Set)(!(result instanceof Result.Failure) ? result : null);
                  if(imePackages == null) {
                     imePackages = EmptySet.INSTANCE;
                  }
                  this.inputMethodPackages = imePackages;
               }

               // Repeated events from the same app are ignored. The package is recorded even when
               // no update follows, but an update is only needed when some app is in the hidden
               // list.
               if(!imePackages.contains(pkgStr) && !Intrinsics.areEqual(pkgStr, this.lastPackageName)) {
                  this.lastPackageName = pkgStr;
                  PrefsStore store = this.prefs;
                  if(store != null && !store.loadHiddenApps().isEmpty()) {
                     this.updateState(new ActionSwitch(8));
                  }
               }
            }
         }
      }
   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      this.isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
      // updateState renders with a delay allowed; the forced render that follows cancels that
      // pending resize and applies the new geometry at once.
      this.updateState(new ActionSwitch(9));
      this.renderIsland(true);
   }

   @Override
   public final void onDestroy() {
      this.release();
      super.onDestroy();
   }

   @Override
   public final void onInterrupt() {
   }

   @Override
   public final void onServiceConnected() {
      super.onServiceConnected();
      // prefs must exist before any render or update, since both depend on it.
      this.prefs = new PrefsStore(this);
      this.windowManager = this.getSystemService(WindowManager.class);
      this.isLandscape = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
      ComponentOwner owner = this.componentOwner;
      ViewManager wm = this.windowManager;
      if(wm != null) {
         LifecycleRegistry registry = owner.lifecycleRegistry;
         // The lifecycle is brought up only from INITIALIZED. After release has moved it to
         // DESTROYED, a later reconnect skips this block and leaves it as it is.
         if(registry.getCurrentState() == Lifecycle.State.INITIALIZED) {
            owner.savedStateController.performRestore(null);
            Lifecycle.State resumed = Lifecycle.State.RESUMED;
            registry.setCurrentState(resumed);
         }
         ComposeView compose = new ComposeView(this);
         ViewTreeLifecycleOwner.set(compose, owner);
         // Both views carry the lifecycle and saved-state owners, because a ComposeView attached
         // outside an Activity finds them through these view-tree entries.
         compose.setTag(R.id.view_tree_saved_state_registry_owner, owner);
         MergedFunction2 dispatch = new MergedFunction2(11, this);
         compose.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1619912421, true, dispatch));
         FrameLayout container = new FrameLayout(this);
         ViewTreeLifecycleOwner.set(container, owner);
         container.setTag(R.id.view_tree_saved_state_registry_owner, owner);
         container.addView(compose, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
         // Accessibility overlay window, translucent, anchored top-start
         WindowManager.LayoutParams lp = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
               | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);
         lp.gravity = Gravity.TOP | Gravity.START;
         // Letting the window extend into the cutout area is what allows the frame coordinates to
         // line up with the cutout bounds.
         lp.layoutInDisplayCutoutMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
               : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
         lp.setTitle("Selvedex island");
         Object result;
         try {
            // The window starts at size 0. If addView fails, the view fields stay null and
            // renderIsland remains a no-op for the rest of the session.
            wm.addView(container, lp);
            result = Unit.INSTANCE;
         } catch (Throwable e) {
            result = ResultKt.createFailure(e);
         }

         if(!(result instanceof Result.Failure)) {
            this.rootLayout = container;
            this.composeView = compose;
            this.layoutParams = lp;
            this.renderIsland(true);
         }
      }

      DeviceEventReceiver receiver = this.screenReceiver;
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.intent.action.SCREEN_OFF");
      filter.addAction("android.intent.action.SCREEN_ON");
      filter.addAction("android.intent.action.USER_PRESENT");
      // Screen off, screen on and user-present broadcasts go to screenReceiver, which can then
      // drive keyguard refreshes.
      ReceiverRegistrar.register(this, receiver, filter);
      // This first update sets the keyguard flag and, through updateState, schedules expiry and
      // renders.
      this.refreshKeyguardState();
      // The registry entries are published only after the window and receiver are set up; release
      // reverses them.
      IslandRegistry.service = this;
      MutableStateFlow enabledFlow = IslandRegistry.enabled;
      Boolean on = Boolean.TRUE;
      enabledFlow.setValue(on);
      ServiceTask overlay = IslandRegistry.overlay;
      if(overlay != null) {
         overlay.invoke();
      }

      this.runOnMainThread(new DispatchTask(15, this));
   }

   @Override
   public final boolean onUnbind(Intent intent) {
      // release can run here and again from onDestroy. The receiver and view removals are wrapped
      // in catches and rootLayout is cleared, so the second pass skips the view removal.
      this.release();
      return super.onUnbind(intent);
   }

   public final void release() {
      // The registry is cleared only if it still points to this instance, so a release does not
      // clear a newer service's entry.
      if(IslandRegistry.service == this) {
         IslandRegistry.service = null;
      }

      MutableStateFlow enabledFlow = IslandRegistry.enabled;
      Boolean off = Boolean.FALSE;
      enabledFlow.setValue(off);
      ServiceTask overlay = IslandRegistry.overlay;
      if(overlay != null) {
         overlay.invoke();
      }

      // Removes every pending post on this handler, including the expiry wake-up and any deferred
      // layout update.
      this.handler.removeCallbacksAndMessages(null);

      try {
         this.unregisterReceiver(this.screenReceiver);
      } catch (Throwable e) {
         ResultKt.createFailure(e);
      }

      FrameLayout root = this.rootLayout;
      if(root != null) {
         try {
            ViewManager wm = this.windowManager;
            if(wm != null) {
               wm.removeView(root);
            }
         } catch (Throwable e) {
            ResultKt.createFailure(e);
         }
      }

      this.rootLayout = null;
      this.composeView = null;
      LifecycleRegistry registry = this.componentOwner.lifecycleRegistry;
      // A lifecycle still at INITIALIZED was never started, so it is left as it is; otherwise it
      // moves to DESTROYED.
      if(registry.getCurrentState() != Lifecycle.State.INITIALIZED) {
         Lifecycle.State destroyed = Lifecycle.State.DESTROYED;
         registry.setCurrentState(destroyed);
      }
   }
}
