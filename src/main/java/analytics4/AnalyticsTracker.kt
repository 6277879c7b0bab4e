/*
 * Sends screen-view and event hits as asynchronous requests to the given URL through one shared
 * private sender, ignoring responses.
 */
package analytics4

import network.RetrofitService

class AnalyticsTracker {

    private  fun sendAnalyticsUrl(url:String){
        RetrofitService.getApiService().sendAnalytics(url).enqueue(AnalyticsCallback())
    }

    fun trackScreenView(url: String) {
        sendAnalyticsUrl(url)
    }

    fun trackEvent(url: String) {
        sendAnalyticsUrl(url)
    }
}
