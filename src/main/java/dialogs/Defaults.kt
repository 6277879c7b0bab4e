package dialogs

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Card

/**
 * The refuel validation failure dialog: the bank refused the card ([ValidationDialogType.CARD])
 * or the pump is not available ([ValidationDialogType.PUMP]); it reports to its [ValidationCallback].
 */
class Defaults(context: Context, private val type: ValidationDialogType) : AlertDialog(context) {

    enum class ValidationDialogType { CARD, PUMP }

    /**
     * Its button confirms that the refuel is called off ([onCancelConfirmed]) and closes the flow
     * ([finishActivity]); back cancels the dialog ([onDialogCancelled]); either way it ends with
     * [onDialogDismissed].
     */
    interface ValidationCallback {
        fun onDialogDismissed(type: ValidationDialogType)
        fun onCancelConfirmed()
        fun onDialogCancelled()
        fun finishActivity()
    }

    private var listener: ValidationCallback? = null
    private var card: Card? = null
    private var pumpNumber = 0

    fun setListener(listener: ValidationCallback?) {
        this.listener = listener
    }

    fun setCard(card: Card?) {
        this.card = card
    }

    fun setPumpNumber(pumpNumber: Int) {
        this.pumpNumber = pumpNumber
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val message = when (type) {
            ValidationDialogType.CARD -> context.getString(R.string.refuel_card_validation_error, card?.pan.orEmpty())
            ValidationDialogType.PUMP -> context.getString(R.string.refuel_pump_error, pumpNumber)
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(context).apply { text = message })
        content.addView(Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                listener?.onCancelConfirmed()
                listener?.finishActivity()
                dismiss()
            }
        })
        setView(content)
        super.onCreate(savedInstanceState)
        setOnCancelListener { listener?.onDialogCancelled() }
        setOnDismissListener { listener?.onDialogDismissed(type) }
    }
}
