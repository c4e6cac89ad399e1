/*
 * Runs startup initializers named in a metadata bundle, building each one after the initializers
 * it depends on and caching the created value per class. discoverComponents collects Initializer
 * classes into discovered and walks them, and initializeComponent recurses through dependencies,
 * using the in-progress set passed down to detect cycles. One shared instance is reached through
 * getInstance, and discovered and initialized are plain collections shared across calls.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;

import com.evdetia.selvedex.R;

import androidx.startup.Initializer;
import androidx.startup.StartupException;
import androidx.tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {

    public static final Object lock = new Object();
    /**
     * volatile makes a fully built instance visible to threads that skip the lock in getInstance.
     */
    public static volatile AppInitializer instance;

    public final Context mContext;
    public final HashSet discovered;
    public final HashMap initialized;

    public AppInitializer(Context context) {
        // Only the application context is kept, so the long-lived instance does not hold on to the
        // caller's context.
        this.mContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * Double-checked locking: only the first call's context is used, and later callers get the
     * same instance whatever context they pass.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle bundle) {
        String providerName = mContext.getString(R.string.androidx_startup);
        // A null bundle discovers nothing, but the string resource is still looked up first.
        if (bundle == null) {
            return;
        }

        try {
            HashSet initializing = new HashSet();

            // Only keys whose string value equals the startup resource are loaded. A key naming a
            // missing class aborts discovery with StartupException; classes not
            // implementing Initializer are skipped.
            for (String key : bundle.keySet()) {
                String value = bundle.getString(key, null);
                if (providerName.equals(value)) {
                    Class<?> clazz = Class.forName(key);
                    if (Initializer.class.isAssignableFrom(clazz)) {
                        discovered.add(clazz);
                    }
                }
            }

            // discovered keeps classes from earlier calls, so each call walks all of them; classes
            // already in initialized return at once.
            for (Object componentClass : discovered) {
                initializeComponent((Class) componentClass, initializing);
            }
        } catch (ClassNotFoundException e) {
            throw new StartupException(e);
        }
    }

    /**
     * Returns the cached value for componentClass, creating it first if needed. Dependencies are
     * built before the component's own create: if A lists B, B is created and cached, then A. If A
     * lists B and B lists A, the second visit to A finds it in initializing and throws.
     */
    public final Object initializeComponent(Class componentClass, HashSet initializing) {
        HashMap componentCache = initialized;
        boolean tracing = Trace.isEnabled();
        
        try {
            if (tracing) {
                Trace.beginSection(componentClass.getSimpleName());
            }
            
            if (initializing.contains(componentClass)) {
                throw new IllegalStateException("Cannot initialize " + componentClass.getName() + ". Cycle detected.");
            }
            
            if (!componentCache.containsKey(componentClass)) {
                initializing.add(componentClass);
                
                try {
                    // Instantiate component
                    Initializer component = (Initializer) componentClass.getDeclaredConstructor().newInstance();
                    
                    List dependencies = component.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();
                        while (iterator.hasNext()) {
                            Class dependencyClass = (Class) iterator.next();
                            if (!componentCache.containsKey(dependencyClass)) {
                                initializeComponent(dependencyClass, initializing);
                            }
                        }
                    }
                    
                    // create receives the application context kept by the constructor.
                    Object result = component.create(mContext);
                    // The class leaves the in-progress set only on success. Any failure, including
                    // a cycle found deeper down, is rethrown wrapped in StartupException.
                    initializing.remove(componentClass);
                    componentCache.put(componentClass, result);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            }
            
            // HashMap allows null values, so a component whose create returned null is cached as
            // null and is not created again.
            return componentCache.get(componentClass);
        } finally {
            Trace.endSection();
        }
    }
}
