package app.dispatch

/**
 * The segment a [app.island.anim.Transition] plays: the state it starts from and the state it goes to.
 * Equal pairs compare equal, so writing an unchanged segment back does not count as a change.
 */
data class TransitionPair<S>(val initialState: S, val targetState: S)
