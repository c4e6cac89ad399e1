/*
 * Takes one value for a field and forwards it to the wrapped data encoder's add method, together
 * with fieldDescriptor and the attached flag.
 */
package app.support;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public abstract class FieldEncoderContext implements ValueEncoderContext {
    // A ProtobufDataEncoderContext, which is package-private.
    public final Object dataEncoder;
    public boolean attached = false;
    /**
     * The caller sets this before calling add; it is forwarded unchanged.
     */
    public FieldDescriptor fieldDescriptor;
    public boolean hasValue = false;

    public FieldEncoderContext(Object dataEncoder) {
        this.dataEncoder = dataEncoder;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        // Nothing in this class clears hasValue, so a second add of either type on one instance
        // throws unless the public field is reset.
        if (hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        hasValue = true;
        Internals.call(this.dataEncoder, "add", this.fieldDescriptor, value, this.attached);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        if (hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        hasValue = true;
        // Booleans are forwarded as the ints 1 and 0.
        Internals.call(this.dataEncoder, "add", this.fieldDescriptor, value ? 1 : 0, this.attached);
        return this;
    }
}
