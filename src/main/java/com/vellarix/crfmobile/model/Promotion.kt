/*
 * Describes a promotion banner parsed from JSON: its kind, image, link and target, plus the
 * UsuarioSinPass and UsuarioConPass image and link variants.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class Promotion {
    @SerializedName("tipo")
    var tipo:Type? = null

    @SerializedName("link")
    var link: String? = ""

    @SerializedName("imagen")
    var imagen: String = ""

    @SerializedName("target")
    var target: String = ""

    @SerializedName("linkapp")
    var linkApp:LinkAppValues? = null

    @SerializedName("atica")
    var atica:String?=null


    @SerializedName("imagenUsuarioSinPass")
    var imagenUsuarioSinPass: String? = ""

    @SerializedName("imagenUsuarioConPass")
    var imagenUsuarioConPass: String? = ""

    @SerializedName("linkUsuarioSinPass")
    var linkUsuarioSinPass: String? = ""

    @SerializedName("linkUsuarioConPass")
    var linkUsuarioConPass: String? = ""

    /**
     * These constants carry no SerializedName, so the JSON text must match these names exactly,
     * case included.
     */
    enum class Type {
        app,
        web
    }

    enum class LinkAppValues {
        bannerpass,
        bannergames
    }
}
