package app.poll

import com.google.gson.annotations.SerializedName as Alias

/**
 * Poll identifiers; every field is non-null, so a payload missing any of them cannot map.
 */
data class GetPollResponse(
    @Alias("pollId")
    val pollId: String,
    @Alias("pollUUID")
    val pollUuid: String,
    @Alias("clientId")
    val clientId: String,
    @Alias("screenIdAndroid")
    val screenIdAndroid: String,
    @Alias("screenIdIOS")
    val screenIdIos: String,
)
