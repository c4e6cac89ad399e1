package app.pairing3;

import app.bridge.SavedPc;
import app.selvedex.cache.e1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * mode 0 holds a SavedPc in pc, and mode 1 holds an e1_2.
 */
public final class StopMessage implements Function2 {
    public final boolean hasOtherPcs;
    public final Object pc;
    public final int mode;

    /**
     * i is never read, and this constructor always gives mode 1.
     */
    public StopMessage(e1_2 state, boolean hasOtherPcs, int i) {
        this.mode = 1;
        this.pc = state;
        this.hasOtherPcs = hasOtherPcs;
    }

    public StopMessage(SavedPc savedPc, boolean hasOtherPcs) {
        this.mode = 0;
        this.pc = savedPc;
        this.hasOtherPcs = hasOtherPcs;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                SavedPc savedPc = (SavedPc) this.pc;
                p0.p_2 composer = (p0.p_2) p1;
                int changed = (Integer) p2;
                if (!composer.O(changed & 1, (changed & 3) != 2)) {
                    composer.R();
                    return Unit.INSTANCE;
                }
                // The middle sentence appears only when hasOtherPcs is true. For name "Desk" and
                // false, the text is "Notifications stop going to Desk. To finish, …".
                m0.v2_2.b("Notifications stop going to " + savedPc.name + "." + (this.hasOtherPcs ? " Your other PCs stay paired." : "") + " To finish, also remove this phone in Selvedex's Settings, Phone on that PC.", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                return Unit.INSTANCE;
            default:
                z.k_2.f((e1_2) this.pc, this.hasOtherPcs, (p0.p_2) p1, p0.q_2.A(1));
                return Unit.INSTANCE;
        }
    }
}
