/*
 * Names the flow that started a new-login device verification.
 */
package app.biometric2

enum class VerificationSource { GIGYA, GET_CLIENT }
