/*
 * Plain JVM checks on RegistrationFormState. Step 4 counts as finished, and BackPressCallback
 * forwards back only before that step. The code timers derive whole seconds from an expiry time in
 * milliseconds and fall back to fixed values when none is set.
 */
package app.registration

import androidx.compose.runtime.mutableStateOf
import app.consent6.BackPressCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Registration's last step: the form is finished there, back no longer leaves it, and the code timers count down. */
class RegistrationFormStepsTest {

    @Test
    fun theFourthStepFinishesTheFormAndBackIsThenIgnored() {
        var backs = 0
        // The back action sits in a Compose state holder, and backs counts how often
        // BackPressCallback ran it.
        val back = mutableStateOf({ backs++; Unit })
        val stepOne = RegistrationFormState()
        val lastStep = RegistrationFormState(currentStep = 4)

        assertFalse(stepOne.isFinished())
        assertTrue(lastStep.isFinished())
        assertFalse(lastStep.isNotAtFinalStep)

        BackPressCallback(stepOne, back).handleOnBackPressed()
        BackPressCallback(lastStep, back).handleOnBackPressed()
        // Only the step-one press reaches the action; the finished form swallows its press.
        assertEquals(1, backs)
    }

    @Test
    fun codeTimersRoundUpStopAtZeroAndFallBackWithoutAnExpiry() {
        val now = 1_000_000L
        // 1001 ms left rounds up to 2 seconds. An expiry 5000 ms in the past gives 0, not a
        // negative value. No expiry falls back to 600, and remainingSessionSeconds reads
        // emailOtpTimer, 120.
        assertEquals(2, RegistrationFormState(phoneOtpExpiresAtMillis = now + 1001).remainingCodeSeconds(now))
        assertEquals(0, RegistrationFormState(phoneOtpExpiresAtMillis = now - 5000).remainingCodeSeconds(now))
        assertEquals(600, RegistrationFormState().remainingCodeSeconds(now))
        assertEquals(120, RegistrationFormState(emailOtpTimer = 120).remainingSessionSeconds(now))
    }
}
