/*
 * Loads banner content on GetInfoIntent into UiState and reports failures as one-shot ErrorState
 * events. handleGetInfo runs in viewModelScope: it picks a segment from the current customer, sets
 * loading, fetches banners and fills the state from the first two. events, send and clearEvents
 * all delegate to one EventChannel.
 */
package app.advantages

import androidx.lifecycle.viewModelScope
import app.news.banner.GetBannersUseCase
import app.customer.CustomerRepository
import app.repository3.MyAccountManager
import app.viewmodel.StateViewModel
import com.vellarix.crfmobile.model.client.Customer
import app.base.EventChannel
import app.base.EventSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import lists.Flows

class BannerInfoViewModel(
    private val getBannersUseCase: GetBannersUseCase, private val customerRepository: CustomerRepository
) : StateViewModel<BannerInfoIntent, UiState>(UiState()), EventSource<ErrorState> {
    private val eventChannel = EventChannel<ErrorState>()

    override fun processIntent(intent: BannerInfoIntent) {
        when (intent) {
            is BannerInfoIntent.GetInfoIntent -> {
                handleGetInfo(intent)
            }
        }
    }


    private fun handleGetInfo(intent: BannerInfoIntent.GetInfoIntent) {
        viewModelScope.launch {
            // A null customer or any other segmentation hits the else branch, and that result
            // still fills the single params entry.
            val segment = when (customerRepository.customer?.clientSegmentation) {
                Customer.SpecialClientSegmentationsType.DIAMANTE -> "diamanteAndroid"
                Customer.SpecialClientSegmentationsType.ORO -> "oroAndroid"
                else -> ""
            }
            setState(state.copy(loading = true))
            val isLoggedIn = MyAccountManager.isLoggedIn()
            val response = getBannersUseCase.fetchBanners(
                isClientAuthentication = isLoggedIn, params = listOf(segment)
            )
            if (response.isSuccess) {

                // Banner 0 gives the header image, and banner 1 gives the advantages image and its
                // first CTA text. A missing banner, URL or CTA becomes an empty string, so a
                // one-banner response leaves both banner-1 fields empty.
                val header = response.getOrThrow().getOrNull(0)?.imageUrl ?: ""
                val imageAdvantages = response.getOrThrow().getOrNull(1)?.imageUrl ?: ""
                val listButtons =
                    response.getOrThrow().getOrNull(1)?.ctas?.getOrNull(0)?.text ?: ""
                setState(
                    state.copy(
                        loading = false,

                        imageHeader = header,
                        imageAdvantages = imageAdvantages,
                        listButtons = Flows.pairListOf(listButtons to "")
                    )
                )
            } else {
                // Loading is cleared before the error event is sent, and the other fields keep
                // their previous values.
                setState(
                    state.copy(
                        loading = false
                    )
                )
                send(ErrorState.GoError)
            }

        }

    }

    override suspend fun clearEvents() {
        eventChannel.clearEvents()
    }

    override val events: Flow<ErrorState>
        get() = eventChannel.events

    override suspend fun send(event: ErrorState) {
        eventChannel.send(event)
    }

    companion object
}
