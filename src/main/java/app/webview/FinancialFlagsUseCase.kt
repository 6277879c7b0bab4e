package app.webview

import app.payment2.UserProfile
import usecase2.SuspendUseCase

/** The web view's financial flag: whether the customer's profile has the financial section integrated. */
class FinancialFlagsUseCase(private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>) : SuspendUseCase<Unit, Boolean> {

    override suspend fun executeSuspend(params: Unit): Result<Boolean> =
        getProfileUseCase.executeSuspend(Unit).map { it.financialPreference.isFinancialIntegrated }
}
