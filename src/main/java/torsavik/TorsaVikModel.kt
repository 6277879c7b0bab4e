/*
 * Gson-mapped holder for optional screen models under the home and shop keys.
 */
package torsavik

import com.google.gson.annotations.SerializedName

data class TorsaVikModel(
    @SerializedName("home") val home: TorsaVikScreenModel? = null,
    @SerializedName("shop") val shop: TorsaVikScreenModel? = null
)
