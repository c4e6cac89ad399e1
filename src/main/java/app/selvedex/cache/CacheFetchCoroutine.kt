@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.selvedex.cache

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.foundation.gestures.BringIntoViewSpec
import app.gesture.GestureNode
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.gestures.ContentInViewNode
import app.pairing.GestureEndCallback
import app.step.GestureStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job

class CacheFetchCoroutine : suspend (Any?) -> Unit {
    private val caseIndex: Int
    private val timestamp: Long
    private val client: Any?
    private val query: Any?
    private val options: Any?
    private val handler: Any?
    private val block: Any?

    constructor(
        owner: PlatformSelectionBehaviorsImpl,
        operation: String,
        rowId: Long,
        continuation: TextRange,
        facade: TextFieldSelectionManager,
        upload: OffsetMapping,
    ) {
        // This form takes kind 0. rowId is used as the packed range tested by isCollapsed and
        // passed to the lookup.
        caseIndex = 0
        client = owner
        query = operation
        timestamp = rowId
        options = continuation
        handler = facade
        block = upload
    }

    constructor(
        continuation: UpdatableAnimationState,
        cursor: ContentInViewNode,
        mapper: BringIntoViewSpec,
        rowId: Long,
        block: Job,
    ) {
        // This form takes kind 1. client stays null and p1 must be a NestedScrollScope.
        caseIndex = 1
        client = null
        query = continuation
        options = cursor
        handler = mapper
        timestamp = rowId
        this.block = block
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val mapping = block as OffsetMapping
                val text = query as String
                val manager = handler as TextFieldSelectionManager
                val helper = client as PlatformSelectionBehaviorsImpl
                // A lookup is only made for non-empty text and a non-collapsed range.
                val lookup = if (text.length != 0 && !TextRange(timestamp).collapsed) {
                    val strategy = TextRange(timestamp)
                    // The lookup runs in the helper's own context, and this call suspends until it
                    // returns.
                    helper.suggestSelectionForLongPressOrDoubleClick(
                        text,
                        strategy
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
                    if (mapped != options as TextRange &&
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
                val scope = p1 as NestedScrollScope
                val session = query as UpdatableAnimationState
                val node = options as ContentInViewNode
                val delta = handler as BringIntoViewSpec
                // value is set before animateToZero so that the step and the end callback see it.
                session.value = GestureNode.calculateScrollDelta(node, delta, timestamp)
                session.animateToZero(
                    GestureStep(node, session, block as Job, scope),
                    GestureEndCallback(node, session, delta, 3)
                )
            }
        }
    }
}
