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

    private val calls = mutableListOf<String>()
    private val cached = mutableMapOf<String, Any?>()

    /** A device with no registration: only its device id is known. */
    private val account = proxy<AccountRepository> { name, args ->
        calls += name + args.joinToString(prefix = "(", postfix = ")")
        when (name) {
            "getRegistration" -> Result.failure<String>(IllegalStateException("not registered"))
            "getDeviceId" -> Result.success("device-7")
            "fetchUserSettings" -> Result.success(Unit)
            else -> error(name)
        }
    }

    private val cache = proxy<PreferenceStore> { name, args ->
        if (name != "putMap") error(name)
        cached[args[0] as String] = args[1]
    }

    private fun checkout(options: Result<Map<String, List<String>>>) = object : CheckoutRepository {
        override suspend fun getCartOptions(mya: String): Result<Map<String, List<String>>> {
            calls += "getCartOptions($mya)"
            return options
        }
        override suspend fun getCheckoutCart(reprice: Boolean, analytics: Boolean): Result<GetCartCheckoutResponse> = error("unused")
        override suspend fun submitCheckout(params: OffersRequest): Result<GetOffersCarouselResponse> = error("unused")
    }

    @Test
    fun unregisteredDeviceSyncsWithItsDeviceIdAndCachesTheShortIds() = runBlocking {
        val result = FavoritesSyncUseCase(
            checkout(Result.success(mapOf("food" to listOf("SKU0012", "7")))), account, Dispatchers.Unconfined, cache
        ).syncFavorites()

        val expected = mapOf("food" to listOf("12", "7"))
        assertEquals(expected, result.getOrNull())
        assertEquals(expected, cached["PRODUCTS_FAVORITES"])
        assertEquals(listOf("getRegistration()", "getDeviceId()", "fetchUserSettings(device-7)", "getCartOptions(device-7)"), calls)
    }

    @Test
    fun failedFetchIsReturnedAndLeavesTheCacheUntouched() = runBlocking {
        val result = FavoritesSyncUseCase(
            checkout(Result.failure(IllegalStateException("503"))), account, Dispatchers.Unconfined, cache
        ).syncFavorites()

        assertTrue(result.isFailure)
        assertTrue(cached.isEmpty())
    }

    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T
}
