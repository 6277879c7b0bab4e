/*
 * Holds the string lists from the JSON keys starts_with and contains, and is Serializable so it
 * can go through Java serialization.
 */
package com.vellarix.crfmobile.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BlackListEcommerce : Serializable {
    /**
     * Both lists are lateinit, so reading one before Gson or other code sets it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("starts_with")
    lateinit var startWith: List<String>

    @SerializedName("contains")
    lateinit var contains: List<String>
}
