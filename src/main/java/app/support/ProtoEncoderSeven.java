/*
 * ObjectEncoder singleton that registers a three-level descriptor when its class loads; encode
 * always throws for its argument.
 */
package app.support;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.pairing.Cartographer;

public final class ProtoEncoderSeven implements ObjectEncoder {

    public static final ProtoEncoderSeven INSTANCE;

    static {

        INSTANCE = new ProtoEncoderSeven();

        // The inner Protobuf descriptor carries ProtobufTag(1); withTag adds 2 and then 3, each
        // time inside a new descriptor.
        Cartographer.register(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, new ProtobufTag(1)), 2)), 3)));

    }

    @Override
    public final void encode(Object obj, Object context) {
        throw Cartographer.unsupported(obj);
    }
}
