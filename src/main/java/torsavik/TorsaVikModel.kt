package torsavik

import com.google.gson.annotations.SerializedName as Alias

/**
 * Each screen's banner is optional; a missing key leaves that screen null.
 */
data class TorsaVikModel(
    @Alias("home") val home: TorsaVikScreenModel? = null,
    @Alias("shop") val shop: TorsaVikScreenModel? = null
)
