package app.support;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * A protobuf field tag in the ProtoEncoder* descriptor chains (see app.pairing.Cartographer).
 */
public final class ProtobufTag {
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }

    /** The field's {@code @Protobuf} property, with the default int encoding. */
    public Protobuf build() {
        return AtProtobuf.builder().tag(tag).build();
    }
}
