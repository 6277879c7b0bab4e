/*
 * Retrofit calls fetching integration settings: one global app wrapper and one viewer entry per
 * provider.
 */
package com.sylano.core.data.repository.integration.datasources.remote

import com.sylano.core.data.model.AppIntegrationWrapper
import com.sylano.core.data.model.ViewerIntegration
import retrofit2.http.GET
import retrofit2.http.Path

interface IntegrationApi {

    @GET("_api/v1/Integrations/sylano_app/global")
    suspend fun getAppIntegrationWrapper(): AppIntegrationWrapper

    /**
     * provider fills the path segment, so "x" gives _api/v1/Integrations/x/sdk_visor.
     */
    @GET("_api/v1/Integrations/{provider}/sdk_visor")
    suspend fun getViewerIntegration(@Path("provider") provider: String): ViewerIntegration
}
