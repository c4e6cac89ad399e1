package app.compose;

import app.dispatch.LayoutSpec;

import app.modifier.BaseNode;

import app.node.NodeOwner;

public final class ViewNode extends BaseNode implements NodeOwner {

    public LayoutSpec layoutSpec;

    /**
     * Every instance reports the same shared key, EmptyValue.INSTANCE, for traversal.
     */
    @Override
    public final Object traverseKey() {
        return EmptyValue.INSTANCE;
    }
}
