/*
 * Routes notification action broadcasts by their action string. Copy puts the text extra on the
 * clipboard and cancels a fixed notification, cancel-file stops a transfer through
 * StatusHolder.cancelTransfer and reports it as cancelled, and stop-ring hands off to RingPlayer.
 */
package com.evdetia.selvedex.bridge;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import app.bridge.RingPlayer;
import app.bridge.ServiceCommand;
import app.bridge.StatusHolder;
import app.bridge.TransferNotifier;
import kotlin.jvm.functions.Function1;

/**
 * Handles notification actions: copying text from the PC, cancelling a file
 * transfer and stopping the ring.
 */
public final class ActionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String actionString = intent.getAction();
        // Broadcasts without an action, or with an unknown one, are ignored.
        if (actionString == null) {
            return;
        }
        switch (actionString) {
            case "com.example.selvedex.action.COPY":
                String text = intent.getStringExtra("text");
                if (text == null)
                    break;
                ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("Text from your PC", text));
                }
                // From API 33 the system shows its own confirmation when an app copies to the
                // clipboard, so the toast is only for older releases.
                if (Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
                }
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.cancel(4102);
                }
                break;
            case "com.example.selvedex.action.CANCEL_FILE":
                String id = intent.getStringExtra("id");
                // A missing id ends handling without touching the transfer or its notification.
                if (id == null)
                    break;
                Function1 cancelTransfer = StatusHolder.cancelTransfer;
                if (cancelTransfer != null) {
                    cancelTransfer.invoke(id);
                }
                // The cancelled result is posted even when no cancel callback is registered.
                TransferNotifier.notifyTransferResult(context, id, "", "cancelled", null);
                break;
            case "com.example.selvedex.action.STOP_RING":
                RingPlayer.postStop(context);
                break;
            default:
                break;
        }
    }
}
