package com.vellarix.crfmobile.model

import app.annotations.meta.a_2
import app.annotations.meta.c

/**
 * Both fields default to empty strings when absent; dataPdf maps to the "data-pdf" key.
 */
class PurchaseInvoice(
        @a_2
        @c("name")
        var name: String = "",

        @a_2
        @c("data-pdf")
        var dataPdf: String = ""
)
