/*
 * Models a shop location that is read from JSON through Gson's @Expose/@SerializedName fields and
 * passed between Android components as a Parcelable. Computed properties and methods turn the raw
 * strings and flags into display data: a two-line timetable, address text, a formatted distance,
 * service lists with optional icons, and an opening state taken from the timetable. Equality and
 * hashing look only at mallId. writeToParcel and Creator.createFromParcel must read and write the
 * same fields in the same order with the same types, so a new field has to go into both at
 * matching positions.
 */
package com.vellarix.crfmobile.model.malls

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.R
import schedule.TimetablePatterns
import store.StoreOpening
import store.StoreService
import store.StoreServices
import store.StoreState
import app.barcode.AppStrings
import app.barcode.StringFormatter

/**
 * Every parameter has a default (empty string, zero, false or empty list), so a Mall can be built
 * with any subset of fields.
 */
data class Mall(
    @Expose @SerializedName("mallId") val mallId:                  String = "",
    @Expose @SerializedName("mallType") val mallType:                String = "",
    @Expose @SerializedName("community") val community:               String = "",
    @Expose @SerializedName("province") val province:                String = "",
    @Expose @SerializedName("name") val name:                    String = "",
    @Expose @SerializedName("address") val address:                 String = "",
    @Expose @SerializedName("postalCode") val postalCode:              String = "",
    @Expose @SerializedName("city") val city:                    String = "",
    @Expose @SerializedName("phone") val phone:                   String = "",
    @Expose @SerializedName("timetable") val timetable:               String = "",
    @Expose @SerializedName("festiveTimetable") val festiveTimetable:        String = "",
    @Expose @SerializedName("latitude") val latitude:                Double             = 0.0,
    @Expose @SerializedName("longitude") val longitude:               Double             = 0.0,
    @Expose @SerializedName("atica") val atica:                  String = "",
    @Expose @SerializedName("storeServices") val storeServices:            ArrayList<String>  = ArrayList(),
    @Expose @SerializedName("carrefourServices") val carrefourServices:        ArrayList<String>  = ArrayList(),
    @Expose @SerializedName("totalPumps") val totalPumps:                Int                = 0,
    @Expose @SerializedName("carrefourPayActive") val carrefourPayActive:        Boolean            = false,
    @Expose @SerializedName("qractive") val qrActive:        Boolean            = false,
    @Expose @SerializedName("alsavikActive") val alsavikActive:        Boolean            = false,
    @Expose @SerializedName("wifiActive") val wifiActive:    Boolean = false,
    @Expose @SerializedName("turnomaticActive") val turnomaticActive:        Boolean            = false,
    @Expose @SerializedName("distance") val distance:                 Long               = 0,
    @Expose @SerializedName("mallStatus") val mallStatus:    String             = ""
) : Parcelable {
    // The labels are fetched from AppStrings each time the getter runs, and a label line is still
    // produced when its timetable string is empty.
    val fullTimetable: String
        get() {
            val weekdays = AppStrings.getString(R.string.shop_detail_opening_weekdays)
            val weekends = AppStrings.getString(R.string.shop_detail_opening_weekends)
            return """$weekdays $timetable
$weekends $festiveTimetable"""
        }

    // Raw values are joined without trimming, so empty parts leave extra spaces: address "Calle
    // Mayor 1", postalCode "" and city "Madrid" give "Calle Mayor 1  Madrid", while fullAddress()
    // gives "Calle Mayor 1 Madrid".
    val fullAddressInline: String
        get() = "$address $postalCode $city"

    // Joins the trimmed, non-empty address parts with single spaces
    fun fullAddress(): String =
        listOf(address, postalCode, city)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .joinToString(" ")

    // Only the street line is checked; a blank postal code or city does not change the result.
    fun hasAddress(): Boolean = address.isNotBlank()

    fun hasCommercialSchedule(): Boolean = timetable.isNotBlank() || festiveTimetable.isNotBlank()

    val distanceAsString: String
        get() {
            // A distance of 0 is treated as unknown and shown as empty text, while any other
            // value, negative included, goes to the formatter.
            return if (distance == 0L) {
                ""
            } else {
                StringFormatter.formatDistance(distance)
            }
        }

    // The branches are tested top to bottom and the first match wins, so a name that contains two
    // keywords gets the icon of the earlier branch. The keywords are lowercase Spanish with
    // accents, so a name written without the accent, such as "loterias", does not match. Returns
    // null when nothing matches.
    private fun getServiceIcon(service: String): Int? {
        val lowerCaseService = service.lowercase()
        return when {
            lowerCaseService.contains("wifi gratis") -> R.drawable.ic_store_detail_wifi
            lowerCaseService.contains("ver precio") -> R.drawable.ic_store_detail_price
            lowerCaseService.contains("carrefour pay") -> R.drawable.ic_store_detail_pay
            lowerCaseService.contains("accesibilidad") -> R.drawable.ic_store_detail_accesibility
            lowerCaseService.contains("administración de loterías") -> R.drawable.ic_store_detail_lotery
            lowerCaseService.contains("aparcamiento") -> R.drawable.ic_store_detail_parking
            lowerCaseService.contains("cajas de autopago") -> R.drawable.ic_store_detail_autopay
            lowerCaseService.contains("cajeros automáticos") -> R.drawable.ic_store_detail_atm
            lowerCaseService.contains("cambiador de bebé") -> R.drawable.ic_store_detail_baby
            lowerCaseService.contains("cargador gratis") -> R.drawable.ic_store_detail_charger
            lowerCaseService.contains("carrefour drive") -> R.drawable.ic_store_detail_drive
            // Both words must be present, in any order and with any separator, so "Click &
            // Collect" and "collect-click" both match.
            lowerCaseService.contains("collect") && lowerCaseService.contains("click") -> R.drawable.ic_store_detail_clickcollect
            lowerCaseService.contains("entrega a domicilio") -> R.drawable.ic_store_detail_delivery
            else -> null
        }
    }

    fun getOtherServices(context: Context): List<MallService> {
        // One entry is made per storeServices string in list order, with the text unchanged and an
        // icon that may be null.
        return storeServices.map {
            MallService(
                icon = getServiceIcon(it),
                serviceText = it
            )
        }
    }

    // The list is built in a fixed order: wifi if active, scan always, then pay and turn ticket if
    // their flags are set. Icons are found by matching the localized resource text against the
    // Spanish keywords, so a service gets an icon only when its text contains one. qrActive and
    // alsavikActive do not affect this list.
    fun getServices(context: Context): List<MallService> {
        val serviceNames = ArrayList<String>()
        if (wifiActive) {
            serviceNames.add(context.getString(R.string.shop_services_wifi))
        }
        serviceNames.add(context.getString(R.string.shop_services_scan))
        if (carrefourPayActive) {
            serviceNames.add(context.getString(R.string.shop_services_cpay))
        }
        if (turnomaticActive) {
            serviceNames.add(context.getString(R.string.shop_services_turn))
        }
        return serviceNames.map {
            MallService(
                icon = getServiceIcon(it),
                serviceText = it
            )
        }
    }

    // Identity is mallId alone, so sets and maps treat two malls with the same id as one even when
    // other fields differ. Two instances left with the default empty id are also equal.
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Mall) return false
        return other.mallId == this.mallId
    }

    // Hashes the same single field that equals compares, which keeps the two consistent.
    override fun hashCode(): Int = mallId.hashCode()

    fun toOpeningUiModel(): StoreOpening {
        val storeState = when {
            // Status words are compared ignoring case; any other value, including an empty string,
            // counts as Open.
            mallStatus.equals("CLOSE", true) ||
                    mallStatus.equals("CLOSED", true) ||
                    mallStatus.equals("CERRADO", true) -> StoreState.Closed
            else -> StoreState.Open
        }

        // Each match becomes "HH:MM" with its first group padded to two digits, so groups "9" and
        // "30" give "09:30". For "9:00-21:30" the list is ["09:00", "21:30"], so an open store
        // shows "21:30" and a closed one "09:00". If nothing matches, the hour is null.
        val hours = TimetablePatterns.hourRegex()
            .findAll(timetable)
            .map { "${it.groupValues[1].padStart(2, '0')}:${it.groupValues[2]}" }
            .toList()

        // Open stores show the last hour of the timetable, closed ones the first
        val hour = when (storeState) {
            StoreState.Open -> hours.lastOrNull()
            StoreState.Closed -> hours.firstOrNull()
        }

        return StoreOpening(storeState, hour)

    }

    // Example: with driveServiceName "Drive" and storeServices ["Carrefour Drive", "Parking"], the
    // base list is [CarrefourDrive, PriceReader] and the other list is ["Parking"]. The match is
    // case-sensitive. An empty driveServiceName is contained in every string, so any non-empty
    // list adds CarrefourDrive and leaves the other list empty.
    fun toStoreServices(driveServiceName: String): StoreServices {
        val baseServices = mutableListOf<StoreService>().apply {
            // Drive is detected by substring, and the filter below removes the same matches, so
            // a service name that contains driveServiceName appears only in the base list.
            if (storeServices.any { it.contains(driveServiceName) }) {
                add(StoreService.CarrefourDrive)
            }
            // PriceReader is added whatever the flags say, so the base list is never empty.
            add(StoreService.PriceReader)
            if (turnomaticActive) {
                add(StoreService.QueueTicket)
            }
            if (carrefourPayActive) {
                add(StoreService.CarrefourPay)
            }
        }
        val otherServices = storeServices.filter { !it.contains(driveServiceName) }
        return StoreServices(baseServices, otherServices)
    }

    // The write order sets the parcel layout that createFromParcel reads back, one value at a
    // time.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(mallId)
            writeString(mallType)
            writeString(community)
            writeString(province)
            writeString(name)
            writeString(address)
            writeString(postalCode)
            writeString(city)
            writeString(phone)
            writeString(timetable)
            writeString(festiveTimetable)
            writeDouble(latitude)
            writeDouble(longitude)
            writeString(atica)
            writeStringList(storeServices)
            writeStringList(carrefourServices)
            writeInt(totalPumps)
            // Booleans are stored as 1 or 0 ints, and the reader turns any non-zero int back into
            // true.
            writeInt(if (carrefourPayActive) 1 else 0)
            writeInt(if (qrActive) 1 else 0)
            writeInt(if (alsavikActive) 1 else 0)
            writeInt(if (wifiActive) 1 else 0)
            writeInt(if (turnomaticActive) 1 else 0)
            writeLong(distance)
            writeString(mallStatus)
        }
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Mall> {
        /**
         * The non-null assertions throw if a string or list reads back as null. Values written by
         * writeToParcel come from non-null Kotlin properties, so they read back non-null.
         */
        override fun createFromParcel(parcel: Parcel): Mall =
            Mall(
                mallId                 = parcel.readString()!!,
                mallType               = parcel.readString()!!,
                community              = parcel.readString()!!,
                province               = parcel.readString()!!,
                name                   = parcel.readString()!!,
                address                = parcel.readString()!!,
                postalCode             = parcel.readString()!!,
                city                   = parcel.readString()!!,
                phone                  = parcel.readString()!!,
                timetable              = parcel.readString()!!,
                festiveTimetable       = parcel.readString()!!,
                latitude               = parcel.readDouble(),
                longitude              = parcel.readDouble(),
                atica                  = parcel.readString()!!,
                storeServices          = parcel.createStringArrayList()!!,
                carrefourServices      = parcel.createStringArrayList()!!,
                totalPumps             = parcel.readInt(),
                carrefourPayActive     = parcel.readInt() != 0,
                qrActive               = parcel.readInt() != 0,
                alsavikActive     = parcel.readInt() != 0,
                wifiActive             = parcel.readInt() != 0,
                turnomaticActive       = parcel.readInt() != 0,
                distance               = parcel.readLong(),
                mallStatus             = parcel.readString()!!
            )

        /**
         * Gives an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Mall?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Mall> = Creator()
    }
}
