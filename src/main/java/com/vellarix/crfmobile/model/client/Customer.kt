/*
 * Holds the signed-in customer's profile as read by Gson, including linked payment, gift and
 * loyalty cards, addresses and billing data. Collections start empty and flags start at their
 * declared values, which remain when the JSON omits the key. The class is Serializable, so it can
 * go through Java serialization, and it works out a label for the document type each time it is
 * read.
 */
package com.vellarix.crfmobile.model.client

import com.google.gson.annotations.SerializedName
import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.BillingData
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.ClubCard
import java.io.Serializable
import java.util.ArrayList
import app.barcode.AppUtils

class Customer : Serializable {

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("surname")
    lateinit var surname: String

    @SerializedName("docType")
    lateinit var docType: String

    @SerializedName("docId")
    lateinit var docId: String

    @SerializedName("phoneNumber")
    lateinit var phoneNumber: String

    @SerializedName("email")
    lateinit var email: String

    /**
     * Unlike the lateinit strings, this is nullable, so a missing birth date reads as null rather
     * than throwing.
     */
    @SerializedName("birthDate")
    var birthDate: String? = null

    @SerializedName("profileId")
    lateinit var profileId: String

    @SerializedName("marketingId")
    lateinit var marketingId: String

    @SerializedName("postalCode")
    var postalCode: String? = null

    @SerializedName("creditCardList")
    var creditCardList: ArrayList<Card> = ArrayList()

    @SerializedName("giftCardList")
    var giftCardList: ArrayList<GiftCardResponse> = ArrayList()

    @SerializedName("giftCardDefault")
    var giftCardDefault: GiftCardResponse? = null

    @SerializedName("fidelityCardBindedList")
    var fidelityCardBindedList: ArrayList<ClubCard> = ArrayList()

    @SerializedName("fidelityCardList")
    var fidelityCardList: ArrayList<ClubCard> = ArrayList()

    @SerializedName("fidelityCardDefault")
    var fidelityCardDefault: ClubCard? = null

    @SerializedName("addresses")
    var addresses: ArrayList<Addresses> = ArrayList()

    @SerializedName("billingData")
    var billingData: ArrayList<BillingData> = ArrayList()

    @SerializedName("carrefourEmployee")
    var carrefourEmployee: Boolean = false

    @SerializedName("showSubscriptions")
    var showSubscriptions: Boolean = false

    @SerializedName("showNewPreferences")
    var showNewPreferences: Boolean = false

    /**
     * Defaults to true, as userMKPay does, unlike the other flags.
     */
    @SerializedName("showScreenReciclaYa")
    var showScreenReciclaYa: Boolean = true

    /**
     * Gson matches the enum by constant name; when the key is absent, AZUL stays.
     */
    @SerializedName("clientSegmentation")
    var clientSegmentation: SpecialClientSegmentationsType = SpecialClientSegmentationsType.AZUL

    @SerializedName("specialClient")
    var specialClient: Boolean = false

    @SerializedName("userMKPay")
    var userMKPay: Boolean = true

    enum class SpecialClientSegmentationsType {
        ORO,
        PLATA,
        AZUL,
        NORMAL,
        DIAMANTE,
        RESTO,
        NUEVO
    }

    /**
     * Recomputed on every read, so docType must hold an integer string: "1" passes 1 to
     * documentTypeLabel, while a non-numeric value throws NumberFormatException.
     */
    val docTypeStringText
        get() = AppUtils.documentTypeLabel(docType.toInt())
}
