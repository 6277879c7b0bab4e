/*
 * Round-trips a string containing a non-ASCII character through BlowfishCrypto and checks that the
 * output is lowercase hex. It also checks that decrypting null gives an empty string.
 */
package security

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BlowfishCryptoTest {

    @Test
    fun encryptGivesLowercaseHexThatDecryptsBack() {
        // The "ñ" makes the round trip cover a character outside ASCII.
        val secret = "account_uid=12345;ñ"
        val encrypted = BlowfishCrypto.encrypt(secret)
        assertNotEquals(secret, encrypted)
        assertTrue(encrypted.matches(Regex("[0-9a-f]+")))
        assertEquals(0, encrypted.length % 16) // whole 8-byte Blowfish blocks
        assertEquals(secret, BlowfishCrypto.decrypt(encrypted))
    }

    @Test
    fun decryptOfNullIsEmpty() {
        assertEquals("", BlowfishCrypto.decrypt(null))
    }
}
