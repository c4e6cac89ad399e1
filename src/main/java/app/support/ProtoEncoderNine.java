/*
 * Singleton ObjectEncoder that registers a single Protobuf descriptor carrying ProtobufTag(1) when
 * its class loads; encode throws the exception Cartographer.unsupported returns for the object.
 */
package app.support;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.pairing.Cartographer;

public final class ProtoEncoderNine implements ObjectEncoder {

    public static final ProtoEncoderNine INSTANCE;

    static {

        INSTANCE = new ProtoEncoderNine();

        Cartographer.register(Cartographer.descriptorOf(Protobuf.class, new ProtobufTag(1)));

    }

    @Override
    public final void encode(Object obj, Object context) {
        throw Cartographer.unsupported(obj);
    }
}
