package com.vellarix.crfmobile.model.product.entity

import app.annotations.meta.a_2
import app.annotations.meta.c
import java.io.Serializable

/**
 * Holds the allergen text under the key "contiene"; it starts empty, not null.
 */
class Alergenos:Serializable {
    @a_2
    @c("contiene")
    var contiene: String? = ""
}
