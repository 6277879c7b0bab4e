/*
 * Display contract for a document form: field setters, per-field and general errors, a list of
 * document types and dismissal.
 */
package account2

import app.base.BaseView

interface DocumentView : BaseView {
    fun showError(error: String)
    fun showNameError(error: String)
    fun showDocumentError(error: String)
    fun showLastName(lastname: String)
    fun showDocumentTypes(items: Array<String>)
    fun setDocumentType(state: Int)
    fun setDocumentNumber(docNumber: String)
    fun setName(name: String)
    fun setGender(state: Int)
    fun setCivilStatus(state: Int)
    fun dismiss()
    fun selectPosition(position: Int)
}
