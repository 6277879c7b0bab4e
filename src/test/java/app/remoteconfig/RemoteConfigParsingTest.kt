/*
 * Parses JSON into RemoteConfig with a plain Gson and pins which remote keys fill which
 * properties. Keys spelled differently from their property still land in it. Absent keys leave
 * nulls, and either of two keys can fill the same property.
 */
package app.remoteconfig

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RemoteConfigParsingTest {

    private fun parse(json: String): RemoteConfig = Gson().fromJson(json, RemoteConfig::class.java)

    @Test
    fun flagsAreReadUnderTheirRemoteKeys() {
        val config = parse(
            """{"Android_Warning_Flag":true,"showPaymentCards":false,"activateDevolution":true,
               "androidVersion":284,"whastAppCarrefourSupport":"+34600000000"}"""
        )
        assertEquals(true, config.androidWarningFlag)
        assertEquals(false, config.showPaymentCards)
        assertEquals(true, config.activateDevolution)
        assertEquals(284, config.androidVersion)
        // The remote key's spelling differs from the property name whatsAppSupport, and this
        // assert pins that key.
        assertEquals("+34600000000", config.whatsAppSupport)
    }

    @Test
    fun missingFlagsStayUnset() {
        val config = parse("{}")
        // Absent keys are expected to stay null, not to take a default.
        assertNull(config.androidWarningFlag)
        assertNull(config.showPaymentCards)
        assertNull(config.destinationUrl)
    }

    @Test
    fun alternateKeysFillTheSameField() {
        // destinationURL and urlProgressBar both land in destinationUrl, so a payload with either
        // is read the same.
        assertEquals("https://a", parse("""{"destinationURL":"https://a"}""").destinationUrl)
        assertEquals("https://b", parse("""{"urlProgressBar":"https://b"}""").destinationUrl)
        assertEquals("img", parse("""{"imageUrl":"img"}""").imageProgressBar)
        assertEquals("Hola", parse("""{"title":"Hola"}""").progressBarTitle)
    }
}
