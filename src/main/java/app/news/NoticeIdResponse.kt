package app.news

import com.google.gson.annotations.SerializedName

/**
 * JSON key for the notice id. It must match the API field exactly.
 */
private const val NOTICE_ID_ANDROID = "noticeIdAndroid"

/**
 * API response carrying the Android notice id.
 */
class NoticeIdResponse(
    @SerializedName(NOTICE_ID_ANDROID)
    val noticeId: String? = ""
)
