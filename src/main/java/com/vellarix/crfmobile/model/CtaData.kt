package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Entity that can be used to manage the different urls of an icon.
 * We have a different url drawable for 3 different stages of the icon:
 * Lock, selectable and selected.
 *
 * @property key in case of needness
 * @property value in case of needness
 * @property locked Drawable url of the locked stage
 * @property selectable Drawable url of the selectable stage
 * @property selected Drawable url of the selected stage
 */
class CtaData : Serializable {

    @SerializedName("key")
    var key: String = ""

    @SerializedName("value")
    var value: String? = ""

    @SerializedName("bloqueado")
    var locked: CtaUrl? = null

    @SerializedName("seleccionable")
    var selectable: CtaUrl? = null

    @SerializedName("seleccionado")
    var selected: CtaUrl? = null


    /**
     * the url saved in locked field
     */
    val urlLocked: String?
        get() {
            // A missing locked entry yields "" not null, so callers only see null if the url
            // itself was set to null.
            if (locked != null) return locked!!.url
            return ""
        }

    /**
     * the url saved in selectable field
     */
    val urlSelectable: String?
        get() {
            if (selectable != null) return selectable!!.url
            return ""
        }

    /**
     * the url saved in selected field
     */
    val urlSelected: String?
        get() {
            if (selected != null) return selected!!.url
            return ""
        }

    /**
     * Possible type if class access one by one fields
     * SELECTABLE = field selectable of current class
     * SELECTED = field selected of current class
     * LOCKED = field locked of current class
     */
    enum class Type(val value: Int) {
        SELECTABLE(0),
        SELECTED(1),
        LOCKED(2);

        /**
         * Any code other than 1 or 2 maps to SELECTABLE, so unknown values never give null despite
         * the nullable return.
         */
        fun getType(value: Int): Type? =
            when (value) {
                SELECTED.value -> SELECTED
                LOCKED.value -> LOCKED
                else -> SELECTABLE
            }

    }

    /**
     * Method that check if each of the Drawables associated to this data was loaded
     *
     * @return true or false
     */
    fun isLoadedDrawables(): Boolean {
        // Reports false when any of the three stages is absent, so a partial set never counts as
        // loaded.
        if (selectable != null && selected != null && locked != null) {
            return selectable!!.isDrawable() && selected!!.isDrawable() && locked!!.isDrawable()
        }
        return false
    }
}
