/*
 * Modifier element that hands node creation to the library's text context menu gestures modifier,
 * passing along its one-argument callback. Equality and hashing follow the identity of the
 * callback object, so recomposing with the same callback keeps the node, and a different callback
 * reaches update.
 */
package app.compose;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ModifierNodeElement;

import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuGesturesModifierKt;

import app.support.Internals;

import kotlin.jvm.functions.Function1;

final class InputNodeElement extends ModifierNodeElement {
    public final Function1 source;

    public InputNodeElement(Function1 source) {
        this.source = source;
    }

    @Override
    public final Modifier.Node create() {
        // A throwaway element is built from Modifier.Companion on every create, and only its node
        // is kept; the cast requires that the returned modifier is itself a ModifierNodeElement.
        return ((ModifierNodeElement) TextContextMenuGesturesModifierKt.textContextMenuGestures(Modifier.Companion, this.source)).create();
    }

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
     * Keeps the existing TextContextMenuGestureNode and only replaces its source.
     */
    @Override
    public final void update(Modifier.Node baseNode) {
        Internals.call(baseNode, "update", this.source);
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}
