/*
 * Lists the user's purchases, grouped by year and month, in a recycler view driven by an injected
 * presenter that calls back through the PurchasesView methods. initViews attaches the presenter to
 * the view lifecycle, asks it to reload purchases and to load preferences, builds the adapter from
 * the presenter's initial items, and wires the favorites switch and a fragment result listener.
 * User actions flow into the presenter: picking a month requests that month's date range, toggling
 * the switch changes the favorites filter, and a result posted from elsewhere reports a favorite
 * change. The presenter answers by updating the adapter, switching between the list and the empty
 * state, or asking to overlay a consent or privacy policy fragment.
 */
package com.vellarix.crfmobile.my_account.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.DateUtils
import app.barcode.StickyHeaderDecoration
import app.binding2.UserPurchasesBinding
import app.coupon2.setGone
import app.coupon2.show
import app.base.BaseActivity
import app.purchases.list.PurchasesAdapter
import account.UserPurchasesPresenter
import account.UserPurchasesPresenter.PurchasesView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.switch_component.CustomSwitch
import com.vellarix.crfmobile.login.view.PrivacyPolicyFragment
import com.vellarix.crfmobile.model.PurchasesItem
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import purchases.PurchaseItem
import login.view.contract.ActionCallbacks
import callbacks.ListenerContract
import consent.ConsentFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import javax.inject.Inject

class PurchasesListFragment : AccountFragmentBase(), PurchasesView, ActionCallbacks,
ListenerContract {

    @Inject
    lateinit var presenter: UserPurchasesPresenter
    lateinit var binding: UserPurchasesBinding
    private lateinit var adapter: PurchasesAdapter
    /**
     * Scroll position captured when the favorites switch is turned on; showPurchaseItems restores
     * it only when the presenter asks for that.
     */
    private var savedLayoutState: Parcelable? = null
    override fun refresh() = Unit

    override fun showPurchaseList(purchases: List<PurchaseItem>) {
        hideLoading()
    }

    override fun showPurchaseGroups(
            purchases: List<PurchaseItem>,
            firstTime: Boolean,
            onlyFavoritePurchases: Boolean
    ) {
        hideLoading()
        // The favorites flag is set before the new data arrives, so the adapter applies the
        // current filter to these purchases.
        adapter.setOnlyFavoritePurchases(onlyFavoritePurchases)
        adapter.updatePurchases(purchases)
    }

    override fun showPurchaseItems(
            purchasesItemList: List<PurchasesItem>,
            shouldRestoreRecycler: Boolean
    ) {
        adapter.replaceItems(purchasesItemList)
        // Restoring after replaceItems applies the saved position to the new list; with no saved
        // state, the list keeps its current scroll.
        if (shouldRestoreRecycler && savedLayoutState != null) {
            binding.userOrders.layoutManager?.onRestoreInstanceState(savedLayoutState)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = UserPurchasesBinding.inflate(layoutInflater)
        initViews()
        return binding.root
    }

    fun initViews() {
        // Attaching first lets the presenter reach this view during the calls below; adapter is
        // assigned only in setupRecyclerView, so callbacks that use it depend on that step having
        // run.
        presenter.attachView(this, lifecycle)
        presenter.reloadPurchases(shouldShowPreferences = true)
        setupRecyclerView()
        requestFavoritePurchases()
        setupFavoriteSwitch()
        registerResultListener()
    }

    private fun registerResultListener() {
        // Registered on the activity's fragment manager and tied to viewLifecycleOwner, so it is
        // removed when this view is destroyed; a result without the boolean reads as false.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "FAVORITE_PURCHASE_STATE_CHANGE",
            viewLifecycleOwner
        ) { requestKey, result ->
            if (requestKey == "FAVORITE_PURCHASE_STATE_CHANGE") {
                val shouldUpdate = result.getBoolean("SHOULD_UPDATE_PURCHASE_LIST")
                presenter.onFavoriteToggled(shouldUpdate)
            }
        }
    }

    private fun onPurchaseItemSelected(purchaseItem: PurchasesItem) {
        // Turns the row's month and year into ISO bounds for that month, then reloads with the
        // adapter's current favorites filter.
        val startDate = DateUtils.startOfMonthIso(purchaseItem.month, purchaseItem.year, false)
        val endDate = DateUtils.endOfMonthIso(purchaseItem.month, purchaseItem.year, false)
        loadPurchases(startDate, endDate, adapter.isOnlyFavoritePurchases())
    }

    private fun loadPurchases(from: String, to: String, onlyFavoritePurchases: Boolean) {
        showLoading()
        presenter.loadPurchases(from, to, onlyFavoritePurchases)
    }

    override fun hideEmptyState() {
        binding.userOrders.show()
        binding.clEmptyTicketFav.setGone()
    }

    override fun showLoading() {
        if (activity != null) {
            (activity as BaseActivity).showLoading()
        }
    }

    override fun hideLoading() {
        // Skips the call once the fragment is detached or has no host activity.
        if (!isAdded || activity == null) return
        (activity as BaseActivity).hideLoading()
    }

    private fun createAdapter(list: List<PurchasesItem>) = PurchaseYearAdapter(
        list,
        ::onPurchaseSelected,
        ::onPurchaseItemSelected,
        ::launchPassLogin
    )

    private fun setupRecyclerView() {
        adapter = createAdapter(presenter.createPurchaseItems())
        binding.userOrders.layoutManager = LinearLayoutManager(context)
        binding.userOrders.adapter = adapter
        binding.userOrders.addItemDecoration(StickyHeaderDecoration(adapter))
    }

    class PurchaseYearAdapter(
        list: List<PurchasesItem>,
        clickListener: (PurchaseItem, Int) -> Unit,
        clickMonth: (PurchasesItem) -> Unit,
        eClicPass: (PurchaseItem) -> Unit
    ) : PurchasesAdapter(list, clickListener, clickMonth, eClicPass) {

        /**
         * Every row uses the same year layout, and createViewHolder builds the same holder type
         * whatever viewType is passed.
         */
        override fun resolveItemType(position: Int, item: PurchasesItem): Int {
            return R.layout.item_purchase_year
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return PurchasesAdapter.PurchaseViewHolderFactory.create(view)
        }

    }

    private fun onPurchaseSelected(purchase: PurchaseItem, position: Int) {
        presenter.selectPurchase(purchase, position)

        (activity as? UserPurchasesActivity)?.openPurchase(purchase)
    }

    private fun launchPassLogin(purchase: PurchaseItem) {
        // Opens a deep link through an implicit intent, passing the purchase's identifiers, date
        // and amount, plus flags that mark where the launch came from.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("c4app://pass_login_fragment"))
        intent.putExtra("fromFinancing", true)
        intent.putExtra("uSfc", purchase.sfc)
        intent.putExtra("purchaseId", purchase.purchaseId)
        intent.putExtra("purchaseDate", purchase.purchaseDate)
        intent.putExtra("purchaseAmount", purchase.amount)
        intent.putExtra("FROM", "PASS_LOGIN")
        startActivity(intent)
    }

    private fun setupFavoriteSwitch() {
        with(binding) {
            switchTicketFav.setOnCheckedChangeListener(object : CustomSwitch.CustomSwitchListener {
                override fun onCheckedChanged(view: CustomSwitch, isChecked: Boolean) {
                    // Position is saved only when switching on, so turning the filter off leaves
                    // the earlier saved position in place; the adapter flag is set before the
                    // presenter reloads.
                    if (isChecked)
                        savedLayoutState = binding.userOrders.layoutManager?.onSaveInstanceState()
                    adapter.setOnlyFavoritePurchases(isChecked)
                    presenter.setOnlyFavorites(isChecked)
                }
            })
        }
    }

    private fun requestFavoritePurchases() {
        showLoading()
        presenter.loadPreferencesAndPurchases()
    }

    override fun showEmptyState() {
        binding.userOrders.setGone()
        binding.clEmptyTicketFav.show()
    }

    override fun showPreferences(response: PreferencesResponse) {
        // This fragment is passed as the callback target, so cancelling in the consent screen
        // reaches onCancelClicked, which asks the presenter to check preferences again.
        showChildFragment(ConsentFragment(response, this))
    }

    override fun onCancelClicked() {
        presenter.checkPreferences()
    }

    override fun showBlockingPolicy(url: String, buttonClose: Boolean) {
        showChildFragment(PrivacyPolicyFragment.newInstance(url, buttonClose, this))
    }

    private fun showChildFragment(fragment: Fragment?) {
        // Nothing is added once the fragment is detached from its context
        val target = if (context == null) null else fragment
        // The overlay is added over the whole activity content through the parent manager with a
        // back stack entry, so Back removes it; with no context or a null fragment, the
        // transaction is begun but never committed.
        val ft: FragmentTransaction = parentFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        if (target != null) ft.add(android.R.id.content, target)
            .addToBackStack(null).commit()
    }

    override fun onRetryClicked() {
        // NO IMPLEMENTED
    }

    companion object Factory {
        fun create() = PurchasesListFragment()
    }
}
