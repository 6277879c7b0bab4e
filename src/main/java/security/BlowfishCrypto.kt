/*
 * Encrypts strings with Blowfish under a fixed key built from a string literal and carries the
 * ciphertext as lowercase hex. encrypt turns UTF-8 text into hex and decrypt reverses it; each
 * call creates and initializes its own Cipher, leaving mode and padding to the provider's
 * defaults.
 */
package security

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

internal class BlowfishCrypto {
    companion object Default {
        private val key = SecretKeySpec(
            "BLOWFISH_KEY_PLACEHOLDER".toByteArray(),
            "Blowfish"
        )

        private fun ByteArray.toHex(): String =
            joinToString(separator = "") { eachByte -> "%02x".format(eachByte) }

        private fun hexToBytes(hexString: String) : ByteArray {
            // A trailing odd character is ignored
            val data = ByteArray(hexString.length / 2)
            for (i in data.indices) {
                // Each pair of hex digits becomes one byte; a pair that isn't hex throws
                // NumberFormatException.
                data[i] = hexString.substring(i * 2, i * 2 + 2).toInt(16).toByte()
            }
            return data
        }

        internal fun decrypt(encryptedText: String?): String {
            val cipher = Cipher.getInstance("Blowfish")
            cipher.init(Cipher.DECRYPT_MODE, key)
            // A null input returns an empty string without decrypting.
            return encryptedText?.let {
                cipher.doFinal(hexToBytes(encryptedText))
                    .toString(Charsets.UTF_8)
            } ?: ""
        }

        internal fun encrypt(plainText: String): String{
            val cipher = Cipher.getInstance("Blowfish")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return plainText.toByteArray()
                .let { bytes -> cipher.doFinal(bytes) }
                .toHex()
        }
    }
}
