package app.compose;

import app.dispatch.LayoutSpec;

import app.modifier.BaseNode;

import app.node.NodeElement;

import app.interaction.ActionHandler;

final class ActionNodeElement extends NodeElement {

    public final ActionHandler source;

    public ActionNodeElement(ActionHandler source) {
        this.source = source;
    }

    @Override
    public final BaseNode create() {
        // Each new node gets a ViewNode delegate whose layout spec points back at the node.
        ActionNode node = new ActionNode();
        node.source = this.source;
        LayoutSpec spec = new LayoutSpec(4, node);
        ViewNode baseNode = new ViewNode();
        baseNode.layoutSpec = spec;
        node.delegate(baseNode);
        return node;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only when both hold the same handler instance, consistent with hashCode, which
        // needs a non-null source.
        if (this != other) {
            if (other instanceof ActionNodeElement) {
                if (this.source == ((ActionNodeElement) other).source) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Keeps the existing node and only swaps its handler.
     */
    @Override
    public final void update(BaseNode baseNode) {
        ((ActionNode) baseNode).source = this.source;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}
