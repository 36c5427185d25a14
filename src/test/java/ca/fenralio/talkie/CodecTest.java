/*
 * Plain JUnit tests for Codec: code normalization, packet layout, the lossy sample round trip, and
 * the sizes and values of generated tones and noise.
 */
package ca.fenralio.talkie;

import static org.junit.Assert.*;

import org.junit.Test;

public class CodecTest {
    @Test public void normCode() {
        assertEquals("blue-team", Codec.normCode(" Blue_Team! "));
        assertEquals("", Codec.normCode("a!"));
        assertEquals("", Codec.normCode("x".repeat(33)));
        assertEquals("", Codec.normCode(null));
    }

    @Test public void encodeLayout() {
        // Only the first 2 of 3 samples are packed. They follow the ID byte, 0x1234 split high
        // byte first, and a 128 byte.
        byte[] p = Codec.encode(new short[] {16384, -100, 0}, 2, 0x1234);
        assertArrayEquals(new byte[] {Codec.ID, 0x12, 0x34, (byte) 128,
                (byte) Codec.encodeSample(16384), (byte) Codec.encodeSample(-100)}, p);
    }

    @Test public void decodeRoundTrip() {
        short[] in = {0, 1, -1, 500, -500, 12345, -32768, 32767};
        short[] out = Codec.decode(Codec.encode(in, in.length, 0));
        for (int i = 0; i < in.length; i++)
            assertEquals(in[i], out[i], Math.max(8, Math.abs(in[i]) / 16.0));
        // A wrong first byte, a packet too short, and null all yield null.
        assertNull(Codec.decode(new byte[] {2, 0, 0, 0, 0}));
        assertNull(Codec.decode(new byte[] {Codec.ID, 0, 0, 0}));
        assertNull(Codec.decode(null));
    }

    @Test public void tones() {
        short[] t = Codec.tones(1f, 10, 20, 4000f, 4000f);
        assertEquals(2 * 480, t.length);
        // Samples 320 to 479 must be silent, and the two spot checks differ by a factor of 128,
        // each within 1.
        for (int i = 320; i < 480; i++) assertEquals(0, t[i]);
        assertEquals(32767 / 128, t[481], 1);
        assertEquals(32767, t[129], 1);
    }

    @Test public void noise() {
        short[] n = Codec.noise(1f, 10);
        assertEquals(160, n.length);
        // The last noise sample must stay within 32767/160, plus one for rounding.
        assertTrue(Math.abs(n[159]) <= 32767 / 160 + 1);
    }
}
