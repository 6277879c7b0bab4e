/*
 * Shows the customer's personal data read-only. onCreateView sets the toolbar title, sends the
 * screen's analytics event, asks the presenter to load customer info with this fragment as the
 * PersonalDataListener, and wires the modify button. The presenter reports each value through the
 * listener callbacks, and each callback writes its value straight into the matching text view.
 * onResume blocks screen capture each time the fragment resumes.
 */
package com.vellarix.crfmobile.my_account_data.view

import account2.PersonalDataListener
import analytics3.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vellarix.crfmobile.R
import app.binding2.MyAccountPersonalInfoBinding
import app.myaccount.CustomerInfoPresenter
import analytics2.AnalyticsTracker

class MyAccountPersonalDataFragment : HiltMyAccountPersonalDataFragment(), PersonalDataListener {

    lateinit var binding: MyAccountPersonalInfoBinding
    lateinit var mPresenter: CustomerInfoPresenter

    /**
     * Only sends analytics events; it handles just the two personal-data screens and ignores every
     * other value.
     */
    private fun navigateTo(event: AnalyticsScreen) {
        when (event) {
            AnalyticsScreen.MY_DATA_PERSONAL_DATA ->
                AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), AnalyticsScreen.MY_DATA_PERSONAL_DATA)
            AnalyticsScreen.MY_DATA_PERSONAL_DATA_MODIFY ->
                AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), AnalyticsScreen.MY_DATA_PERSONAL_DATA_MODIFY)
            else -> {}
        }
    }

    /**
     * The host must be MyAccountDataActivity, or the cast throws before the layout is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View = MyAccountPersonalInfoBinding.inflate(layoutInflater).also {
            binding = it
        }.apply {
            (activity as MyAccountDataActivity).setToolbarTitle(getString(R.string.my_data_personal_data))
            navigateTo(AnalyticsScreen.MY_DATA_PERSONAL_DATA)
            mPresenter.loadCustomerInfo(this@MyAccountPersonalDataFragment)
            setupListeners()
        }.root

    private fun setupListeners() {
        binding.modifyInfo.setOnClickListener {
            // The modify event is sent before the activity switches to the edit screen.
            navigateTo(AnalyticsScreen.MY_DATA_PERSONAL_DATA_MODIFY)
            (activity as MyAccountDataActivity).showEditPersonalData()
        }
    }

    override fun onResume() {
        super.onResume()
        preventScreenCapture()
    }

    override fun onNameChanged(name: String) {
        binding.name.text = name
    }

    override fun onPhoneChanged(phone: String) {
        binding.phone.text = phone
    }

    override fun onDocTypeChosen(docType: String) {
        // The document type is written into the label view, so the number's caption shows the
        // chosen type.
        binding.docNumberLabel.text = docType
    }

    override fun onDocNumberChanged(docNumber: String) {
        binding.docNumber.text = docNumber
    }

    override fun onBirthdateChanged(birthdate: String) {
        binding.birthdate.text = birthdate
    }
}
