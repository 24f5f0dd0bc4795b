/*
 * Byte array slicing and joining that tolerate null input.
 */
package app.util;

public class ByteArrayUtils {

    public static final byte[] EMPTY = new byte[0];

    /**
     * Bounds are clamped rather than rejected. With length 5, from -2 and to 10 copy all 5 bytes,
     * while from 4 and to 2, or from 7, return the shared EMPTY array.
     */
    public static byte[] copyOfRange(byte[] b, int from, int to) {
        if (null == b) {
            return null;
        }
        if (from < 0) {
            from = 0;
        }
        if (to > b.length) {
            to = b.length;
        }

        to -= from;
        if (to <= 0) {
            return EMPTY;
        }

        byte[] result = new byte[to];
        System.arraycopy(b, from, result, 0, to);
        return result;
    }

    public static byte[] concat(byte[] first, byte... second) {
        if (null == first) {
            // With one side null, the other is cloned, so the result never shares an argument's
            // array. Both null gives null.
            return second == null ? null : second.clone();
        }
        if (null == second) {
            return first.clone();
        }
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
