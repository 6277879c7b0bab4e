/*
 * Gson maps a paged mall listing onto this class: "_embedded" holds the malls and "page" the
 * paging data, and getContent unwraps the mall list.
 */
package com.vellarix.crfmobile.model.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.model.Embedded
import com.vellarix.crfmobile.model.Page
import com.vellarix.crfmobile.model.malls.Mall

data class MallsResponse(

    @field:Expose
    @field:SerializedName(value = "_embedded")
    var embedded: Embedded,

    @field:Expose
    @field:SerializedName(value = "page")
    var page: Page?
) {

    fun getContent(): List<Mall> {

        // Gson can leave the non-null embedded field null, so a missing embedded object or a null
        // mallResources list yields an empty list.
        return if (embedded != null && embedded!!.mallResources != null) {
            embedded!!.mallResources!!
        } else ArrayList()
    }
}
