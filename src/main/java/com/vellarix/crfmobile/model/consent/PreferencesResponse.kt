/*
 * Gson response model pairing a preferences list with screen policies. Either one may be null.
 */
package com.vellarix.crfmobile.model.consent

import com.google.gson.annotations.SerializedName

data class PreferencesResponse(

    @SerializedName("preferences")
    var listnewpreferences:List<ConsentPreferences>?,
    @SerializedName("screenPolicies")
    var screenPolicies : ScreenPolicies?
)
