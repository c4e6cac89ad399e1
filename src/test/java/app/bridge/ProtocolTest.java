/*
 * Checks the bridge's frame encryption and message parsing without any network. Two FrameCipher
 * halves are built with their key arguments swapped, so one side's writes are the other's reads.
 * Frames come from the static crypt with an explicit counter, and decrypt is checked for order and
 * for tampering. MessageParser turns decrypted JSON bytes into typed Message objects, and the card
 * test pins down its defaults, clamping and action limits.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    /**
     * A 32-byte key with every byte set to fill; fills 1 and 2 give the two directions distinct
     * keys.
     */
    private static byte[] key(int fill) {
        byte[] k = new byte[32];
        Arrays.fill(k, (byte) fill);
        return k;
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void framesDecryptWithTheOtherSidesKeysAndTamperingIsRefused() throws Exception {
        FrameCipher phone = new FrameCipher(key(1), key(2));
        FrameCipher pc = new FrameCipher(key(2), key(1));
        // Post-increment gives first the current counter and second the next one, so the PC must
        // read them in that order.
        byte[] first = FrameCipher.crypt(Cipher.ENCRYPT_MODE, phone.writeKey, phone.writeCounter++, utf8("{\"type\":\"ping\"}"));
        byte[] second = FrameCipher.crypt(Cipher.ENCRYPT_MODE, phone.writeKey, phone.writeCounter++, utf8("second"));

        assertArrayEquals(utf8("{\"type\":\"ping\"}"), pc.decrypt(first));

        byte[] tampered = second.clone();
        // Flipping one bit must fail authentication, reported with ErrorCode.Decrypt's message.
        tampered[0] ^= 1;
        ProtocolException e = assertThrows(ProtocolException.class, () -> pc.decrypt(tampered));
        assertEquals(ErrorCode.Decrypt.message, e.getMessage());
        // the refused frame did not use up the counter: the genuine one still reads
        assertArrayEquals(utf8("second"), pc.decrypt(second));
        // a frame replayed out of order is refused
        assertThrows(ProtocolException.class, () -> pc.decrypt(first));
    }

    @Test
    public void cardMessageBecomesAPcCard() throws Exception {
        // The card sets progress above 1 and leaves out from, subtitle, state and media. It also
        // gives five actions, one of them without a label.
        Message m = MessageParser.parse(utf8("{\"type\":\"card\",\"sent_at\":1000,\"card\":{"
                + "\"id\":\"c1\",\"title\":\"Build\",\"kind\":\"progress\",\"progress\":1.5,\"urgent\":true,"
                + "\"actions\":[{\"id\":\"a\",\"label\":\"Open\",\"url\":\"https://x.test\"},{\"id\":\"nolabel\"},"
                + "{\"id\":\"b\",\"label\":\"B\"},{\"id\":\"c\",\"label\":\"C\"},{\"id\":\"d\",\"label\":\"D\"}]}}"));
        Card card = (Card) m;
        assertEquals(1000L, card.sentAt);
        PcCard c = card.card;
        assertEquals("c1", c.id);
        assertEquals("Build", c.title);
        // A missing from becomes an empty string, while a missing subtitle or media stays null.
        assertEquals("", c.from);
        assertNull(c.subtitle);
        assertEquals("progress", c.kind);
        // A missing state defaults to active.
        assertEquals("active", c.state);
        assertEquals(true, c.urgent);
        // Progress 1.5 is clamped down to 1.0.
        assertEquals(1.0, c.progress, 0.0);
        // The unlabelled action is dropped, and of the four left only the first three are kept, so
        // d is lost; a missing url stays null.
        assertEquals(Arrays.asList(new PcButton("a", "Open", "https://x.test"), new PcButton("b", "B", null),
                new PcButton("c", "C", null)), c.actions);
        assertNull(c.media);
    }

    @Test
    public void knownTypeWithMissingFieldIsRefusedAndUnknownTypeIgnored() throws Exception {
        // A file_start lacking fields the parser requires, a card with only an id, and a top-level
        // array all throw. A well-formed message of an unknown type is not an error and returns
        // the shared UnknownMessage instance.
        assertThrows(ProtocolException.class,
                () -> MessageParser.parse(utf8("{\"type\":\"file_start\",\"id\":\"f\",\"name\":\"a.txt\"}")));
        assertThrows(ProtocolException.class,
                () -> MessageParser.parse(utf8("{\"type\":\"card\",\"card\":{\"id\":\"c1\"}}")));
        assertThrows(ProtocolException.class, () -> MessageParser.parse(utf8("[1]")));
        assertSame(UnknownMessage.INSTANCE, MessageParser.parse(utf8("{\"type\":\"later\",\"x\":1}")));
    }
}
