/*
 * Describes one file waiting to be sent to a PC: its name, byte size, optional MIME type, a fresh
 * random id and a task that opens its stream.
 */
package app.bridge;

import app.dispatch.DispatchTask;
import kotlin.jvm.internal.Intrinsics;

import java.security.SecureRandom;

public final class OutgoingFile {

    public final String name;
    public final long size;
    public final String mime;
    /** Encoded from 16 random bytes. */
    public final String id;
    /** Opens the file's stream; invoked when the transfer starts. */
    public final DispatchTask source;

    public OutgoingFile(String name, long size, String mime, DispatchTask source) {
        // Each instance gets its own id, so two files with the same name are tracked separately in
        // activeIds, results and pendingSends.
        byte[] idBytes = new byte[16];
        new SecureRandom().nextBytes(idBytes);
        String newId = ProtocolCodec.encodeUrl(idBytes);
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.size = size;
        this.mime = mime;
        this.id = newId;
        this.source = source;
    }
}
