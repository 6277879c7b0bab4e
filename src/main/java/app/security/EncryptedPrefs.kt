/*
 * Pairs a preference store with a cipher helper, exposing no members.
 */
package app.security

import app.obneno.PreferenceStore
import app.util2.CipherUtils

class EncryptedPrefs(
    private val localPreferences: PreferenceStore,
    private val cipherUtils: CipherUtils,
)
