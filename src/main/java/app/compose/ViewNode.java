package app.compose;

import app.dispatch.LayoutSpec;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.TraversableNode;

public final class ViewNode extends Modifier.Node implements TraversableNode {

    public LayoutSpec layoutSpec;

    /**
     * Every instance reports the same shared key, TextContextMenuDataTraverseKey.INSTANCE, for traversal.
     */
    @Override
    public final Object getTraverseKey() {
        return TextContextMenuDataTraverseKey.INSTANCE;
    }
}
