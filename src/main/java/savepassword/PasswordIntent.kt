/*
 * User actions the view model handles; saving carries the password to store.
 */
package savepassword

sealed interface PasswordIntent {
    class SavePassword(val password: String) : PasswordIntent
}
