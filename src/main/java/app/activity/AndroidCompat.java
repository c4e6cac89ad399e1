/*
 * Thin static wrappers over newer Android APIs: a typed Bundle read, two accessibility node
 * queries, and lookup plus registration of OnBackInvokedDispatcher callbacks. There are two
 * back-callback paths. The View-based pair finds the dispatcher from the view and skips silently
 * when the callback or dispatcher is null. The Object-based pair casts its arguments and fails on
 * null through Kotlin intrinsics. Removing a callback needs the same dispatcher it was registered
 * on.
 */
package app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.result.ActivityResult;

public abstract class AndroidCompat {
  public static Object readParcelable(String key, Bundle bundle) {
    // The typed overload of getParcelable reads the value only as an ActivityResult.
    return bundle.getParcelable(key, ActivityResult.class);
  }

  public static String getNodeUniqueId(AccessibilityNodeInfo info) {
    return info.getUniqueId();
  }

  public static boolean isNodeTextSelectable(AccessibilityNodeInfo info) {
    return info.isTextSelectable();
  }

  public static OnBackInvokedDispatcher backDispatcherOf(Activity activity) {
    OnBackInvokedDispatcher onBackInvokedDispatcher = activity.getOnBackInvokedDispatcher();
    // Throws a NullPointerException naming the call if the activity returns no dispatcher.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(onBackInvokedDispatcher, "getOnBackInvokedDispatcher(...)");
    return onBackInvokedDispatcher;
  }

  public static final void registerBackCallback(View backHost, OnBackInvokedCallback backCallback) {
    if (backCallback != null) {
      OnBackInvokedDispatcher dispatcher = backHost.findOnBackInvokedDispatcher();
      if (dispatcher != null) {
        // Overlay priority sits above default priority, so this callback is offered the back event
        // before default-priority ones.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backCallback);
      }
    }
  }

  public static void registerOnDispatcher(Object dispatcher, Object callback) {
    // Null arguments throw here before the casts; a dispatcher of any other type fails the cast
    // with ClassCastException.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
    ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, (OnBackInvokedCallback) callback);
  }

  public static final void unregisterBackCallback(View backHost, OnBackInvokedCallback backCallback) {
    if (backCallback != null) {
      OnBackInvokedDispatcher dispatcher = backHost.findOnBackInvokedDispatcher();
      if (dispatcher != null) {
        dispatcher.unregisterOnBackInvokedCallback(backCallback);
      }
    }
  }

  /**
   * Counterpart of registerOnDispatcher with the same null checks and cast.
   */
  public static void unregisterFromDispatcher(Object dispatcher, Object callback) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
    ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
  }
}
