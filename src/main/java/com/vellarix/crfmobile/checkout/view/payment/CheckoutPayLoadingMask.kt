package com.vellarix.crfmobile.checkout.view.payment

import androidx.compose.runtime.Composable

/**
 * The pay screen's overlay. The payment's loading is the host activity's progress dialog
 * (BaseFragment2.showLoading), so the overlay draws nothing of its own.
 */
@Composable
internal fun CheckoutPayLoadingMask() = Unit
