/*
 * Carries a purchase between Android components as a Parcelable whose parcel code @Parcelize
 * generates. The parcel holds every field, including the nested order state, and only
 * isHighlighted can change after construction.
 */
package com.vellarix.crfmobile.model

import android.os.Parcelable
import app.purchase.FinancingStatus
import kotlinx.parcelize.Parcelize
import purchases.PurchaseType

@Parcelize
class PurchaseParcel(
        val purchaseType: PurchaseType,
        val purchaseDate: String,
        val purchaseId: String,
        val purchaseNumberId: String,
        val mallId: String,
        val mallName: String,
        val orderStateDetailParcel: OrderStateDetailParcel,
        val amount: Float,
        val purchaseDetailUrl: String,
        var isHighlighted: Boolean,
        val financingType: FinancingStatus,
        val sfc: String
) : Parcelable
