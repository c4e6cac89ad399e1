package app.pairing;

import com.google.firebase.encoders.FieldDescriptor;

import java.lang.annotation.Annotation;

import app.support.ProtobufTag;

/**
 * Small steps shared by the library copies in app.support: the protobuf field descriptors that the
 * ProtoEncoder* singletons build when their class loads (firebase-encoders FieldDescriptor carrying an
 * {@code @Protobuf} property, see ProtobufTag), the exception their encode throws, and a message
 * concatenation.
 */
public final class Cartographer {
    private Cartographer() {
    }

    /** The descriptor of the field with that tag; its property is the tag's annotation of the given type. */
    public static FieldDescriptor descriptorOf(Class<? extends Annotation> type, ProtobufTag tag) {
        return FieldDescriptor.builder("field" + tag.tag).withProperty(type.cast(tag.build())).build();
    }

    /** Ends the previous field's descriptor and starts the next field, with that tag. */
    public static ProtobufTag withTag(FieldDescriptor previous, int tag) {
        register(previous);
        return new ProtobufTag(tag);
    }

    /** Ends a chain: nothing reads the descriptors. */
    public static void register(FieldDescriptor descriptor) {
    }

    /**
     * What encode throws: these encoders have no log-message classes to write, so no value can be
     * encoded.
     */
    public static UnsupportedOperationException unsupported(Object value) {
        return new UnsupportedOperationException("Can't encode " + (value == null ? "null" : value.getClass().getName()));
    }

    public static String format(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }
}
