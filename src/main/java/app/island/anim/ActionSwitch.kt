package app.island.anim

import android.content.Context
import app.delivery.IslandState
import app.pairing.LinearEasing
import app.pairing.MediaInfo

/**
 * One of several small functions, chosen by [id].
 */
class ActionSwitch(val id: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (id) {
        0 -> {
            val vector = value as l.o_2
            j1.c_2(vector.a, vector.b, vector.c, vector.d)
        }
        1 -> (value as l.l_2).a
        2 -> value as IslandState
        3 -> {
            // Pure reducer: returns an updated state with dead items / expired fold deadline removed.
            val state = value as IslandState
            val now = System.currentTimeMillis()

            // LinkedHashMap keeps removals in the same order as leaveAt.
            val deadIds: MutableMap<String, Long> = LinkedHashMap()
            for (entry in state.leaveAt.entries) {
                // A deadline equal to now already counts as expired.
                if (entry.value <= now) deadIds[entry.key] = entry.value
            }
            val deadKeys = deadIds.keys

            var next = state
            // Items, deadlines and dismissals are dropped together, so no leftover key refers to a
            // removed item.
            if (deadKeys.isNotEmpty()) {
                val items = state.items.filter { it.id !in deadKeys }
                val leaveAt = state.leaveAt - deadKeys
                val dismissed = state.dismissed - deadKeys
                next = next.copy(items = items, leaveAt = leaveAt, dismissed = dismissed)
            }

            // Collapse once the fold deadline has passed.
            next.foldAt?.takeIf { it <= now }?.let {
                // Only applies when a fold deadline exists and is not in the future.
                next = next.copy(expanded = false, foldAt = null)
            }
            val focusId = next.focusId

            // Checked after removal, so a focus on an item removed just now falls back to the
            // first visible item. It also falls back when the focus is null, the list is empty, or
            // the focused item was dismissed.
            when {
                focusId == null -> next.focusFirstVisible()
                next.items.isEmpty() -> next.focusFirstVisible()
                next.items.none { it.id == focusId } -> next.focusFirstVisible()
                focusId in next.dismissed -> next.focusFirstVisible()
                else -> next
            }
        }
        4 -> value as IslandState
        5 -> (value as IslandState).toggleExpanded()
        6 -> (value as IslandState).expand(System.currentTimeMillis())
        7 -> (value as IslandState).toggleExpanded()
        8 -> value as IslandState
        9 -> value as IslandState
        10 -> (value as Pair<*, *>).first
        11 -> {
            l2.u_2.c(value as l2.w_2, 0)
            Unit
        }
        12 -> {
            l2.u_2.c(value as l2.w_2, 1)
            Unit
        }
        13 -> {
            val config = value as MediaInfo
            // The last entry below, 6000, matches this duration.
            config.durationMs = 6_000
            config.at(90f, 300).easing = LinearEasing
            config.at(90f, 1500)
            config.at(180f, 1800)
            config.at(180f, 3000)
            config.at(270f, 3300)
            config.at(270f, 4500)
            config.at(360f, 4800)
            config.at(360f, 6000)
            Unit
        }
        14 -> {
            (value as l2.w_2).a(l2.s_2.l, true)
            Unit
        }
        // Cases 15 to 20 are single-character tests: '-' separators, 'T' in either case, ':'
        // separators and ASCII digits only.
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
            (value as d2.k0_2).a()
            Unit
        }
        22 -> Unit
        23 -> Unit
        24 -> {
            val scope = value as p0.h1_2
            val context = p0.q_2.t(scope, e2.n0_2.b) as Context
            val environment = p0.q_2.t(scope, e2.m1_2.h) as a3.c_2
            val configuration = p0.q_2.t(scope, n.z0_2.a) as n.y0_2?
            if (configuration == null) null else n.h_2(context, environment, configuration.a, configuration.b)
        }
        25 -> {
            (value as l2.w_2).a(l2.s_2.c, l2.g_2.b)
            Unit
        }
        26 -> n.i1_2(value as Int)
        27 -> Unit
        28 -> {
            value as d2.d2_2?
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.compose.material3.internal.ParentSemanticsNode")
            throw ClassCastException()
        }
        else -> {
            value as d2.d2_2?
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.compose.material3.internal.ParentSemanticsNode")
            throw ClassCastException()
        }
    }
}
