package app.customer

import com.google.gson.annotations.SerializedName

// GRUPOS DE PREFERENCIAS (interests / communications / ecommercePreferences)
class Preferences2(
    @SerializedName("interests") var interests: PreferenceGroup? = null,
    @SerializedName("communications") var communications: PreferenceGroup? = null,
    @SerializedName("ecommercePreferences") var ecommercePreferences: PreferenceGroup? = null,
)
