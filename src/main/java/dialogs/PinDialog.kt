package dialogs

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.vellarix.crfmobile.R

/**
 * Shown when a payment confirmation cannot go on: in [PinDialogMode.PIN] the PIN has no retries
 * left (change it in the security settings, or close), in [PinDialogMode.FINGERPRINT] the
 * fingerprint was not recognised (use the PIN instead, or cancel the payment). The
 * [PinDialogOrigin] says which payment flow (in-store pay or refuel) it interrupts.
 */
class PinDialog(context: Context, private val mode: PinDialogMode, private val origin: PinDialogOrigin) :
    AlertDialog(context) {

    enum class PinDialogMode { PIN, FINGERPRINT }

    enum class PinDialogOrigin { C_PAY, REFUEL }

    interface PinDialogListener {
        fun onPinBlocked()
        fun onPinReset()
        fun onFlowCancelled()
        fun openSecuritySettings()
        fun onPinDialogResult(result: PinDialogMode)
    }

    private var listener: PinDialogListener? = null

    fun setListener(listener: PinDialogListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setCancelable(false)
        if (mode == PinDialogMode.PIN) {
            setTitle(context.getString(R.string.pin_dialog_blocked_title))
            setMessage(
                context.getString(
                    if (origin == PinDialogOrigin.REFUEL) R.string.pin_dialog_blocked_refuel
                    else R.string.pin_dialog_blocked_cpay
                )
            )
            setButton(BUTTON_POSITIVE, context.getString(R.string.pin_dialog_change_pin)) { _, _ ->
                listener?.openSecuritySettings()
            }
            setButton(BUTTON_NEGATIVE, context.getString(R.string.pin_dialog_close)) { _, _ ->
                listener?.onPinBlocked()
            }
        } else {
            setMessage(context.getString(R.string.pin_dialog_fingerprint_failed))
            setButton(BUTTON_POSITIVE, context.getString(R.string.pin_dialog_use_pin)) { _, _ ->
                listener?.onPinReset()
            }
            setButton(BUTTON_NEGATIVE, context.getString(R.string.pin_dialog_cancel)) { _, _ ->
                listener?.onFlowCancelled()
            }
        }
        setOnDismissListener { listener?.onPinDialogResult(mode) }
        super.onCreate(savedInstanceState)
    }
}
