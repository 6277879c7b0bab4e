/*
 * Gson binds each property to the JSON key given in its @SerializedName, so renaming a Kotlin
 * property does not change the JSON mapping, and the challenge value is read as a
 * ProfileModel.Challenge.
 */
package app.content

import com.google.gson.annotations.SerializedName

import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel

data class Path(
    @SerializedName("challenge")
    val challenge: ProfileModel.Challenge,
    @SerializedName("dateTime")
    val dateTime: Long,
    @SerializedName("idCarrefour")
    val idCarrefour: String?,
    @SerializedName("open")
    val open: Boolean,
    @SerializedName("idUser")
    val idUser: Int,
    @SerializedName("idPath")
    val idPath: Int?,
    @SerializedName("latestRegister")
    val latestRegister: Long
)
