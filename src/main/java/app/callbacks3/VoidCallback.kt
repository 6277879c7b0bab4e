/*
 * Declares a single-method completion callback that can be written as a Kotlin lambda.
 */
package app.callbacks3

fun interface VoidCallback {
    fun onDone()
}
