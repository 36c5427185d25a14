/*
 * Converts 16 kHz 16-bit PCM to and from G.711 μ-law packets, cleans user-typed codes, and
 * synthesizes tone sequences and noise bursts. encode writes a four-byte header (the ID, voiceQ as
 * two big-endian bytes, and the peak scaled to 0..255) followed by one μ-law byte per sample.
 * decode checks the ID and maps each byte back through the table built once at class load.
 */
package ca.fenralio.talkie;

import java.util.Locale;
import java.util.Random;

/** Talkie wire format: code normalization, G.711 μ-law packets, tones and noise. */
public final class Codec {
    public static final byte ID = 0x01;
    public static final int RATE = 16000, PACKET = 1280;

    private Codec() {}

    private static final short[] DECODE = new short[256];
    static {
        for (int i = 0; i < 256; i++) {
            // Inverts the byte, rebuilds the biased magnitude from the low four bits and bits 4-6,
            // then removes the 0x84 bias; e.g. code 0xFF gives v low byte 0x00, t = 0x84, so the
            // sample is 0.
            int v = ~i, t = ((v & 0x0f) << 3) + 0x84;
            t <<= (v & 0x7f) >> 4 & 7;
            DECODE[i] = (short) ((v & 0x80) != 0 ? 0x84 - t : t - 0x84);
        }
    }
    public static short decodeSample(int code) { return DECODE[code & 0xff]; }

    public static byte[] encode(short[] samples, int count, int voiceQ) {
        byte[] out = new byte[4 + count];
        int peak = 0;
        for (int i = 0; i < count; i++) {
            short s = samples[i];
            peak = Math.max(peak, s < 0 ? -s : s);
            out[4 + i] = (byte) encodeSample(s);
        }
        out[0] = ID;
        out[1] = (byte) (voiceQ >> 8 & 0xff);
        out[2] = (byte) (voiceQ & 0xff);
        // Full scale (32768) maps to 255, and min caps any rounding above that.
        out[3] = (byte) Math.min(255, Math.round(peak / 32768f * 255f));
        return out;
    }

    public static short[] decode(byte[] data) {
        // Needs the header plus at least one sample byte.
        if (data == null || data.length < 5 || data[0] != ID) return null;
        int samples = data.length - 4;
        short[] out = new short[samples];
        for (int i = 0; i < samples; i++) out[i] = DECODE[data[4 + i] & 0xff];
        return out;
    }

    public static int encodeSample(int sample) {
        int sign = sample < 0 ? 0x80 : 0;
        if (sample < 0) sample = -sample;
        // Clipping keeps sample + 132 within 15 bits (32635 + 132 = 32767).
        if (sample > 32635) sample = 32635;
        sample += 132;
        int exponent = 7, mask = 0x4000;
        // Finds the top set bit; e.g. sample 0 becomes 132, exponent falls to 0, mantissa 0, and
        // the result is 0xFF.
        while ((sample & mask) == 0 && exponent > 0) {
            exponent--;
            mask >>= 1;
        }
        return ~(sign | (exponent << 4) | (sample >> (exponent + 3) & 0x0f)) & 0xff;
    }

    public static String normCode(String raw) {
        if (raw == null) return "";
        // For example, "  My_Code!! " becomes "my-code"; results shorter than 2 or longer than 32
        // characters become "".
        String code = raw.trim().toLowerCase(Locale.ROOT)
                .replaceAll("[\\s_]+", "-").replaceAll("[^a-z0-9-]", "")
                .replaceAll("-+", "-").replaceAll("^-|-$", "");
        return code.length() < 2 || code.length() > 32 ? "" : code;
    }

    public static short[] tones(float amp, int gapMs, int toneMs, float... freqs) {
        // Each frequency gets tone plus gap samples; gap samples stay zero from array
        // initialization.
        int n = RATE * toneMs / 1000 + RATE * gapMs / 1000;
        short[] out = new short[n * freqs.length];
        int at = 0;
        for (float freq : freqs) {
            int tone = RATE * toneMs / 1000;
            for (int i = 0; i < tone; i++) {
                // Ramps amplitude over the first and last 128 samples so each tone starts and ends
                // near zero.
                float fade = Math.min(1f, Math.min(i, tone - i) / 128f);
                out[at++] = (short) (Math.sin(2 * Math.PI * freq * i / RATE) * amp * fade * 32767);
            }
            at += RATE * gapMs / 1000;
        }
        return out;
    }

    public static short[] noise(float amp, int ms) {
        short[] out = new short[RATE * ms / 1000];
        Random prng = new Random();
        float last = 0;
        for (int i = 0; i < out.length; i++) {
            float white = prng.nextFloat() * 2 - 1;
            // Differencing successive white samples tilts the noise toward high frequencies, and
            // the envelope decays linearly to zero.
            float colored = (white - last) * .5f * amp * (1 - i / (float) out.length);
            last = white;
            out[i] = (short) (colored * 32767);
        }
        return out;
    }
}
