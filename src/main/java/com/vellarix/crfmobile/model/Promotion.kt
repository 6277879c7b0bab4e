package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as Alias

class Promotion {
    @Alias("tipo")
    var tipo:Type? = null

    @Alias("link")
    var link: String? = ""

    @Alias("imagen")
    var imagen: String = ""

    @Alias("target")
    var target: String = ""

    /**
     * Null unless the data holds a known LinkAppValues name.
     */
    @Alias("linkapp")
    var linkApp:LinkAppValues? = null

    @Alias("atica")
    var atica:String?=null


    /**
     * The Sin/Con pairs give separate images and links for users without and with a pass; each
     * defaults to empty, not null.
     */
    @Alias("imagenUsuarioSinPass")
    var imagenUsuarioSinPass: String? = ""

    @Alias("imagenUsuarioConPass")
    var imagenUsuarioConPass: String? = ""

    @Alias("linkUsuarioSinPass")
    var linkUsuarioSinPass: String? = ""

    @Alias("linkUsuarioConPass")
    var linkUsuarioConPass: String? = ""

    enum class Type {
        app,
        web
    }

    enum class LinkAppValues {
        bannerpass,
        bannergames
    }
}
