package app.customer

import com.google.gson.annotations.SerializedName

// GRUPO de subcategorías de preferencias
class PreferenceGroup(
    @SerializedName("subcategoryList") var subcategoryList: ConsentPreferences2? = null,
)
