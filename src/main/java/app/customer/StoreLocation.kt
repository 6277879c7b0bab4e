package app.customer

import com.google.gson.annotations.SerializedName

// Modelo de tienda
class StoreLocation(
    @SerializedName("mallId") private var mallId: String? = null,
    @SerializedName("mallType") private var mallType: String? = null,
    @SerializedName("community") private var community: String? = null,
    @SerializedName("province") private var province: String? = null,
    @SerializedName("name") private var name: String? = null,
    @SerializedName("address") private var address: String? = null,
    @SerializedName("postalCode") private var postalCode: String? = null,
    @SerializedName("city") private var city: String? = null,
    @SerializedName("phone") private var phone: String? = null,
    @SerializedName("timetable") private var timetable: String? = null,
    @SerializedName("festiveTimetable") private var festiveTimetable: String? = null,
    @SerializedName("latitude") private var latitude: Double? = null,
    @SerializedName("longitude") private var longitude: Double? = null,
    @SerializedName("atica") private var atica: String? = null,
    @SerializedName("storeServices") private var storeServices: List<String>? = null,
    @SerializedName("carrefourServices") private var carrefourServices: List<String>? = null,
    @SerializedName("totalPumps") private var totalPumps: Int? = null,
    @SerializedName("carrefourPayActive") private var carrefourPayActive: Boolean? = null,
    @SerializedName("qractive") private var qrActive: Boolean? = null,
    @SerializedName("alsavikActive") private var alsavikActive: Boolean? = null,
    @SerializedName("wifiActive") private var wifiActive: Boolean? = null,
    @SerializedName("turnomaticActive") private var turnomaticActive: Boolean? = null,
    @SerializedName("distance") private var distance: Long? = null,
)
