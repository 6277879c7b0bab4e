/*
 * Converts field by field between the parcelable purchase and the PurchaseItem model, in the same
 * constructor order both ways. The nested order state goes through its own toModel and toParcel. A
 * field added to one type must be added to both mappings.
 */
@file:JvmName("PurchaseParcelKt")

package com.vellarix.crfmobile.model

import purchases.PurchaseItem

fun PurchaseParcel.toModel() =
    PurchaseItem(
        purchaseType,
        purchaseDate,
        purchaseId,
        purchaseNumberId,
        mallId,
        mallName,
        orderStateDetailParcel.toModel(),
        amount,
        purchaseDetailUrl,
        isHighlighted,
        financingType,
        sfc
    )

/**
 * The inverse of toModel.
 */
fun PurchaseItem.toParcel() =
    PurchaseParcel(
        purchaseType,
        purchaseDate,
        purchaseId,
        purchaseNumberId,
        mallId,
        mallName,
        orderStateDetail.toParcel(),
        amount,
        purchaseDetailUrl,
        isHighlighted,
        financingType,
        sfc
    )
