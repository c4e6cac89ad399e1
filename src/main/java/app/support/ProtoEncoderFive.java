/*
 * ObjectEncoder singleton used only for its class setup, which registers a descriptor five levels
 * deep; encode never succeeds.
 */
package app.support;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.pairing.Cartographer;

public final class ProtoEncoderFive implements ObjectEncoder {

    public static final ProtoEncoderFive INSTANCE;

    static {

        INSTANCE = new ProtoEncoderFive();

        // Starting from ProtobufTag(1), each outer level applies the next tag, 2 up to 5, and
        // wraps the result in another Protobuf descriptor.
        Cartographer.register(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, new ProtobufTag(1)), 2)), 3)), 4)), 5)));

    }

    @Override
    public final void encode(Object obj, Object context) {
        throw Cartographer.unsupported(obj);
    }
}
