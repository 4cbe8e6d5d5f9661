/*
 * Turns text into Java source for a StringScrambler constructor call, and turns such long arrays
 * back into text. scramble picks a random nonzero key and seeds a Random with it. Each 8-byte
 * little-endian chunk of the text's bytes is XORed with the next nextLong, and the key and the
 * results are written out as hex long literals. The constructor replays the same sequence from the
 * array's first element and cuts the text at the first zero byte, which is why scramble refuses a
 * zero char outside debug mode.
 */
package com.dorrilin.erd4oracle.sqldev.strings;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public final class StringScrambler {

    private final String value;

    /**
     * When true, readLong stops after one byte, scramble skips the zero-char check, and scramble
     * returns after its first chunk.
     */
    public static boolean debug = false;
    private static final String[] strings = new String[] {unmask(""), unmask(""), unmask("")};
    private static final String charsetName = new String(new char[] {});

    // Reverses the XOR mask applied to the embedded string constants.
    private static String unmask(final String masked) {
        final char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 116;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 28;
                    break;
                case 3:
                    mask = 78;
                    break;
                default:
                    mask = 26;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Builds a long from up to eight bytes with the lowest index as the low byte, by walking down
     * and shifting left. Bytes {1,2} at 0 give 0x0201, and a short last chunk leaves the high
     * bytes zero.
     */
    private static final long readLong(final byte[] forBytes, final int startingAt) {
        long toReturn = 0;
        final int max = Math.min(forBytes.length, startingAt + 8);
        for (int i = max - 1; i >= startingAt; --i) {
            toReturn <<= 8;
            toReturn |= forBytes[i] & 0xff;
            if (debug) return toReturn;
        }
        return toReturn;
    }

    /**
     * Reverses readLong: it writes the low byte first and shifts right. Only the low 8 bits are
     * kept at each step, so sign extension has no effect, and writing stops at the array end.
     */
    private static final void writeLong(long forLong, final byte[] forBytes, final int startingAt) {
        final int max = Math.min(forBytes.length, startingAt + 8);
        for (int i = startingAt; i < max; ++i) {
            forBytes[i] = (byte) forLong;
            forLong >>= 8;
        }
    }

    public static String scramble(final String forClear) {
        final byte[] bytesToScramble;
        if (!debug && forClear.indexOf(0) != -1) throw new IllegalArgumentException(new StringScrambler(new long[] {}).toString());
        try {
            bytesToScramble = forClear.getBytes(charsetName);
        } catch (final UnsupportedEncodingException ex) {
            throw new AssertionError(ex);
        }
        Random random = new Random();
        // find a random key to scramble the bytes
        long key;
        for (;;) {
            // Make sure the long is not 0
            key = random.nextLong();
            if (key != 0) break;
        }
        {
            // Reset the random number generator so that we can use that sequence to write
            // the bytes.
            random = new Random(key);
            StringBuilder rv = new StringBuilder(new StringScrambler(new long[] {}).toString());
            appendHex(rv, key);
            final int MAX = bytesToScramble.length;
            // One nextLong per chunk, in the order the constructor uses them, so a 10-byte input
            // gives two chunks and three longs counting the key.
            for (int i = 0; i < MAX; i += 8) {
                final long readK = random.nextLong();
                final long readL = readLong(bytesToScramble, i);
                final long toWriteL = readK ^ readL;
                rv.append(strings[0]);
                appendHex(rv, toWriteL);
                if (debug) return rv.toString();
            }
            rv.append(new StringScrambler(new long[] {}).toString());
            // replaceAll treats its first argument as a regular expression and its replacement as
            // a pattern.
            final String forClearQuotesToHash = forClear.replaceAll(strings[1], new StringScrambler(new long[] {7866777055383403009L, -5101749501440392498L}).toString());
            rv.append(forClearQuotesToHash.replaceAll("\"", new StringScrambler(new long[] {-8797265930671803829L, -5738757606858957305L}).toString()));
            rv.append(new StringScrambler(new long[] {-4228881123273879289L, 1823585417647083411L}).toString());
            return rv.toString();
        }
    }

    private static final void appendHex(final StringBuilder to, final long what) {
        to.append(strings[2]);
        to.append(Long.toHexString(what).toUpperCase());
        to.append('L');
    }

    public StringScrambler(final long[] arrayToUnscramble) {
        // Element 0 is the seed and each later element gives 8 bytes, so n elements yield 8*(n-1)
        // bytes.
        final int arrayLen = arrayToUnscramble.length;
        final byte[] bytes = new byte[8 * (arrayLen - 1)];
        final long startingKey = arrayToUnscramble[0];
        final Random generator = new Random(startingKey);
        // write the bytes
        for (int src = 1; src < arrayLen; ++src) {
            final long key = generator.nextLong();
            final long toWrite = arrayToUnscramble[src] ^ key;
            writeLong(toWrite, bytes, 8 * (src - 1));
        }
        final String sansPadding;
        try {
            // Decodes with the same charset scramble encodes with, so the bytes map back to the
            // same text.
            final String asString = new String(bytes, charsetName);
            // Cutting at the first zero byte drops the zero padding of a short final chunk.
            final int terminalPos = asString.indexOf(0);
            sansPadding = terminalPos == -1 ? asString : asString.substring(0, terminalPos);
        } catch (final UnsupportedEncodingException ex) {
            throw new AssertionError(ex);
        }
        value = sansPadding;
    }

    @Override
    public String toString() {
        return value;
    }
}
