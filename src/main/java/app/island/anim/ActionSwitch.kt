/*
 * Selects, by integer id, one of many small functions over an untyped argument and returns its
 * result. Callers build ActionSwitch(id) and invoke it with a value whose type the chosen branch
 * casts to, and a value of the wrong type makes that cast throw ClassCastException. The branches
 * convert animation vectors, reduce or transform IslandState, set semantics roles and properties,
 * configure a keyframe spec, test single characters, and read composition locals to pick an
 * overscroll factory. Besides id no state is held, and only cases 3 and 6 read the clock.
 */
@file:OptIn(ExperimentalFoundationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.island.anim

import android.content.Context
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.defaultOverscrollFactory
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.BackwardsCompatNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Density
import app.delivery.IslandItem
import app.delivery.IslandState

/**
 * One of several small functions, chosen by [id].
 */
class ActionSwitch(val id: Int) : (Any?) -> Any? {

    /**
     * Ids 0 to 28 each have a branch and any other id falls to else; branches that only update a
     * receiver return Unit, and ids 22, 23 and 27 do nothing but return Unit.
     */
    override fun invoke(value: Any?): Any? = when (id) {
        0 -> {
            // The four components are taken in order v1 to v4 as the Rect's left, top, right and
            // bottom.
            val vector = value as AnimationVector4D
            Rect(vector.v1, vector.v2, vector.v3, vector.v4)
        }
        1 -> (value as AnimationVector1D).value
        2 -> value as IslandState
        3 -> {
            // Pure reducer: returns an updated state with dead items / expired fold deadline removed.
            val state = value as IslandState
            // The clock is read once, so every expiry and fold check in this reducer compares
            // against the same instant.
            val now = System.currentTimeMillis()

            // An entry is dead when its leave time is at or before now; for example, leaveAt
            // {a=100, b=500} at now=300 marks only a. A LinkedHashMap keeps leaveAt's iteration
            // order.
            val deadIds: MutableMap<String, Long> = LinkedHashMap()
            for (entry in (state.leaveAt as Map<String, Long>).entries) {
                if (entry.value <= now) deadIds[entry.key] = entry.value
            }
            val deadKeys = deadIds.keys

            var next = state
            // When nothing has expired, next stays the incoming instance.
            if (deadKeys.isNotEmpty()) {
                // Dead ids are removed from items, leaveAt and dismissed together; with the
                // example above, item a is dropped and leaveAt becomes {b=500}.
                val items = (state.items as List<IslandItem>).filter { it.id !in deadKeys }
                val leaveAt = state.leaveAt - deadKeys
                val dismissed = state.dismissed - deadKeys
                next = IslandState.`copy$default`(next, items, null, false, null, leaveAt, dismissed, false, false, false, 462)
            }

            // Collapse once the fold deadline has passed.
            next.foldAt?.takeIf { it <= now }?.let {
                next = IslandState.`copy$default`(next, null, null, false, null, null, null, false, false, false, 499)
            }
            val focusId = next.focusId

            // Focus is moved with focusFirstVisible when there is no focus id, when there are no
            // items, when the focused id matches no remaining item, or when that id has been
            // dismissed; otherwise the state is returned as it stands.
            when {
                focusId == null -> next.focusFirstVisible()
                next.items.isEmpty() -> next.focusFirstVisible()
                (next.items as List<IslandItem>).none { it.id == focusId } -> next.focusFirstVisible()
                focusId in next.dismissed -> next.focusFirstVisible()
                else -> next
            }
        }
        4 -> value as IslandState
        // Cases 5 and 7 perform the same toggle.
        5 -> (value as IslandState).toggleExpanded()
        // The current wall-clock time in milliseconds is handed to expand.
        6 -> (value as IslandState).expand(System.currentTimeMillis())
        7 -> (value as IslandState).toggleExpanded()
        8 -> value as IslandState
        9 -> value as IslandState
        // Only the first component is returned and the second is ignored.
        10 -> (value as Pair<*, *>).first
        11 -> {
            (value as SemanticsPropertyReceiver).role = Role.Button
            Unit
        }
        12 -> {
            (value as SemanticsPropertyReceiver).role = Role.Checkbox
            Unit
        }
        13 -> {
            // The keyframes span 6000 ms in four steps: each 300 ms stretch raises the value by
            // 90, and it then holds for 1200 ms. For example, it is 90 from 300 to 1500 ms,
            // reaches 180 at 1800 ms, and holds 360 from 4800 to 6000 ms. LinearEasing is attached
            // to the keyframe at 300 ms.
            val config = value as KeyframesSpec.KeyframesSpecConfig<Float>
            config.durationMillis = 6_000
            with(config) { 90f.at(300) using LinearEasing }
            with(config) { 90f.at(1500) }
            with(config) { 180f.at(1800) }
            with(config) { 180f.at(3000) }
            with(config) { 270f.at(3300) }
            with(config) { 270f.at(4500) }
            with(config) { 360f.at(4800) }
            with(config) { 360f.at(6000) }
            Unit
        }
        14 -> {
            (value as SemanticsPropertyReceiver).set(SemanticsProperties.IsContainer, true)
            Unit
        }
        // Cases 15 to 20 are single-character tests: a hyphen, a T in either case, a colon, or an
        // ASCII digit.
        15 -> (value as Char) == '-'
        16 -> (value as Char) == '-'
        17 -> {
            val charValue = value as Char
            charValue == 'T' || charValue == 't'
        }
        18 -> (value as Char) == ':'
        19 -> (value as Char) == ':'
        20 -> {
            val charValue = value as Char
            charValue in '0'..'9'
        }
        21 -> {
            (value as BackwardsCompatNode).onDrawCacheReadsChanged()
            Unit
        }
        22 -> Unit
        23 -> Unit
        24 -> {
            val scope = value as CompositionLocalAccessorScope
            // A null overscroll configuration yields null; otherwise defaultOverscrollFactory is
            // called on the same scope.
            val context = with(scope) { LocalContext.currentValue } as Context
            val density = with(scope) { LocalDensity.currentValue } as Density
            val configuration = with(scope) { LocalOverscrollConfiguration.currentValue } as OverscrollConfiguration?
            if (configuration == null) null else scope.defaultOverscrollFactory()
        }
        25 -> {
            (value as SemanticsPropertyReceiver).set(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)
            Unit
        }
        // The int argument becomes the ScrollState's initial scroll value.
        26 -> ScrollState(value as Int)
        27 -> Unit
        28 -> {
            // Id 28 and any unlisted id never return: a null value throws NullPointerException
            // with this message, and any other value ends in ClassCastException.
            value as TraversableNode?
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.compose.material3.internal.ParentSemanticsNode")
            throw ClassCastException()
        }
        else -> {
            value as TraversableNode?
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.compose.material3.internal.ParentSemanticsNode")
            throw ClassCastException()
        }
    }
}
