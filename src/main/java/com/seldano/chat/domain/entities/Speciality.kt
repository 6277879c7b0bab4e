/*
 * Holds a speciality's id, code and name, all mutable, nullable and null until set.
 */
package com.seldano.chat.domain.entities

import androidx.annotation.Keep

@Keep
class Speciality {
    var id: Int? = null
    var code: String? = null
    var name: String? = null
}
