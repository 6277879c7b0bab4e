/*
 * Receiver for a possibly null SecurityConfiguration, plus FeedbackView's display methods.
 */
package app.account

import app.feedback.FeedbackView
import com.vellarix.crfmobile.model.SecurityConfiguration

interface SecurityConfigListener: FeedbackView {
    fun onSecurityConfigLoaded(securityConfiguration: SecurityConfiguration?)
}
