/*
 * Fetches the club mall customizations for the current user on the injected dispatcher. It reads
 * the device session, picks a registration id, builds a session cookie from the two, loads the
 * user's profile, and then queries the coupon repository with the cookie and the profile id. Any
 * failure along the way becomes a failed Result.
 */
package app.home

import app.checkout5.SessionCookieBuilder
import customization.HyperCustomizationProductDetail
import app.payment2.UserProfile
import app.rewards2.AccountRepository
import app.rewards2.ClubCouponRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class GetHyperCustomizationsUseCase(
    private val hyperCustomizationRepository: ClubCouponRepository,
    private val sessionRepository: AccountRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>
) {
    suspend fun getHyperCustomizations(): Result<List<HyperCustomizationProductDetail>> {
        return withContext(coroutineDispatcher) {
            runCatching {
                val deviceInfo = sessionRepository.getDeviceInfo().getOrThrow()
                val session = deviceInfo.session
                // Without a stored registration, fall back to the device id and store it
                val idRegistoApp = sessionRepository.getRegistration().getOrElse {
                    // A missing device id becomes an empty string, so this fallback does not fail
                    // at this point.
                    val deviceId = sessionRepository.getDeviceId().getOrNull() ?: ""
                    sessionRepository.fetchUserSettings(deviceId)
                    deviceId
                }
                val sessionCookie = SessionCookieBuilder.buildCookieHeader(idRegistoApp, session)
                val customerInfo = getProfileUseCase.executeSuspend(Unit).getOrThrow()
                // A repository failure is rethrown so that runCatching returns it unchanged.
                hyperCustomizationRepository.getClubMalls(sessionCookie, customerInfo.id).getOrThrow()
            }
        }
    }
}
