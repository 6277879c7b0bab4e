/*
 * Renders the "legal_conditions" argument as HTML into the body, under a fixed title. The fragment
 * keeps no state besides its binding and reads the argument only when the view is created.
 */
package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.base.BaseFragment2
import app.binding2.FragmentSelnoraLegalBasisBinding
import com.vellarix.crfmobile.R

/** The legal basis of giving a cheque: the conditions text ("legal_conditions", HTML) the send screen passes. */
class SelnoraLegalBasisFragment : BaseFragment2() {

    private lateinit var binding: FragmentSelnoraLegalBasisBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelnoraLegalBasisBinding.inflate(inflater, container, false)
        binding.title.text = getString(R.string.selnora_legal_basis_title)
        // A missing argument gives an empty body. Legacy mode separates block elements with blank
        // lines.
        binding.body.text = HtmlCompat.fromHtml(arguments?.getString("legal_conditions").orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        return binding.root
    }
}
