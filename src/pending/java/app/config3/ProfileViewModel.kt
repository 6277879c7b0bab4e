/*
 * Declares a view model holding a profile use case, a login use case that takes a LoginRequest,
 * and an event tracker, with CardType.A passed to its StateViewModel base.
 */
package app.config3

import app.analytics.EventTracker
import app.payment2.UserProfile
import app.viewmodel.StateViewModel
import session5.LoginWithSessionUseCase.LoginRequest
import usecase2.SuspendUseCase

class ProfileViewModel (
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>,
    private val authenticateOnBoardingSfcUseCase: SuspendUseCase<LoginRequest, Unit>,
    private val analyticManager: EventTracker
) : StateViewModel<AuthenticatedHomeState, AuthenticatedHomeEffect>(
CardType.A) {
}
