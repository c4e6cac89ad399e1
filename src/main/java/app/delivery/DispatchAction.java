package app.delivery;

import androidx.compose.ui.graphics.Matrix;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import app.support.Internals;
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
    public final Object invoke(Object arg) {
        // kind fixes the runtime types. Kind 0 needs an ArrayList target and a Number argument,
        // and kind 1 a target with a no-argument cancel(). Any other kind needs a LayoutCoordinates target and a Matrix argument.
        // A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0: {
                ((Number) arg).intValue();
                ((ArrayList) this.target).get(((Number) arg).intValue());
                return null;
            }
            case 1: {
                Internals.call(this.target, "cancel");
                return Unit.INSTANCE;
            }
            default: {
                Matrix matrix = (Matrix) arg;
                LayoutCoordinates node = (LayoutCoordinates) this.target;
                float[] values = matrix.getValues();
                if(node.isAttached()) {
                    layout.LayoutCoordinatesKt.transformFrom(LayoutCoordinatesKt.findRootCoordinates(node), node, values);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
