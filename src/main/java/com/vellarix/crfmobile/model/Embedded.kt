/*
 * Wraps the mall list that Gson reads from the mallResources JSON key.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.model.malls.Mall

data class Embedded(
    @Expose
    @SerializedName("mallResources")
    var mallResources: List<Mall>
)
