package app.selvedex.cache

import androidx.lifecycle.d0_2
import app.gesture.GestureDelta
import app.gesture.GestureNode
import app.gesture.GestureScope
import app.gesture.GestureSession
import app.pairing.GestureEndCallback
import app.step.GestureStep
import app.text.SelectionRange
import app.text.SelectionRanges
import app.text.input.OffsetMapper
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
        owner: SelectionHelper,
        operation: String,
        rowId: Long,
        continuation: SelectionRange,
        facade: SelectionManager,
        upload: OffsetMapper,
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
        continuation: GestureSession,
        cursor: GestureNode,
        mapper: GestureDelta,
        rowId: Long,
        block: Job,
    ) {
        // This form takes kind 1. client stays null and p1 must be a GestureScope.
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
                val mapping = block as OffsetMapper
                val text = query as String
                val manager = handler as SelectionManager
                val helper = client as SelectionHelper
                // A lookup is only made for non-empty text and a non-collapsed range.
                val lookup = if (text.length != 0 && !SelectionRange.isCollapsed(timestamp)) {
                    val strategy = SuggestRangeBlock(timestamp, text, helper, null)
                    // The lookup runs in the helper's own context, and this call suspends until it
                    // returns.
                    withContext(
                        helper.context,
                        d0_2(helper, strategy, null) as suspend CoroutineScope.() -> Any?
                    )
                } else {
                    null
                }
                val suggested = lookup as SelectionRange?
                if (suggested != null) {
                    // The start is in the upper 32 bits and the end in the lower 32. For example,
                    // 0x0000000500000009 gives 5 and 9 before mapping.
                    val packed = suggested.packedValue
                    val mapped = SelectionRanges.of(
                        mapping.map((packed shr 32).toInt()),
                        mapping.map((packed and 0xffffffffL).toInt())
                    )
                    // Applied only if the range changed and the field still holds the same text and mapping.
                    if (!SelectionRange.matches(mapped, options as SelectionRange) &&
                        manager.currentValue().content.text == text &&
                        mapping === manager.offsetMapper
                    ) {
                        // The listener gets the new value before suggestedRange is stored.
                        manager.changeListener.onChange(
                            SelectionManager.createValue(manager.currentValue().content, mapped)
                        )
                        manager.suggestedRange = SelectionRange(mapped)
                    }
                }
            }

            else -> {
                val scope = p1 as GestureScope
                val session = query as GestureSession
                val node = options as GestureNode
                val delta = handler as GestureDelta
                // start is set before run so that the step and the end callback see it.
                session.start = GestureNode.startFor(node, delta, timestamp)
                session.run(
                    GestureStep(node, session, block as Job, scope),
                    GestureEndCallback(node, session, delta, 3)
                )
            }
        }
    }
}
