/*
 * Single-method supplier that hands out a component of type T.
 */
package app.functional;

public interface GeneratedComponentApplication<T> {

    T get();
}
