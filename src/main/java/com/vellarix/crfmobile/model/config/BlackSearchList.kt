/*
 * Holds the string list under the JSON key contains; reading it before it is set throws.
 */
package com.vellarix.crfmobile.model.config

import com.google.gson.annotations.SerializedName

class BlackSearchList {
    @SerializedName("contains")
    lateinit var contains: List<String>
}
