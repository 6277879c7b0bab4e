/*
 * Validates and saves a billing-data form with a name, a surname, a document type chosen from a
 * list, and a document number. Each field has a live validate method and a focus-change method.
 * Both show or clear an error on the view and push a status code of 1, 2 or -1 through a view
 * setter, and when a field gains focus its focus method delegates to the live one. Document type
 * positions are offset by one: populate selects index plus one, and every check and save subtracts
 * one. populate keeps the BillingData object that saveBillingData later edits and sends to the
 * repository, whose acknowledgement dismisses the view.
 */
package app.myaccount

import androidx.compose.runtime.internal.StabilityInferred
import account2.DocumentView
import app.account.VoidResponseCallback2
import app.barcode.AppUtils
import app.barcode.FormValidator
import app.engage.ResourceProvider
import presenter.BasePresenter2
import app.customer.CustomerRepository
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.BillingData
import com.vellarix.crfmobile.model.MyAccountBillingData

@StabilityInferred(parameters = 0)
class PersonalDataPresenter : BasePresenter2<DocumentView>(), VoidResponseCallback2.VoidListener {
    lateinit var mCustomerRepository : CustomerRepository
    lateinit var mAndroidResourceHelper : ResourceProvider
    private var billingData : BillingData = BillingData()

    /**
     * Checked with isValidSurname. A valid value clears the error and sets 2; otherwise it sets -1
     * and shows the empty-field message for blank text or the invalid message for anything else.
     */
    fun validateName(text:String){
        if (FormValidator.isValidSurname(text)) {
            view.showError("")
            view.setDocumentType(2)
        } else {
            if (text.isEmpty()) {
                view.setDocumentType(-1)
                view.showError(mAndroidResourceHelper.getString(R.string.my_data_personal_data_empty_error))
            } else {
                view.setDocumentType(-1)
                view.showError(mAndroidResourceHelper.getString(R.string.login_not_valid_error))
            }
        }
    }

    // docType is the index into the document type list (selected position minus one)
    private fun isValidDocument(docType:Int,docNumber:String):Boolean{
        // Indices 0, 1 and 3 get format checks. Any other index, including 2, and -1 from position
        // 0, only requires a non-empty number. For example, position 1 gives index 0, which uses
        // the DNI check.
        return when (docType) {
            0 -> FormValidator.isValidDni(docNumber)
            1 -> FormValidator.isValidNie(docNumber)
            3 -> FormValidator.isValidCif(docNumber)
            else -> docNumber.isNotEmpty()
        }
    }

    /**
     * Passes position minus one. A valid number clears the name error and sets civil status 1;
     * otherwise it sets -1 and shows the empty or invalid message.
     */
    fun validateDocNumber(docTypePosition:Int, docNumber:String){
       if (isValidDocument(docTypePosition-1,docNumber)){
           view.showNameError("")
           view.setCivilStatus(1)
       } else{
           if(docNumber.isEmpty()){
               view.setCivilStatus(-1)
               view.showNameError(mAndroidResourceHelper.getString(R.string.my_data_personal_data_empty_error))
           } else{
               view.setCivilStatus(-1)
               view.showNameError(mAndroidResourceHelper.getString(R.string.login_not_valid_error))
           }
       }

    }

    /**
     * Treats every text change as a focus loss, so the error and status update while the user
     * types.
     */
    fun onDocNumberChanged(text:String,docTypePosition: Int){
        onDocNumberFocusChanged(false, text, docTypePosition)
    }

    /**
     * On losing focus, empty text only shows the error and leaves the gender status unchanged,
     * while non-empty text is checked with isValidName and sets 1 or -1. On gaining focus, the
     * error is cleared and validateSurname runs, which sets 2 when the text is valid.
     */
    fun onSurnameFocusChanged(hasFocus:Boolean,text:String){
        if(!hasFocus) {
           if(text.isEmpty()){
               view.showDocumentError(mAndroidResourceHelper.getString(R.string.my_data_personal_data_empty_error))
           }else {
               if (FormValidator.isValidName(text)) {
                   view.showDocumentError("")
                   view.setGender(1)
               } else {
                   view.setGender(-1)
                   view.showDocumentError(mAndroidResourceHelper.getString(R.string.login_not_valid_error))
               }
           }
        }else{
           view.showDocumentError("")
           validateSurname(text)
        }
    }

    fun validateSurname(text:String){
        if(FormValidator.isValidName(text)) {
            view.showDocumentError("")
            view.setGender(2)
        } else{
            if (text.isEmpty()) {
                view.setGender(-1)
                view.showDocumentError(mAndroidResourceHelper.getString(R.string.my_data_personal_data_empty_error))
            }else{
                view.setGender(-1)
                view.showDocumentError(mAndroidResourceHelper.getString(R.string.login_not_valid_error))
            }
        }
    }

    /**
     * Every field must pass: the name must be valid by isValidName and non-empty, the surname
     * non-empty and valid by isValidSurname, and the number valid for position minus one.
     */
    fun isFormValid(
        name: String,
        surname: String,
        docTypePosition: Int,
        docNumber: String
    ): Boolean =
        FormValidator.isValidName(name)&&name.isNotEmpty()&&
                surname.isNotEmpty()&&FormValidator.isValidSurname(surname) &&
                isValidDocument(docTypePosition - 1,docNumber)


    /**
     * Mirrors onSurnameFocusChanged. Losing focus with empty text shows the error without changing
     * civil status, valid text sets 1, and invalid text sets -1. Gaining focus clears the error
     * and runs validateDocNumber.
     */
    fun onDocNumberFocusChanged(hasFocus:Boolean,text:String,docTypePosition: Int){
        if(!hasFocus) {
            if(text.isEmpty()){
                view.showNameError(mAndroidResourceHelper.getString(R.string.my_data_personal_data_empty_error))
            }else {
                if (isValidDocument(docTypePosition - 1, text)) {
                    view.showNameError("")
                    view.setCivilStatus(1)
                }else{
                    view.showNameError(mAndroidResourceHelper.getString(R.string.login_not_valid_error))
                    view.setCivilStatus(-1)
                }
            }
        }else{
            view.showNameError("")
            validateDocNumber(docTypePosition,text)
        }
    }

    /**
     * Document types are always shown, even when data is null. With data, the stored object is
     * replaced so saveBillingData edits it, and the list position is the type index plus one.
     */
    fun populate(data:BillingData?){
        view.showDocumentTypes(AppUtils.initDocumentType())
        data?.let {
            billingData = it
            view.setName(it.firstName)
            view.showLastName(it.lastName)
            view.setDocumentNumber(it.docCode)
            val documentTypeIndex = AppUtils.documentTypeIndex(it.getDocTypeString())
            view.selectPosition(documentTypeIndex+1)
        }
    }

    /**
     * On losing focus, the name is checked with isValidSurname and sets 1 when it passes. On
     * gaining focus, validateName runs and sets 2.
     */
    fun onNameFocusChanged(hasFocus:Boolean, text:String){
        if(!hasFocus) {
            if (text.isEmpty()) {
                view.showError(mAndroidResourceHelper.getString(R.string.my_data_personal_data_empty_error))
            } else {
                if (FormValidator.isValidSurname(text)) {
                    view.showError("")
                    view.setDocumentType(1)
                } else {
                    view.showError(mAndroidResourceHelper.getString(R.string.login_not_valid_error))
                    view.setDocumentType(-1)
                }
            }
        }else{
            view.showError("")
            validateName(text)
        }
    }

    fun saveBillingData(
        name: String,
        surname: String,
        docType: Int,
        docNumber: String
    ) {
        view.showLoading()
        billingData.firstName = name
        billingData.lastName = surname
        // The stored docType is position minus one as text, so position 2 saves "1".
        billingData.docType = (docType - 1).toString()
        billingData.docCode = docNumber
        val data = MyAccountBillingData()
        data.clientId = mCustomerRepository.accountId.toString()
        data.billingData = billingData
        mCustomerRepository.updateBilling(data, this)
    }

    /**
     * The repository acknowledged the update, so loading ends and the view closes.
     */
    override fun onAcknowledged() {
        view.hideLoading()
        view.dismiss()
    }

    override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)

    /**
     * Loading is hidden before the listener's default failure handling runs.
     */
    override fun showFailure(failureType: FailureType) {
        view.hideLoading()
        super<VoidResponseCallback2.VoidListener>.showFailure(failureType)
    }
}
