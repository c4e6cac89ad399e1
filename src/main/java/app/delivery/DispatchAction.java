package app.delivery;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchAction implements Function1 {
    public final int kind;
    public final Object target;

    public DispatchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        // kind fixes the runtime types. Kind 0 needs an ArrayList target and a Number argument,
        // and kind 1 a p0.f_2 target. Any other kind needs a b2.v_2 target and a k1.c0_2 argument.
        // A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0: {
                ((Number) p1).intValue();
                ((ArrayList) this.target).get(((Number) p1).intValue());
                return null;
            }
            case 1: {
                ((p0.f_2) this.target).cancel();
                return Unit.INSTANCE;
            }
            default: {
                k1.c0_2 matrix = (k1.c0_2) p1;
                b2.v_2 node = (b2.v_2) this.target;
                float[] values = matrix.a;
                if(node.I()) {
                    b2.y_2.g(node).p(node, values);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
