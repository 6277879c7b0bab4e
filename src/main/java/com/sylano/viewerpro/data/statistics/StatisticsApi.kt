/*
 * Retrofit endpoints that post statistics request bodies under the _statsapi/v1 path, covering
 * generic events, catalog opening and reading, and article buy and show actions. Each returns an
 * RxJava Single of Unit, so a caller learns only success or failure and must subscribe for the
 * request to be sent.
 */
package com.sylano.viewerpro.data.statistics

import com.sylano.viewerpro.data.statistics.model.BuyProductTagStatisticsRequest
import com.sylano.viewerpro.data.statistics.model.EventStatisticsRequest
import com.sylano.viewerpro.data.statistics.model.OpenCatalogStatisticsRequest
import com.sylano.viewerpro.data.statistics.model.ShowProductTagPopUpStatisticsRequest
import com.sylano.viewerpro.data.statistics.model.TimeStatisticsRequest
import io.reactivex.Single
import kotlin.Unit
import retrofit2.http.Body
import retrofit2.http.POST

interface StatisticsApi {

    @POST("_statsapi/v1/Event")
    fun setEventStatistics(@Body event: EventStatisticsRequest): Single<Unit>

    @POST("_statsapi/v1/Catalog/Opening")
    fun setOpenCatalogStatistics(@Body openCatalog: OpenCatalogStatisticsRequest): Single<Unit>

    /**
     * Time statistics go to the Catalog/Reading path.
     */
    @POST("_statsapi/v1/Catalog/Reading")
    fun setTimeStatistics(@Body time: TimeStatisticsRequest): Single<Unit>

    @POST("_statsapi/v1/Article/Buy")
    fun setBuyProductTagStatistics(@Body buy: BuyProductTagStatisticsRequest): Single<Unit>

    @POST("_statsapi/v1/Article/Show")
    fun setShowProductTagPopUpStatistics(@Body popUp: ShowProductTagPopUpStatisticsRequest): Single<Unit>
}
