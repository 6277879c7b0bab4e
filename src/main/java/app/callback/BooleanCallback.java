/*
 * Delivers one boxed Boolean result, so null can also be passed.
 */
package app.callback;

public interface BooleanCallback {
    void onResult(Boolean result);
}
