package app.support;

import app.encoders.EncodingException;
import app.encoders.FieldDescriptor;
import app.encoders.ValueEncoderContext;

import java.io.IOException;

/**
 * Accepts exactly one value; set fieldDescriptor and attached before adding.
 */
public final class FieldEncoderContext implements ValueEncoderContext {
    public final DataEncoder dataEncoder;
    public boolean attached = false;
    public FieldDescriptor fieldDescriptor;
    public boolean hasValue = false;

    public FieldEncoderContext(DataEncoder dataEncoder) {
        this.dataEncoder = dataEncoder;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        // The flag is set before encoding, so a second add is rejected even when the first one
        // threw.
        if (hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        hasValue = true;
        this.dataEncoder.encodeString(this.fieldDescriptor, value, this.attached);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        if (hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        hasValue = true;
        // Booleans are encoded as 1 for true and 0 for false.
        this.dataEncoder.encodeBoolean(this.fieldDescriptor, value ? 1 : 0, this.attached);
        return this;
    }
}
