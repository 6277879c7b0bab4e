/*
 * Model for six nullable String consent fields. Gson maps each one to and from a JSON key spelled
 * exactly like its property.
 */
package com.vellarix.crfmobile.model.consent

import com.google.gson.annotations.SerializedName

/**
 * All fields are mutable and nullable, so any key missing from the JSON stays null. Values stay
 * raw strings rather than booleans.
 */
data class PreferencesData(
    @SerializedName("noComunicacionesPropias")
    var noComunicacionesPropias:String?,
    @SerializedName("comunicacionesTercerosyAdscritas")
    var comunicacionesTercerosyAdscritas:String?,
    @SerializedName("cesionDatosAdscritasyPerfilados")
    var cesionDatosAdscritasyPerfilados:String?,
    @SerializedName("perfiladoLiveRamp")
    var perfiladoLiveRamp:String?,
    @SerializedName("comunicacionesPersonalizadasExternasLR")
    var comunicacionesPersonalizadasExternasLR:String?,
    @SerializedName("cesionDatosExternasLR")
    var cesionDatosExternasLR:String?
    )
