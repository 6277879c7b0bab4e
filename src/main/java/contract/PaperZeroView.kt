package contract

import ui.contract.ConsentView

/** The onboarding's paper-zero step; [showRetry] follows a saved choice. */
interface PaperZeroView : ConsentView {
    fun showRetry()
}
