/*
 * Runs the form for recovering an account email from an identity document: a document-type spinner
 * and a document text field, with RecoverAccessPresenter checking the input. Listeners and the
 * default selection are set in showTermsDialog, while the spinner's items arrive through
 * showCountryOptions, with any "CIF" entry removed. Typing hides the name field and then calls
 * validateDocument(false). The IME Done action calls validateDocument(true). A change of document
 * type resets the form and switches the field's hint. The selected position is moved down by one
 * before it is turned into the document type string.
 */
package com.vellarix.crfmobile.login.view

import ui.adapter.HintArrayAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import com.vellarix.crfmobile.R
import login.view.contract.RegistrationView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import login.presenter.RecoverAccessPresenter
import app.barcode.AppUtils
import app.barcode.KeyboardVisibility
import app.binding2.RecoverEmailBinding

@AndroidEntryPoint
class RecoverEmailFragment: HiltProfileFragmentBase(), RegistrationView, KeyboardVisibility.OnKeyboardVisibilityListener {

    @Inject
    lateinit var mPresenter: RecoverAccessPresenter
    lateinit var binding: RecoverEmailBinding

     /**
      * Registers this fragment for keyboard visibility changes, which lead to
      * onKeyboardVisibilityChanged below.
      */
     override fun onDatePicked(){
         KeyboardVisibility.observeKeyboard(activity, this)

     }

    override fun setMarketingVisible(visible: Boolean) {
        setViewVisible(binding.errorMessage, visible)
    }

    /**
     * True toggles the soft keyboard rather than forcing it open; false hides it.
     */
    override fun setSocialVisible(visible: Boolean) {
        activity?.let {
            if (visible) {
                AppUtils.toggleKeyboard(it)
            } else AppUtils.hideKeyboard(it)

        }
    }

    /**
     * Positions index the filtered spinner list. Both 0 and 1 give the DNI hint, 2 gives passport,
     * 3 gives NIE and any other position gives the generic hint.
     */
    private fun setPlaceholderForPosition(position: Int) {
        binding.document.hint =
            resources.getString(
                when (position) {
                    0 -> R.string.recover_email_placeholder_dni
                    1 -> R.string.recover_email_placeholder_dni
                    2 -> R.string.recover_email_placeholder_passport
                    3 -> R.string.recover_email_placeholder_nie
                    else -> R.string.recover_email_id_content
                }
            )
    }

    private fun filterCif(items: Array<String>): Array<String> {
        // The match ignores case, so "cif" or "Cif" is dropped too; the other items keep their
        // order.
        val filtered = items.filterNot { it.uppercase(Locale.ROOT) == "CIF" }
        return filtered.toTypedArray()
    }

    /**
     * The header is expanded whether the keyboard appeared or disappeared; the host is assumed to
     * be a LoginActivity.
     */
    override fun onKeyboardVisibilityChanged(keyboardVisible: Boolean) {
        if (activity != null) {
            (activity as LoginActivity).getLoginHeader().setHeaderExpanded(true)
        }
    }

    override fun setNameFieldVisible(visible: Boolean) {
        setViewVisible(binding.documentError, visible)
    }

    override fun getReferralCode(): String {
        // Positions above 0 are shifted down by one, so 0 and 1 both map to 0; for example,
        // position 3 becomes 2.
        return AppUtils.getDocTypeStringTextAndNie(
            if (binding.documentType.selectedItemPosition > 0)
                binding.documentType.selectedItemPosition - 1 else binding.documentType.selectedItemPosition
        )
    }

    override fun showTermsDialog() {
        binding.findAction.listener = mPresenter
        binding.documentType.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The form is reset before the hint changes, so earlier input state does not carry
                // over to the new document type.
                if (position>-1){
                    mPresenter.resetForm()
                    setPlaceholderForPosition(position)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        binding.document.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Runs before every edit, ahead of the validateDocument call in onTextChanged.
                mPresenter.hideNameField()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPresenter.validateDocument(false)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.document.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            mPresenter.onDocumentFocusChanged(hasFocus)
        }
        binding.document.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mPresenter.validateDocument(true)
                true
            } else {
                false
            }
        }
        // Position 1 is selected by default; the hint is set here as well, since the selection
        // listener may not have run yet.
        binding.documentType.setSelection(1)
        setPlaceholderForPosition(binding.documentType.selectedItemPosition)
    }

    override fun showCountryOptions(items: Array<String>) {
        val adapter =
            context?.let {
                HintArrayAdapter(
                    it,
                    R.layout.custom_spinner_item, filterCif(items),
                )
            }

        // The closed spinner shows custom_spinner_item, and the open dropdown uses the platform's
        // simple dropdown row.
        adapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.documentType.adapter = adapter
    }

    override fun setTermsAccepted(accepted: Boolean) {
        binding.findAction.setEnabledState(accepted)
    }

    override fun showNameError(message: String) {
        binding.errorMessage.text = message
    }

    override fun showDateError(message: String) {
        // The message is written into the document field itself, replacing what the user typed.
        binding.document.setText(message)
    }

    override fun getBirthDate(): String {
        // Uppercased with the default locale, whereas filterCif uses Locale.ROOT.
        return binding.document.text.toString().uppercase(Locale.getDefault())
    }

    override fun onBackPressed() {
        mPresenter.navigateToRecoverPassword()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecoverEmailBinding.inflate(layoutInflater)
        mPresenter.attachView(this, viewLifecycleOwner.lifecycle)
        // The presenter is attached here, but its listeners are only set up later in
        // showTermsDialog.
        mPresenter.attachOrchestrator(step)
        return binding.root
    }

}
