/*
 * Checks how getRemotePins and buildPinningConfig choose pins. Remote values come from a
 * RemoteConfig backed by a plain map, are turned into a pin list, and are then built into a
 * config. The config records which source won, the pins selected and every candidate. Each test
 * builds its own input, and no state is shared between tests.
 */
package app.core2

import app.remoteconfig2.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pin choice the launch's pinning check (PinningValidator) works from. */
@RunWith(RobolectricTestRunner::class)
class CertificatePinningTest {

    /**
     * Already carries the sha256/ prefix, so it is expected back unchanged among the selected
     * pins.
     */
    private val pinA = "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="
    /**
     * Has no prefix; the first test expects "sha256/" to be put in front of it.
     */
    private val bareB = "BBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBA="

    /**
     * Only getString answers from the map, and an absent key reads as the empty string; every
     * other getter returns a fixed default and nothing is fetched.
     */
    private fun remoteConfig(values: Map<String, String>) = object : RemoteConfig {
        override fun getString(key: String) = values[key].orEmpty()
        override fun getBoolean(key: String) = false
        override fun getLong(key: String) = 0L
        override fun <T> getObject(key: String, c: Class<T>): T? = null
        override suspend fun fetchAndActivate() = Unit
        override fun clear() = Unit
    }

    @Test
    fun remotePinsWinAndTheMisspelledKeyIsTheFallback() {
        // Only PINNNING_PIN is set; its array holds three entries, pinA twice and bareB bare,
        // which must come out as two selected pins.
        val pins = remoteConfig(mapOf("PINNNING_PIN" to "[\"$pinA\", \"$bareB\", \"$pinA\"]")).getRemotePins()
        val config = buildPinningConfig(pins, pinningEnabled = true)
        assertEquals(PinSource.REMOTE, config.source)
        // Bare hashes get the prefix and repeats go.
        assertEquals(listOf(pinA, "sha256/$bareB"), config.selectedPins)
    }

    @Test
    fun invalidRemotePinFallsBackToTheBundledPin() {
        // "###" is not a usable pin, so the local candidate is selected, and candidates holds just
        // that one entry.
        val config = buildPinningConfig(listOf("###"), pinningEnabled = true)
        assertEquals(PinSource.LOCAL, config.source)
        assertEquals(1, config.selectedPins.size)
        assertEquals(config.candidates.single().pin, config.selectedPins.single())
    }

    @Test
    fun disabledPinningSelectsNothingButKeepsTheCandidates() {
        // With pinning off, no source is chosen and nothing is selected, yet both candidates stay
        // listed, remote before local.
        val config = buildPinningConfig(listOf(pinA), pinningEnabled = false)
        assertFalse(config.pinningEnabled)
        assertNull(config.source)
        assertTrue(config.selectedPins.isEmpty())
        assertEquals(listOf(PinSource.REMOTE, PinSource.LOCAL), config.candidates.map { it.source })
    }
}
