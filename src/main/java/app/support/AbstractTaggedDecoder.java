package app.support;

import app.decoding.CompositeDecoder;
import app.decoding.Decoder;
import app.descriptors.TypeDescriptor;
import app.errors.DecodingException;
import kotlin.jvm.internal.Intrinsics;
import app.intrinsics.Reflection;
import app.serialization.DeserializationStrategy;
import app.structures.StructureDescriptor;

/**
 * Base decoder that handles only integer primitives; subclasses must supply long, byte, short and
 * int.
 */
public abstract class AbstractTaggedDecoder implements Decoder, CompositeDecoder {
    @Override
    public boolean decodeBoolean() {
        // unsupported always throws; the throw after it only satisfies the return type.
        unsupported();
        throw null;
    }

    @Override
    public char decodeChar(){
        unsupported();
        throw null;
    }

    @Override
    public double decodeDouble(){
        unsupported();
        throw null;
    }

    @Override
    public String decodeString(){
        unsupported();
        throw null;
    }

    @Override
    public float decodeFloat(){
        unsupported();
        throw null;
    }

    @Override
    public boolean decodeBooleanElement(StructureDescriptor descriptor, int n) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeBoolean();
    }

    @Override
    public byte decodeByteElement(StructureDescriptor descriptor, int n) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeByte();
    }

    @Override
    public char decodeCharElement(StructureDescriptor descriptor, int n) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeChar();
    }

    @Override
    public double decodeDoubleElement(StructureDescriptor descriptor, int n) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeDouble();
    }

    @Override
    public int decodeIntElement(StructureDescriptor descriptor, int n) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeInt();
    }

    @Override
    public long decodeLongElement(StructureDescriptor descriptor, int n) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeLong();
    }

    @Override
    public short decodeShortElement(StructureDescriptor descriptor, int n) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeShort();
    }

    @Override
    public float decodeFloatElement(StructureDescriptor descriptor, int n) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeFloat();
    }

    @Override
    public Decoder decodeInlineElement(StructureDescriptor descriptor, int n) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return beginStructure(descriptor.elementAt(n));
    }

    @Override
    public Object decodeSerializableElement(TypeDescriptor descriptor, int n, DeserializationStrategy strategy, Object previousValue) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(strategy, "deserializer");
        return decodeSerializableValue(strategy);
    }

    @Override
    public boolean decodeNotNullMark() {
        return true;
    }

    @Override
    public Decoder beginStructure(TypeDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return this;
    }

    @Override
    public void endStructure(TypeDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    }

    @Override
    public abstract long decodeLong();

    @Override
    public abstract byte decodeByte();

    @Override
    public abstract short decodeShort();

    @Override
    public abstract int decodeInt();

    public Object decodeSerializableValue(DeserializationStrategy deserializer) {
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        return deserializer.load(this);
    }

    @Override
    public CompositeDecoder beginCompositeStructure(TypeDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return this;
    }

    /**
     * Always throws, naming the concrete class in the message.
     */
    public void unsupported() {
        throw new DecodingException(Reflection.nameOf(getClass()) + " can't retrieve untyped values", 0);
    }
}
