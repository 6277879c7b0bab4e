/*
 * Declares Retrofit calls that post statistics and GDPR requests under _statsapi, each taking one
 * typed body and most yielding a Boolean. Several event types share the same Event path and differ
 * here only in their body type, so a new event of that kind needs no new route. The calls come in
 * two styles: suspend functions, and ones that return Deferred. Print statistics go as one batch
 * list.
 */
package com.sylano.core.data.repository.statistics.datasources.remote

import com.sylano.core.data.model.AdInstallationEvent
import kotlinx.coroutines.Deferred
import com.sylano.core.data.model.AppOpenEvent
import com.sylano.core.data.model.BannerClickEvent
import com.sylano.core.data.model.CatalogTagBoxes
import com.sylano.core.data.model.ClipEventEntity
import com.sylano.core.data.model.GdprConsentRequest
import com.sylano.core.data.model.GdprUserRequest
import com.sylano.core.data.model.NavigationEvent
import com.sylano.core.data.model.NotificationEvent
import com.sylano.core.data.model.StoreOpeningEvent
import com.sylano.core.data.model.WebInstallationEvent
import com.sylano.core.data.model.WifiScanEvent
import retrofit2.http.Body
import retrofit2.http.POST

interface StatisticsApi {

    /**
     * Suspends until the response arrives; a non-2xx status throws HttpException rather than
     * returning false.
     */
    @POST("_statsapi/v1/Event")
    suspend fun sendAdInstallationSuccessStatistics(@Body entity: AdInstallationEvent): Boolean

    @POST("_statsapi/v1/Event")
    suspend fun sendAppOpenStats(@Body entity: AppOpenEvent): Boolean

    @POST("_statsapi/v1/Event")
    suspend fun sendNotificationStatistic(@Body entity: NotificationEvent): Boolean

    /**
     * Returns Deferred for the caller to execute, unlike the suspend methods above.
     */
    @POST("_statsapi/v1/Event")
    fun sendClipEventStatistics(@Body entity: ClipEventEntity): Deferred<Boolean>

    @POST("_statsapi/v1/Event")
    fun sendWifiScanStats(@Body entity: WifiScanEvent): Deferred<Boolean>

    /**
     * Sends the whole list of print events in one POST, and its result is typed as
     * CatalogTagBoxes<String, Boolean> rather than a single Boolean.
     */
    @POST("_statsapi/v1/BatchRequest")
    suspend fun sendPrintsStats(@Body stats: List<ShowOfferEvent>)
        : CatalogTagBoxes<String, Boolean>

    @POST("_statsapi/v1/Event")
    fun sendWebInstallationStatistics(@Body entity: WebInstallationEvent): Deferred<Boolean>

    @POST("_statsapi/v1/Navigation")
    fun sendEventStatisticsToNavigation(@Body entity: NavigationEvent): Deferred<Boolean>

    @POST("_statsapi/v1/Store/Opening")
    fun sendStoreDetailOpeningEvent(@Body entity: StoreOpeningEvent): Deferred<Boolean>

    @POST("_statsapi/v1/Banner/Action")
    fun sendBannerClickedStat(@Body entity: BannerClickEvent): Deferred<Boolean>

    /**
     * This path alone starts with a slash, so it resolves from the host root rather than below the
     * base URL's path.
     */
    @POST("/_statsapi/v1/GDPR/Consent")
    fun consentGdpr(@Body entity: GdprConsentRequest): Deferred<Boolean>

    /**
     * Extract and Delete share the GdprUserRequest body type, so only the path decides which
     * action is requested.
     */
    @POST("_statsapi/v1/GDPR/Extract")
    fun extractUserData(@Body entity: GdprUserRequest): Deferred<Boolean>

    @POST("_statsapi/v1/GDPR/Delete")
    fun deleteUserData(@Body entity: GdprUserRequest): Deferred<Boolean>
}
