/*
 * Checks the app's X25519 key agreement, its ChaCha20 block helpers and the keyset wrapper against
 * fixed vectors and hand-built inputs. Curve results are compared as lowercase hex strings or byte
 * arrays produced by the two helpers at the top. The ChaCha20 tests call the state helpers
 * directly on int arrays. The keyset test swaps in a lambda encryptor, so only the wrapper's
 * framing is exercised.
 */
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.HexFormat;

import org.junit.Test;

import app.ads.ChaCha20Core;
import app.ads.CurveMath;
import app.ads.Encryptor;
import app.ads.KeyEntrySet;
import app.ads.KeysetAeadWrapper;
import app.ads.KeysetEntry;
import app.ads.X25519Signals;

import static org.junit.Assert.*;

public class CryptoTest {

    /**
     * Parses a hex string into bytes; every fixed input below goes through it.
     */
    static byte[] hex(String hex) {
        return HexFormat.of().parseHex(hex);
    }

    /**
     * Runs scalar multiplication on hex inputs and formats the result as lowercase hex, so it can
     * be compared with the expected string literals.
     */
    static String x25519(String scalar, String u) throws InvalidKeyException {
        return HexFormat.of().formatHex(X25519Signals.scalarMult(hex(scalar), hex(u)));
    }

    @Test
    public void rfc7748VectorsAndExchangeHold() throws Exception {
        assertEquals("c3da55379de9c6908e94ea4df28d084f32eccf03491c71f754b4075577a28552",
                x25519("a546e36bf0527c9d3b16154b82465edd62144c0ac1fc5a18506a2244ba449ac4", "e6dcad28f1175b21a1e7bb964e9fa36807245db1ba4e327d319666a86bdd3fcc"));
        assertEquals("95cbde9476e8907d7aade45cb4b873f88b595a68799fa152e6f8f7647aac7957",
                x25519("4b66e9d4d1b4673c5ad22691957d6af5c11b6421e0ea01d42ca4169e7918ba0d", "e52e2b49691047769a1e3394e37da934822ab8a627a856c8c0caa7a29a469442"));

        // Each private key must derive its listed public key. The shared secret from the first
        // private key and the second public key must also match the fixed value.
        String alice = "77076d0a7318a57d3c16c17251b26645df4c2f87ebc0992ab177fba51db92c2a";
        String bob = "5dab087e624a8a4b79e17f8b83800ee66f3bb1292618b6fd1c2f8b27ff88e0eb";
        String bobPublic = "de9edb7d7b7dc1b4d35b61c2ece435373f8343c85b78674dadfc7e146f882b4f";
        assertArrayEquals(hex("8520f0098930a754748b7ddcb43ef75a0dbf3a0d26381af4eba4a98eaa9b4e6a"), X25519Signals.derivePublicKey(hex(alice)));
        assertArrayEquals(hex(bobPublic), X25519Signals.derivePublicKey(hex(bob)));
        assertEquals("4a5d9d5ba4ce2de1728e3bf480350f25e07e21c947d19e3376f09b3c1e161742", x25519(alice, bobPublic));
    }

    @Test
    public void generatedPairsAgree() throws Exception {
        byte[] a = X25519Signals.generatePrivateKey();
        byte[] b = X25519Signals.generatePrivateKey();
        // With random private keys no fixed answer exists, so the test checks only that both
        // directions of the exchange give the same secret.
        assertArrayEquals(X25519Signals.scalarMult(a, X25519Signals.derivePublicKey(b)),
                X25519Signals.scalarMult(b, X25519Signals.derivePublicKey(a)));
    }

    @Test
    public void bannedAndWrongSizeKeysAreRefused() {
        byte[] key = X25519Signals.generatePrivateKey();
        // Every listed public key must be refused, whatever private key is used.
        for (byte[] banned : CurveMath.BANNED_PUBLIC_KEYS) {
            assertThrows(InvalidKeyException.class, () -> X25519Signals.scalarMult(key, banned));
        }
        // Cloned so that setting the bit does not alter the shared static table for later tests.
        byte[] highBit = CurveMath.BANNED_PUBLIC_KEYS[1].clone();
        // Setting the top bit of the last byte must not get a listed key past the check.
        highBit[31] |= (byte) 0x80;
        assertThrows(InvalidKeyException.class, () -> X25519Signals.scalarMult(key, highBit));
        // A 31-byte public key, a 33-byte scalar and a 31-byte private key must each be refused
        // with InvalidKeyException rather than being padded or cut.
        assertThrows(InvalidKeyException.class, () -> X25519Signals.scalarMult(key, new byte[31]));
        assertThrows(InvalidKeyException.class, () -> X25519Signals.scalarMult(new byte[33], new byte[32]));
        assertThrows(InvalidKeyException.class, () -> X25519Signals.derivePublicKey(new byte[31]));
    }

    @Test
    public void conditionalSwapFollowsTheBit() {
        long[] a = {1, 2};
        long[] b = {3, 4};
        // With bit 0 both arrays keep their contents. With bit 1 their contents trade places, and
        // a and b both change.
        CurveMath.conditionalSwap(a, b, 0);
        assertArrayEquals(new long[] {1, 2}, a);
        CurveMath.conditionalSwap(a, b, 1);
        assertArrayEquals(new long[] {3, 4}, a);
        assertArrayEquals(new long[] {1, 2}, b);
    }

    @Test
    public void rfc7539QuarterRoundAndRoundsHold() {
        int[] quarter = {0x11111111, 0x01020304, 0x9b8d6f43, 0x01234567};
        // Works on indices 0 to 3 of a four-word array, updating the words in place.
        ChaCha20Core.quarterRound(quarter, 0, 1, 2, 3);
        assertArrayEquals(new int[] {0xea2a92f4, 0xcb1cf8ce, 0x4581472e, 0x5881c4bb}, quarter);

        int[] state = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574, 0x03020100, 0x07060504, 0x0b0a0908, 0x0f0e0d0c,
                0x13121110, 0x17161514, 0x1b1a1918, 0x1f1e1d1c, 0x00000001, 0x09000000, 0x4a000000, 0x00000000};
        // permuteState rewrites the sixteen words in place; the whole expected state is compared.
        ChaCha20Core.permuteState(state);
        assertArrayEquals(new int[] {0x837778ab, 0xe238d763, 0xa67ae21e, 0x5950bb2f, 0xc4f2d0c7, 0xfc62bb2f, 0x8fa018fc, 0x3f5ec7b7,
                0x335271c2, 0xf29489f3, 0xeabda8fc, 0x82e46ebd, 0xd19c12b4, 0xb04e16de, 0x9e83d0cb, 0x4e3c50a2}, state);
    }

    @Test
    public void wordsAreLittleEndianAndLoadFollowTheConstants() {
        // Words are read little-endian: bytes 00 01 02 03 become 0x03020100.
        int[] words = ChaCha20Core.wordsFromBytes(hex("000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f"));
        assertEquals(0x03020100, words[0]);
        int[] state = new int[16];
        // loadState must place the eight key words right after the INITIAL_STATE words, which the
        // loop checks by offset.
        ChaCha20Core.loadState(state, words);
        for (int i = 0; i < 8; i++) {
            assertEquals(words[i], state[ChaCha20Core.INITIAL_STATE.length + i]);
        }
    }

    @Test
    public void keysetPrefixesPrimaryIdAndNeedsPrimary() throws Exception {
        Encryptor reverse = (plaintext, associatedData) -> new byte[] {plaintext[1], plaintext[0], associatedData[0]};
        KeysetAeadWrapper wrapper = new KeysetAeadWrapper(new KeyEntrySet(new KeysetEntry(new byte[] {1, 0, 0, 0, 7}, reverse)));
        // The wrapper prefixes the primary entry's id bytes {1, 0, 0, 0, 7} to the encryptor
        // output, giving the eight bytes expected.
        assertArrayEquals(new byte[] {1, 0, 0, 0, 7, 20, 10, 30}, wrapper.encrypt(new byte[] {10, 20}, new byte[] {30}));
        // A set with no primary entry must fail at encrypt time with GeneralSecurityException.
        assertThrows(GeneralSecurityException.class, () -> new KeysetAeadWrapper(new KeyEntrySet(null)).encrypt(new byte[1], new byte[1]));
    }
}
