/*
 * Encrypts strings with Blowfish under a fixed key and hex-encodes the output, and decrypt
 * reverses this. decrypt returns an empty string for null, empty or undecodable input and does not
 * throw.
 */
package app.util2

import android.util.Log

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class CipherUtils {
    companion object {
        private val secretKey = SecretKeySpec("BLOWFISH_KEY_PLACEHOLDER".toByteArray(Charsets.UTF_8), "Blowfish")
    }

    private fun toHex(data: ByteArray): String {
        // Masking with 0xFF maps signed bytes to 0–255, padded to two digits: byte -1 becomes "ff"
        // and 10 becomes "0a".
        return data.joinToString(separator = "") { (it.toInt() and 0xFF).toString(16).padStart(2, '0') }
    }

    private fun hexToBytes(hexString: String): ByteArray {
        // Reads two hex digits per byte, and an odd trailing digit is dropped. Non-hex characters
        // throw, which decrypt's runCatching catches and logs.
        return ByteArray(hexString.length / 2) { index ->
            val hex = hexString.substring(index * 2, (index * 2) + 2)
            hex.toInt(16).toByte()
        }
    }

    fun decrypt(encryptedText: String?): String {
        val cipher = Cipher.getInstance("Blowfish")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        return if(encryptedText.isNullOrEmpty()) {
            ""
        } else {
            runCatching {
                cipher.doFinal(hexToBytes(encryptedText))
            }.onFailure {
                Log.e("<<", "failed decrypt: $encryptedText. _CipherUtils", it)
            }.map {
                String(it)
            }.getOrDefault("")
        }
    }

    fun encrypt(plainText: String): String {
        val cipher = Cipher.getInstance("Blowfish")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        // The transformation "Blowfish" has no mode or padding given, so both methods rely on the
        // same provider defaults.
        val encryptedBytes = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return toHex(encryptedBytes)
    }
}
