/*
 * Builds a non-cancelable dialog whose title and buttons depend on the type given at construction.
 * Each button hands that same type back to an optional listener. The click reads the listener only
 * when it fires, so setListener may be called after the constructor. The message text comes
 * separately, from setCard or setClubCard.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.ClubCard

/**
 * Asks to confirm removing a payment or club card ([type] says which), or tells that a card's
 * verification failed (CARD_VERIFICATION, one button).
 */
class ConfirmDeleteDialog(context: Context, private val type: DeleteDialogType) : AlertDialog(context) {

    /**
     * Null until setListener is called; while it is null, a button click only closes the dialog.
     */
    private var listener: ConfirmDeleteListener? = null

    enum class DeleteDialogType {
        DELETE_CARD,
        DELETE_CLUB_CARD,
        CARD_VERIFICATION
    }

    init {
        // Back cannot close the dialog, so one of its buttons must end it; CARD_VERIFICATION has
        // only the positive one.
        setCancelable(false)
        if (type == DeleteDialogType.CARD_VERIFICATION) {
            setTitle(R.string.confirm_delete_dialog_verification_title)
            setButton(BUTTON_POSITIVE, context.getString(R.string.confirm_delete_dialog_accept)) { _, _ ->
                listener?.onVerificationDismissed(type)
            }
        } else {
            setTitle(if (type == DeleteDialogType.DELETE_CLUB_CARD) R.string.confirm_delete_dialog_club_card_title
                     else R.string.confirm_delete_dialog_card_title)
            setButton(BUTTON_POSITIVE, context.getString(R.string.confirm_delete_dialog_delete)) { _, _ ->
                listener?.onDeleteConfirmed(type)
            }
            setButton(BUTTON_NEGATIVE, context.getString(R.string.confirm_delete_dialog_cancel)) { _, _ ->
                listener?.onCallbackOther(type)
            }
        }
    }

    fun setListener(listener: ConfirmDeleteListener?) {
        this.listener = listener
    }

    /** The card to remove, named in the message. */
    fun setCard(card: Card?) {
        // Joins the non-empty parts with a space: name "Visa" and an empty pan give "Visa", and
        // two empty parts give an empty message; a null card leaves the message as it was.
        card?.let { setMessage(listOf(it.name, it.pan).filter { s -> s.isNotEmpty() }.joinToString(" ")) }
    }

    fun setClubCard(clubCard: ClubCard?) {
        // A null club card leaves the message unchanged.
        clubCard?.let { setMessage(it.number) }
    }

    /**
     * Every member has an empty body, so an implementer overrides only what it needs; this dialog
     * calls onDeleteConfirmed, onCallbackOther and onVerificationDismissed.
     */
    interface ConfirmDeleteListener {
        fun onDeleteConfirmed(mtype: DeleteDialogType?) {}

        fun onDeleteConfirmedListener(mtype: DeleteDialogType?) {}

        fun onVerificationDismissed(type: DeleteDialogType?) {}

        fun onCallbackResult(clickType: DeleteDialogType?) {}

        fun onCallbackOther(clickType: DeleteDialogType?) {}
    }
}
