package com.vellarix.crfmobile.model.product.entity

import app.annotations.meta.a_2
import app.annotations.meta.c
import java.io.Serializable

/**
 * Either energy item may be null; callers check each before use.
 */
class ValorEnergetico:Serializable {

    @a_2
    @c("kilocalorias")
    var kilocalorias: ValorEnergeticoItem? = null

    @a_2
    @c("kilojulios")
    var kilojulios: ValorEnergeticoItem? = null

    @a_2
    @c("nombre")
    var nombre: String? = ""
}
