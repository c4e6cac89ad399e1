/*
 * Wraps Context.unbindService so that an IllegalArgumentException, IllegalStateException or
 * NoSuchElementException it raises is swallowed and never reaches the caller.
 */
package app.service;

import android.content.Context;

import java.util.NoSuchElementException;

import android.content.ServiceConnection;

public final class ServiceUnbinder {

    public static final Object lock = new Object();
    public static volatile ServiceUnbinder instance;

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            // Suppress safe unbinding failure mode
        }
    }
}
