package com.vellarix.crfmobile.selnora.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment2
import app.binding2.FragmentSelnoraAvaliableInfoBinding
import app.session.AppSession
import com.vellarix.crfmobile.R
import text.format.formatAmount

/**
 * A given or received Selnora (SelnoraAvailableInfoActivity's extras, as the club dashboard and the
 * home give them): its amount, the other customer and the cheque. A received one can be returned
 * to its giver (ReceiveSelnoraDialog), which the return confirmation then tells.
 */
class SelnoRaAvailableInfoFragment : BaseFragment2() {

    private lateinit var binding: FragmentSelnoraAvaliableInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelnoraAvaliableInfoBinding.inflate(inflater, container, false)
        val extras = requireActivity().intent
        val received = extras.getBooleanExtra("RECEIVED_OR_SENT", false)
        binding.ammount.text = getString(R.string.selnora_info_amount,
            (extras.getIntExtra("AMOUNT", 0).toDouble() / 100).toString().formatAmount())
        binding.gifted.text = if (received) getString(R.string.selnora_view_all_title_giver, extras.getStringExtra("GIVERNAME").orEmpty())
            else getString(R.string.selnora_view_all_title_sender, extras.getStringExtra("GIVENTONAME").orEmpty())
        binding.clubDetailCheckNumber.text = extras.getStringExtra("IDCHECK").orEmpty()
        binding.buttonCheckConditions.setOnClickListener {
            findNavController().navigate(SelnoRaAvailableInfoDirections.toLegalBasis(
                AppSession.getInstance().getAppConfig()?.selnora?.legalText1.orEmpty()))
        }
        binding.buttonReturn.isVisible = received
        binding.buttonReturn.setOnClickListener { openReturn(extras) }
        return binding.root
    }

    /** The return sheet, with the ids in the order the club dashboard gives them. */
    private fun openReturn(extras: Intent) {
        ReceiveSelnoraDialog.newInstance(
            extras.getStringExtra("GIVERID"),
            extras.getStringExtra("GIVENTO"),
            extras.getStringExtra("IDSUBCHEQUE"),
            extras.getStringExtra("GIVERNAME"),
            { onReturned() },
            { message -> findNavController().navigate(SelnoRaAvailableInfoDirections.toSendResultError(message)) }
        ).show(childFragmentManager, "ReturnSelnora")
    }

    private fun onReturned() {
        startActivity(Intent(requireContext(), SelnoraReturnOKActivity::class.java))
        requireActivity().finish()
    }
}
