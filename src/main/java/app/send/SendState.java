package app.send;

import java.util.List;

import app.bridge.PreparedFile;

/**
 * The shared files once staged: the copies ready to send, the names of those over 1 GB, and how many
 * could not be read.
 */
public final class SendState {
    public final List<PreparedFile> files;
    public final List<String> largeFiles;
    public final int unreadableCount;

    public SendState(List<PreparedFile> files, List<String> largeFiles, int unreadableCount) {
        this.files = files;
        this.largeFiles = largeFiles;
        this.unreadableCount = unreadableCount;
    }
}
