/*
 * The three outcomes a biometric prompt can report to its caller.
 */
package app.biometric

enum class AuthResult {
    SUCCEEDED, REJECTED, FAILED
}
