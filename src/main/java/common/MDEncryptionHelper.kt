/*
 * Pairs encrypt and decrypt around one AES key. encrypt serializes with Gson, seals with a new
 * random IV on each call and joins the IV and sealed bytes. decrypt splits the same layout and
 * deserializes to the class asked for. A failure in either becomes an MDEncryptionException
 * carrying the cause.
 */
package common

import android.util.Base64
import com.google.gson.Gson
import com.seldano.mdsecure.sharedpref.encryption.MDEncryptionException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts the values SecuredEditor stores: the value as JSON, AES/GCM with a fresh 12-byte IV,
 * stored as Base64 of IV + ciphertext. A null value stays null.
 */
class MDEncryptionHelper(private val key: SecretKey) {

    private val gson = Gson()

    fun encrypt(value: Any?): String? {
        if (value == null) return null
        try {
            val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
            val sealed = cipher.doFinal(gson.toJson(value).toByteArray(Charsets.UTF_8))
            // Example: the value "ab" becomes 4 bytes of JSON with its quotes, which seal to 20
            // bytes with the 16-byte tag. With the IV that is 32 bytes, or 44 Base64 characters.
            return Base64.encodeToString(iv + sealed, Base64.NO_WRAP)
        } catch (e: Exception) {
            throw MDEncryptionException("Unable to encrypt value", e, false, false)
        }
    }

    fun <T> decrypt(stored: String?, type: Class<T>): T? {
        if (stored == null) return null
        try {
            val bytes = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The first 12 bytes are the IV. A changed byte or a different key fails the tag check
            // in doFinal, and that is wrapped like any other error.
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, IV_SIZE))
            val json = cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE).toString(Charsets.UTF_8)
            return gson.fromJson(json, type)
        } catch (e: Exception) {
            throw MDEncryptionException("Unable to decrypt value", e, false, false)
        }
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
