/*
 * Wraps the Cheques list that Gson reads from the JSON key "cheques".
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class History {

    companion object {
        /**
         * Returns a History whose cheques list is empty rather than null, so callers can iterate
         * it without a null check.
         */
        fun getDefault(): History {
            val history = History()
            history.cheques = ArrayList()

            return history
        }
    }

    @SerializedName("cheques")
    var cheques: List<Cheques>? = null

}
