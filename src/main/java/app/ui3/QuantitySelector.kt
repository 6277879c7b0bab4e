package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextButton as MaterialTextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The quantity part of a cart row. Without the stepper ([isQuantityEnabled] false) it is one
 * button that reports the quantity it leads to (one more). With it: a decrease button (enabled above
 * [minQuantity]), the quantity, an increase button (enabled below [maxQuantity]; 0 means no
 * limit); each reports the quantity it leads to. When [canEdit], the quantity is a field that
 * takes digits only (each change goes to [onTextChange]) and the button sends the typed quantity,
 * kept within min and max, to [onClickUpdateButton].
 */
@Composable
fun QuantitySelector(
    buttonText: String,
    quantity: Int,
    isQuantityEnabled: Boolean,
    minQuantity: Int,
    maxQuantity: Int,
    canEdit: Boolean,
    onClickButton: (quantityClicked: Int) -> Unit,
    onClickIncreaseButton: (quantityClicked: Int) -> Unit,
    onClickDecreaseButton: (quantityClicked: Int) -> Unit,
    onClickUpdateButton: (quantityClicked: Int) -> Unit,
    onTextChange: (String) -> Unit = {},
) {
    if (!isQuantityEnabled) {
        MaterialTextButton(onClick = { onClickButton(quantity + 1) }, modifier = Modifier.testTag("quantityButton")) {
            Text(buttonText)
        }
        return
    }
    var typed by remember(quantity) { mutableStateOf(quantity.toString()) }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(top = 4.dp),
    ) {
        MaterialTextButton(
            onClick = { onClickDecreaseButton(quantity - 1) },
            enabled = quantity > minQuantity,
            modifier = Modifier.testTag("quantityDecrease"),
        ) { Text("-", fontSize = 18.sp) }
        if (canEdit) {
            BasicTextField(
                value = typed,
                onValueChange = { text ->
                    if (text.all(Char::isDigit)) {
                        typed = text
                        onTextChange(text)
                    }
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.width(48.dp).testTag("quantityField"),
            )
        } else {
            Text(quantity.toString(), fontSize = 18.sp, modifier = Modifier.testTag("quantityValue"))
        }
        MaterialTextButton(
            onClick = { onClickIncreaseButton(quantity + 1) },
            enabled = maxQuantity == 0 || quantity < maxQuantity,
            modifier = Modifier.testTag("quantityIncrease"),
        ) { Text("+", fontSize = 18.sp) }
        if (canEdit) {
            MaterialTextButton(onClick = {
                val wanted = typed.toIntOrNull() ?: quantity
                val upper = if (maxQuantity == 0) Int.MAX_VALUE else maxQuantity
                onClickUpdateButton(wanted.coerceIn(minQuantity, maxOf(minQuantity, upper)))
            }, modifier = Modifier.testTag("quantityUpdate")) { Text(buttonText) }
        }
    }
}
