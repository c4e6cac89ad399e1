/*
 * Singleton ObjectEncoder whose only work happens at class load, when it registers a descriptor
 * built from tags 1 through 6.
 */
package app.support;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.pairing.Cartographer;

public final class ProtoEncoderOne implements ObjectEncoder {

    public static final ProtoEncoderOne INSTANCE;

    static {

        INSTANCE = new ProtoEncoderOne();

        // INSTANCE is assigned first, but if registration throws, class initialization fails and
        // INSTANCE cannot be reached.
        Cartographer.register(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)));

    }

    @Override
    public final void encode(Object object, Object context) {
        // Throws what Cartographer.unsupported returns for the object, so encoding never
        // completes.
        throw Cartographer.unsupported(object);
    }
}
