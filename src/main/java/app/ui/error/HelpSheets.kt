/*
 * Two composables build a help bottom sheet: helpSheet opens a DynamicModalSheet with a title and
 * close icon, and fills its body with helpContent. The content is an illustration, a description
 * and a primary button, with no other state. Every text and the illustration can be overridden,
 * and otherwise come from string and drawable resources.
 */
package app.ui.error

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.ui.sheet3.DynamicModalSheet
import app.ui7.AppButton
import app.ui7.ButtonVariant
import com.vellarix.crfmobile.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun helpSheet(
    sheetState: ModalBottomSheetState,
    title: String = stringResource(R.string.contact_sheet_title),
    description: String = stringResource(R.string.register_no_phone_no_mail_help_description),
    @DrawableRes icon: Int = R.drawable.ic_group,
    buttonText: String = stringResource(R.string.generic_close),
    onDismiss: () -> Unit,
    onClickButton: () -> Unit
) {
    DynamicModalSheet(
        sheetState = sheetState,
        title = title,
        icon = R.drawable.ic_close_bottom_sheet,
        onDismiss = onDismiss
    ) {
        helpContent(description, icon, buttonText, onClickButton)
    }
}

@Composable
fun helpContent(
    description: String,
    @DrawableRes icon: Int,
    buttonText: String,
    onClickButton: () -> Unit
) {
    // With ContentScale.Fit the image scales to the full width and the theme height without
    // cropping.
    Image(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(AppTheme.spacing.imageHeight()),
        contentScale = ContentScale.Fit
    )
    Text(
        text = description,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.spacing.descriptionPadding()),
        style = AppTheme.extendedTypography.body(),
        textAlign = TextAlign.Left
    )
    AppButton(
        text = buttonText,
        onClick = onClickButton,
        variant = ButtonVariant.PRIMARY,
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
    )
}
