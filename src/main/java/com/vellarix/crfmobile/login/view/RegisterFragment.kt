package com.vellarix.crfmobile.login.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The login's REGISTER step: the sign-up runs on the web registration page, so this step holds
 * the web login screen ([LoginWebFragment]) with the same orchestrator.
 */
class RegisterFragment : BaseLoginFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = CONTAINER_ID }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val web = LoginWebFragment()
            web.step = step
            childFragmentManager.beginTransaction().replace(CONTAINER_ID, web).commit()
        }
    }

    private companion object {
        val CONTAINER_ID = View.generateViewId()
    }
}
