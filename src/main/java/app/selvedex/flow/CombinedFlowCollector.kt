/*
 * One FlowCollector class has three behaviours, chosen by kind. Its three operands are kept in
 * untyped fields and cast back in emit. Kind 0 writes a Boolean into a MutableState, and kind 1
 * drops the leading values while a suspend predicate holds. Any other kind forwards each value to
 * a downstream in a fixed context without dispatching. The second constructor builds that form.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.selvedex.flow

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class CombinedFlowCollector : FlowCollector<Any?> {
    private val kind: Int
    private val target: Any
    private val source: Any
    private val holder: Any

    /**
     * No checks are made here. target, source and holder must have the types that emit casts them
     * to for this kind, or emit throws ClassCastException.
     */
    constructor(
        target: Any,
        source: Any,
        holder: Any,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
        this.source = source
        this.holder = holder
    }

    /**
     * The context's thread context elements are read once, when the collector is built, and are
     * then reused on every emit.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        owner: CoroutineContext,
    ) : this(owner, threadContextElements(owner), emitTo(downstream), 2)

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Stores whether the transition may be disposed once it has finished.
            0 -> {
                val result = value as Boolean
                val transition = source as Transition<*>
                (target as MutableState<Boolean>).value =
                    if (result) {
                        (holder as State<(Any?, Any?) -> Boolean>).value(transition.currentState, transition.targetState)
                    } else {
                        false
                    }
            }

            // Skips values while the predicate holds, then passes everything on.
            1 -> {
                val matched = target as Ref.BooleanRef
                val downstream = source as FlowCollector<Any?>
                // Once the flag is set it never goes back, so later values skip the predicate.
                if (matched.element) {
                    downstream.emit(value)
                } else {
                    val result = (holder as suspend (Any?) -> Boolean)(value)
                    if (!result) {
                        matched.element = true
                        downstream.emit(value)
                    }
                }
            }

            // Emits in the given context without dispatching.
            else -> withContextUndispatched(
                target as CoroutineContext,
                value,
                source,
                holder as suspend (Any?) -> Unit
            )
        }
    }

    private companion object {
        fun emitTo(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
    }
}
