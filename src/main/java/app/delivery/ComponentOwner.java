package app.delivery;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Both fields are created once in the constructor and never reassigned; the two overrides hand
 * them out, with getSavedStateRegistry() returning the controller's registry.
 */
public final class ComponentOwner implements LifecycleOwner, SavedStateRegistryOwner {
    public final LifecycleRegistry lifecycleRegistry;
    public final SavedStateRegistryController savedStateController;

    public ComponentOwner() {
        this.lifecycleRegistry = new LifecycleRegistry(this);
        this.savedStateController = SavedStateRegistryController.create(this);
    }

    @Override // LifecycleOwner
    public final LifecycleRegistry getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override // SavedStateRegistryOwner
    public final SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateController.getSavedStateRegistry();
    }

}
