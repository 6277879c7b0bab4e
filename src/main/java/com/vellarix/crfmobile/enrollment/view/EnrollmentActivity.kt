package com.vellarix.crfmobile.enrollment.view

import android.os.Bundle
import app.binding2.EnrollmentBinding
import com.vellarix.crfmobile.R

/**
 * Adding a payment card (opened for a result by the refuel, in-store payment and wallet screens).
 * Its steps (the enrollment fragments) and presenter (app.enrollment.EnrollmentPresenter, set
 * through EnrollmentActivityInjections) are not in the build yet, so it opens on its toolbar only;
 * closing it gives no card back.
 */
class EnrollmentActivity : InjectableActivity() {

    private lateinit var binding: EnrollmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EnrollmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarClose.setOnClickListener { finish() }
        setToolbarTitle(getString(R.string.enrollment_toolbar_title))
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }
}
