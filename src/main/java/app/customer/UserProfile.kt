/*
 * Gson-mapped customer profile that gathers identity data, payment and gift cards, fidelity cards
 * and display flags into one object. Nested lists reuse CreditCard and FidelityCard from this
 * package and GiftCardResponse from the session response package. The fidelity cards arrive as a
 * bound list, a general list and a default card. Many fields are private vars with no accessors,
 * so Kotlin code can only read them through reflection such as Gson's. Addresses and billingData
 * are typed List<Any>, so Gson fills them with its generic maps, lists, strings and doubles
 * instead of model classes.
 */
package app.customer

import com.google.gson.annotations.SerializedName
import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse

/**
 * Every parameter defaults to null, so UserProfile() builds an all-null profile, and the public
 * vars can be reassigned after parsing.
 */
class UserProfile(
    @SerializedName("profileId") var profileId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("surname") var surname: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("docId") var docId: String? = null,
    @SerializedName("docType") var docType: String? = null,
    @SerializedName("phoneNumber") var phoneNumber: String? = null,
    @SerializedName("postalCode") private var postalCode: String? = null,
    @SerializedName("addresses") private var addresses: List<Any>? = null,
    @SerializedName("birthDate") var birthDate: String? = null,
    @SerializedName("carrefourEmployee") private var carrefourEmployee: Boolean? = null,
    @SerializedName("specialClient") private var specialClient: Boolean? = null,
    @SerializedName("creditCardList") var creditCardList: List<CreditCard>? = null,
    @SerializedName("giftCardList") private var giftCardList: List<GiftCardResponse>? = null,
    @SerializedName("giftCardDefault") private var giftCardDefault: GiftCardResponse? = null,
    @SerializedName("fidelityCardBindedList") var fidelityCardBindedList: List<FidelityCard>? = null,
    @SerializedName("fidelityCardList") var fidelityCardList: List<FidelityCard>? = null,
    @SerializedName("fidelityCardDefault") private var fidelityCardDefault: FidelityCard? = null,
    @SerializedName("clientSegmentation") var clientSegmentation: String? = null,
    @SerializedName("showNewPreferences") private var showNewPreferences: Boolean? = null,
    @SerializedName("showSubscriptions") private var showSubscriptions: Boolean? = null,
    @SerializedName("showScreenReciclaYa") private var showScreenReciclaYa: Boolean? = null,
    @SerializedName("marketingId") private var marketingId: String? = null,
    @SerializedName("userMKPay") private var userMKPay: Boolean? = null,
    @SerializedName("billingData") private var billingData: List<Any>? = null,

    )
