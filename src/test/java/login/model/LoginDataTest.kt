/*
 * Checks that LoginData's email comes only from a channel named exactly "EMAIL". It also checks
 * that equality and hashCode ignore pending and isReady but do count currentStep.
 */
package login.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class LoginDataTest {

    /**
     * Every other constructor argument is fixed, so two calls with the same next value build equal
     * objects.
     */
    private fun data(vararg channels: Channel, next: String = "LOGIN") = LoginData(
        arrayListOf(*channels), "client", "cookie", next, "jwt", "tx", "", null, "", "", "", false
    )

    @Test
    fun emailComesFromTheChannelNamedExactlyEmail() {
        assertEquals("a@b.es", data(Channel("SMS", "600"), Channel("EMAIL", "a@b.es")).getEmail())
        // A lowercase "email" channel does not match and gives "", as does a default LoginData
        // with no channels.
        assertEquals("", data(Channel("email", "a@b.es")).getEmail())
        assertEquals("", LoginData().getEmail())
    }

    @Test
    fun theFlowStartsAtThePassedStepAndStateFlagsDoNotCountForEquality() {
        val first = data(next = "HOME")
        assertEquals("HOME", first.next)
        val second = data(next = "HOME").apply { pending = true; isReady = true }
        assertEquals(first, second)
        assertEquals(first.hashCode(), second.hashCode())
        second.currentStep = "REGISTER"
        assertNotEquals(first, second)
    }
}
