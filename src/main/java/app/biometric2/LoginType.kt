/*
 * Selects which branch SessionUpdater.signIn takes: full login or auto-login.
 */
package app.biometric2

enum class LoginType { LOGIN, AUTOLOGIN }
