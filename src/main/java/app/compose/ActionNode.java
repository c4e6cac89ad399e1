package app.compose;

import app.node.NodeBase;

import app.node.NodeInterface;

import app.interaction.ActionHandler;

public final class ActionNode extends NodeBase implements NodeInterface {
    /**
     * Set by ActionNodeElement when the node is created and replaced on every update.
     */
    public ActionHandler source;
}
