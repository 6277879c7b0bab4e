/*
 * Checks that RefreshTokenUseCase merges incoming SessionData with the stored session before
 * saving. Fields the input leaves empty are taken from the store, and a failed read counts as an
 * empty stored session. The Store helper exposes get and save use cases over one mutable Result
 * and records the last value saved.
 */
package session5

import app.core.SessionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import usecase2.SuspendUseCase

class RefreshTokenUseCaseTest {

    /**
     * save throws rather than returning a failure when session is fail. The second test uses this
     * to check that a thrown exception comes back as a failed Result carrying its message.
     */
    private class Store(var stored: Result<SessionData>) {
        var saved: SessionData? = null
        val get = object : SuspendUseCase<Unit, SessionData> {
            override suspend fun executeSuspend(params: Unit) = stored
        }
        val save = object : SuspendUseCase<SessionData, Unit> {
            override suspend fun executeSuspend(params: SessionData): Result<Unit> {
                if (params.session == "fail") throw IllegalStateException("disk full")
                saved = params
                return Result.success(Unit)
            }
        }
    }

    @Test
    fun refreshKeepsStoredFieldsTheInputLeavesEmpty() = runBlocking {
        // The input sets only session and refresh, so cookie c1, gigya g1 and uid u1 must come
        // from this stored session.
        val store = Store(Result.success(SessionData(session = "old", cookie = "c1", gigya = "g1", uid = "u1")))
        val result = RefreshTokenUseCase(store.get, store.save, Dispatchers.Unconfined)
            .executeSuspend(SessionData(session = "new", refresh = "r2"))

        assertTrue(result.isSuccess)
        val saved = store.saved!!
        assertEquals("new", saved.session)
        assertEquals("r2", saved.refresh)
        assertEquals("c1", saved.cookie)
        assertEquals("g1", saved.gigya)
        assertEquals("u1", saved.uid)
    }

    @Test
    fun unreadableStoreStartsFromEmptySessionAndSaveFailureIsReturned() = runBlocking {
        // The read fails, so the merge starts from empty fields: cookie stays empty and uid comes
        // from the input.
        val store = Store(Result.failure(IllegalStateException("no session")))
        val useCase = RefreshTokenUseCase(store.get, store.save, Dispatchers.Unconfined)

        assertTrue(useCase.executeSuspend(SessionData(uid = "u2")).isSuccess)
        assertEquals("", store.saved!!.cookie)
        assertEquals("u2", store.saved!!.uid)

        val failed = useCase.executeSuspend(SessionData(session = "fail"))
        assertEquals("disk full", failed.exceptionOrNull()?.message)
    }
}
