/*
 * Gson maps the id, giftsPerPage and giftList keys onto nullable fields, with giftList defaulting
 * to an empty list.
 */
package com.vellarix.crfmobile.model.anniversary

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class AnniversaryResponse(@field:SerializedName("id") val id: String? = null,
                          @field:SerializedName("giftsPerPage") val giftsPerPage: Int?= null,
                          @field:SerializedName("giftList") val giftList: ArrayList<GiftList>? = ArrayList())
