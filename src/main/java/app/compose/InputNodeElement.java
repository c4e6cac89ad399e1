package app.compose;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ModifierNodeElement;

import kotlin.jvm.functions.Function1;

final class InputNodeElement extends ModifierNodeElement {
    public final Function1 source;

    public InputNodeElement(Function1 source) {
        this.source = source;
    }

    @Override
    public final Modifier.Node create() {
        return new ProcessNode(this.source);
    }

    /**
     * Equality is by identity of the source, so an equivalent but distinct source still counts as
     * a change.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InputNodeElement) {
                if (this.source == ((InputNodeElement) other).source) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Keeps the existing ProcessNode and only replaces its source.
     */
    @Override
    public final void update(Modifier.Node baseNode) {
        ((ProcessNode) baseNode).source = this.source;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}
