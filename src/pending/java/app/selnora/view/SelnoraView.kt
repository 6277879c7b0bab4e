package app.selnora.view

import app.base.BaseView
import app.progress.milestone.ProgressBarState
import app.tagging.ScreenData
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.ImagineryResponse
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import com.vellarix.crfmobile.model.club.BannerItem
import com.vellarix.crfmobile.model.news.Notice
import android.os.Bundle

/**
 * Holds the methods that may be called from Activities or Presenters to execute visual actions.
 */
interface SelnoraView : BaseView {
    /**
     * Each show/hide pair toggles the same loader, so calls are expected to be balanced.
     */
    fun showLoader()
    fun hideLoader()
    /**
     * Receives a mutable list, so the implementation may reorder or edit the caller's list.
     */
    fun showChequezums(givenSelnora: MutableList<GivenSelnora>)
    fun showEmptyState()
    fun showToken(token: String)
    fun dismissDialog()
    fun showError()
    fun showMessage(resText: Int?, drawable: Int?)
    fun showRetry()
    fun showSelnora(givenSelnora: GivenSelnora?)
    /**
     * Amounts passed as Int are in cents, while the String amount methods take text that is
     * already formatted.
     */
    fun showExpiringDeposit(amountInCents: Int, lastDay: String)
    fun showExpiry(date: String, amount: String)
    fun showCredit(amountInCents: Int, lastDay: String)
    fun showPaymentDetails(amount: String, date: String)
    fun showTransferDetails(amount: String, date: String)
    fun showAmount(amount: String)
    fun clearErrors()
    fun refreshData()
    /**
     * The sender and transfer variants also carry a name and flags that decide which message
     * variant is shown.
     */
    fun showSenderTransfer(amountInCents: Int, senderName: String, size: Int, usedChequezums: Boolean)
    fun showTransferSent(amountInCents: Int, receiverName: String, sharedPartial: Boolean)
    fun openUrl(url: String)
    fun showTitle(textValue: String)
    fun hideContent()
    fun openWebPage(state: ProgressBarState, destinationUrl: String, title: String)
    fun showAvailable(amount: String)
    fun showTagging(data: ScreenData?)
    /**
     * The Boolean parameters here and below are nullable, so implementations must decide what null
     * means.
     */
    fun setLoadingVisible(visible: Boolean?)
    fun showSelnoraDetail(givenSelnora: GivenSelnora?)
    fun showNotice(imaginaryResponse: ImagineryResponse, notice: Notice)
    fun showBannerVisibility(visible: Boolean?)
    fun showBanners(items: MutableList<BannerItem>)
    fun setRefreshing(visible: Boolean?)
    fun showClubCard(clubCard: ClubCard)
    fun showAlsavik(alsavik: Alsavik?)
    /**
     * saveState and restoreState take a nullable Bundle, so both must cope with no saved state.
     */
    fun saveState(bundle: Bundle?)
    fun restoreState(bundle: Bundle?)
    fun showBalanceAmount(amount: String)


}
