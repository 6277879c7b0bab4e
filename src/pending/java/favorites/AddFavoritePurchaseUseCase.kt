package favorites

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.PurchaseRepository
import session5.SessionTokenLoader

class AddFavoritePurchaseUseCase(
    private val purchasesRepository: PurchaseRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SessionTokenLoader,
) {
    suspend fun addFavoritePurchase(
        mallId: String,
        purchaseNumberId: String,
        mallName: String,
        purchaseDate: String,
        orderStateDetail: String,
        amountCharged: Float,
        amountCurrency: String,
        financingType: String,
    ): kotlin.Result<Unit> = withContext(coroutineDispatcher) {
        runCatching {
            // Without a user id the purchase is never registered; the lookup failure becomes this
            // call's failed result.
            val userId: String = getUserIdUseCase.execute(Unit).getOrThrow()

            // getOrThrow surfaces a repository failure as a failed result, since runCatching
            // catches it.
            purchasesRepository.registerPurchase(
                userId = userId,
                mallId = mallId,
                purchaseNumberId = purchaseNumberId,
                mallName = mallName,
                purchaseDate = purchaseDate,
                orderStateDetail = orderStateDetail,
                amountCharged = amountCharged,
                amountCurrency = amountCurrency,
                financingType = financingType,
            ).getOrThrow()
            // The repository's value is discarded; callers only learn whether registration
            // succeeded.
            Unit
        }
    }
}
