/*
 * Lists the customer's previous orders for a year picked in a spinner and opens an order's detail
 * on tap. Picking a year calls the presenter's loadOrdersForYear. The presenter answers through
 * showOrders, which reveals the list, or showYearEmpty, which reveals the empty group with that
 * year in its title. The adapter and spinner are set up before the presenter is attached. A screen
 * event is sent once per view creation, and a repeat-order event is sent on each resume.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.barcode.FragmentNavigator
import app.binding2.OrdersBinding
import app.cart2.YearOrdersPresenter
import app.lists.adapter.OrderListAdapter
import analytics2.AnalyticsTracker
import analytics3.ListRefinementEventType
import analytics3.ScreenTag
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner
import com.vellarix.crfmobile.model.CustomerPreviousOrdersList
import java.util.Calendar
import javax.inject.Inject
import ui.adapter.HintArrayAdapter

class ServiceComponent : DetailsFragmentBase(), YearOrdersPresenter.YearOrdersView,
    CarrefourSpinner.OnSpinnerItemSelectedListener {

    @Inject lateinit var navigationManager: FragmentNavigator
    @Inject lateinit var presenter: YearOrdersPresenter
    /**
     * Created empty in setupList and refilled by showOrders; it must exist before the presenter
     * can deliver orders.
     */
    lateinit var adapter: OrderListAdapter<CustomerPreviousOrdersList>
    lateinit var binding: OrdersBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = OrdersBinding.inflate(layoutInflater, container, false)

        setupList()
        setupYearSpinner()

        presenter.attachView(this)

        AnalyticsTracker.sendContentGroupEvent(ScreenTag.USER_PREVIOUS_ORDER.tag)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume with an empty label, including returns from the order detail
        // screen.
        AnalyticsTracker.sendUserListsEvent(requireActivity(),ListRefinementEventType.REPEAT_ORDER,"")

    }

    private fun setupList() {

        adapter = createAdapter(emptyList())

        binding.recyclerOrders.layoutManager =
            LinearLayoutManager(requireContext())

        binding.recyclerOrders.adapter = adapter
    }

    private fun setupYearSpinner() {

        // Years come from the device calendar, so for a current year Y the entries read Y, Y, Y-1
        // and Y-2, and selection 0 picks the first Y.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val years = listOf(
            currentYear.toString(),
            currentYear.toString(),
            (currentYear - 1).toString(),
            (currentYear - 2).toString()
        )

        binding.spinnerYear.setSpinnerSelectedItemListener(this)
        val arrayAdapter = HintArrayAdapter(
            requireContext(),
            R.layout.custom_spinner_item,
            years.toTypedArray()
        )

        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.spinnerYear.adapter = arrayAdapter
        binding.spinnerYear.setSelection(0)
    }

    private fun createAdapter(
        list: List<CustomerPreviousOrdersList>
    ): OrderListAdapter<CustomerPreviousOrdersList> =
            PreviousOrdersAdapter(list) { onOrderClick(it) }

    private fun onOrderClick(order: CustomerPreviousOrdersList) {
        openOrderDetail(order)
        // The analytics event is skipped when the fragment has no activity, but the navigation
        // above happens either way.
        activity?.let {
            AnalyticsTracker.sendUserListsEvent(it, ListRefinementEventType.REPEAT_ORDER_DETAIL,"")
        }
    }

    private fun openOrderDetail(order: CustomerPreviousOrdersList) {
        // The detail screen receives the order's idList under the key orderId.
        val fragment = ShoppingListFragment().apply {
            arguments = Bundle().apply {
                putString("orderId", order.idList)
            }
        }

        navigationManager.replaceFragmentInContainer(fragment, true, id)
    }

    /**
     * The spinner's text is passed as the year, so the presenter receives one of the strings built
     * in setupYearSpinner; the position is not used.
     */
    override fun onSpinnerItemSelected(value: String, position: Int) {
        presenter.loadOrdersForYear(value)
    }

    /**
     * Shows the list and hides both the empty group and the error view, so only one of the three
     * is visible after this call.
     */
    override fun showOrders(orders: List<CustomerPreviousOrdersList>) {
        adapter.updateList(orders)

        with(binding) {
            recyclerOrders.isVisible = true
            groupEmptyList.isVisible = false
            errorList.isVisible = false
        }
    }

    /**
     * The description includes the presenter's first-buy promo text, fetched again each time this
     * is called.
     */
    override fun showYearEmpty(year: String) {
        with(binding) {
            textTitleEmptyList.text =
                requireContext().getString(R.string.orders_empty_title, year)
            textDescriptionEmptyList.text =
                requireContext().getString(
                    R.string.lists_first_order,
                    presenter.getFirstBuyPromo()
                )

            recyclerOrders.isVisible = false
            groupEmptyList.isVisible = true
            errorList.isVisible = false
        }
    }

    private class PreviousOrdersAdapter(
        list: List<CustomerPreviousOrdersList>,
        onClick: (CustomerPreviousOrdersList) -> Unit
    ) : OrderListAdapter<CustomerPreviousOrdersList>(list, onClick) {

        /**
         * Every row uses item_order, one view type for all positions.
         */
        override fun resolveItemType(position: Int, item: CustomerPreviousOrdersList) =
            R.layout.item_order

        override fun createViewHolder(view: View, viewType: Int) =
            OrderListAdapter.OrderHolderFactory.createHolder(view)
    }
}
