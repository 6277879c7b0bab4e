/*
 * Fills one wizard page with an image and texts chosen by page index and pay status. showStep
 * picks the content. Pages 0 to 2 switch to other images and texts when the status is
 * PASS_OWNER_ACTIVATED, pages 3 and 4 ignore the status, and page 5 hands the status to
 * showStatusStep. Each branch sets only the views it names.
 */
package app.renrilio

import android.graphics.Typeface
import app.base.BaseView
import com.vellarix.crfmobile.R
import presenter.BasePresenter2

class WizardStepPresenter : BasePresenter2<WizardStepPresenter.WizardStepView>() {
    private fun showStatusStep(status: String) {
        // Every status page hides the message and shows the button before the status picks the
        // image, title and button text.
        view.setViewVisible(R.id.wizard_message, false)
        view.setButtonVisible(true)
        // A status other than the three listed leaves the image and texts unchanged; only the
        // message is hidden and the button shown.
        when (status) {
            "PASS_OWNER_INACTIVATED" -> {
                view.setImage(R.drawable.ic_activate_pass)
                view.setText(R.id.wizard_title, R.string.carrefour_pay_wizard_title6, null, null)
                view.setText(R.id.wizard_button, R.string.carrefour_pay_wizard_button_pass_activation, null, null)
            }
            "PASS_OWNER" -> {
                view.setImage(R.drawable.ic_succ_request_pass)
                view.setText(R.id.wizard_title, R.string.carrefour_pay_wizard_title5, null, null)
                view.setText(R.id.wizard_button, R.string.carrefour_pay_wizard_button_pass_enrollment, null, null)
            }
            "NO_PASS_OWNER" -> {
                view.setImage(R.drawable.ic_request_pass)
                view.setText(R.id.wizard_title, R.string.carrefour_pay_wizard_title4, null, null)
                view.setText(R.id.wizard_button, R.string.carrefour_pay_wizard_button_pass_request, null, null)
                // NO_PASS_OWNER hides the title and shows the link view instead.
                view.setViewVisible(R.id.wizard_title, false)
                view.setViewVisible(R.id.wizard_link, true)
            }
        }
    }

    fun showStep(idImage: Int, status: String) {
        // On the non-activated pages and on pages 3 and 4, plain texts get 18 and bold texts get
        // 20; the activated branches pass null for both style and size.
        val mediumText = 18f
        val biggerText = 20f
        when (idImage) {
            0 -> if (status != "PASS_OWNER_ACTIVATED") {
                view.setImage(R.drawable.ic_paso_01)
                view.setText(R.id.wizard_title, R.string.carrefour_pay_wizard_title0, null, mediumText)
                view.setText(R.id.wizard_message, R.string.carrefour_pay_wizard_message0, Typeface.DEFAULT_BOLD, biggerText)
            } else {
                view.setImage(R.drawable.img_paso_01)
                view.setText(R.id.wizard_title, R.string.carrefour_pay_wizard_title7, null, null)
                view.setText(R.id.wizard_message, R.string.carrefour_pay_wizard_message4, null, null)
            }
            1 -> if (status != "PASS_OWNER_ACTIVATED") {
                view.setImage(R.drawable.img_paso_02)
                view.setText(R.id.wizard_title, R.string.carrefour_pay_wizard_title1, null, mediumText)
                view.setText(R.id.wizard_message, R.string.carrefour_pay_wizard_message1, Typeface.DEFAULT_BOLD, biggerText)
                // Among the non-activated pages, only this one sets the button text.
                view.setText(R.id.wizard_button, R.string.carrefour_pay_wizard_button_next, null, null)
            } else {
                view.setImage(R.drawable.img_succ_activate_pass_owner)
                view.setText(R.id.wizard_title, R.string.carrefour_pay_wizard_title8, null, null)
                view.setText(R.id.wizard_message, R.string.carrefour_pay_wizard_message5, null, null)
            }
            2 -> if (status != "PASS_OWNER_ACTIVATED") {
                view.setImage(R.drawable.ic_paso_03)
                view.setText(R.id.wizard_title, R.string.carrefour_pay_wizard_title2, Typeface.DEFAULT_BOLD, biggerText)
                view.setText(R.id.wizard_message, R.string.carrefour_pay_wizard_message2, null, mediumText)
            } else {
                view.setImage(R.drawable.img_succ_pass_enrollment)
                view.setText(R.id.wizard_title, R.string.carrefour_pay_wizard_title9, null, null)
                view.setText(R.id.wizard_message, R.string.carrefour_pay_wizard_message6, null, null)
                view.setText(R.id.wizard_button, R.string.carrefour_pay_wizard_button_accept, null, null)
                // The activated page 2 is the only branch of showStep that shows the button
                // directly; page 5 does so through showStatusStep.
                view.setButtonVisible(true)
            }
            3 -> {
                view.setImage(R.drawable.ic_paso_04)
                view.setText(R.id.wizard_title, R.string.carrefour_pay_wizard_title3, null, mediumText)
                view.setText(R.id.wizard_message, R.string.carrefour_pay_wizard_message3, Typeface.DEFAULT_BOLD, biggerText)
                // Page 3 is the only page that enables next.
                view.setNextEnabled(true)
            }
            4 -> {
                view.setImage(R.drawable.ic_paso_05)
                view.setText(R.id.wizard_title, R.string.carrefour_pay_wizard_title4, null, mediumText)
                view.setText(R.id.wizard_message, R.string.carrefour_pay_wizard_message3b, Typeface.DEFAULT_BOLD, biggerText)
            }
            // Index 5 shows the status page, and any index outside 0 to 5 changes nothing.
            5 -> showStatusStep(status)
            else -> {
            }
        }
    }

    interface WizardStepView : BaseView {
        fun setText(view: Int, text: Int?, textStyle: Typeface?, textSize: Float?)
        fun setImage(resource: Int)
        fun setViewVisible(view: Int, visible: Boolean)
        fun setNextEnabled(visible: Boolean)
        fun setButtonVisible(visible: Boolean)
    }
}
