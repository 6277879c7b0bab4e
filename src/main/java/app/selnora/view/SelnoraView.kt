/*
 * Declares the display actions that activities or presenters can ask of the Selnora screen, on top
 * of BaseView. Implementers must supply every action except showRetry and onError2, which come
 * with bodies here.
 */
package app.selnora.view

import app.base.BaseView
import app.progress.milestone.ProgressBarState
import tooltip.ScreenData
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.ImagineryResponse
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import com.vellarix.crfmobile.model.club.BannerItem
import com.vellarix.crfmobile.model.news.Notice
import android.os.Bundle
import app.base.failureType

/**
 * Holds the methods that may be called from Activities or Presenters to execute visual actions.
 */
interface SelnoraView : BaseView {
    fun showSavingCheckInPreparation()
    fun hideSelnoraViews()
    fun showChequezums(givenSelnora: List<GivenSelnora>)
    fun showEmptyState()
    fun showToken(token: String)
    fun showChallenges()
    fun showSendSelnora()
    /**
     * Both arguments are nullable, so an implementation must cope with a missing text resource or
     * drawable.
     */
    fun showSelnoraError(resText: Int?, drawable: Int?)
    /**
     * The default body is empty, so implementers that show no retry control need not override it.
     */
    fun showRetry() {}
    fun showSelnora(givenSelnora: GivenSelnora?)
    /**
     * Here and in showCredit the amount arrives as integer cents, unlike the string amounts of
     * showNextSavingCheck and similar methods, so formatting is left to the implementation.
     */
    fun showExpiringDeposit(amountInCents: Int, lastDay: String)
    fun showExpiry(date: String, amount: String)
    fun showCredit(amountInCents: Int, lastDay: String)
    fun showNextSavingCheck(amount: String, date: String)
    fun showNextSavingCheckCentre(amount: String, date: String)
    fun showSentAmount(amount: String)
    fun showPelsaBex()
    fun showClubIAButton()
    fun showSenderTransfer(amountInCents: Int, senderName: String, size: Int, usedChequezums: Boolean)
    fun showTransferSent(amountInCents: Int, receiverName: String, sharedPartial: Boolean)
    fun openUrl(url: String)
    fun showPelrevan(textValue: String)
    fun showSavingCheckError()
    fun openWebPage(state: ProgressBarState, destinationUrl: String, title: String)
    fun showSpentAmount(amount: String)
    fun showTagging(data: ScreenData?)
    /**
     * The flag is a nullable Boolean, so each implementation decides how null is treated, as with
     * setClubVisible and setAdvantagesVisible.
     */
    fun setCardsSavingVisible(visible: Boolean?)
    fun showAcceptedSelnora(givenSelnora: GivenSelnora?)
    fun showNotice(imaginaryResponse: ImagineryResponse, notice: Notice)
    fun setClubVisible(visible: Boolean?)
    fun showBanners(items: List<BannerItem>)
    fun setAdvantagesVisible(visible: Boolean?)
    fun showClubCard(clubCard: ClubCard)
    fun showAlsavik(alsavik: Alsavik?)
    fun openWebView(bundle: Bundle?)
    fun openBravoTroList(bundle: Bundle?)
    fun showGivenAmount(amount: String)

    /** A failed load: the failure's words (a lost connection, or any other), as the other failures are shown. */
    fun onError2(error: Throwable) = showFailure(error.failureType())



}
