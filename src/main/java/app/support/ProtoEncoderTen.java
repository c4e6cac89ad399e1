/*
 * Singleton ObjectEncoder kept for its class initializer, which registers a descriptor with tags 1
 * to 5; encode rejects every object.
 */
package app.support;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.pairing.Cartographer;

public final class ProtoEncoderTen implements ObjectEncoder {

    public static final ProtoEncoderTen INSTANCE;

    static {

        INSTANCE = new ProtoEncoderTen();

        // Read from the inside: ProtobufTag(1) sits in the core Protobuf descriptor, then withTag
        // 2, 3, 4 and 5 are applied, each result wrapped in turn.
        Cartographer.register(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, new ProtobufTag(1)), 2)), 3)), 4)), 5)));

    }

    @Override
    public final void encode(Object object, Object context) {
        throw Cartographer.unsupported(object);
    }
}
