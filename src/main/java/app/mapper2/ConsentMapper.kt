/*
 * Copies consent preference responses into the domain data models, with one mapper per nested
 * type. mapPreferencesResponse walks down through mapConsentPreferences, mapListPreference and
 * mapDependencyPreference. mapPreferencesClient handles the client record and its optional webview
 * part. Nullable lists and objects stay null when absent instead of becoming empty.
 */
package app.mapper2

import app.consent2.ConsentPreference
import app.consent2.ConsentPreferenceDetail
import app.consent2.ConsentPreferences as ConsentPreferences2
import app.consent2.PreferencesClient as PreferencesClient2
import app.consent2.PreferencesResponse as PreferencesResponse2
import app.consent2.ScreenPolicies as ScreenPolicies2
import app.consent2.WebviewDataResponse
import com.evverel.core.domain.model.consent.ConsentPreferencesData
import com.evverel.core.domain.model.consent.DependencyNewPreferenceData
import com.evverel.core.domain.model.consent.ListNewPreferenceDatumData
import com.evverel.core.domain.model.consent.PreferencesClientData
import com.evverel.core.domain.model.consent.PreferencesResponseData
import com.evverel.core.domain.model.consent.ScreenPoliciesData
import com.evverel.core.domain.model.consent.WebviewData

// Mapper - Response → Data
fun mapPreferencesResponse(response: PreferencesResponse2): PreferencesResponseData =
    PreferencesResponseData(
        listnewpreferences = response.listnewpreferences?.map { it.mapConsentPreferences() },
        screenPolicies = response.screenPolicies?.let { it.mapScreenPolicies() })

/**
 * The mapped detail list is made mutable, so holders of the result can add or remove entries; a
 * null list stays null.
 */
fun ConsentPreferences2.mapConsentPreferences(): ConsentPreferencesData =
    ConsentPreferencesData(
        name = this.name,
        icon = this.icon,
        section = this.section,
        listnewpreferences = this.listnewpreferences?.map { detail ->
            detail.mapListPreference()
        }?.toMutableList()
    )

/**
 * shouldBeVisibleUI is always set to true here, whatever the response holds, so any hiding has to
 * happen after mapping.
 */
fun ConsentPreferenceDetail.mapListPreference(): ListNewPreferenceDatumData =
    ListNewPreferenceDatumData(
        section = this.section,
        sectionName = this.sectionName,
        preferenceName = this.preferenceName,
        value = this.value,
        title = this.title,
        order = this.order,
        type = this.type,
        dependencies = this.dependencies?.map { it.mapDependencyPreference() },
        description = this.description,
        textRef = this.textRef,
        ref = this.ref,
        shouldBeVisibleUI = true
    )

/**
 * Unlike the other fields, dependencies is passed through as the response's own object and is not
 * mapped into a data type.
 */
fun ConsentPreference.mapDependencyPreference(): DependencyNewPreferenceData =
    DependencyNewPreferenceData(
        section = this.section,
        sectionName = this.sectionName,
        preferenceName = this.preferenceName,
        value = this.value,
        title = this.title,
        description = this.description,
        order = this.order,
        textRef = this.textRef,
        ref = this.ref,
        type = this.type,
        dependencies = this.dependencies
    )

fun ScreenPolicies2.mapScreenPolicies(): ScreenPoliciesData = ScreenPoliciesData(
    url = this.url,
    blocker = this.blocker,
    showScreen = this.showScreen
)

/**
 * preferencesData is handed over as is, while a missing webViewData maps to null rather than to a
 * default WebviewData.
 */
fun mapPreferencesClient(response: PreferencesClient2): PreferencesClientData =
    PreferencesClientData(
        clientId = response.clientId,
        preferencesData = response.preferencesData,
        webViewData = response.webViewData?.mapWebview(),
    )

fun WebviewDataResponse.mapWebview(): WebviewData = WebviewData(
    authorizedTracking = this.authorizedTracking,
)
