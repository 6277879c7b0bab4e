/*
 * Gson-mapped holder for three preference groups; only communications is readable from outside,
 * and no code here can assign any of them.
 */
package app.customer

import com.google.gson.annotations.SerializedName

class ConsentPreferences2 {
    @SerializedName("interests")
    private var interests: FilterGroup? = null

    @SerializedName("communications")
    var communications: FilterGroup? = null
        private set

    @SerializedName("ecommercePreferences")
    private var ecommercePreferences: FilterGroup? = null
}
