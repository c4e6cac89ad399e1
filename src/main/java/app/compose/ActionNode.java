/*
 * Modifier node holding a two-argument callback in source; ActionNodeElement sets it on create and
 * update.
 */
package app.compose;

import androidx.compose.ui.node.DelegatingNode;

import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;

import kotlin.jvm.functions.Function2;

public final class ActionNode extends DelegatingNode implements CompositionLocalConsumerModifierNode {
    public Function2 source;
}
