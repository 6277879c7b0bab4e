/*
 * Gson-mapped financing plan, with amounts and rates kept as strings. Every parameter has a
 * default, so Kotlin emits a no-argument constructor and keys absent from the JSON keep these
 * defaults.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * An explicit JSON null still overwrites a default, so callers must treat every field as nullable.
 */
data class FinancingOption(
    @SerializedName("id")
    val id: String?="",
    @SerializedName("amount_owed")
    val amountOwed: String?="",
    @SerializedName("annual_payments")
    val annualPayments: Int?=0,
    @SerializedName("first_quota")
    val firstQuota: String?="",
    @SerializedName("has_interest")
    val hasInterest: Boolean?=false,
    @SerializedName("has_manage_fee")
    val hasManageFee: Boolean?=false,
    @SerializedName("manage_fee")
    val manageFee: String?="",
    @SerializedName("months")
    val months: Int?=0,
    @SerializedName("quota")
    val quota: String?="",
    @SerializedName("selected")
    val selected: Boolean?=false,
    @SerializedName("tae")
    val tae: String?="",
    @SerializedName("tin")
    val tin: String?=""
)
