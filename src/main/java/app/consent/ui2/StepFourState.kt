/*
 * Holds nullable preference and policy data, a ConsentItem list that defaults to empty, and
 * loading and any-accepted flags, both false initially.
 */
package app.consent.ui2

import app.consent6.ConsentItem
import com.evverel.core.domain.model.consent.ListNewPreferenceDatumData
import com.evverel.core.domain.model.consent.ScreenPoliciesData

data class StepFourState(
    val listNewPreferences: List<ListNewPreferenceDatumData>? = null,
    val screenPolicies: ScreenPoliciesData? = null,
    val listNewUI: List<ConsentItem> = emptyList(),
    val loading: Boolean = false,
    val anyConsentAccepted: Boolean = false
)
