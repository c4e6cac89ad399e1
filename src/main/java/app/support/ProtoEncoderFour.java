/*
 * Singleton ObjectEncoder that registers a four-level descriptor when its class loads and throws
 * for any object passed to encode.
 */
package app.support;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.pairing.Cartographer;

public final class ProtoEncoderFour implements ObjectEncoder {

    public static final ProtoEncoderFour INSTANCE;

    static {

        INSTANCE = new ProtoEncoderFour();

        // Tag 1 sits in the innermost Protobuf descriptor; tags 2, 3 and 4 are applied outward,
        // each inside a fresh descriptor.
        Cartographer.register(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, new ProtobufTag(1)), 2)), 3)), 4)));

    }

    @Override
    public final void encode(Object obj, Object context) {
        throw Cartographer.unsupported(obj);
    }
}
