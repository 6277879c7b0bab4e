/*
 * Wraps the offline-list shortcuts binding and exposes setters that change the visibility and text
 * of its views, so StoreInfoBannerView drives the banner without touching the binding itself.
 * Clicks on the search-other-shop text go to listener as BANNER_SEARCH_SHOP. The listener can be
 * assigned after construction because it is read only when a click arrives.
 */
package app.mall.ui2

import android.view.View
import app.binding2.OfflineListShortcutsBinding
import app.coupon2.setVisibleIf
import app.ui2.ActionListener
import banner.BannerAction

class BannerComponent2(private val binding: OfflineListShortcutsBinding) {
    private var enabled: Boolean = false

    init {
        enabled = true

        binding.componentBannerLayout.setOnClickListener { onEmptyClick(it) }
        binding.tvSearchOtherShop.setOnClickListener { onSearchShopClick(it) }
    }

    // Consumes clicks on the banner layout without any action.
    private fun onEmptyClick(view: View) {}

    private fun onSearchShopClick(view: View) {
        listener?.onAction(BannerAction.BANNER_SEARCH_SHOP)
    }

    fun setComponentBannerVisible(visible: Boolean) {
        binding.componentBannerLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun hideLayout() {
        binding.switchMalls.visibility = View.GONE
    }

    fun setOfflineListVisible(visible: Boolean) {
        binding.mainCardOfflineList.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Sets the title of the reach CTA button, not the banner text; StoreInfoBannerView puts its
     * distance strings here.
     */
    fun setTitle(tittle: String) {
        binding.ctaReachButton.setTitle(tittle)
    }

    fun setImageResource(resId: Int) {
        binding.bannerIcon.setImageResource(resId)
    }

    var listener: ActionListener? = null

    fun setSearchOtherShopText(text: String) {
        binding.tvSearchOtherShop.text = text
    }

    fun setFooterText(text: String) {
        binding.bannerTitle.text = text
    }

    fun setAnnotationText(text: String) {
        binding.bannerTopTitle.visibility = View.VISIBLE
        binding.bannerTopTitle.text = text
    }


    /**
     * The reach button is visible only for a fuel mall that is not located: isFuel=true with
     * isLocated=false shows it, and every other pair hides it.
     */
    fun updateReachButton(isFuel: Boolean, isLocated: Boolean) {

        if (isFuel && isLocated) {
            binding.ctaReachButton.setVisibleIf(false)
            return
        }
        binding.ctaReachButton.setVisibleIf(isFuel && !isLocated)
    }

    fun setSearchOtherShopVisible(visible: Boolean){
        binding.tvSearchOtherShop.setVisibleIf(visible)
    }

    fun setShortcutsVisible(visible: Boolean) {
        binding.clShortcutsButtons.setVisibleIf(visible)
    }

    /**
     * Inverts the flag: fuel malls hide the shortcut buttons and stores show them.
     */
    fun setShortcutsVisibleForStore(fuel: Boolean) {
        binding.clShortcutsButtons.setVisibleIf(!fuel)
    }
}
