/*
 * Singleton ObjectEncoder that registers a seven-level descriptor when its class loads and refuses
 * to encode anything.
 */
package app.support;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.pairing.Cartographer;

public final class ProtoEncoderThree implements ObjectEncoder {

    public static final ProtoEncoderThree INSTANCE;

    static {

        INSTANCE = new ProtoEncoderThree();

        // ProtobufTag(1) sits in the innermost Protobuf descriptor; tags 2 through 7 are applied
        // one level at a time, and each result is wrapped again.
        Cartographer.register(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, Cartographer.withTag(Cartographer.descriptorOf(Protobuf.class, new ProtobufTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));

    }

    @Override
    public final void encode(Object obj, Object context) {
        // The thrown value comes from Cartographer.unsupported for the given object.
        throw Cartographer.unsupported(obj);
    }
}
