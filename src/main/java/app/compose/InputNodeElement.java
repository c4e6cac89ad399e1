package app.compose;

import app.modifier.BaseNode;

import app.node.NodeElement;

import app.selvedex.cache.InputSource;

final class InputNodeElement extends NodeElement {
    public final InputSource source;

    public InputNodeElement(InputSource source) {
        this.source = source;
    }

    @Override
    public final BaseNode create() {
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
    public final void update(BaseNode baseNode) {
        ((ProcessNode) baseNode).source = this.source;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}
