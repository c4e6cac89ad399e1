package app.pairing;

import com.google.firebase.encoders.FieldDescriptor;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.support.ParsedSource;

/**
 * Small steps shared by the library copies in app.support: the protobuf field descriptors that the
 * ProtoEncoder* singletons build when their class loads (firebase-encoders FieldDescriptor carrying an
 * {@code @Protobuf} property, see ParsedSource), the exception their encode throws, and a message
 * concatenation.
 */
public final class Cartographer {
    /** Every descriptor registered by the encoders, in the order their chains built them. */
    private static final List<FieldDescriptor> registered = new CopyOnWriteArrayList<>();

    private Cartographer() {
    }

    /** The descriptor of the field with that tag; its property is the tag's annotation of the given type. */
    public static FieldDescriptor descriptorOf(Class<? extends Annotation> type, ParsedSource tag) {
        return FieldDescriptor.builder("field" + tag.tag).withProperty(type.cast(tag.build())).build();
    }

    /** Registers the previous field's descriptor and starts the next field, with that tag. */
    public static ParsedSource withTag(FieldDescriptor previous, int tag) {
        register(previous);
        return new ParsedSource(tag);
    }

    /** Registers the last descriptor of a chain. */
    public static void register(FieldDescriptor descriptor) {
        registered.add(descriptor);
    }

    /** The descriptors registered so far. */
    public static List<FieldDescriptor> registered() {
        return registered;
    }

    /**
     * What encode throws: R8 dropped the log-message classes these encoders wrote, so no value can be
     * encoded.
     */
    public static UnsupportedOperationException unsupported(Object value) {
        return new UnsupportedOperationException("Can't encode " + (value == null ? "null" : value.getClass().getName()));
    }

    public static String format(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }
}
