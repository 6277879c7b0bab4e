/*
 * Presenter that shows a customer's previous orders for one year. loadOrdersForYear stores the
 * year and asks the repository, which answers through onPreviousOrders or a failure callback. A
 * non-empty answer is shown as is. An empty answer or an order failure shows the empty state for
 * the stored year.
 */
package app.cart2

import presenter.BasePresenter2
import app.base.BaseView
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.repository3.ShoppingListRepository
import app.shopping.ShoppingListAndOrdersCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.CustomerPreviousOrdersList
import com.vellarix.crfmobile.model.ShoppingList
import com.vellarix.crfmobile.model.ShoppingListResponse

class YearOrdersPresenter(
    private var listRepository: ShoppingListRepository,
    private val remoteConfig: RemoteConfig
) : BasePresenter2<YearOrdersPresenter.YearOrdersView>(), ShoppingListAndOrdersCallback.ShoppingListAndOrdersListener {

    /**
     * Read by onPreviousOrders and onOrdersFailed. It is assigned before the fetch starts, so it
     * is set by the time either runs.
     */
    lateinit var year: String

    interface YearOrdersView : BaseView {
        fun showYearEmpty(year: String)
        fun showOrders(groupedOrders: List<CustomerPreviousOrdersList>)
    }

    fun loadOrdersForYear(year: String) {
        view().showLoading()
        this.year = year
        listRepository.fetchOrdersForYear(year, this)
    }

    override fun onPreviousOrders(shoppingOrder: List<CustomerPreviousOrdersList>) {
        view().hideLoading()
        if (shoppingOrder.isNotEmpty()) {
            view().showOrders(shoppingOrder)
        } else {
            view().showYearEmpty(year)
        }
    }

    override fun onShoppingListsLoaded(shoppingLists: List<ShoppingList>) {

    }

    /**
     * This failure, like onRequestFailed, only hides the loading indicator and shows no error
     * view.
     */
    override fun showFailure(failureType: FailureType) {
        view().hideLoading()
    }

    override fun onRequestFailed(failureType: FailureType) {
        view().hideLoading()
    }

    override fun onResponseReceived(response: ShoppingListResponse) {
        super.onResponseReceived(response)
    }

    /**
     * An order failure looks the same to the user as a year with no orders.
     */
    override fun onOrdersFailed(failureType: FailureType) {
        view().showYearEmpty(year)
        view().hideLoading()
    }

    /**
     * Returns the remote config value stored under the FIRST_BUY_PROMO key's remote name.
     */
    fun getFirstBuyPromo():String{
        return remoteConfig.get(RemoteConfigKey.FIRST_BUY_PROMO.remoteName)

    }

}
