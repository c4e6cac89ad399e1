package app.bridge;

/**
 * What a share can go to, as the listener's share check sees it: Ready with the PCs that can take
 * it, or why none can (NoSavedPc, NoConnectedPc, NoCapablePc).
 */
public interface ConnectState {
}
