/*
 * Gson model whose single field reads the JSON key "image".
 */
package com.vellarix.crfmobile.model.client

import com.google.gson.annotations.SerializedName

class UserImage {

    @SerializedName("image")
    lateinit var userImage: String
}
