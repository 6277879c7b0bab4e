/*
 * Declares the calls that drive the Selnora payment screen. They toggle the visibility or enabled
 * state of its banner, summary, cards, totals, divider and progress. They also show amounts, gift
 * cards, payment status, dialogs and results, and start navigation. A few calls read state back
 * from the view: whether terms are accepted, whether gift cards are enabled and which banner
 * listener is set.
 */
package app.ui.payment

import androidx.annotation.DrawableRes
import app.banner2.BannerPresenter.BannerListener
import app.base.BaseView
import app.currency.Money
import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse
import com.vellarix.crfmobile.custom.card_components.CardPaymentComponent.PaymentStatus
import com.vellarix.crfmobile.model.CPayData
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.selnora.GivenSelnora

interface SelnoraPaymentView : BaseView {
    fun isTermsAccepted(): Boolean

    fun setSummaryVisible(visible: Boolean)

    fun setSubmitEnabled(enable: Boolean)

    fun setBannerVisible(visible: Boolean)

    fun setButtonEnabled(enable: Boolean)

    /**
     * Configures the whole banner in one call, with separate flags for the link, the button and
     * the banner itself. The single-purpose setters below change the height, title, icon or
     * visibility one at a time.
     */
    fun showBanner(
        heightDp: Int,
        title: String,
        icon: Int,
        linkTitle: String,
        linkVisibility: Boolean,
        buttonVisibility: Boolean,
        bannerVisibility: Boolean
    )

    fun setBannerListener(listener: BannerListener)

    fun setDividerVisible(visible: Boolean)

    /**
     * Icon, action and message are nullable, so a dialog can be shown with only a title and a
     * subtitle.
     */
    fun showDialog(
        title: String,
        subtitle: String,
        icon: Int?,
        action: String?,
        message: String?
    )

    fun showPaymentStatus(status: PaymentStatus)

    fun setLinkVisible(visible: Boolean)

    fun hideBanner()

    fun setIconVisible(visible: Boolean)

    fun showGiftCards(giftCards: List<GiftCardResponse>)

    fun openUrl(url: String?)

    fun showSummary()

    fun setBannerHeight(heightDp: Int)

    fun isGiftCardsEnabled(): Boolean

    fun setCheckboxChecked(checked: Boolean)

    fun showConfirmation()

    fun resetForm()

    fun showTotalAmount(amount: String)

    fun setInfoVisible(visible: Boolean)

    fun showSelnoraSummary(quantity: String, checked: Boolean, totalChequezums: Int)

    fun setBannerTitle(text: String)

    fun setCardsVisible(visible: Boolean)

    fun setHeaderVisible(visible: Boolean)

    fun showInfoMessage(text: String)

    fun setTotalVisible(visible: Boolean)

    fun showSuccess()

    /**
     * The annotation lets lint check that a drawable resource ID is passed; the icon parameter of
     * showBanner carries no such check.
     */
    fun setBannerIcon(@DrawableRes icon: Int)

    fun getBannerListener(): BannerListener

    fun hideKeyboard()

    fun navigateForResult(activity: Class<*>, resultCode: Int)

    fun navigateToAddCard()

    fun showEmptyMessage()

    fun showEmptyState()

    fun clearSelection()

    fun showCard(card: Card)

    fun showChequezums(list: List<GivenSelnora>)

    fun showAmount(amount: String)

    fun clearInput()

    fun showRetry()

    /**
     * The gift card list is nullable, so a total can be shown with no gift cards given at all.
     */
    fun showTotal(total: Money, giftCardList: List<GiftCardResponse>?)

    fun showProgress()

    fun setSubtitleVisible(visible: Boolean)

    fun showPaymentData(data: CPayData)

    fun setProgressVisible(visible: Boolean)

    fun setChecked(checked: Boolean, updateView: Boolean)

    fun setInputError(text: String?)

    fun showSubtitle(subtitle: String, action: String?)

    fun hideProgress()
}
