/*
 * Holds a checkout customer's personal details, which Gson fills from snake_case JSON keys; every
 * field is nullable and defaults to null, so absent keys stay null.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so any new field must
 * be a constructor parameter of a parcelable type.
 */
@Parcelize
data class PersonalInfoCheckout(
  @SerializedName("customer_id") val customerId: String? = null,
  @SerializedName("business_name") val businessName: String? = null,
  @SerializedName("doc_number") val docNumber: String? = null,
  @SerializedName("doc_type")val docType: String? = null,
  @SerializedName("email") val email: String? = null,
  @SerializedName("first_name") val  firstName: String? = null,
  @SerializedName("last_name")val lastName: String? = null,
  @SerializedName("telephone_number") val phoneNumber: String? = null,
  @SerializedName("telephone_prefix") val phonePrefix: String? = null
) : Parcelable
