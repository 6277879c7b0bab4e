// Stand-in for the marketing-cloud push SDK's logger (com.salesforce.marketingcloud.Logger): writes
// to the Android log.
package com.salesforce.marketingcloud

import android.util.Log

object Logger {
    @JvmStatic
    fun error(tag: String, throwable: Throwable?, message: String, vararg args: Any?) {
        Log.e(tag, String.format(message, *args), throwable)
    }
}
