/*
 * Partial kotlinx.serialization decoder in which one object serves as both Decoder and
 * CompositeDecoder at every nesting level. Subclasses supply the four integral readers; the
 * boolean, char, double, string and float readers throw unless a subclass overrides them. The
 * element readers ignore the index and call the matching plain reader, so the order of reads alone
 * decides which value each element gets.
 */
package app.support;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.SerializationException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.DeserializationStrategy;

public abstract class AbstractTaggedDecoder implements Decoder, CompositeDecoder {
    @Override
    public boolean decodeBoolean() {
        // Throws SerializationException naming the concrete class; a subclass that can read
        // booleans overrides this method.
        unsupported();
        // Unreachable, since unsupported() always throws; it only gives the method an ending Java
        // accepts without a return value.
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
    public boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        // After the null check on descriptor, both arguments are ignored and the next boolean is
        // read.
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeBoolean();
    }

    @Override
    public byte decodeByteElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeByte();
    }

    @Override
    public char decodeCharElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeChar();
    }

    @Override
    public double decodeDoubleElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeDouble();
    }

    @Override
    public int decodeIntElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeInt();
    }

    @Override
    public long decodeLongElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeLong();
    }

    @Override
    public short decodeShortElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeShort();
    }

    @Override
    public float decodeFloatElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return decodeFloat();
    }

    @Override
    public Decoder decodeInlineElement(SerialDescriptor descriptor, int index) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // The element's descriptor is fetched, but decodeInline ignores it and returns this
        // decoder, so inline values go through the same readers.
        return decodeInline(descriptor.getElementDescriptor(index));
    }

    @Override
    public Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy strategy, Object previousValue) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(strategy, "deserializer");
        // previousValue is unused; the strategy builds a fresh value by reading from this decoder.
        return decodeSerializableValue(strategy);
    }

    @Override
    public boolean decodeNotNullMark() {
        // Reporting non-null every time means nullable values are always decoded as present.
        return true;
    }

    @Override
    public Decoder decodeInline(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return this;
    }

    @Override
    public void endStructure(SerialDescriptor descriptor) {
        // Nothing to close, because beginStructure returns this same instance rather than a child.
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    }

    /**
     * These four integral readers back the element readers for byte, short, int and long.
     */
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
        return deserializer.deserialize(this);
    }

    @Override
    public CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return this;
    }

    public void unsupported() {
        // The message starts with the Kotlin class of the runtime subclass, obtained through
        // Reflection.
        throw new SerializationException(Reflection.getOrCreateKotlinClass(getClass()) + " can't retrieve untyped values");
    }
}
