// Stand-in for the consent SDK's preference-center fetch (com.lansano.otpublishers.headless.cmp.api.
// OTConsentApiClient and ConsentRequest): takes the preference center's data ("pc") and groups ("groups") from
// the consent data the SDK was started with and stores them where the preference center reads them.
package com.lansano.otpublishers.headless.cmp.api

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.cmp.CmpConfig
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ConsentRequest(
    val client: OTConsentApiClient,
    val environment: String,
    val sdk: OTPublishersHeadlessSDK?,
    val callback: OTCallback,
)

class OTConsentApiClient(private val context: Context) {

    fun fetchPreferenceCenterData(context: Context, owner: LifecycleOwner, request: ConsentRequest) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val data = context.getSharedPreferences(OTPublishersHeadlessSDK.PREFS, Context.MODE_PRIVATE)
            .getString(OTPublishersHeadlessSDK.KEY_DATA, null)
        val pc = try {
            data?.let { JSONObject(it) }?.optJSONObject("pc")
        } catch (e: JSONException) {
            null
        }
        if (pc == null) {
            request.callback.onFailure(OTResponse("OneTrust", 1, "No preference center data (${request.environment})", null))
            return
        }
        val groups = JSONObject(data).optJSONArray("groups") ?: JSONArray()
        context.getSharedPreferences(CmpConfig.CMP_PREFS, Context.MODE_PRIVATE).edit()
            .putString("OT_CMP_PC_DATA", pc.toString())
            .putString("OT_CMP_PC_GROUPS", groups.toString())
            .apply()
        request.callback.onSuccess(OTResponse("OneTrust", 0, "Preference center data stored", pc.toString()))
    }
}
