/*
 * Hosts a banner and a location-warning header, and lets a BannerPresenter drive them through the
 * BannerView callbacks. Construction inflates the layout, keeps the two child components and
 * registers this view with the presenter. setListener then hands the listener to the presenter,
 * makes the presenter the banner's listener, and only then starts it. Each callback changes one
 * child's visibility or text.
 */
package com.vellarix.crfmobile.choose_shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.banner2.BannerPresenter
import app.banner2.BannerPresenter.BannerListener
import app.banner2.BannerPresenter.BannerView
import app.binding2.ChooseShopBannerBinding
import app.coupon2.setVisibleIf
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.banner.BannerComponent
import com.vellarix.crfmobile.custom.call_to_action.ActionCTAComponent
import com.vellarix.crfmobile.store.component.NoLocationHeaderComponentView

class ChooseShopView(context: Context, attrs: AttributeSet) :
    ChooseShopBaseView(context, attrs), BannerView {

    lateinit var mPresenter: BannerPresenter
    lateinit var binding: ChooseShopBannerBinding
    private lateinit var mBannerLayout: BannerComponent
    private lateinit var mGeoLayout: NoLocationHeaderComponentView

    init {
        initViews()
    }

    private fun initViews() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated layout under this view, so the root is not added
        // separately.
        binding = ChooseShopBannerBinding.inflate(inflater, this, true)
        mBannerLayout = binding.banner
        mGeoLayout = binding.noLocationHeader
        mPresenter.view = this
    }

    /**
     * Actions map to the banner's link view, and loading maps to its icon.
     */
    override fun setActionsVisible(visible: Boolean) {
        setVisibleIf(mBannerLayout.link, visible)
    }

    override fun setLoadingVisible(visible: Boolean) {
        setVisibleIf(mBannerLayout.bannerIcon, visible)
    }

    /**
     * The action icon follows the same flag, while the title text style is applied whether the
     * flag is true or false.
     */
    override fun setLocationWarningVisible(visible: Boolean) {
        setVisibleIf(mGeoLayout, visible)
        mGeoLayout.setActionButtonIConVisible(visible)
        mGeoLayout.setActionButtonTextStyle(R.style.TitleTextStyle)
    }

    /**
     * start() is called last, after both listener links are in place.
     */
    fun setListener(listener: BannerListener) {
        mPresenter.listener = listener
        mBannerLayout.listener = mPresenter
        mPresenter.start()
    }

    /**
     * Gives callers the header's action component so they can attach their own handling to it.
     */
    val noLocationHeaderAction: ActionCTAComponent
        get() = mGeoLayout.binding.noLocationComponentAction

    override fun setBannerFootnote(text: String?) {
        mBannerLayout.footnote.text = text
    }

    override fun setBannerTitle(text: String?) {
        mBannerLayout.title.text = text
    }

    /**
     * Title visibility toggles the banner's button, not the title text view.
     */
    override fun setTitleVisible(visible: Boolean) {
        setVisibleIf(mBannerLayout.button, visible)
    }
}
