package app.delivery;

/**
 * Both fields are created once in the constructor and never reassigned; the two overrides hand
 * them out, with a() returning the controller's f field.
 */
public final class ComponentOwner implements androidx.lifecycle.t_2, b4.e_2 {
    public final androidx.lifecycle.v_2 lifecycleRegistry;
    public final a1.s_2 savedStateController;

    public ComponentOwner() {
        this.lifecycleRegistry = new androidx.lifecycle.v_2(this, true);
        this.savedStateController = new a1.s_2(new d4.a_2(this, new a1.c_2(3, this)));
    }

    @Override // androidx.lifecycle.t_2
    public final androidx.lifecycle.v_2 f() {
        return this.lifecycleRegistry;
    }

    @Override // b4.e_2
    public final a1.s_2 a() {
        return (a1.s_2) this.savedStateController.f;
    }

}
