package app.island.anim;

/** An animation of a Transition set up later: animation stays null until it is created and added. */
public final class PendingAnimation {
   public TransitionAnimation animation;
}
