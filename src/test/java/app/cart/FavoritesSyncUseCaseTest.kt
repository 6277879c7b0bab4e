/*
 * Runs the favourites sync against hand-made doubles: dynamic proxies for the account and the
 * preference store, and an anonymous checkout repository, each recording what it is asked. A
 * successful sync gets the registration id, fetches cart options under that id, shortens the
 * product ids, and caches the map under PRODUCTS_FAVORITES before returning it. A failed fetch is
 * returned with nothing cached.
 */
package app.cart

import app.ecommerce2.GetOffersCarouselResponse
import app.prefs.PreferenceStore
import app.repository.CheckoutRepository
import app.rewards2.AccountRepository
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import offers2.OffersRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FavoritesSyncUseCaseTest {

    /**
     * Shared by the account proxy and the checkout double, so the order of their calls can be
     * asserted together.
     */
    private val calls = mutableListOf<String>()
    private val cached = mutableMapOf<String, Any?>()

    /**
     * A registered user. Result-returning members reach the proxy under mangled names and return
     * the unboxed value, which for a success is the value itself.
     */
    private val account = proxy<AccountRepository> { name, args ->
        val member = name.substringBefore('-')
        calls += member + args.joinToString(prefix = "(", postfix = ")")
        // Any other member fails the test with its own name.
        if (member == "getRegistration") "user-1" else error(member)
    }

    /**
     * Only putMap is allowed; it stores the key and value in cached and returns Unit for the void
     * call.
     */
    private val cache = proxy<PreferenceStore> { name, args ->
        if (name != "putMap") error(name)
        cached[args[0] as String] = args[1]
        Unit
    }

    /**
     * Every call returns the same given Result, whatever id it receives.
     */
    private fun checkout(options: Result<Map<String, List<String>>>) = object : CheckoutRepository {
        override suspend fun getCartOptions(mya: String): Result<Map<String, List<String>>> {
            calls += "getCartOptions($mya)"
            return options
        }
        override suspend fun getCheckoutCart(reprice: Boolean, analytics: Boolean): Result<GetCartCheckoutResponse> = error("unused")
        override suspend fun submitCheckout(params: OffersRequest): Result<GetOffersCarouselResponse> = error("unused")
    }

    @Test
    fun registeredUserSyncsAndCachesTheShortIds() = runBlocking {
        val result = FavoritesSyncUseCase(
            checkout(Result.success(mapOf("food" to listOf("SKU0012", "7")))), account, Dispatchers.Unconfined, cache
        ).syncFavorites()

        // "SKU0012" is expected as "12" and "7" unchanged, so both the prefix and the leading
        // zeros are removed.
        val expected = mapOf("food" to listOf("12", "7"))
        assertEquals(expected, result.getOrNull())
        assertEquals(expected, cached["PRODUCTS_FAVORITES"])
        assertEquals(listOf("getRegistration()", "getCartOptions(user-1)"), calls)
    }

    @Test
    fun failedFetchIsReturnedAndLeavesTheCacheUntouched() = runBlocking {
        val result = FavoritesSyncUseCase(
            checkout(Result.failure(IllegalStateException("503"))), account, Dispatchers.Unconfined, cache
        ).syncFavorites()

        assertTrue(result.isFailure)
        // No putMap call happened, so the earlier cache contents are left as they were.
        assertTrue(cached.isEmpty())
    }

    /**
     * Reified so that T's class can build the proxy; reflection passes null args for methods
     * without parameters, which becomes an empty array so answer always gets one.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T
}
