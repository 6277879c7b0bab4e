/*
 * Shows a promotions section with a horizontal carousel and a vertical banner list under one
 * title. The carousel adapter is created once and receives new items and flags on each bind, while
 * the banner list gets a new adapter each time. The visibility of the title, carousel and banner
 * list is recomputed from whether each response has promotions. Clicks reach the host only for
 * web-type promotions.
 */
package com.vellarix.crfmobile.store.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.PromotionAdapter as BannerAdapter
import adapters.PromotionCarouselAdapter
import app.binding2.ShopAdvertisingBinding
import app.coupon2.setVisibleIf
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Promotion
import com.vellarix.crfmobile.model.PromotionsResponse

class PromotionComponentNew(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), PromotionCarouselAdapter.PromotionClickListener {
    private lateinit var binding: ShopAdvertisingBinding
    private lateinit var listener: (Promotion) -> Unit

    /**
     * Created at construction so bindViews can attach it; later content changes go through its
     * properties rather than through a new adapter.
     */
    private val promotionAdapter = PromotionCarouselAdapter(emptyList(), this)

    init {
        bindViews()
    }

    private fun updateSectionVisibility(
        hasContentCarousel: Boolean,
        hasContentBanner: Boolean
    ) {
        // Everything is hidden first, so a section that is empty in this bind does not stay
        // visible from an earlier one; the title shows if either section has items.
        binding.recycler.visibility = View.GONE
        binding.shopAdvertisingBannerList.visibility = View.GONE
        binding.shopAdvertisingTitle.visibility = View.GONE

        if (hasContentCarousel || hasContentBanner) {
            binding.shopAdvertisingTitle.visibility = View.VISIBLE
        }
        if (hasContentCarousel) {
            binding.recycler.visibility = View.VISIBLE
        }
        if (hasContentBanner) {
            binding.shopAdvertisingBannerList.visibility = View.VISIBLE
        }
    }

    private fun hasPromotions(promoInfo: PromotionsResponse?): Boolean {
        // True only when the response is non-null and its promotion list is non-null and
        // non-empty.
        return !promoInfo?.getPromociones().isNullOrEmpty()
    }

    private fun bindViews() {
        val view =
            inflate(context, R.layout.promotion_component_new, this)
        binding = ShopAdvertisingBinding.bind(view)

        binding.recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recycler.adapter = promotionAdapter
    }

    override fun onPromotionClick(promotion: Promotion) {
        // Only web promotions are forwarded; other types, and clicks made before setListener, are
        // ignored.
        if (context != null && promotion.tipo != null) {
            if (promotion.tipo == Promotion.Type.web) {
                if (::listener.isInitialized) {
                    listener.invoke(promotion)
                }
            }
        }
    }

    fun setTitle(title: String?) {
        binding.shopAdvertisingTitle.text = title ?: ""
        promotionAdapter.title = title ?: ""
    }

    fun setTitleVisibility(flag: Boolean) {
        binding.shopAdvertisingTitle.setVisibleIf(flag)
    }

    fun setListener(listener: (Promotion) -> Unit) {
        this.listener = listener
    }

    /**
     * Shows the carousel even for an empty list, and leaves the title and banner list as they are.
     */
    fun showCarousel(carousel: List<Promotion>, square: Boolean) {
        binding.recycler.visibility = View.VISIBLE
        promotionAdapter.listItems = carousel
        promotionAdapter.squareLayout = square
    }

    fun bindPromotions(
        carousel: PromotionsResponse,
        banner: PromotionsResponse?,
        highlighted: Boolean,
        userPass: Boolean,
    ) {
        promotionAdapter.userPass = userPass
        promotionAdapter.highlighted = highlighted

        // For example, a carousel with two items and a null banner shows the title and the
        // carousel, hides the banner list, and leaves its adapter unchanged.
        updateSectionVisibility(hasPromotions(carousel), hasPromotions(banner))
        if (hasPromotions(carousel)) {
            binding.recycler.visibility = View.VISIBLE
            promotionAdapter.listItems = carousel.getPromociones() ?: emptyList()
        }
        context?.let { ctx ->
            if (hasPromotions(banner)) {
                binding.shopAdvertisingBannerList.layoutManager = LinearLayoutManager(ctx)
                binding.shopAdvertisingBannerList.isNestedScrollingEnabled = false

                binding.shopAdvertisingBannerList.adapter =
                    BannerAdapter(banner?.getPromociones(), ctx)
            }
        }

    }
}
