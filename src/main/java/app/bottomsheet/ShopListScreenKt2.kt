/*
 * Draws a shopping-list section in which a header item opens an input panel; while the panel is
 * open it shows a text field, an add button and one row per product. ShopListContent keeps no
 * state of its own. It passes the header click and the add, check and delete events up to its
 * caller, which supplies showInput and the product list. ProductListWithInput keeps the typed text
 * and an over-length flag in remembered state. ProductRow draws a single product, striking its
 * name through when it is checked. The panel appears only after the caller sets showInput in
 * response to onClickView.
 */
package app.bottomsheet

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.DrawableRes2
import resources.StringRes2
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.BasicTextFieldFrame
import app.ui3.ButtonProperties
import app.ui3.ButtonSize
import app.ui3.ButtonSlot
import app.ui3.CustomButton
import app.ui3.Tier
import app.ui3.TextFieldProperties
import app.ui3.UiMessage
import app.ui3.Spacers.spacerHeight
import app.ui3.Spacers.spacerWidth
import com.evverel.core.domain.model.shoplist.ShopListProduct

/**
 * Each lambda here only forwards to the matching caller callback, so all list changes and the open
 * or closed state come from outside through the parameters.
 */
@SuppressLint("MutableCollectionMutableState")
@Composable
fun ShopListContent(showInput: Boolean,
                    textFieldStatus: UiMessage,
                    productList: List<ShopListProduct>,
                    onClickView: () -> Unit,
                    onAddProduct: (String) -> Unit,
                    onDeleteProduct: (ShopListProduct) -> Unit,
                    onCheckProduct: (ShopListProduct) -> Unit) {

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Because showButton is false and the delete and letter handlers are empty, the click
            // handler is the only behaviour this item has, and its selected look follows
            // showInput.
            drawListItem(
                text = stringResource(id = StringRes2.ADD),
                isSelected = showInput,
                showButton = false,
                onClickItem = { onClickView() },
                onDeleteList = {},
                onClickToysLetter = {}
            )
        }
        // The remembered text lives inside ProductListWithInput, so when showInput becomes false
        // that state leaves composition and the field starts empty when the panel opens again.
        if (showInput) {
            ProductListWithInput(
                list = productList,
                onTextAdded = { newText -> onAddProduct(newText) },
                textFieldStatus = textFieldStatus,
                onProductChecked = { onCheckProduct(it) },
                onProductDeleted = { onDeleteProduct(it) }
            )
        }
    }

}

/**
 * Stateless: checked drives both the strike-through and the checkbox, so the row changes only when
 * the caller passes a new checked value after onCheckClicked.
 */
@Composable
private fun ProductRow(text: String,
                       checked: Boolean,
                       onCheckClicked: () -> Unit,
                       onDeleteClicked: () -> Unit) {

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
        ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = text,
                color = AppColors.color3,
                textDecoration = if (checked) TextDecoration.LineThrough else null,
                style = AppTypography.labelStyle()
            )
            spacerHeight(8)
            // The icon and the label sit in one clickable Row, so tapping either of them triggers
            // onDeleteClicked.
            Row(
                modifier = Modifier.clickable { onDeleteClicked() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Color.Unspecified as tint leaves the drawable's own colours untouched.
                Icon(
                    painter = painterResource(
                        id = DrawableRes2.DELETE
                    ),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp),
                    tint = Color.Unspecified
                )
                spacerWidth(4)
                Text(
                    text = "Eliminar",
                    color = AppColors.color1,
                    style = AppTypography.overlineStyle
                )
            }
        }
        // The weighted spacer takes all leftover width, which pushes the checkbox to the end of
        // the row.
        Spacer(
            Modifier.weight(1f)
        )
        Checkbox(
            checked = checked,
            onCheckedChange = { onCheckClicked() },
            colors = CheckboxDefaults.colors(AppColors.color1, AppColors.color1, Color.White)
        )
    }
}

@Composable
private fun ProductListWithInput(list: List<ShopListProduct>,
                         onTextAdded: (String) -> Unit,
                         textFieldStatus: UiMessage,
                         onProductChecked: (ShopListProduct) -> Unit,
                         onProductDeleted: (ShopListProduct) -> Unit) {

    // This is the source of truth for the field's text: the field shows this value, and it is
    // cleared only after a successful add.
    var textToAdd by remember {
        mutableStateOf("")
    }

    // It is recomputed on every edit. Typing a 41st character sets it to true, and deleting back
    // to 40 clears it. Text past 40 characters is still kept, so the only effect of the flag is to
    // block adding.
    var showMaxSizeError by remember {
        mutableStateOf(false)
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .weight(0.7f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BasicTextFieldFrame(
                    properties = TextFieldProperties(
                        text = textToAdd,
                        placeholder = "Escribe el producto",
                        type = ButtonSlot.IconSlot(ButtonSize.L),
                    ),
                    uiMessage = textFieldStatus,
                    onValueChange = {
                        textToAdd = it.text
                        showMaxSizeError = it.text.length > 40
                    }
                )
                // The warning is shown only while the flag is set, so it disappears as soon as the
                // length drops back to 40.
                if (showMaxSizeError) {
                    Text(
                        text = "Has llegado al máximo de caracteres",
                        modifier = Modifier.padding(top = 8.dp),
                        color = AppColors.color40,
                        fontSize = 12.sp,
                        style = AppTypography.captionSmallStyle
                    )
                }
            }
            spacerWidth(16)
            // Adding is ignored for empty text or while the length flag is set. For example,
            // "leche" (5 characters) hides the keyboard, forwards the text and clears the field.
            // Text made only of spaces is not empty, so it also passes this check.
            CustomButton(
                properties = ButtonProperties(
                    text = "Añadir",
                    level = Tier.L2,
                    uppercase = false,
                    fontSize = 14.sp,
                    onClick = {
                        if (textToAdd.isNotEmpty() && showMaxSizeError.not()) {
                            // The keyboard controller can be null, in which case hiding is skipped
                            // and the add still proceeds.
                            keyboardController?.hide()
                            onTextAdded(textToAdd)
                            // The flag does not need resetting here, because the guard above only
                            // lets this line run while it is already false.
                            textToAdd = ""
                        }
                    }),
                modifier = Modifier
                    .width(96.dp)
                    .weight(0.4f)
                    .padding(top = 16.dp, end = 16.dp))
        }
        spacerHeight(16)
        // One row and one divider are drawn per product, in list order. A null text shows as an
        // empty name and a null checked shows as unchecked. The callbacks hand back the product
        // object itself, not its position.
        list.forEach {
            ProductRow(
                text = it.text ?: "",
                checked = it.checked ?: false,
                onCheckClicked = { onProductChecked(it) },
                onDeleteClicked = { onProductDeleted(it) }
            )
            Divider(Modifier.padding(horizontal = 16.dp))
        }
        spacerHeight(16)
    }
}
