/*
 * ObjectEncoder singleton that registers one descriptor nested seven levels when its class loads;
 * any call to encode throws.
 */
package app.support;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.pairing.Cartographer;

public final class ProtoEncoderTwelve implements ObjectEncoder {

    public static final ProtoEncoderTwelve INSTANCE;

    static {

        INSTANCE = new ProtoEncoderTwelve();

        // The innermost descriptor holds ProtobufTag(1); withTag then adds 2, 3, 4, 5, 6 and 7 in
        // order, each inside a new Protobuf descriptor.
        Cartographer.register(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));

    }

    @Override
    public final void encode(Object obj, Object context) {
        // Nothing is written to context; the exception comes from Cartographer.unsupported.
        throw Cartographer.unsupported(obj);
    }
}
