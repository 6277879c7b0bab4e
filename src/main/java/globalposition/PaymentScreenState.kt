/*
 * Models the payment screen as a closed set of states: three objects that carry no data, and three
 * classes that hold content data, a URL or a PaymentIntent.
 */
package globalposition

import com.evverel.core.view.widget.dialog.bottomsheet.option.C4OptionDialogItem
import app.card2.FinancialBanner
import app.card2.FunnelsProductsUrls
import app.card2.GlobalPosition

/**
 * Because the interface is sealed, a when over these states can be exhaustive without an else
 * branch.
 */
sealed interface PaymentScreenState {
    data object LoadingState : PaymentScreenState
    data object GetPaymentGatewayErrorState : PaymentScreenState
    data object GlobalPositionBlockedState : PaymentScreenState
    /**
     * This is a plain class rather than a data class, so two instances with equal fields do not
     * compare equal; each banner slot may be null.
     */
    class ContentState(
        val globalPosition: GlobalPosition,
        val options: List<C4OptionDialogItem>,
        val funnelsProductsUrls: FunnelsProductsUrls?,
        val firstFinancialBanner: FinancialBanner?,
        val secondFinancialBanner: FinancialBanner?,
        val thirdFinancialBanner: FinancialBanner?
    ) : PaymentScreenState

    class RedirectState(val url: String) : PaymentScreenState
    class CurrentIntentState(val currentIntent: PaymentIntent) : PaymentScreenState
}
