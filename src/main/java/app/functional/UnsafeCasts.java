/*
 * Unchecked generic cast; a wrong type fails only where the result is used as T.
 */
package app.functional;

public final class UnsafeCasts {

    @SuppressWarnings("unchecked")
    public static <T> T unsafeCast(Object o) {
        return (T) o;
    }

}
