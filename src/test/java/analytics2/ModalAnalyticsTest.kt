/*
 * Checks that the modal view and close event builders both turn a campaign name into a lowercase,
 * hyphenated, accent-free modal_name, and fall back to brands_wheel when nothing usable is left.
 */
package analytics2

import org.junit.Assert.assertEquals
import org.junit.Test

class ModalAnalyticsTest {

    @Test
    fun campaignNamesAreNormalisedIntoTheModalEvents() {
        // " Verano Día! " becomes "verano-dia": the outer spaces and the "!" go, the accent is
        // dropped and the inner space turns into a hyphen.
        val view = ModalAnalytics.buildModalViewEvent(" Verano Día! ")
        assertEquals("modal_view", view.name)
        assertEquals(mapOf("modal_name" to "verano-dia"), view.params)
        assertEquals("modal_close", ModalAnalytics.buildModalCloseEvent("Black Friday").name)
        assertEquals("black-friday", ModalAnalytics.buildModalCloseEvent("Black Friday").params["modal_name"])
    }

    @Test
    fun blankOrSymbolOnlyNamesFallBackToTheBrandsWheel() {
        assertEquals("brands_wheel", ModalAnalytics.buildModalViewEvent(null).params["modal_name"])
        // Only inverted marks, "!" and spaces here, so nothing is left after normalising and the
        // fallback is used.
        assertEquals("brands_wheel", ModalAnalytics.buildModalViewEvent(" ¡¿! ").params["modal_name"])
    }
}
