/*
 * Lists protocol failures, each with the text that ProtocolCodec and FrameCipher place into the
 * ProtocolException they throw.
 */
package app.bridge;

public enum ErrorCode {
    BadFrame("invalid frame"),
    BadMessage("invalid message"),
    UnsupportedVersion("unsupported protocol version"),
    AuthFailed("authentication failed"),
    Decrypt("could not decrypt frame");

    /**
     * Becomes the text of the thrown ProtocolException.
     */
    public final String message;

    ErrorCode(String message) {
        this.message = message;
    }
}
