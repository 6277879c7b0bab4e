/*
 * Turns the app's repositories and suspend use cases into the UseCase objects that each financial
 * view model takes, with one factory function per screen. Each factory wraps a repository call in
 * an anonymous object whose execute passes on the params' fields and returns that call's Result as
 * it is, so a failure reaches the view model unchanged. No state is kept between factories. A
 * CardRepositoryImpl is built inside each execute on the given api. Locals such as the onboarding
 * repository, the file use case and the limit sync are built once per factory call and shared by
 * that view model's use cases. The permission factories chain two calls: the customer id is asked
 * for first, and the conditions are sent only when that succeeds.
 */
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
import app.card.sync.CardLimitSyncUseCase
import app.card.sync.ItemNameFetcher
import app.card3.UpdateDataCard
import com.evverel.sfc.feature.changemonthlypayment.ChangeMonthlyPaymentViewModel
import shared.ChangeMonthlyPaymentUseCase
import shared.GetMonthlyDataCardUseCase
import com.evverel.core.domain.usecase.extracts.CardHistoryQueryParams
import com.evverel.sfc.feature.extracts.history.ExtractHistoryViewModel
import extract.ExtractHistoryByYear
import android.net.Uri
import app.device.FileUriUseCase
import app.rewards2.SelnoraRepository
import com.evverel.core.domain.usecase.extracts.DownloadExtractParams
import com.evverel.sfc.feature.extracts.list.ExtractsViewModel
import extract.ExtractBundle
import session5.ScreenSessionUseCase.ScreenParams
import shared.ExtractsRequest
import app.rewards2.AccountRepository
import kotlinx.coroutines.Dispatchers
import session5.CardChangedUpdater
import session6.toBuilder
import com.evverel.sfc.feature.financialpermission.first.FirstFinancialPermissionViewModel
import com.evverel.sfc.feature.financialpermission.first.SyriLinUseCases
import app.payment2.UserProfile
import usecase2.SuspendUseCase
import com.evverel.sfc.feature.financialpermission.second.FinancialConditionsUseCases
import com.evverel.sfc.feature.financialpermission.second.SecondFinancialPermissionViewModel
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
        // A new CardRepositoryImpl is made on each execute, so nothing from an earlier validation
        // is kept; the request's card id and last digits go straight through, and the repository's
        // Result is the PIN result.
        override suspend fun execute(params: CardPinContract.Request): Result<CardPin> =
            CardRepositoryImpl(api).validateCard(params.cardId, params.lastDigits)
    })

    /** The flags of the cached config and the product URLs the landing cached. */
    fun legalDocumentation(flags: LoadCachedConfigUseCase, urls: FunnelUrlsProvider) = LegalDocumentationViewModel(
        object : UseCase<Unit, FeatureFlags> {
            // Forwards the same Unit to the cached-config use case and returns its Result, success
            // or failure, without mapping it.
            override suspend fun execute(params: Unit): Result<FeatureFlags> = flags.executeSuspend(params)
        },
        object : UseCase<Unit, FunnelsProductsUrls> {
            // loadFunnelUrls is called again on every execute; nothing from an earlier load is
            // held in this object.
            override suspend fun execute(params: Unit): Result<FunnelsProductsUrls> = urls.loadFunnelUrls()
        })

    /** The payment gateway's address from the financial API. */
    fun cyroNia(api: SfcApiService) = CyroNiaViewModel(object : UseCase<Unit, PaymentGateway> {
        // The gateway comes from getCards on a fresh repository, and its Result is returned
        // unmapped.
        override suspend fun execute(params: Unit): Result<PaymentGateway> = CardRepositoryImpl(api).getCards()
    })

    /** The personal data of the financial profile, asked for this device. */
    fun personalInformation(personalData: CardsFetchUseCase) = PersonalInformationViewModel(object : UseCase<Unit, PersonalInfo> {
        // The Unit params are not used; the fetch use case passed in decides what is requested.
        override suspend fun execute(params: Unit): Result<PersonalInfo> = personalData.fetchPersonalInfo()
    })

    /** The card's payment methods from its configuration, changed through the card operations. */
    fun changePaymentMethod(api: SfcApiService, tracker: EventTracker) = ChangePaymentMethodViewModel(tracker,
        object : UseCase<CardConfigRequest, CardConfig> {
            // Only cardId is taken from the request.
            override suspend fun execute(params: CardConfigRequest): Result<CardConfig> = CardRepositoryImpl(api).getCardStatus(params.cardId)
        },
        object : UseCase<ChangePaymentMethodRequest, Unit> {
            // Three request fields are passed in this order: card id, payment type, card brand;
            // the result is Unit on success.
            override suspend fun execute(params: ChangePaymentMethodRequest): Result<Unit> =
                CardRepositoryImpl(api).registerPaymentMethods(params.cardId, params.paymentType, params.cardBrand)
        })

    /** The card's credit programming, read and saved through the onboarding repository; the info page from the cached URLs. */
    fun schedulePurchases(api: SfcApiService, preUnification: SfcPreUnificationService, urls: FunnelUrlsProvider): SchedulePurchasesViewModel {
        // Built once per factory call, so this view model's read and save share one repository
        // instance.
        val cards = CardOnboardingRepository(api, preUnification)
        return SchedulePurchasesViewModel(
            object : UseCase<CreditInfoQueries.Query, CreditProgramingInfo> {
                // Reads by the query's cardId alone.
                override suspend fun execute(params: CreditInfoQueries.Query): Result<CreditProgramingInfo> = cards.getCardInfo(params.cardId)
            },
            object : UseCase<CreditInfoRequests.Request, Unit> {
                // Four fields are passed in this order: card id, withdrawal flag,
                // program-purchases flag, amount. Swapping the two booleans would still compile
                // but would send the flags reversed.
                override suspend fun execute(params: CreditInfoRequests.Request): Result<Unit> = cards.requestCardLimitChange(
                    params.cardId, params.withdrawalEnabled, params.programPurchasesEnabled, params.amount)
            },
            object : UseCase<Unit, FunnelsProductsUrls> {
                override suspend fun execute(params: Unit): Result<FunnelsProductsUrls> = urls.loadFunnelUrls()
            })
    }

    /** The profile's financial data conditions, accepted for the signed-in customer through the pre-unification API. */
    fun secondFinancialPermission(profile: SuspendUseCase<Unit, UserProfile>, userId: SuspendUseCase<Unit, String>,
                                  cards: CardOnboardingRepository, tracker: EventTracker) = SecondFinancialPermissionViewModel(
        object : UseCase<Unit, UserProfile> {
            // Adapts the SuspendUseCase's executeSuspend to UseCase's execute; the params are
            // Unit.
            override suspend fun execute(params: Unit): Result<UserProfile> = profile.executeSuspend(params)
        },
        object : UseCase<FinancialConditionsUseCases.AcceptSyriLinParams, Unit> {
            // If the user-id call fails, fold rewraps its throwable as Result.failure and
            // updateClientConditions is never called. On success, the id and params.conditions go
            // to the repository and its Result is returned; for example, the id "u1" leads to
            // updateClientConditions("u1", conditions).
            override suspend fun execute(params: FinancialConditionsUseCases.AcceptSyriLinParams): Result<Unit> =
                userId.executeSuspend(Unit).fold({ cards.updateClientConditions(it, params.conditions) }, { Result.failure(it) })
        },
        tracker)

    /** The profile's condition on the use of its financial data, accepted (with a signed-in session) for the customer. */
    fun firstFinancialPermission(profile: SuspendUseCase<Unit, UserProfile>, session: SuspendUseCase<Unit, Unit>,
                                 userId: SuspendUseCase<Unit, String>, cards: CardOnboardingRepository,
                                 urls: FunnelUrlsProvider, tracker: EventTracker) = FirstFinancialPermissionViewModel(
        object : UseCase<Unit, UserProfile> {
            // This is the same profile adapter as in secondFinancialPermission.
            override suspend fun execute(params: Unit): Result<UserProfile> = profile.executeSuspend(params)
        },
        object : UseCase<Unit, Unit> {
            // The session use case's Unit Result passes through, so the view model sees its
            // failure as it is.
            override suspend fun execute(params: Unit): Result<Unit> = session.executeSuspend(params)
        },
        object : UseCase<SyriLinUseCases.AcceptSyriLinParams, Unit> {
            // This is the same id-then-conditions chain as the second permission, but here the
            // conditions come from params.query.
            override suspend fun execute(params: SyriLinUseCases.AcceptSyriLinParams): Result<Unit> =
                userId.executeSuspend(Unit).fold({ cards.updateClientConditions(it, params.query) }, { Result.failure(it) })
        },
        object : UseCase<Unit, FunnelsProductsUrls> {
            // The funnel URLs are loaded again on each execute, as in the other factories that
            // take urls.
            override suspend fun execute(params: Unit): Result<FunnelsProductsUrls> = urls.loadFunnelUrls()
        },
        tracker)

    /** The card's statements from the card API (reloaded when a card changed); a downloaded one is kept as a file of the device. */
    fun extracts(api: SfcApiService, account: AccountRepository, files: SelnoraRepository): ExtractsViewModel {
        // One FileUriUseCase on the IO dispatcher serves every execute of the file use case below
        // for this view model.
        val toFile = FileUriUseCase(files, Dispatchers.IO)
        return ExtractsViewModel(
            object : UseCase<ScreenParams, Boolean> {
                // The screen from the params goes to trackScreen, and its Boolean Result is
                // returned.
                override suspend fun execute(params: ScreenParams): Result<Boolean> = account.trackScreen(params.screen)
            },
            object : UseCase<ExtractsRequest.ExtractsQuery, ExtractBundle> {
                // The bundle is read by cardId through getCard on a new repository.
                override suspend fun execute(params: ExtractsRequest.ExtractsQuery): Result<ExtractBundle> = CardRepositoryImpl(api).getCard(params.cardId)
            },
            object : UseCase<FileUriUseCase.FileUploadRequest, Uri> {
                // Delegates to the shared toFile, passing the request whole.
                override suspend fun execute(params: FileUriUseCase.FileUploadRequest): Result<Uri> = toFile.executeSuspend(params)
            },
            object : UseCase<DownloadExtractParams, String> {
                // Only the params' url is used, and the String Result is returned without change.
                override suspend fun execute(params: DownloadExtractParams): Result<String> = CardRepositoryImpl(api).downloadDocument(params.url)
            })
    }

    /** The card's earlier statements by year from the card API; a downloaded one is kept as a file of the device. */
    fun extractHistory(api: SfcApiService, account: AccountRepository, files: SelnoraRepository): ExtractHistoryViewModel {
        // A separate FileUriUseCase from the one in extracts, owned by this view model alone.
        val toFile = FileUriUseCase(files, Dispatchers.IO)
        return ExtractHistoryViewModel(
            object : UseCase<ScreenParams, Boolean> {
                // Screen tracking works as in extracts: the params' screen goes to trackScreen.
                override suspend fun execute(params: ScreenParams): Result<Boolean> = account.trackScreen(params.screen)
            },
            object : UseCase<CardHistoryQueryParams, List<ExtractHistoryByYear>> {
                // The yearly history comes from getCardAlerts, queried with cardId only.
                override suspend fun execute(params: CardHistoryQueryParams): Result<List<ExtractHistoryByYear>> =
                    CardRepositoryImpl(api).getCardAlerts(params.cardId)
            },
            object : UseCase<FileUriUseCase.FileUploadRequest, Uri> {
                // Delegates to this factory's own toFile.
                override suspend fun execute(params: FileUriUseCase.FileUploadRequest): Result<Uri> = toFile.executeSuspend(params)
            },
            object : UseCase<DownloadExtractParams, String> {
                // The download works as in extracts: only the url is sent.
                override suspend fun execute(params: DownloadExtractParams): Result<String> = CardRepositoryImpl(api).downloadDocument(params.url)
            })
    }

    /** The card's monthly data from the card API; a new monthly payment marks every card screen changed, then goes to the card operations. */
    fun changeMonthlyPayment(api: SfcApiService, account: AccountRepository): ChangeMonthlyPaymentViewModel {
        // One sync object per view model, built with the IO dispatcher both for itself and for its
        // CardChangedUpdater.
        val sync = CardLimitSyncUseCase(CardRepositoryImpl(api), CardChangedUpdater(account, Dispatchers.IO), Dispatchers.IO)
        // The monthly data goes through an ItemNameFetcher over its own repository, separate from
        // the one held by sync.
        return ChangeMonthlyPaymentViewModel(
            GetMonthlyDataCardUseCase(ItemNameFetcher(CardRepositoryImpl(api), Dispatchers.IO)),
            object : ChangeMonthlyPaymentUseCase {
                // The request's id and amount go to syncCardLimit, and its Result<UpdateDataCard>
                // is returned as it is.
                override suspend fun execute(params: ChangeMonthlyPaymentUseCase.Request): Result<UpdateDataCard> =
                    sync.syncCardLimit(params.id, params.amount)
            })
    }
}
