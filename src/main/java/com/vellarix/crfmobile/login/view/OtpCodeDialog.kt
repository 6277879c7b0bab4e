/*
 * Shows a full-screen dialog where the user enters a 6-digit code sent to the given email, with a
 * countdown before a new code can be asked for. The typed code goes to the caller's handle
 * together with a callback. A success result cancels the timer and closes the dialog, and a
 * failure marks the field as wrong. The timer and the first-run flag live in local variables
 * shared by the nested countdown function and the listeners. Closing the dialog in any way cancels
 * the timer and hides the host's loading indicator when the host is a BaseActivity.
 */
package com.vellarix.crfmobile.login.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.vellarix.crfmobile.R
import analytics2.AnalyticsTracker
import app.base.BaseActivity
import app.countdown.CountdownTimers

fun showOtpCodeDialog(
    context: Context,
    email: String,
    timerDuration: Long,
    handle: (String, (Boolean) -> Unit) -> Unit,
    onClickCodeNoReceived: () -> Unit
) {
    val dialog = Dialog(context)
    dialog.setContentView(R.layout.fragment_otp_code)
    // The first countdown uses the plain timer, and every restart after it uses the variant with
    // an initial window.
    var isFirstTime = true
    var countDownTimer: CountDownTimer? = null

    // Cancelling here stops tick callbacks from updating views of a dialog that is already closed.
    dialog.setOnDismissListener {
        countDownTimer?.cancel()
        if (context is BaseActivity) {
            context.hideLoading()
        }
    }

    // A full-size, transparent window leaves all visible background to the layout.
    dialog.window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    val headerText = dialog.findViewById<TextView>(R.id.headerText)
    headerText.text = context.resources.getString(R.string.otp_code_access)
    val otpMessage = dialog.findViewById<TextView>(R.id.message)
    otpMessage?.text = context.resources.getString(R.string.otp_code_we_send_code_to, email)
    val confirmCode = dialog.findViewById<EditText>(R.id.otp_code)
    val otpAvailabilityErrorMessage = dialog.findViewById<LinearLayout>(
        R.id.otp_code_error_message
    )
    val checkOtpButton = dialog.findViewById<Button>(R.id.check_otp_button)

    val tvTime = dialog.findViewById<TextView>(R.id.otp_code_availability_time)

    val successMessage = dialog.findViewById<LinearLayout>(R.id.otp_code_success_message)
    val container = dialog.findViewById<LinearLayout>(R.id.otp_code_timer_container)
    val tvResend = dialog.findViewById<TextView>(R.id.otp_code_resend)
    val otpNoReceived: TextView = dialog.findViewById(R.id.code_not_received)

    checkOtpButton.isEnabled = false

    otpNoReceived.setOnClickListener {
        onClickCodeNoReceived()
    }

    confirmCode.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The second assignment decides the result: only exactly 6 characters enable the
            // button, so 5 or 7 leave it off. Resetting the background also clears the red error
            // style after a failed attempt.
            checkOtpButton.isEnabled = !(s == null || s.length == 0)
            checkOtpButton.isEnabled = s?.length == 6
            confirmCode.background = AppCompatResources.getDrawable(
                context,
                R.drawable.login_edittext_background
            )
        }

        override fun afterTextChanged(s: Editable?) {}
    })

    // time is given in minutes
    fun startCountdown(
        time: Long,
        tvtime: TextView,
        showContainer: LinearLayout?,
        hideContainer: LinearLayout?,
        txtResend: TextView?
    ) {
        // Cancelling any running timer keeps a single countdown driving the views.
        countDownTimer?.cancel()
        if (isFirstTime) {
            // Minutes become milliseconds, so a time of 2 gives 120000. Each tick shows the timer
            // container and hides the resend link, and the end hides both containers and shows the
            // link.
            countDownTimer = CountdownTimers.startCountdown(
                1000 * 60 * time,
                tvtime,
                { tOnTick ->
                    tvtime.text = tOnTick
                    showContainer?.visibility = View.GONE
                    hideContainer?.visibility = View.VISIBLE
                    txtResend?.visibility = View.GONE
                },
                {
                    hideContainer?.visibility = View.GONE
                    showContainer?.visibility = View.GONE
                    txtResend?.visibility = View.VISIBLE
                })
            isFirstTime = false
        } else {
            // The first callback shows the success container and hides the timer container, and
            // the tick and finish callbacks then behave as in the first run.
            countDownTimer = CountdownTimers.startCountdownWithInitialWindow(
                1000 * 60 * time,
                tvtime,
                5,
                {
                    showContainer?.visibility = View.VISIBLE
                    hideContainer?.visibility = View.GONE
                    txtResend?.visibility = View.GONE
                },
                { tOnTick ->
                    tvtime.text = tOnTick
                    showContainer?.visibility = View.GONE
                    hideContainer?.visibility = View.VISIBLE
                    txtResend?.visibility = View.GONE
                },
                {
                    hideContainer?.visibility = View.GONE
                    showContainer?.visibility = View.GONE
                    txtResend?.visibility = View.VISIBLE
                })
        }
    }

    // Resending calls the same action as the not-received link and then restarts the countdown,
    // which now takes the initial-window path.
    tvResend?.setOnClickListener {
        tvResend.visibility = View.GONE
        countDownTimer?.cancel()
        onClickCodeNoReceived()
        startCountdown(
            timerDuration,
            tvTime,
            successMessage,
            container,
            tvResend
        )
    }

    checkOtpButton.setOnClickListener {
        // The result callback runs whenever the caller invokes it. A failure also disables the
        // button until the next edit brings the code back to 6 characters.
        handle(confirmCode.text.toString()) { isOtpSuccess ->
            otpAvailabilityErrorMessage.visibility = if (!isOtpSuccess) View.VISIBLE else View.GONE
            checkOtpButton.isEnabled = isOtpSuccess

            confirmCode.background = AppCompatResources.getDrawable(
                context,
                if (isOtpSuccess) R.drawable.login_edittext_background else R.drawable.login_edittext_background_ko
            )
            if (isOtpSuccess) {
                AnalyticsTracker.sendFunnelEvent("funnel_progress", "login", "3-unverified-user-tfa-code")
                countDownTimer?.cancel()
                dialog.dismiss()
            } else {
                AnalyticsTracker.sendMyaFunnelEvent("funnel_error", "login", "3-unverified-user-tfa-code", "error-tfa-code")
            }
        }
    }
    // This first call takes the plain path, because isFirstTime is still true.
    startCountdown(timerDuration, tvTime, successMessage, container, tvResend)
    dialog.show()
}
