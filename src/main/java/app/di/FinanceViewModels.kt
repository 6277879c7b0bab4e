package app.di

import androidx.lifecycle.ViewModel
import app.card.sync.CardLimitSyncUseCase
import app.card.sync.ItemListFetcher
import app.card.sync.ItemNameFetcher
import app.ui.payments.MonthlyPaymentViewModel
import app.card5.CardOnboardingRepository
import app.card5.CardRepositoryImpl
import app.card5.TokenExpirationManager
import app.card5.TokenSfcScopeRepository
import app.cardfeature.CardChangeRefresher
import app.cardfeature.FunnelUrlsProvider
import app.remoteconfig2.RemoteConfig
import app.rewards2.AccountRepository
import banner.cache.GetFinancialBannerUseCase
import banner.cache.SetFinancialBannerUseCase
import com.evverel.core.data.datasource.remote.network.service.SfcApiService
import com.evverel.core.data.datasource.remote.network.service.SfcPreUnificationService
import globalposition.GlobalPositionViewModel
import kotlinx.coroutines.Dispatchers
import session5.CardChangedUpdater
import session5.ScreenSessionUseCase
import session6.toBuilder
import usecase2.SuspendUseCase
import app.prefs.PreferenceStore

/** Financial screens: the view models whose use cases are built here. */
object FinanceViewModels {

    /**
     * The financial home: the customer's cards from the dashboard (reloaded when a card changed), the card options
     * the remote flags allow, the payment gateway from the card operations, the stored banners; a session that
     * expires drops the stored financial session.
     */
    fun globalPosition(api: SfcApiService, preUnification: SfcPreUnificationService, account: AccountRepository,
                       remoteConfig: RemoteConfig, storage: PreferenceStore, tokens: TokenSfcScopeRepository): GlobalPositionViewModel {
        val io = Dispatchers.IO
        return GlobalPositionViewModel(
            ScreenSessionUseCase(account, io),
            CardChangeRefresher(CardOnboardingRepository(api, preUnification), CardChangedUpdater(account, io), io),
            remoteConfig,
            ItemListFetcher(CardRepositoryImpl(api), io),
            object : SuspendUseCase<Unit, Unit> {
                override suspend fun executeSuspend(params: Unit): Result<Unit> = account.getDeviceInfo()
                    .mapCatching { account.decryptAccessToken(it.toBuilder().setSfcSession("").build()).getOrThrow() }
            },
            FunnelUrlsProvider(storage),
            GetFinancialBannerUseCase(storage, io),
            SetFinancialBannerUseCase(storage, io),
            tokens,
            TokenExpirationManager(tokens))
    }

    /** Change monthly payments: the card's monthly data from the card API; a new payment marks the cards changed and is sent. */
    fun monthlyPayment(api: SfcApiService, account: AccountRepository): ViewModel {
        val io = Dispatchers.IO
        return MonthlyPaymentViewModel(ItemNameFetcher(CardRepositoryImpl(api), io),
            CardLimitSyncUseCase(CardRepositoryImpl(api), CardChangedUpdater(account, io), io))
    }
}
