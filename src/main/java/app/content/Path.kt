package app.content

import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel

/**
 * Only idCarrefour and idPath may be null; the other fields must always be present.
 */
data class Path(
    @f8.c("challenge")
    val challenge: ProfileModel.Challenge,
    @f8.c("dateTime")
    val dateTime: Long,
    @f8.c("idCarrefour")
    val idCarrefour: String?,
    @f8.c("open")
    val open: Boolean,
    @f8.c("idUser")
    val idUser: Int,
    @f8.c("idPath")
    val idPath: Int?,
    @f8.c("latestRegister")
    val latestRegister: Long
)
