/*
 * Shows the detail screen of a non-food product. When the view is created, it inflates
 * NonFoodDetailBinding, registers itself with ProductDetailPresenter and asks it to load the
 * product named by the productId argument. The overridden ProductDetailView methods each fill one
 * part of the binding and reveal the matching view. Each list section gets a fresh adapter from a
 * private builder that pairs the items with their click callbacks.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.Advantage
import com.vellarix.crfmobile.ecommerce.model.NonFoodProduct
import com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion
import com.vellarix.crfmobile.ecommerce.model.SaleInfo
import com.vellarix.crfmobile.ecommerce.model.Seller
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.NonFoodDetailBinding
import javax.inject.Inject
import app.barcode.FragmentNavigator
import app.ecommerce.ProductDetailPresenter

@AndroidEntryPoint
class EcommerceNonFoodDetailFragment : NonFoodDetailFragmentHilt(), ProductDetailPresenter.ProductDetailView {

    @Inject
    lateinit var presenter: ProductDetailPresenter

    @Inject
    lateinit var fragmentNavigator: FragmentNavigator

    /**
     * This is assigned in onCreateView, and every show method reads it, so none of them may run
     * before the view is created.
     */
    lateinit var binding: NonFoodDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NonFoodDetailBinding.inflate(layoutInflater)
        // Attaching before loadProduct gives the presenter this view to reach, even if it delivers
        // results synchronously. For the same reason, binding is assigned first, above.
        presenter.attachView(this)
        // A missing productId key yields the default, and a null arguments Bundle also falls back
        // through the elvis operator, so loadProduct always gets a non-null String.
        presenter.loadProduct(arguments?.getString("productId", "") ?: "")
        setUpViews()
        return binding.root
    }

    fun setUpViews() {
    }

    override fun showProduct(product: NonFoodProduct) {
        binding.textName.setText(product.name)
        binding.textCharacteristics.setText(product.description)
    }

    override fun showSellerName(sellerName: String) {
        binding.textSellerName.setText(sellerName)
        binding.textSellerName.visibility = View.VISIBLE
    }

    override fun showSellers(sellers: List<Seller>) {
        // Each call builds a new adapter and LinearLayoutManager, replacing whatever the list
        // held, so a second call shows only the second list.
        binding.recyclerSellers.adapter = sellerAdapter(sellers)
        binding.recyclerSellers.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The wrapper viewSellers is revealed, not the RecyclerView itself; showSaleInfo does the
        // same with viewSaleInfo.
        binding.viewSellers.visibility = View.VISIBLE

    }

    private fun sellerAdapter(list: List<Seller>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        val onBuyClick : (Seller) -> Unit = {}
        val onViewMoreInfoClick : (Seller) -> Unit = {}
        // SellerAdapter takes the buy and more-info callbacks as separate arguments, in that
        // order.
        return SellerAdapter(list, onBuyClick, onViewMoreInfoClick)
    }

    override fun showPromotions(promotions: List<Promotion>) {
        binding.recyclerPromotions.adapter = promotionAdapter(promotions)
        binding.recyclerPromotions.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerPromotions.visibility = View.VISIBLE
    }

    private fun promotionAdapter(list: List<Promotion>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // A tapped promotion is handed to presenter.readPromotion.
        val onPromotionClick : (Promotion) -> Unit = {presenter.readPromotion(it)}
        return PromotionAdapter(list, onPromotionClick)
    }

    override fun showSaleInfo(saleInfo: List<SaleInfo>) {
        binding.recyclerSaleInfo.adapter = saleInfoAdapter(saleInfo)
        binding.recyclerSaleInfo.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.viewSaleInfo.visibility = View.VISIBLE
    }

    private fun saleInfoAdapter(list: List<SaleInfo>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        val onSaleInfoClick : (SaleInfo) -> Unit = { it.clickable }
        return SaleInfoAdapter(list, onSaleInfoClick)
    }

    override fun showAdvantages(advantages: List<Advantage>) {
        // Advantages scroll horizontally, unlike the three vertical lists above.
        binding.recyclerAdvantages.adapter = advantageAdapter(advantages)
        binding.recyclerAdvantages.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerAdvantages.visibility = View.VISIBLE
    }

    private fun advantageAdapter(list: List<Advantage>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        val onAdvantageClick : (Advantage) -> Unit = {}
        return AdvantageAdapter(list, onAdvantageClick)
    }
}
