package auth

import org.junit.Assert.assertEquals
import org.junit.Test

/** Auth errors are handled by the first handler only; other errors reach every handler. */
class ConsumeOnceTest {

    @Test
    fun authExceptionIsHandledOnce() {
        var handled = 0
        val error = AuthException.RateLimitedException()
        error.consumeOnce { handled++ }
        error.consumeOnce { handled++ }
        assertEquals(1, handled)
    }

    @Test
    fun otherThrowableIsHandledEveryTime() {
        var handled = 0
        val error = IllegalStateException("network")
        error.consumeOnce { handled++ }
        error.consumeOnce { handled++ }
        assertEquals(2, handled)
    }
}
