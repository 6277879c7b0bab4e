/*
 * SelnoraPresenter calls showLoading first and, after each pick or removal, showTotals then
 * setTotal; showSelectedChequezums comes only when the user confirms.
 */
package app.checkout3

import androidx.annotation.StringRes
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.CouponCheckout

/** The checkout's saving-cheque (chequezums) picker, as its presenter drives it. */
interface SelnoraView {
    fun showLoading()
    fun showUnselectableChequezums(chequezums: List<CouponCheckout>)
    fun showTotals(totalCartAmount: Double, chequezums: List<CouponCheckout>, selectedChequezums: List<CouponCheckout>)
    fun showExceedsTotal()
    /**
     * isZero is true when nothing is picked, not merely when the picked sum is zero.
     */
    fun setTotal(total: String?, isZero: Boolean?)
    fun onFailure(failureType: FailureType)
    fun showSelectedChequezums(chequezums: List<CouponCheckout>)
    fun showCartChanges()
    fun isActive(): Boolean
    fun onDismissed()
    fun showMessage(@StringRes textId: Int)
}
