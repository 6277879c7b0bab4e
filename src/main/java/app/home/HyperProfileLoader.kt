package app.home

import app.checkout5.SessionCookieBuilder
import app.payment2.UserProfile
import app.rewards2.AccountRepository
import app.rewards2.ClubCouponRepository
import customization.HyperCustomizationProductDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

/**
 * Loads the hyper-customization product details for the current session and profile
 * on [coroutineDispatcher].
 */
class HyperProfileLoader(
    private val hyperCustomizationRepository: ClubCouponRepository,
    private val sessionRepository: AccountRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>,
) {

    /**
     * Builds the session cookie and fetches the product details for [customizationId].
     * When no registration is available, the device id (or an empty string) is used
     * and passed to the user settings fetch. Any failure is returned as a failed Result.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun loadHyperCustomization(customizationId: String): Result<List<HyperCustomizationProductDetail>> {
        return withContext(coroutineDispatcher) {
            try {
                // If device info is missing, this throws before any user settings fetch or cookie
                // is built.
                val deviceInfo = sessionRepository.getDeviceInfo().getOrThrow()
                val sessionId = deviceInfo.session
                // When there is no registration, the device id is used, or "" if that is also
                // missing. User settings are fetched for that same id before it becomes the cookie
                // user.
                val userId = sessionRepository.getRegistration().getOrElse {
                    val id = sessionRepository.getDeviceId().getOrElse { "" }
                    sessionRepository.fetchUserSettings(id)
                    id
                }

                // The cookie uses the registration or device id, while the coupon request below
                // uses the profile id, so the two ids can differ.
                val cookie = SessionCookieBuilder.buildCookieHeader(userId, sessionId)

                // A profile failure skips the coupon request, and so does a device-info failure
                // above.
                val profile = getProfileUseCase.executeSuspend(Unit).getOrThrow()
                val details = hyperCustomizationRepository.getMallCoupons(
                    cookie = cookie,
                    idClub = profile.id,
                    mallId = customizationId
                ).getOrThrow()

                Result.success(details)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }
}
