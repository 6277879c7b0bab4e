/*
 * Draws the checkout's numbered step labels in a row, highlighting progress up to the current
 * step.
 */
package com.vellarix.crfmobile.checkout.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.vellarix.crfmobile.R

/**
 * List order gives the numbers, so reordering it renumbers the steps.
 */
private val checkoutSteps = listOf(
    R.string.checkout_step_cart,
    R.string.checkout_step_shipping,
    R.string.checkout_step_payment
)

/**
 * The checkout's step header: cart (1), shipping (2), payment (3); the steps up to [step] are
 * marked done and [step] itself is the current one.
 */
@Composable
fun CheckoutStepContent(step: Int) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        checkoutSteps.forEachIndexed { index, label ->
            val number = index + 1
            Text(
                text = "$number. " + stringResource(label),
                fontWeight = if (number == step) FontWeight.Bold else FontWeight.Normal,
                color = if (number <= step) Color(0xFF1E3C8C) else Color.Gray
            )
        }
    }
}
