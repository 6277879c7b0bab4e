/*
 * Holds six nullable string fields with no defaults, so each must be passed when constructing.
 */
package com.evverel.core.domain.model.consent

data class PreferencesData(
    var noComunicacionesPropias: String?,
    var comunicacionesTercerosyAdscritas: String?,
    var cesionDatosAdscritasyPerfilados: String?,
    var perfiladoLiveRamp: String?,
    var comunicacionesPersonalizadasExternasLR: String?,
    var cesionDatosExternasLR: String?
)
