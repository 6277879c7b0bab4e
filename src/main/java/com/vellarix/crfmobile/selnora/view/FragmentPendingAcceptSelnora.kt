/*
 * Builds the pending-gift screen from the host activity's intent, the resources and the app
 * session, and hands the take-back to RecoverSelnoraPresenter. The presenter reports back through
 * onRecoverSuccess or showError, and each answer becomes a navigation in the host's graph. The
 * presenter is attached with the view's lifecycle. The legal text is read from the session config
 * only when its button is tapped.
 */
package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.SelnoraPendingAcceptBinding2
import app.selnora.RecoverSelnoraPresenter
import app.session.AppSession
import com.vellarix.crfmobile.R

/**
 * A Selnora the customer sent that its receiver has not accepted yet (SelnoraPendingAcceptActivity,
 * whose "PhoneNumber" extra is the receiver's phone): the gift's conditions and legal basis, and the
 * gift taken back while it waits. Accept closes the screen.
 */
class FragmentPendingAcceptSelnora : FragmentPendingAcceptSelnoraBase(), RecoverSelnoraPresenter.SelnoraRecoverView {

    /**
     * Must be set before onCreateView runs, because attachView is called there.
     */
    lateinit var presenter: RecoverSelnoraPresenter

    private lateinit var binding: SelnoraPendingAcceptBinding2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelnoraPendingAcceptBinding2.inflate(inflater, container, false)
        // The view lifecycle, not the fragment's, is passed, so the presenter is tied to this view
        // instance.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        binding.title.text = getString(R.string.selnora_pending_accept_title)
        binding.subtitle.text = getString(R.string.selnora_pending_accept_subtitle,
            requireActivity().intent.getStringExtra("PhoneNumber").orEmpty())
        binding.conditionsTitle.text = getString(R.string.selnora_pending_accept_conditions)
        // The same numbered conditions as the send form.
        val conditions = resources.getStringArray(R.array.selnora_send_phone_conditions_array).mapIndexed { index, it -> Pair(it, index + 1) }
        binding.conditionsAdapter.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.conditionsAdapter.adapter = ConditionsAdapter(conditions)
        binding.legalBasis.setOnClickListener {
            findNavController().navigate(PendingAcceptSelnoraNavigation.toLegalBasis(
                AppSession.getInstance().getAppConfig()?.selnora?.legalText1.orEmpty()))
        }
        binding.recover.setOnClickListener { presenter.recoverSelnora() }
        // Accept sends nothing; it only closes the activity.
        binding.accept.setOnClickListener { requireActivity().finish() }
        return binding.root
    }

    override fun onRecoverSuccess() {
        findNavController().navigate(PendingAcceptSelnoraNavigation.toRecovered())
    }

    override fun showError(message: String) {
        // The presenter's message travels to the error screen as a navigation argument.
        findNavController().navigate(PendingAcceptSelnoraNavigation.toSendResultError(message))
    }
}
