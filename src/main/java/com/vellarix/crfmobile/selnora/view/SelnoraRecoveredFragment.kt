package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment2
import app.binding2.SelnoraRecoverSuccessBinding
import com.vellarix.crfmobile.R

/**
 * The sent Selnora taken back (the club's recover sheet and the pending-acceptance screen lead
 * here): the amount is the customer's cheque again. Its button and back arrow leave the step,
 * closing its host when the step is all that is left.
 */
class SelnoraRecoveredFragment : BaseFragment2() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SelnoraRecoverSuccessBinding.inflate(inflater, container, false)
        binding.title.text = getString(R.string.selnora_recovered_title)
        binding.button.setOnClickListener { leave() }
        binding.toolbarBack.setOnClickListener { leave() }
        hideLoading()
        return binding.root
    }

    private fun leave() {
        if (!findNavController().popBackStack()) requireActivity().finish()
    }
}
