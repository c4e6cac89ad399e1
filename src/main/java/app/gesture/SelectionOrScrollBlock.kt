@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.gesture

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.gestures.ContentInViewNode
import app.pairing.GestureEndCallback
import app.step.GestureStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job

class SelectionOrScrollBlock : suspend (Any?) -> Unit {
    private val kind: Int
    private val packedValue: Long
    private val behaviors: Any?
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?

    constructor(
        behaviors: PlatformSelectionBehaviorsImpl,
        text: String,
        packedRange: Long,
        selection: TextRange,
        manager: TextFieldSelectionManager,
        mapping: OffsetMapping,
    ) {
        // This form takes kind 0. packedRange is used as the packed range tested by isCollapsed and
        // passed to the lookup.
        kind = 0
        this.behaviors = behaviors
        first = text
        packedValue = packedRange
        second = selection
        third = manager
        fourth = mapping
    }

    constructor(
        animationState: UpdatableAnimationState,
        node: ContentInViewNode,
        spec: BringIntoViewSpec,
        viewportSize: Long,
        job: Job,
    ) {
        // This form takes kind 1. behaviors stays null and receiver must be a NestedScrollScope.
        kind = 1
        behaviors = null
        first = animationState
        second = node
        third = spec
        packedValue = viewportSize
        this.fourth = job
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val mapping = fourth as OffsetMapping
                val text = first as String
                val manager = third as TextFieldSelectionManager
                val helper = behaviors as PlatformSelectionBehaviorsImpl
                // A lookup is only made for non-empty text and a non-collapsed range.
                val lookup = if (text.length != 0 && !TextRange(packedValue).collapsed) {
                    val range = TextRange(packedValue)
                    // The lookup runs in the helper's own context, and this call suspends until it
                    // returns.
                    helper.suggestSelectionForLongPressOrDoubleClick(
                        text,
                        range
                    )
                } else {
                    null
                }
                val suggested = lookup as TextRange?
                if (suggested != null) {
                    // The start is in the upper 32 bits and the end in the lower 32. For example,
                    // 0x0000000500000009 gives 5 and 9 before mapping.
                    val packed = suggested.packedValue
                    val mapped = TextRange(
                        mapping.transformedToOriginal((packed shr 32).toInt()),
                        mapping.transformedToOriginal((packed and 0xffffffffL).toInt())
                    )
                    // Applied only if the range changed and the field still holds the same text and mapping.
                    if (mapped != second as TextRange &&
                        manager.value.annotatedString.text == text &&
                        mapping === manager.offsetMapping
                    ) {
                        // The listener gets the new value before latestSelection is stored.
                        manager.onValueChange.invoke(
                            manager.createTextFieldValue(manager.value.annotatedString, mapped)
                        )
                        manager.latestSelection = mapped
                    }
                }
            }

            else -> {
                val scope = receiver as NestedScrollScope
                val session = first as UpdatableAnimationState
                val node = second as ContentInViewNode
                val spec = third as BringIntoViewSpec
                // value is set before animateToZero so that the step and the end callback see it.
                session.value = GestureNode.calculateScrollDelta(node, spec, packedValue)
                session.animateToZero(
                    GestureStep(node, session, fourth as Job, scope),
                    GestureEndCallback(node, session, spec, 3)
                )
            }
        }
    }
}
