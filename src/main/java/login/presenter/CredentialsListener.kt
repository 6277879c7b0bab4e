/*
 * Receives an email and password pair from whichever component supplies credentials.
 */
package login.presenter

interface CredentialsListener {
    fun onCredentials(email: String, password: String)
}
