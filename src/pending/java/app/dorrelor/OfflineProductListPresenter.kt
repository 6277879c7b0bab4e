package app.dorrelor

import analytics2.AnalyticsTracker
import analytics3.ScreenTag
import android.os.Handler
import android.os.Looper
import app.base.BaseView
import app.offline.usecase.ExpireOfflineListUseCase
import app.offline.usecase.GetOfflineListUseCase
import app.offline.usecase.RemoveOfflineItemsUseCase
import app.offline.usecase.SetOfflineItemUseCase
import app.repository3.OrdersRepository
import app.shopping.OrderDetailCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.OrderCategory
import com.vellarix.crfmobile.model.OrderDetail
import java.util.Date

class OfflineProductListPresenter(
    private val ordersRepository: OrdersRepository,
    private val getOfflineListUseCase: GetOfflineListUseCase,
    private val markProductUseCase: SetOfflineItemUseCase,
    private val checkTimeStampUseCase: ExpireOfflineListUseCase,
    private val deleteProductsListUseCase: RemoveOfflineItemsUseCase,
) : BasePresenter2<OfflineProductListPresenter.OfflineProductListView>(), OrderDetailCallback {

    interface OfflineProductListView : BaseView {
        fun showCategories(categories: List<OrderCategory>)
        fun showFilteredCategories(categories: List<OrderCategory>)
        fun showAllCategories(categories: List<OrderCategory>)
        fun showEmpty()
        fun refreshView()
        fun showCompleted()
        fun showNotCompleted()
    }

    /**
     * Set once per load from the product total and not changed by ticks, so it is the fixed
     * denominator of the progress percentage.
     */
    private var itemCount = 0
    private var cateogries: MutableList<OrderCategory> = mutableListOf()


    private fun markProductOffline(product: ProductItem, marked: Boolean) {
        product.addedToOfflineList = marked
        val result = markProductUseCase(
            SetOfflineItemUseCase.Params(product.id, marked, Date().time)
        )
        // The view refreshes and progress is tracked only when the stored write succeeds; the
        // in-memory flag is already set either way.
        if (result.exceptionOrNull() == null){
            view.refreshView()
            trackListProgress()
        }
    }

    private fun deleteOfflineProducts(ids: List<String>) {
        deleteProductsListUseCase(RemoveOfflineItemsUseCase.Params(ids))
    }

    private fun getOfflineList() {
        // A failed or empty read becomes an empty list, so no product is marked but the categories
        // are still shown.
        val productIds = getOfflineListUseCase().getOrNull().orEmpty()
        applyOfflineMarks(productIds)
    }

    private fun getAllProducts(): List<ProductItem> =
        cateogries.flatMap { it.products.orEmpty() }

    private fun extractOfflineMarkedProductIds(products: List<ProductItem>): List<String> {
        return products
            .filter { it.addedToOfflineList }
            .map { it.id }
    }

    /**
     * Marks can only be added here, never cleared, and a stored id is matched against every
     * product.
     */
    private fun applyOfflineMarks(offlineProductIds: List<String>) {
        cateogries.forEach {
            it.products?.forEach { productItem ->
                if (productItem.id in offlineProductIds){
                    productItem.addedToOfflineList = true
                    productItem.markedOfflineList = true
                }
            }
        }
        view.showAllCategories(cateogries)
    }

    fun checkTimestamp() {
        checkTimeStampUseCase.clearIfStale()
    }

    private fun trackFunnel(nameEvent: String, funnelStep: String) {
        AnalyticsTracker.trackFunnelEvent(nameEvent, funnelStep)
    }

    private fun trackListProgress() {
        // Only exact percentages fire events, so with 7 items (2 of 7 gives 28) the 25 and 50
        // steps are skipped.
        when (getOfflineProgressPercent()){
            25 -> trackFunnel("funnel_progress","2_view_list_25")
            50 -> trackFunnel("funnel_progress","3_view_list_50")
            100 -> trackFunnel("funnel_complete","4_view_list_100")
        }
    }

    private fun clearAllOfflineMarks(products: List<ProductItem>) {
        products.forEach {
            it.addedToOfflineList = false
            it.markedOfflineList = false
        }
        view.refreshView()
        trackListProgress()
    }

    private fun addTodosCategory() {
        val todosCategory = OrderCategory().apply {
            name = "Todos"
            isSelected = true
            products = emptyList()
        }
        cateogries.add(0, todosCategory)
    }

    private fun setItemCount() {
        itemCount = getAllProducts().size
    }

    fun getOfflineProgressPercent(): Int {
        val allProducts = getAllProducts()
        val offlineProducts = allProducts.filter { it.addedToOfflineList }
        // The result is truncated, so 3 of 12 gives 25 and 5 of 12 gives 41; with no products, 0
        // divided by 0 is NaN, and NaN.toInt() gives 0.
        return ((offlineProducts.size.toFloat() / itemCount) * 100).toInt()
    }

    fun loadAllCategories(mainView: Boolean, category: OrderCategory) {
        val renderedCategories: List<OrderCategory> = when (category.name) {
            "Todos" -> cateogries
            else -> listOf(category).map { it.copy() }
        }

        if (mainView) {
            view.showCategories(renderedCategories)
        } else {
            view.showFilteredCategories(renderedCategories.map { it.copy() })
        }
    }


    fun loadOfflineList(listId: String) {
        // Loading stays shown until one of the order-detail callbacks hides it.
        view.showLoading()
        ordersRepository.getOrderList(listId, this)
    }

    fun getOfflineProductsCount(): String {
        val offlineProducts = getAllProducts().filter { it.addedToOfflineList }
        return offlineProducts.size.toString()
    }

    fun getItemCount(): String {
        return itemCount.toString()
    }

    fun addOrRemoveOfflineProduct(product: ProductItem, marked: Boolean) {
        // Only the display flag changes at once; addedToOfflineList and the stored mark follow
        // after the delay.
        product.markedOfflineList = marked
        view.refreshView()
        scheduleMark(product, marked)

    }

     fun checkOfflineList() {
        // This is 100 only when every product has addedToOfflineList, so a tick still inside its
        // two-second delay does not count yet, and an empty list shows not completed.
        if (getOfflineProgressPercent() == 100) {
            view.showCompleted()
        } else {
            view.showNotCompleted()
        }
    }

    fun openOffline() {
        AnalyticsTracker.trackScreen(ScreenTag.USER_PRODUCT_LIST.tag)
        trackFunnel("funnel_start","1_view_list_0")
    }

    /**
     * The stored mark is written 2 seconds later on the main thread and is not cancelled, so quick
     * toggles each write in the order they were posted.
     */
    private fun scheduleMark(product: ProductItem, marked: Boolean) {
        Handler(Looper.getMainLooper()).postDelayed({
             markProductOffline(product, marked)
        }, 2000)
    }

    /**
     * Removes the stored entries for every marked product and then clears both flags on all
     * products in memory.
     */
    fun saveOfflineList(){
        val products = getAllProducts()
        val productsId = extractOfflineMarkedProductIds(products)
        deleteOfflineProducts(productsId)
        clearAllOfflineMarks(products)
    }

    override fun onOrderDetailLoaded(response: OrderDetail?) {
        view.hideLoading()
        // A null response, null categories or an empty category list all end in showEmpty.
        response?.categories?.let {
            if (it.isNotEmpty()) {
                this.cateogries = it.toMutableList()
                setItemCount()
                addTodosCategory()
                getOfflineList()
            } else {
                view.showEmpty()
            }
        } ?: view.showEmpty()
    }

    override fun onOrderDetailFailed(failureType: FailureType?) {
        // A failed load is shown the same way as an empty list.
        view.hideLoading()
        view.showEmpty()
    }

    override fun showFailure(failureType: FailureType) {
        // Failures go straight to the view, and loading is not hidden here.
        view.showFailure(failureType)
    }
}
