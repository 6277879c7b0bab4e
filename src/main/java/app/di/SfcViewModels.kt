package app.di

import app.card2.FunnelsProductsUrls
import app.card3.CardPin
import app.card5.CardRepositoryImpl
import app.cardfeature.FunnelUrlsProvider
import app.core.FeatureFlags
import app.update.LoadCachedConfigUseCase
import com.evverel.core.data.datasource.remote.network.service.SfcApiService
import com.evverel.sfc.domain.CardPinContract
import com.evverel.sfc.feature.cardpin.GetCardPinViewModel
import com.evverel.sfc.feature.cyronia.CyroNiaViewModel
import app.card3.PaymentGateway
import app.card2.PersonalInfo
import app.card5.PersonalDataRepository
import app.cardfeature.CardsFetchUseCase
import com.evverel.sfc.feature.personalinformation.PersonalInformationViewModel
import com.evverel.sfc.feature.legaldocumentation.LegalDocumentationViewModel
import common.UseCase
import app.analytics.EventTracker
import app.card2.CreditProgramingInfo
import app.card3.CardConfig
import app.card5.CardOnboardingRepository
import com.evverel.core.data.datasource.remote.network.service.SfcPreUnificationService
import com.evverel.sfc.feature.changepaymentmethod.CardConfigRequest
import com.evverel.sfc.feature.changepaymentmethod.ChangePaymentMethodRequest
import com.evverel.sfc.feature.changepaymentmethod.ChangePaymentMethodViewModel
import com.evverel.sfc.feature.schedulepurchases.CreditInfoQueries
import com.evverel.sfc.feature.schedulepurchases.CreditInfoRequests
import com.evverel.sfc.feature.schedulepurchases.SchedulePurchasesViewModel

/** The financial section's view models on the app's use cases (AppComponent registers them). */
internal object SfcViewModels {

    /** The PIN comes from the card operations of the financial API. */
    fun getCardPin(api: SfcApiService) = GetCardPinViewModel(object : CardPinContract {
        override suspend fun execute(params: CardPinContract.Request): Result<CardPin> =
            CardRepositoryImpl(api).validateCard(params.cardId, params.lastDigits)
    })

    /** The flags of the cached config and the product URLs the landing cached. */
    fun legalDocumentation(flags: LoadCachedConfigUseCase, urls: FunnelUrlsProvider) = LegalDocumentationViewModel(
        object : UseCase<Unit, FeatureFlags> {
            override suspend fun execute(params: Unit): Result<FeatureFlags> = flags.executeSuspend(params)
        },
        object : UseCase<Unit, FunnelsProductsUrls> {
            override suspend fun execute(params: Unit): Result<FunnelsProductsUrls> = urls.loadFunnelUrls()
        })

    /** The payment gateway's address from the financial API. */
    fun cyroNia(api: SfcApiService) = CyroNiaViewModel(object : UseCase<Unit, PaymentGateway> {
        override suspend fun execute(params: Unit): Result<PaymentGateway> = CardRepositoryImpl(api).getCards()
    })

    /** The personal data of the financial profile, asked for this device. */
    fun personalInformation(personalData: CardsFetchUseCase) = PersonalInformationViewModel(object : UseCase<Unit, PersonalInfo> {
        override suspend fun execute(params: Unit): Result<PersonalInfo> = personalData.fetchPersonalInfo()
    })

    /** The card's payment methods from its configuration, changed through the card operations. */
    fun changePaymentMethod(api: SfcApiService, tracker: EventTracker) = ChangePaymentMethodViewModel(tracker,
        object : UseCase<CardConfigRequest, CardConfig> {
            override suspend fun execute(params: CardConfigRequest): Result<CardConfig> = CardRepositoryImpl(api).getCardStatus(params.cardId)
        },
        object : UseCase<ChangePaymentMethodRequest, Unit> {
            override suspend fun execute(params: ChangePaymentMethodRequest): Result<Unit> =
                CardRepositoryImpl(api).registerPaymentMethods(params.cardId, params.paymentType, params.cardBrand)
        })

    /** The card's credit programming, read and saved through the onboarding repository; the info page from the cached URLs. */
    fun schedulePurchases(api: SfcApiService, preUnification: SfcPreUnificationService, urls: FunnelUrlsProvider): SchedulePurchasesViewModel {
        val cards = CardOnboardingRepository(api, preUnification)
        return SchedulePurchasesViewModel(
            object : UseCase<CreditInfoQueries.Query, CreditProgramingInfo> {
                override suspend fun execute(params: CreditInfoQueries.Query): Result<CreditProgramingInfo> = cards.getCardInfo(params.cardId)
            },
            object : UseCase<CreditInfoRequests.Request, Unit> {
                override suspend fun execute(params: CreditInfoRequests.Request): Result<Unit> = cards.requestCardLimitChange(
                    params.cardId, params.withdrawalEnabled, params.programPurchasesEnabled, params.amount)
            },
            object : UseCase<Unit, FunnelsProductsUrls> {
                override suspend fun execute(params: Unit): Result<FunnelsProductsUrls> = urls.loadFunnelUrls()
            })
    }
}
