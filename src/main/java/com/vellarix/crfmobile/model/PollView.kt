/*
 * Describes one poll view: its id, a data map, a resolution string and a list of CtaContent
 * entries, each of which is a rating option. The cta list drives everything here. Its size is the
 * maximum rate, it bounds which positions count as a next option, and it supplies the locked,
 * selected and selectable drawables. isLoadedDrawables should be checked before the drawable
 * getters, since those throw on any missing drawable.
 */
package com.vellarix.crfmobile.model

import android.graphics.drawable.Drawable

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

class PollView : Serializable {
    enum class Status(private val value: Int) {
        UNRATED(0), RATED(1);

        fun value(): Int {
            return value
        }

        companion object {
            /**
             * Only the value 1 maps to RATED. Any other value, for example 0 or 7, yields UNRATED.
             */
            fun getStatus(value: Int): Status {
                return if (value == RATED.value()) RATED else UNRATED
            }
        }
    }

    val MAX_RATE = 5
    @SerializedName("viewId")
    var viewId = ""
    var status: Status? = null
    @SerializedName("data")
    var data: HashMap<String, String>? = null
    @SerializedName("ctas")
     var ctas: ArrayList<CtaContent>? = null
    @SerializedName("resolution")
    var resolution = ""
    var NO_RATING = 0
        private set

    /**
     * Equals the number of ctas, for example 5 ctas gives 5, or NO_RATING (0) when ctas is null.
     * MAX_RATE plays no part in it.
     */
    val maxRate:Int
        get() = (ctas?.size ?: NO_RATING)
    val isCtas: Boolean
        get() = ctas != null && ctas!!.size > 0

    /**
     * Returns true when ctas is null or empty. A cta with a null ctaData throws.
     */
    fun isLoadedDrawables(): Boolean {
        if (ctas != null) {
            for (cta in ctas!!) {
                if (!cta.ctaData!!.isLoadedDrawables()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Positions count from zero: with 3 ctas, positions 0 to 2 return true and 3 returns false.
     */
    fun isNextCta(position: Int): Boolean {
        return if (ctas != null && position < ctas!!.size) true else false
    }

    /**
     * Returns one drawable per cta in cta order, or an empty list when ctas is null; a null
     * ctaData, state or drawable throws. The two getters below follow the same rule.
     */
    fun getLockedDrawables(): List<Drawable>? {
        val list: MutableList<Drawable> = ArrayList()
        if (ctas != null) {
            for (cta in ctas!!) {
                list.add(cta.ctaData!!.locked!!.drawable!!)
            }
        }
        return list
    }

    fun getSelectedDrawables(): List<Drawable>? {
        val list: MutableList<Drawable> = ArrayList()
        if (ctas != null) {
            for (cta in ctas!!) {
                list.add(cta.ctaData!!.selected!!.drawable!!)
            }
        }
        return list
    }

    fun getSelectableDrawables(): List<Drawable>? {
        val list: MutableList<Drawable> = ArrayList()
        if (ctas != null) {
            for (cta in ctas!!) {
                list.add(cta.ctaData!!.selectable!!.drawable!!)
            }
        }
        return list
    }
}
