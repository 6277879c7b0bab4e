package dialog

import android.app.AlertDialog
import android.content.Context
import com.vellarix.crfmobile.R

/** The dialog shown instead of opening the cart or the club; its text follows the type. */
class CartDialog(context: Context, type: CartDialogType) : AlertDialog(context) {

    enum class CartDialogType { CART, CLUB }

    init {
        setMessage(context.getString(if (type == CartDialogType.CLUB) R.string.cart_dialog_club else R.string.cart_dialog_cart))
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
    }
}
