/*
 * Shows a screen for adding a club card. The add button opens ScannerActivity in club scan mode
 * and waits for its result, and the cancel text goes back. Only a successful result for the club
 * scanner request finishes the host activity, so a cancelled scan leaves this screen in place.
 */
package com.vellarix.crfmobile.wallet.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import analytics3.UserScreenEvent
import app.barcode.BarcodeScanMode
import app.base.BaseFragment2
import app.base.BaseView
import app.binding2.NewClubCardBinding2
import com.vellarix.crfmobile.scanner.view.ScannerActivity
import extras.ExtraKey
import constants.NavigationTarget

class ClubCardScanFragment : BaseFragment2(), BaseView {

    lateinit var binding: NewClubCardBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This inflates with the fragment's own layoutInflater and no parent, so the inflater and
        // container arguments go unused.
        this.binding = NewClubCardBinding2.inflate(this.layoutInflater)
        this.setupClickListeners()
        return this.binding.root
    }

    fun setupClickListeners() {
        this.binding.addClubCardButton.setOnClickListener {
            // The tracking event is skipped when the fragment has no activity.
            activity?.let { AnalyticsTracker.trackUserScreenEvent(it, UserScreenEvent.WALLET_CARD_SCANNER) }
            val intent = Intent(this.activity, ScannerActivity::class.java)
            intent.putExtra(ExtraKey.SCANNER_TYPE.value(), BarcodeScanMode.CLUB)
            // onActivityResult matches this request code, so both places must use SCANNER_CLUB.
            startActivityForResult(intent, NavigationTarget.SCANNER_CLUB.value)
        }
        this.binding.cancelText.setOnClickListener { this.requireActivity().onBackPressed() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful club card scan closes the flow
        if (requestCode == NavigationTarget.SCANNER_CLUB.value && resultCode == Activity.RESULT_OK) {
            this.requireActivity().finish()
        }
    }
}
