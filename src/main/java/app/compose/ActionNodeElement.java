/*
 * Modifier element that builds an ActionNode around its source callback and attaches a ViewNode
 * delegate whose LayoutSpec points back to that node. Elements compare equal only when they hold
 * the identical callback object, so a new lambda instance leads to update, which swaps the
 * callback on the existing node without rebuilding the delegate.
 */
package app.compose;

import app.dispatch.LayoutSpec;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ModifierNodeElement;

import kotlin.jvm.functions.Function2;

final class ActionNodeElement extends ModifierNodeElement {

    public final Function2 source;

    public ActionNodeElement(Function2 source) {
        this.source = source;
    }

    @Override
    public final Modifier.Node create() {
        ActionNode node = new ActionNode();
        node.source = this.source;
        // The spec keeps a reference to node, so later source updates on the node are seen through
        // the delegate.
        LayoutSpec spec = new LayoutSpec(4, node);
        ViewNode baseNode = new ViewNode();
        baseNode.layoutSpec = spec;
        node.delegateUnprotected$ui_release(baseNode);
        return node;
    }

    @Override
    public final boolean equals(Object other) {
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

    @Override
    public final void update(Modifier.Node baseNode) {
        ((ActionNode) baseNode).source = this.source;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}
