/*
 * Declares a one-method callback, onComplete, taking no arguments and returning nothing.
 */
package callbacks2;

public interface Callback2 {
    void onComplete();
}
