package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall

/**
 * Used by ShopDetailFragment: asks to confirm making a shop the favourite one
 * (replacing [setFavouriteMall]'s shop, when there is one) or removing it. Yes calls
 * onConfirmClick, no onCancelClick, closing it otherwise (back) onDismissClick.
 */
class CustomYesNoDialog(
    context: Context,
    private val listener: MyOnClickListener,
    private val action: AcceptAction
) : AlertDialog(context) {

    enum class AcceptAction { ADD_FAVOURITE, REMOVE_FAVOURITE }

    interface MyOnClickListener {
        fun onDismissClick()
        fun onConfirmClick()
        fun onCancelClick()
    }

    private var mall: Mall? = null
    private var favouriteMall: Mall? = null

    /** Set when the detail was opened while changing the favourite shop; the texts are the same. */
    var comingFromChange = false
        private set

    init {
        setTitle(if (action == AcceptAction.ADD_FAVOURITE) R.string.yes_no_dialog_add_favourite_title
                 else R.string.yes_no_dialog_remove_favourite_title)
        setButton(BUTTON_POSITIVE, context.getString(R.string.yes_no_dialog_yes)) { _, _ -> listener.onConfirmClick() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.yes_no_dialog_no)) { _, _ -> listener.onCancelClick() }
        setOnCancelListener { listener.onDismissClick() }
    }

    fun setMall(mall: Mall?) {
        this.mall = mall
    }

    fun setFavouriteMall(favouriteMall: Mall?) {
        this.favouriteMall = favouriteMall
    }

    fun setComingFromChange(comingFromChange: Boolean) {
        this.comingFromChange = comingFromChange
    }

    override fun show() {
        val current = favouriteMall
        val message = if (action == AcceptAction.ADD_FAVOURITE && current != null && current.mallId != mall?.mallId)
            context.getString(R.string.yes_no_dialog_replace_favourite, current.name, mall?.name.orEmpty())
        else mall?.name.orEmpty()
        setMessage(message)
        super.show()
    }
}
