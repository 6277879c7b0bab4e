/*
 * Information screen for the pass card inside WalletActivity. setupHeader hides the toolbar menu,
 * shows the header logo, strips the advantages block's title and margins, and sets the toolbar
 * title from the stored client's name. The two buttons open fixed URLs from Constants with an
 * ACTION_VIEW intent. A screen view is tracked on each resume.
 */
package com.vellarix.crfmobile.wallet.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import analytics2.AnalyticsTracker
import analytics3.PassScreen
import base.BaseFragment
import app.binding2.PassInfoBinding
import app.prefs2.PreferenceStore
import app.barcode.Constants

class PassInfoFragment : BaseFragment() {
    lateinit var binding: PassInfoBinding

    private fun setupHeader(){
        activity?.let {
            (it as WalletActivity).setToolbarMenuVisible(false)
            (it as WalletActivity).setHeaderLogoVisible(true)
        }
        // The new params replace the block's existing layout params, sizing it to wrap_content
        // with all four margins zero.
        binding.passAdvantages.adventageTitle.visibility = View.GONE
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            0,
            0,
            0,
            0
        )
        binding.passAdvantages.contentLayout.layoutParams = params

        val client = PreferenceStore.getClient()

        // The title becomes the customer's name followed by a comma; with no stored client the
        // title is left as it was.
        if (client != null && activity != null) {
            val customerName = client.customer.name
            (requireActivity() as WalletActivity).setToolbarTitle("$customerName,")
        }

    }

    /**
     * The WalletActivity's session check is turned off before the external viewer starts, and this
     * fragment never turns it back on.
     */
    private fun openUrl(urlStr: String) {

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(urlStr)
        (activity as WalletActivity).setSessionCheckEnabled(false)
        startActivity(intent)
    }

    private fun setClickListeners(){
        binding.passAdvantages.askCard.setOnClickListener(this::onAskClick)
        binding.passAdvantages.moreInfo.setOnClickListener(this::onMoreInfoClick)
    }

    private fun onAskClick(view: View){
        openUrl(Constants.urlCardPassAsk)
    }

    private fun onMoreInfoClick(view: View){
        openUrl(Constants.urlCardPassMoreInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PassInfoBinding.inflate(layoutInflater)
        setupHeader()
        setClickListeners()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Tracked only while the fragment is attached to an activity.
        activity?.let {
            AnalyticsTracker.trackScreenView(
                it, PassScreen.PASS_INFO
            )
        }
    }
}
