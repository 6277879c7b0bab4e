package utils

import app.card4.CreditCard

/** Whether one of the listed payment cards is chosen (the default card comes chosen). */
fun List<CreditCard>.hasSelectedCard(): Boolean = any { it.selected }

/** The chosen card's payment alias, the value the payment is made with. */
fun List<CreditCard>.findSelectedCardNumber(): String? = firstOrNull { it.selected }?.alias

/** The chosen card's type (VISA, MASTERCARD, PASS ES). */
fun List<CreditCard>.findSelectedCardName(): String? = firstOrNull { it.selected }?.type
