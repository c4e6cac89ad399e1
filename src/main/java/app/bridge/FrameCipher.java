/*
 * Decrypts frames with ChaCha20-Poly1305, building each nonce from a per-direction counter and
 * binding every frame to ProtocolCodec.protocolLabel as associated data. decrypt holds readLock
 * while it uses and advances readCounter, so frames must be decrypted in the order they were sent.
 * A reordered, dropped or repeated frame gets a different nonce and fails authentication.
 */
package app.bridge;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * ChaCha20-Poly1305 frame cipher. Each direction has its own key, frame
 * counter and lock; the counter is the nonce and advances after every frame.
 */
public final class FrameCipher {
    public final byte[] writeKey;
    public final byte[] readKey;
    public long writeCounter = 0;
    public long readCounter = 0;
    public final Object writeLock = new Object();
    public final Object readLock = new Object();

    public FrameCipher(byte[] writeKey, byte[] readKey) {
        this.writeKey = writeKey;
        this.readKey = readKey;
    }

    public static byte[] crypt(int mode, byte[] key, long counter, byte[] input) throws GeneralSecurityException {
        Cipher cipher;
        try {
            // Tries the full transformation name first and falls back to the short alias if the
            // provider rejects it.
            cipher = Cipher.getInstance("ChaCha20/Poly1305/NoPadding");
        } catch (Throwable e) {
            cipher = Cipher.getInstance("ChaCha20-Poly1305");
        }
        SecretKeySpec keySpec = new SecretKeySpec(key, "ChaCha20");
        // 12-byte nonce: four zero bytes, then the counter big-endian
        byte[] iv = new byte[12];
        // Example: counter 258 (0x0102) sets iv[10] to 0x01 and iv[11] to 0x02, and leaves every
        // other byte zero.
        for (int i = 0; i < 8; i++) iv[11 - i] = (byte) (counter >>> (8 * i));
        cipher.init(mode, keySpec, new IvParameterSpec(iv));
        cipher.updateAAD(ProtocolCodec.protocolLabel);
        return cipher.doFinal(input);
    }

    public byte[] decrypt(byte[] ciphertext) throws ProtocolException {
        synchronized (readLock) {
            try {
                byte[] data = crypt(Cipher.DECRYPT_MODE, readKey, readCounter, ciphertext);
                // The counter advances only after a frame authenticates, so a failing frame leaves
                // it where it was.
                readCounter++;
                return data;
            } catch (GeneralSecurityException e) {
                ProtocolCodec.fail(ErrorCode.Decrypt);
                // fail() always throws
                throw new AssertionError();
            }
        }
    }

}
