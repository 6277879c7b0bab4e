/*
 * Runs the club card detail screen from its presenter. onCreate binds the views, passes the
 * activity three times to init and then asks for the security config. The presenter then calls
 * back into the show methods and onClubCardSelected. The loading and blocked flags record what was
 * last shown, so the presenter can query them. Every exit goes through finish, which sets the
 * result intent the presenter builds.
 */
package com.vellarix.crfmobile.wallet.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.barcode.AppUtils
import app.binding2.ActivityClubCardDetailBinding
import app.factory.ClubCardDetailPresenter
import app.qrcode.BitmapRequest
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.model.ClubCard
import extras.ExtraKey

/**
 * One club card (own or shared, as the wallet list opened it): its number, and the barcode or QR
 * the change button switches between; its fast-payment card opens the club QR. Gives back the card's
 * position in the list.
 */
class ClubCardDetailActivity : ClubCardHiltActivityBase(), ClubCardDetailPresenter.ClubCardDetailView,
    ClubCardDetailPresenter.OnClubCardSelectedListener {

    lateinit var presenter: ClubCardDetailPresenter

    private lateinit var binding: ActivityClubCardDetailBinding

    private var loading = false

    private var blocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClubCardDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.changeActionButton.listener = presenter
        binding.shopGoBack.setOnClickListener { finish() }
        binding.shopGoBackIcon.setOnClickListener { finish() }
        // Fast payment: the club's coupon list shows the card's QR with the chosen coupons.
        binding.goFastPaymentCard.setOnClickListener {
            startActivity(Intent(this, CouponListActivity::class.java).putExtra(ExtraKey.SHOW_CODE.value(), true))
        }
        // init comes before requestSecurityConfig, so the request's answer finds the views and
        // listeners already given.
        presenter.init(this, this, this)
        presenter.requestSecurityConfig()
    }

    /**
     * With a null card, the number text is cleared and a null number goes to both code generators.
     */
    override fun onClubCardSelected(clubCard: ClubCard?) {
        binding.clubCardUserNumber.text = clubCard?.number
        binding.clubCardBarcode.setImageBitmap(AppUtils.generateBarcode(this, clubCard?.number))
        // 200 dp is converted with the display metrics and used as both width and height, so the
        // QR bitmap is square.
        val side = AppUtils.dpToPx(200, resources.displayMetrics)
        binding.clubCardQr.setImageBitmap(BitmapRequest.forText(clubCard?.number).withSize(side, side).toBitmap())
    }

    /**
     * blocked tracks whether the content or the blocked message is showing; isBlocked reports it.
     */
    override fun showContent() {
        blocked = false
        binding.clubCardContent.visibility = View.VISIBLE
        binding.clubCardMessage.visibility = View.GONE
    }

    /**
     * The button's title names the other format, the one a tap would switch to.
     */
    override fun showBarcode() {
        binding.clubCardBarcodeContent.visibility = View.VISIBLE
        binding.clubCardQrContent.visibility = View.GONE
        binding.changeActionButton.setTitle(getString(R.string.club_card_detail_show_qr))
    }

    override fun showQrCode() {
        binding.clubCardQrContent.visibility = View.VISIBLE
        binding.clubCardBarcodeContent.visibility = View.GONE
        binding.changeActionButton.setTitle(getString(R.string.club_card_detail_show_barcode))
    }

    override fun showBlockedMessage() {
        blocked = true
        binding.clubCardContent.visibility = View.GONE
        binding.clubCardMessage.visibility = View.VISIBLE
    }

    /**
     * The flag wraps the base class's loader, so isLoading answers without asking the views.
     */
    override fun showLoading() {
        loading = true
        super.showLoading()
    }

    override fun hideLoading() {
        loading = false
        super.hideLoading()
    }

    override fun isLoading(): Boolean = loading

    override fun isBlocked(): Boolean = blocked

    /**
     * Both back links end here. setResult has to come before super.finish for the caller to
     * receive the presenter's intent.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK, presenter.buildResultIntent())
        super.finish()
    }
}
