/*
 * Hands out the two Retrofit service interfaces held by RetrofitService.instance, as primary and
 * secondary.
 */
package api

import com.vellarix.crfmobile.base.apigee.interfaces.ApiGeeRetrofitInterface
import network.RetrofitService

open class ApiProvider {
    fun getPrimaryApi(): ApiGeeRetrofitInterface = RetrofitService.instance.apigeeService
    fun getSecondaryApi(): ApiGeeRetrofitInterface = RetrofitService.instance.extendedService
}
