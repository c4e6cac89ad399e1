/*
 * Singleton ObjectEncoder that only registers a descriptor when its class loads; encoding any
 * object with it throws.
 */
package app.support;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.pairing.Cartographer;

public final class ProtoEncoderEight implements ObjectEncoder {

    public static final ProtoEncoderEight INSTANCE;

    static {

        INSTANCE = new ProtoEncoderEight();

        // Built inside out: a Protobuf descriptor with ProtobufTag(1), then withTag 2 and then 3,
        // each result wrapped in a new Protobuf descriptor.
        Cartographer.register(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, new ProtobufTag(1)), 2)), 3)));

    }

    @Override
    public final void encode(Object obj, Object context) {
        throw Cartographer.unsupported(obj);
    }
}
