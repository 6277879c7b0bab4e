package com.vellarix.crfmobile.club.view

/**
 * Used by the club dashboard: the Selnora sheets and dialogs it opens report a failed
 * operation with its message, which the dashboard shows on the Selnora error page.
 */
class TermsListener(private val fragment: ClubFragment) : (String) -> Unit {
    override fun invoke(message: String) = fragment.navigateToMessage(message)
}

class SelnoraHandlerListener(private val fragment: ClubFragment) : (String) -> Unit {
    override fun invoke(message: String) = fragment.navigateToMessage(message)
}

class SelnoraDialogListener(private val fragment: ClubFragment) : (String) -> Unit {
    override fun invoke(message: String) = fragment.navigateToMessage(message)
}

class SelnoraAcceptListener(private val fragment: ClubFragment) : (String) -> Unit {
    override fun invoke(message: String) = fragment.navigateToMessage(message)
}
