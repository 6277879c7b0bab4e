/*
 * Adds the enrollment screen's loading, empty, error and card states to the consent callbacks,
 * none with a default body.
 */
package ui.contract

import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.enrollment.EnrollmentData

interface EnrollmentView : ConsentView {
    fun showLoading(show: Boolean)
    fun showEmptyState()
    fun showEnrollmentError()
    fun showEnrollmentCard(enrollmentData: EnrollmentData, card: Card)
}
